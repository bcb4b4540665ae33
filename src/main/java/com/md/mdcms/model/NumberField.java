/*
 * Marks a field as numeric by its type; adds no behaviour.
 */
package com.md.mdcms.model;

public class NumberField extends Field {

	private static final long serialVersionUID = 1L;
}
