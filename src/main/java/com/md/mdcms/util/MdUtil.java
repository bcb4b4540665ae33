package com.md.mdcms.util;

import com.md.mdcms.bean.Bean;
import com.md.mdcms.cms.backingbean.MdBackingBean;
import com.md.mdcms.model.Field;
import com.md.mdcms.model.StringField;

import java.util.ArrayList;
import java.util.List;

/**
 * Free text kept as list rows: one line field per row, and a break field that is "1" on the last
 * row of a paragraph.
 */
public class MdUtil {

	public static String extractText(MdBackingBean bean, String lineField, String breakField) {
		StringBuilder text = new StringBuilder();
		String after = "";
		for (Bean row : bean.getList()) {
			text.append(after).append(((StringField) row.get(lineField)).getHtml());
			Field lbrk = row.get(breakField);
			after = lbrk != null && "1".equals(lbrk.getValue()) ? "\n" : " ";
		}
		return text.toString();
	}

	/**
	 * Wraps each paragraph at the last blank within lineLength, cutting a longer word; rows past
	 * maxLines are dropped.
	 */
	public static List<Bean> injectText(String text, String className, String lineField, String breakField,
			int lineLength, int maxLines) {
		List<Bean> rows = new ArrayList<>();
		for (String paragraph : text.split("\r?\n", -1)) {
			boolean last;
			do {
				String piece = paragraph;
				last = paragraph.length() <= lineLength;
				if (!last) {
					int cut = paragraph.lastIndexOf(' ', lineLength);
					int skip = cut > 0 ? 1 : 0;
					cut = cut > 0 ? cut : lineLength;
					piece = paragraph.substring(0, cut);
					paragraph = paragraph.substring(cut + skip);
				}
				try {
					Bean row = (Bean) Class.forName(className).newInstance();
					row.put(lineField, field(piece));
					row.put(breakField, field(last ? "1" : " "));
					rows.add(row);
				} catch (ReflectiveOperationException e) {
					throw new IllegalArgumentException(className, e);
				}
			} while (!last);
		}
		return rows.size() > maxLines ? new ArrayList<>(rows.subList(0, maxLines)) : rows;
	}

	private static StringField field(String value) {
		StringField field = new StringField();
		field.setValue(value);
		field.setInput(true);
		return field;
	}

	public static boolean isTextInputRendered(List<Bean> rows, String field) {
		for (Bean row : rows) {
			if (row.get(field) != null && row.get(field).isInput()) {
				return true;
			}
		}
		return false;
	}
}
