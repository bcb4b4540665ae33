/*
 * Maps the host value to a check box: only "1" reads as checked.
 */
package com.md.mdcms.model;

public class CheckboxField extends Field {

	private static final long serialVersionUID = 1L;

	public boolean isSelected() {
		return "1".equals(getValue());
	}

	public void setSelected(boolean selected) {
		setValue(selected ? "1" : "0");
	}
}
