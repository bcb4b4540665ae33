/*
 * Marks a field as a time by its type; adds no behaviour.
 */
package com.md.mdcms.model;

public class TimeField extends Field {

	private static final long serialVersionUID = 1L;
}
