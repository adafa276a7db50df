package com.ralmebex.web.agent.log.format;

/**
 * Implementation of InstanceFormater that Formats the source file name
 * according to a StackTraceElement.
 */
public class SourceNameFormat implements InstanceFormater {

	public String format(final StackTraceElement ste) {
		// May print "null" or pass null on when the element has no file name.
		return ste.getFileName();
	}

}
