package com.md.mdcms.host;

import com.md.mdcms.bean.Bean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One screen of a host program: its fields, its lists (subfile name to rows) and its buttons
 * (code to label).
 */
public class Screen {

	private String program;
	private Bean fields = new Bean();
	private Map<String, List<Bean>> lists = new LinkedHashMap<>();
	private LinkedHashMap<String, String> buttons = new LinkedHashMap<>();

	public String getProgram() {
		return program;
	}

	public void setProgram(String program) {
		this.program = program;
	}

	public Bean getFields() {
		return fields;
	}

	public void setFields(Bean fields) {
		this.fields = fields;
	}

	public Map<String, List<Bean>> getLists() {
		return lists;
	}

	public void setLists(Map<String, List<Bean>> lists) {
		this.lists = lists;
	}

	public LinkedHashMap<String, String> getButtons() {
		return buttons;
	}

	public void setButtons(LinkedHashMap<String, String> buttons) {
		this.buttons = buttons;
	}
}
