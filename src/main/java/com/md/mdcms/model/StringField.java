package com.md.mdcms.model;

public class StringField extends Field {

	private static final long serialVersionUID = 1L;

	/** The value without its trailing blanks. */
	public String getHtml() {
		return getValue() == null ? "" : getValue().replaceAll("\\s+$", "");
	}
}
