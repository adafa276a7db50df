package com.ralmebex.web.agent.log.format;

class ThreadFormat implements StringFormater {

	/**
	 * Returns the name of the current thread; the message is ignored.
	 */
	public String format(String msg) {
		// Names the thread that calls format.
		return Thread.currentThread().getName();
	}
}
