/*
 * Holds a shared Config and reads keys from its Properties, while subclasses pull typed values
 * from that Config in their constructors and supply debug. getProperty returns null when no
 * Properties are loaded.
 */
package com.ralmebex.web.agent.config;

import java.util.Properties;

public abstract class ConfigBase {
	protected Config config = null;

	final public int nSTATUS_ON = 1;
	final public int nSTATUS_OFF = 0;
	final public String STATUS_ON_MSG = "Activate";
	final public String STATUS_OFF_MSG = "Passivate";

	public ConfigBase(Config config) {
		this.config = config;
	}

	public Properties getProperties() {
		return config.getProperties();
	}

	public String getProperty(String key) {
		if (config.getProperties() == null)
			return null;
		else
			return config.getProperties().getProperty(key);
	}
	public abstract void debug();
}
