package com.ralmebex.web.agent.log.format;

/**
 * Implementation of InstanceFormater that Formats the class name according to
 * the StackTraceElement.
 */
public class ClassNameFormat implements InstanceFormater {

	/**
	 * true prints the class name without its package, false the full name
	 */
	boolean isShortName = false;

	public ClassNameFormat(boolean isShortName) {
		super();
		this.isShortName = isShortName;
	}

	public String format(final StackTraceElement ste) {
		String name = ste.getClassName();
		return isShortName ? name.substring(name.lastIndexOf('.') + 1) : name;
	}

}
