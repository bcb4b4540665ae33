/*
 * The tests drive the running web app through HtmlUnit as a user would. Each test signs on through
 * the login form, then presses buttons found by their caption and reads elements by their JSF
 * client id. JUnit makes a new instance per test, so each test has a fresh WebClient and starts
 * signed off. The attachment tests clear attdir first, because uploaded files stay on disk between
 * tests.
 */
package com.md.mdcms.cms.backingbean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlFileInput;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The screens through the running app (mvn verify starts it), as a user signs on and works. */
public class ScreensIT {

	/**
	 * The root serves the sign-on form that signOn fills in.
	 */
	private static final String URL = "http://localhost:8080/";
	private final WebClient web = new WebClient();
	/**
	 * The tests expect uploads for project CMS, task 4711 to land here, and list and delete its
	 * files directly.
	 */
	private final File attdir = new File(System.getProperty("java.io.tmpdir"), "mdcms-attachments/CMS/4711");

	private HtmlPage signOn(String password) throws Exception {
		HtmlPage login = web.getPage(URL);
		login.getHtmlElementById("login:user").type("ann");
		login.getHtmlElementById("login:password").type(password);
		return login.getHtmlElementById("login:signOn").click();
	}

	private static HtmlPage press(HtmlPage page, String label) throws Exception {
		// Buttons are found by their caption, so renaming a button label breaks these tests.
		return page.<HtmlInput>getFirstByXPath("//input[@value='" + label + "']").click();
	}

	private static String text(HtmlPage page, String id) {
		return page.getHtmlElementById(id).getTextContent();
	}

	/**
	 * Sets the first check box, then uploads a file whose content is its own name; the open test
	 * relies on that content.
	 */
	private HtmlPage upload(HtmlPage page, String name, boolean crtdir) throws Exception {
		page.<HtmlCheckBoxInput>getHtmlElementById("f:boxes:0:box").setChecked(crtdir);
		HtmlFileInput file = page.getHtmlElementById("f:file");
		file.setValueAttribute(name);
		file.setData(name.getBytes());
		return press(page, "Upload");
	}

	@Test
	public void signOnRefusedAcceptedAndRequired() throws Exception {
		// Without a job number in the session, asking for RW0021 ends on the sign-on page.
		assertEquals("Sign on", ((HtmlPage) web.getPage(URL + "RW0021.xhtml")).getTitleText());
		// An empty password is refused, and the error shows in the login form's messages.
		assertTrue(text(signOn(""), "login:messages").contains("Sign-on refused"));
		assertEquals("RW0021 Task", signOn("secret").getTitleText());
	}

	@Test
	public void taskShowsFieldsGridsAndButtons() throws Exception {
		String page = signOn("secret").asNormalizedText();
		for (String shown : new String[] { "mdproj: CMS", "Internal reference: IR-42", "The last line is cut.", "Find the cause",
				"INVLIN", "Enter", "Comment" }) {
			assertTrue(shown, page.contains(shown));
		}
		// FULLHIST and SUBTASKS are button codes the page must hide, so neither may appear
		// anywhere in its text.
		assertFalse(page.contains("FULLHIST") || page.contains("SUBTASKS"));
	}

	@Test
	public void levelChosenStaysChosen() throws Exception {
		HtmlPage page = signOn("secret");
		page.<HtmlSelect>getHtmlElementById("f:mdlvl").setSelectedAttribute("20", true);
		// The label must still be Test after Enter, so the chosen level survives the round trip.
		assertEquals("Test", text(press(page, "Enter"), "f:mdlvlText"));
	}

	@Test
	public void attachmentsUploadedOpenedAndDeleted() throws Exception {
		deleteAttdir();
		HtmlPage page = upload(signOn("secret"), "a.txt", true);
		assertTrue(page.asNormalizedText().contains("newatt: a.txt"));
		// After the upload the create-directory box must show unchecked again.
		assertFalse(page.<HtmlCheckBoxInput>getHtmlElementById("f:boxes:0:box").isChecked());
		page = upload(page, "b.txt", false);
		// (?s) lets .* span line breaks, so this checks that a.txt is listed before b.txt.
		assertTrue(text(page, "f:att").matches("(?s).*a.txt.*b.txt.*"));
		Page file = page.getHtmlElementById("f:files:0:open").click();
		// The download's body is a.txt's content, which upload wrote as its own name.
		assertEquals("a.txt", file.getWebResponse().getContentAsString());
		assertTrue(file.getWebResponse().getResponseHeaderValue("Content-Disposition").startsWith("attachment"));
		// A fresh GET of RW0021 is needed because the last response was a download, not a page;
		// deleting row 1 (b.txt) must leave only a.txt on disk.
		page = ((HtmlPage) web.getPage(URL + "RW0021.xhtml")).getHtmlElementById("f:files:1:delete").click();
		assertArrayEquals(new String[] { "a.txt" }, attdir.list());
		assertFalse(text(page, "f:att").contains("b.txt"));
	}

	@Test
	public void attachmentErrors() throws Exception {
		deleteAttdir();
		HtmlPage page = press(signOn("secret"), "Upload");
		assertTrue(text(page, "f:messages").contains("No file"));
		// With the create-directory box left unchecked, the write must fail with a message naming
		// file and directory, and no directory may appear.
		assertTrue(text(upload(page, "c.txt", false), "f:messages").contains("c.txt could not be written to " + attdir));
		assertFalse(attdir.exists());
	}

	@Test
	public void commentWrittenSavedAndListed() throws Exception {
		HtmlPage page = press(signOn("secret"), "Comment");
		assertTrue(page.asNormalizedText().contains("Internal reference: IR-42"));
		// Start followed by 20 copies of " word" is longer than one line, then a second paragraph
		// follows; the blanks typed around it must not come back in the saved text.
		String text = "Start" + new String(new char[20]).replace("\0", " word") + "\nSecond.";
		page.getHtmlElementById("f:text").type("  " + text + " ");
		page = press(page, "Save");
		assertEquals(text, text(page, "f:savedText"));
		page = press(page, "Return");
		// Both the first wrapped line and the second paragraph are listed with comment number 1.
		assertTrue(text(page, "f:cmt").matches("(?s).*1: Start word.*1: Second.*"));
		page = press(page, "Comment");
		page.getHtmlElementById("f:text").type("Dropped");
		// Cancel must discard the typed text, so it never reaches the comment list.
		assertFalse(text(press(page, "Cancel"), "f:cmt").contains("Dropped"));
	}

	private void deleteAttdir() {
		// listFiles is called only when the directory exists, since it returns null otherwise.
		for (File file : attdir.exists() ? attdir.listFiles() : new File[0]) {
			file.delete();
		}
		attdir.delete();
	}
}
