package com.md.mdcms.model;

import java.io.Serializable;

/**
 * A screen field as the host sends it.
 */
public class Field implements Serializable {

	private static final long serialVersionUID = 1L;

	private String value;
	private String label;
	/** true when the field is input-capable */
	private boolean input;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isInput() {
		return input;
	}

	public void setInput(boolean input) {
		this.input = input;
	}
}
