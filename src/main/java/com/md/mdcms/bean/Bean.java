package com.md.mdcms.bean;

import com.md.mdcms.model.Field;

import java.util.LinkedHashMap;

/**
 * One list row (subfile record): its fields by name, in the host's order.
 */
public class Bean extends LinkedHashMap<String, Field> {

	private static final long serialVersionUID = 1L;
}
