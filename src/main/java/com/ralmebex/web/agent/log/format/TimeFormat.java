package com.ralmebex.web.agent.log.format;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Outputs the time of the call in a SimpleDateFormat pattern; the message is ignored.
 */
class TimeFormat implements StringFormater {

	String pattern = "yyyy-MM-dd HH:mm:ss";

	/**
	 * A null pattern keeps the default.
	 */
	TimeFormat(String pattern) {
		super();
		if (pattern != null)
			this.pattern = pattern;
	}

	public String format(String msg) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

}
