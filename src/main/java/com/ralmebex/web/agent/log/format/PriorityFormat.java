package com.ralmebex.web.agent.log.format;

/**
 * Prints the full name or the initial letter of the log priority types
 * 
 */
class PriorityFormat implements TypeFormater {

	/**
	 * true prints the full priority name, false only the initial letter
	 */
	boolean isFullName = true;

	/**
	 * Values 1 to 6 map from TRACE up to FATAL.
	 */
	public String format(final int priority) {

		switch (priority) {
		case 1:
			return isFullName ? "TRACE" : "T";
		case 2:
			return isFullName ? "DEBUG" : "D";
		case 3:
			return isFullName ? "INFO" : "I";
		case 4:
			return isFullName ? "WARN" : "W";
		case 5:
			return isFullName ? "ERROR" : "E";
		case 6:
			return isFullName ? "FATAL" : "F";

		default:
			// Unknown values, including 0 and anything above 6, print as INFO.
			return isFullName ? "INFO" : "I";
		}
	}

	PriorityFormat(boolean isFullName) {
		super();
		this.isFullName = isFullName;
	}

}
