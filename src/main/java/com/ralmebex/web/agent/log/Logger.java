package com.ralmebex.web.agent.log;

/**
 * Agent logger; LoggerFactory decides the level and builds each line.
 */
public class Logger {
	private LoggerFactory factory = null;

	Logger(LoggerFactory factory) {
		this.factory = factory;
	}

	public boolean isDebugEnabled() {
		return factory.isEnabled(LoggerFactory.DEBUG);
	}

	public void debug(String msg) {
		log(LoggerFactory.DEBUG, msg, null);
	}

	/**
	 * A Throwable is written with its stack trace.
	 */
	public void error(Object msg) {
		log(LoggerFactory.ERROR, String.valueOf(msg), msg instanceof Throwable ? (Throwable) msg : null);
	}

	public void error(String msg, Throwable t) {
		log(LoggerFactory.ERROR, msg, t);
	}

	private void log(int priority, String msg, Throwable t) {
		StackTraceElement[] stack = new Throwable().getStackTrace();
		int i = 0;
		while (i < stack.length - 1 && stack[i].getClassName().equals(Logger.class.getName())) i++;
		factory.write(priority, msg, t, stack[i]);
	}
}
