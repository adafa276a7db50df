/*
 * Reads the network timeout and buffer size from a Config once, in the constructor, and returns
 * them unchanged. A missing or non-numeric key makes construction fail with
 * IllegalArgumentException from Config.getInt.
 */
package com.ralmebex.web.agent.config;

import com.ralmebex.web.agent.log.Logger;
import com.ralmebex.web.agent.log.LoggerFactory;

public class NetworkConfig extends ConfigBase {

	private static Logger log = null;

	static {
		log = LoggerFactory.getInstance().getLogger(NetworkConfig.class);
	}

	private int timeout = 0;
	private int bufferSize = 0;

	public NetworkConfig(Config conf) {
		super(conf);
		this.timeout = conf.getInt("network.timeout");
		this.bufferSize = conf.getInt("network.buffer.size");
	}

	public void debug() {
	}

	public int getTimeout() {
		return(this.timeout);
	}

	public int getBufferSize() {
		return(this.bufferSize);
	}
}
