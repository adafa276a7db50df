/*
 * Parses one address:port entry into an address and a port, turning any malformed entry into an
 * SSOException.
 */
package com.ralmebex.web.agent.net;

import com.ralmebex.web.agent.SSOException;
import com.ralmebex.web.agent.config.SSOConfig;

/**
 * One entry of the network.server setting, written as address:port.
 */
public class ServerInfo {
	private String address = null;
	private int port = 0;

	public ServerInfo(SSOConfig config, String entry) throws SSOException {
		// Splitting at the last colon puts everything before it into the address. With no colon, i
		// is -1 and substring(0, -1) throws, so "no-port" ends in the SSOException.
		int i = entry.lastIndexOf(':');
		try {
			this.address = entry.substring(0, i);
			this.port = Integer.parseInt(entry.substring(i + 1).trim());
		} catch (RuntimeException e) {
			throw new SSOException("invalid server entry(address:port): " + entry, e);
		}
	}

	public String getAddress() {
		return address;
	}

	public int getPort() {
		return port;
	}
}
