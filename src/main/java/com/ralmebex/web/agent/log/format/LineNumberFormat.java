package com.ralmebex.web.agent.log.format;

/**
 * Implementation of InstanceFormater that Formats the source file's line number.
 */
public class LineNumberFormat implements InstanceFormater {

	public String format(final StackTraceElement ste) {
		// Prints negative numbers as they are when the element has no line number.
		return Integer.toString(ste.getLineNumber());
	}

}
