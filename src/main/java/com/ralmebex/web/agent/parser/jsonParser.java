package com.ralmebex.web.agent.parser;

import java.util.List;

/**
 * Builds the jqGrid JSON answer: {"page":..,"total":..,"records":..,"rows":[{"id":..,"cell":[..]}]}.
 * Each cell holds the value of one named key, read from the row VO by its getter (key
 * "site_url" reads getSite_url()), in the order of the keys.
 */
public class jsonParser {

	/**
	 * 페이징 없는 목록: 한 페이지에 전부 담는다.
	 */
	public String jqgridPaser(List keys, List rows) throws ReflectiveOperationException {
		return jqgridPaserDB(keys, rows, 1, 1, rows.size());
	}

	public String jqgridPaserDB(List keys, List rows, int page, int totalPage, int totalRecord) throws ReflectiveOperationException {
		StringBuilder sb = new StringBuilder();
		sb.append("{\"page\":\"").append(page).append("\",\"total\":\"").append(totalPage)
			.append("\",\"records\":\"").append(totalRecord).append("\",\"rows\":[");
		for (int i = 0; i < rows.size(); i++) {
			Object row = rows.get(i);
			if (i > 0) sb.append(',');
			sb.append("{\"id\":\"").append(i + 1).append("\",\"cell\":[");
			for (int k = 0; k < keys.size(); k++) {
				String key = (String) keys.get(k);
				Object value = row.getClass().getMethod("get" + Character.toUpperCase(key.charAt(0)) + key.substring(1)).invoke(row);
				if (k > 0) sb.append(',');
				sb.append('"').append(escape(value == null ? "" : value.toString())).append('"');
			}
			sb.append("]}");
		}
		return sb.append("]}").toString();
	}

	private String escape(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"' || c == '\\' || c == '/') sb.append('\\').append(c);
			else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
			else sb.append(c);
		}
		return sb.toString();
	}
}
