package com.ralmebex.web.agent.log.format;

/**
 * Implementors of this interface turn a log message string into formatted
 * output.
 */
public interface StringFormater extends Formater {

	/**
	 * The msg may be ignored, as ThreadFormat does.
	 */
	public String format(String msg);
}
