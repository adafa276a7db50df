package com.ralmebex.web.agent.log.format;

import java.util.Map;

/**
 * This is a rather dull factory class that creates implementor's of the
 * Formater classes. It uses a single character argument to determine which item
 * to return.
 */
public class FormatFactory {

	int priority = 0;

	/**
	 * The map is ignored, so no setting changes what this factory returns.
	 */
	public void initParameter(final Map initTable) {
	}

	/**
	 * Get a String formatter that always produces the given text.
	 * 
	 * @param stringKey
	 *            the text the returned formater outputs.
	 */
	public Formater getStringFormater(final String stringKey) {
		// Same as getFormater('s', stringKey), which hands the text to SimpleFormat.
		return this.getFormater('s', stringKey);
	}

	/**
	 * Get a implementor of the formater specified by cmd and msg.
	 * 
	 * @param cmd
	 *            cmd is used to determine which implementor of any formater to
	 *            return.
	 * @param msg
	 *            msg something maybe used by the implementor of any formater
	 */
	public Formater getFormater(final char cmd, final String msg) {
		// Case matters: 'C' and 'c' both give ClassNameFormat, with different flags, as do 'P' and
		// 'p'.
		switch (cmd) {
		case 'C':
			return new ClassNameFormat(false);
		case 'F':
			return new SourceNameFormat();
		case 'L':
			return new LineNumberFormat();
		case 'M':
			return new MethodNameFormat();
		case 'P':
			return new PriorityFormat(true);
		case 'c':
			return new ClassNameFormat(true);
		case 'd':
			return new TimeFormat(msg);
		case 'm':
			return new MessageFormat();
		case 'n':
			// Always CRLF, whatever the platform's line separator is.
			return new SimpleFormat("\r\n");
		case 'p':
			return new PriorityFormat(false);
		case 's':
			return new SimpleFormat(msg);
		case 't':
			return new ThreadFormat();

		default:
			// Callers must handle null for any character not listed.
			return null;
		}
	}

}
