package com.ralmebex.web.agent.log.format;

/**
 * Implementors of this interface turn an int value, such as a log priority,
 * into a string.
 */
public interface TypeFormater extends Formater {

	/**
	 * Format the specifed int into a meaningful string.
	 * 
	 * @param priority
	 */
	public String format(int priority);

}
