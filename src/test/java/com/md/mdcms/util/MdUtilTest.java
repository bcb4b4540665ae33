/*
 * The tests check MdUtil's wrapping, row limit and paragraph marks for lines of 80 characters and
 * at most 126 rows. They also check that extractText rebuilds what injectText split, and
 * isTextInputRendered on input-capable, read-only and empty rows.
 */
package com.md.mdcms.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.md.mdcms.bean.Bean;
import com.md.mdcms.cms.backingbean.MdBackingBean;
import com.md.mdcms.cms.bean.RW0022BackingBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MdUtilTest {

	private static String repeat(char c, int n) {
		return new String(new char[n]).replace('\0', c);
	}

	private static List<Bean> inject(String text) {
		return MdUtil.injectText(text, RW0022BackingBean.class.getName(), "mdline", "mdlbrk", 80, 126);
	}

	private static String line(List<Bean> rows, int i, String field) {
		return rows.get(i).get(field).getValue();
	}

	@Test
	public void wrapsAtLastBlankAndCutsLongWords() {
		// The blank at 75 ends row 0; bbbbbbbbbb fits next; the 100 x's have no blank, so they are
		// cut at 80, leaving 20.
		List<Bean> rows = inject(repeat('a', 75) + " bbbbbbbbbb " + repeat('x', 100));
		assertEquals(4, rows.size());
		assertEquals(repeat('a', 75), line(rows, 0, "mdline"));
		assertEquals("bbbbbbbbbb", line(rows, 1, "mdline"));
		assertEquals(repeat('x', 80), line(rows, 2, "mdline"));
		assertEquals(repeat('x', 20), line(rows, 3, "mdline"));
		assertTrue(rows.get(0) instanceof RW0022BackingBean);
	}

	@Test
	public void dropsRowsPastMaxLines() {
		// 200 newlines give 201 empty paragraphs of one row each, trimmed to 126.
		assertEquals(126, inject(repeat('\n', 200)).size());
	}

	@Test
	public void marksParagraphEndsAndGivesTheTextBack() {
		// This wraps to First, then 80 w's, then end. (only that last row is marked 1), then an
		// empty row for the blank line, then Second.; extractText gives the text back less the
		// carriage return.
		String text = "First " + repeat('w', 80) + " end.\r\n\nSecond.";
		List<Bean> rows = inject(text);
		assertEquals(" ", line(rows, 1, "mdlbrk"));
		assertEquals("1", line(rows, 2, "mdlbrk"));
		assertEquals("1", line(rows, 3, "mdlbrk"));
		// An anonymous subclass is enough, since extractText reads only getList.
		MdBackingBean bean = new MdBackingBean() {
			private static final long serialVersionUID = 1L;
		};
		bean.setList(rows);
		assertEquals(text.replace("\r", ""), MdUtil.extractText(bean, "mdline", "mdlbrk"));
	}

	@Test
	public void textInputRenderedOnlyForInputCapableRows() {
		List<Bean> rows = inject("text");
		assertTrue(MdUtil.isTextInputRendered(rows, "mdline"));
		rows.get(0).get("mdline").setInput(false);
		assertFalse(MdUtil.isTextInputRendered(rows, "mdline"));
		assertFalse(MdUtil.isTextInputRendered(new ArrayList<Bean>(), "mdline"));
	}
}
