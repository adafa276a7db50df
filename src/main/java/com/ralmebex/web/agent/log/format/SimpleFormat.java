package com.ralmebex.web.agent.log.format;

/**
 * Outputs fixed text; the message is ignored.
 */
class SimpleFormat implements StringFormater {

	String text = null;

	SimpleFormat(String text) {
		super();
		this.text = text;
	}

	public String format(String msg) {
		return text;
	}

}
