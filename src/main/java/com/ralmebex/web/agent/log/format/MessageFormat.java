package com.ralmebex.web.agent.log.format;

/*
 * Outputs the log message unchanged.
 * 
 */
class MessageFormat implements StringFormater {

	String message = null;

	public MessageFormat() {
		super();
	}

	/**
	 * Returns the message unchanged, including null.
	 */
	public String format(String msg) {
		return msg;
	}

}
