/*
 * Declares conversion of a list into XML text or into JSON text.
 */
package com.ralmebex.web.agent.parser;

import java.util.List;

public interface paserListener {
	String listXmlParser(List<Object> map);
	String listJsonParser(List<Object> map);
}
