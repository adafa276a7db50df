package com.ralmebex.web.agent.log.format;

/**
 * Implementors of this interface format information taken from a
 * StackTraceElement.
 */
public interface InstanceFormater extends Formater {

	/**
	 * Format the specifed StackTraceElement into a meaningful string.
	 * 
	 * @param ste
	 *            The StackTraceElement to format
	 */
	public String format(StackTraceElement ste);

}
