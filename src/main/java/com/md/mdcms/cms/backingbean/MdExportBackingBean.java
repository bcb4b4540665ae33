package com.md.mdcms.cms.backingbean;

import com.md.mdcms.model.StringField;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.myfaces.custom.fileupload.UploadedFile;

/**
 * Attachments: files of a directory on the web server, uploaded and opened from the screen.
 */
public abstract class MdExportBackingBean extends MdBackingBean {

	private static final long serialVersionUID = 1L;
	private static final Log LOG = LogFactory.getLog(MdExportBackingBean.class);

	/**
	 * Writes the file into dir under its own name, sets newatt to that name and tells the host.
	 */
	public String uploadAttachment(String jobNumber, String dir, UploadedFile file, StringField newatt) {
		if (file == null) {
			addError("No file chosen");
			return null;
		}
		String name = new File(file.getName()).getName();
		try (InputStream in = file.getInputStream()) {
			Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			addError("File " + name + " could not be written to " + dir);
			return null;
		}
		LOG.info("Job " + jobNumber + " uploaded " + name + " to " + dir);
		newatt.setValue(name);
		return btnPress(null);
	}

	/** Sends the file of dir named fileName as an attachment download. */
	public String openAsAttachment(String jobNumber, String dir, String fileName) {
		File file = fileName == null ? null : new File(dir, fileName);
		if (file == null || !file.isFile()) {
			addError("No attachment " + fileName + " in " + dir);
			return null;
		}
		FacesContext context = FacesContext.getCurrentInstance();
		ExternalContext external = context.getExternalContext();
		String type = external.getMimeType(fileName);
		external.setResponseContentType(type == null ? "application/octet-stream" : type);
		external.setResponseHeader("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
		try (OutputStream out = external.getResponseOutputStream()) {
			Files.copy(file.toPath(), out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		context.responseComplete();
		return null;
	}
}
