package com.ralmebex.web.agent.log;

import com.ralmebex.web.agent.config.SSOConfig;
import com.ralmebex.web.agent.log.format.FormatFactory;
import com.ralmebex.web.agent.log.format.Formater;
import com.ralmebex.web.agent.log.format.InstanceFormater;
import com.ralmebex.web.agent.log.format.StringFormater;
import com.ralmebex.web.agent.log.format.TypeFormater;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out the agent's loggers. Level and line pattern come from the agent settings file
 * (log.level: TRACE, DEBUG, INFO, WARN, ERROR or FATAL; log.pattern), and loggers made before
 * setConfig follow them too. Lines go to standard output.
 *
 * Pattern: text, and %x items that FormatFactory turns into formaters, %d{SimpleDateFormat}
 * taking its argument in braces: %d time, %p/%P priority, %c/%C class, %M method, %F file,
 * %L line, %t thread, %m message, %n line end.
 */
public class LoggerFactory {
	public static final int TRACE = 1;
	public static final int DEBUG = 2;
	public static final int INFO = 3;
	public static final int ERROR = 5;

	public static final String DEF_PATTERN = "%d{yyyy-MM-dd HH:mm:ss} [%p] %c.%M(%L) - %m%n";

	private static LoggerFactory instance = null;

	private FormatFactory formatFactory = new FormatFactory();
	private volatile int level = INFO;
	private volatile List<Formater> formaters = parse(DEF_PATTERN);

	public synchronized static LoggerFactory getInstance() {
		if (instance == null) instance = new LoggerFactory();
		return instance;
	}

	public Logger getLogger(Class cls) {
		return new Logger(this);
	}

	public void setConfig(SSOConfig config) {
		String name = config.getProperty("log.level");
		TypeFormater priority = (TypeFormater) formatFactory.getFormater('P', null);
		for (int i = TRACE; name != null && i <= 6; i++) {
			if (priority.format(i).equalsIgnoreCase(name.trim())) level = i;
		}
		String pattern = config.getProperty("log.pattern");
		if (pattern != null) formaters = parse(pattern);
	}

	boolean isEnabled(int priority) {
		return priority >= level;
	}

	/**
	 * Writes one line built by the formaters; caller is the frame that called the logger.
	 */
	void write(int priority, String msg, Throwable t, StackTraceElement caller) {
		if (!isEnabled(priority)) return;
		StringBuilder line = new StringBuilder();
		for (Formater f : formaters) {
			if (f instanceof InstanceFormater) line.append(((InstanceFormater) f).format(caller));
			else if (f instanceof TypeFormater) line.append(((TypeFormater) f).format(priority));
			else line.append(((StringFormater) f).format(msg));
		}
		synchronized (this) {
			System.out.print(line);
			if (t != null) t.printStackTrace(System.out);
		}
	}

	private List<Formater> parse(String pattern) {
		List<Formater> list = new ArrayList<Formater>();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c != '%' || i + 1 == pattern.length()) {
				text.append(c);
				continue;
			}
			char cmd = pattern.charAt(++i);
			String arg = null;
			int end = pattern.indexOf('}', i);
			if (i + 1 < pattern.length() && pattern.charAt(i + 1) == '{' && end > 0) {
				arg = pattern.substring(i + 2, end);
				i = end;
			}
			Formater f = formatFactory.getFormater(cmd, arg);
			if (f == null) {
				// not a pattern item: kept as text
				text.append('%').append(cmd);
				continue;
			}
			if (text.length() > 0) list.add(formatFactory.getStringFormater(text.toString()));
			text.setLength(0);
			list.add(f);
		}
		if (text.length() > 0) list.add(formatFactory.getStringFormater(text.toString()));
		return list;
	}
}
