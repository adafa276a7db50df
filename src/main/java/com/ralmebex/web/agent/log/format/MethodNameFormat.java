package com.ralmebex.web.agent.log.format;

/**
 * Implementation of InstanceFormater that Formats the method name according to
 * the StackTraceElement.
 */
public class MethodNameFormat implements InstanceFormater {

	public String format(final StackTraceElement ste) {
		// Only the bare method name, without the class name.
		return ste.getMethodName();
	}

}
