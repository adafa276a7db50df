/*
 * Hands out sockets by cycling through the servers, so successive calls start at successive
 * servers. A failing server is passed over for the next one until each server has been tried once.
 */
package com.ralmebex.web.agent.net.impl;

import com.ralmebex.web.agent.log.Logger;
import com.ralmebex.web.agent.log.LoggerFactory;
import com.ralmebex.web.agent.net.LoadBalancer;
import com.ralmebex.web.agent.net.SSOSocket;
import com.ralmebex.web.agent.net.ServerInfo;

import java.io.IOException;
import java.net.Socket;

public class RoundRobineBalancer implements LoadBalancer {
	public static final Logger logger = LoggerFactory.getInstance().getLogger(RoundRobineBalancer.class);
	private ServerInfo[] servers = null;
	private int index = -1;
	
	public void init(ServerInfo[] servers) {
		this.servers = servers;
	}
	
	public Socket getSocket() throws IOException {
		return engineGetSocket(0);
	}
	
	/*
	 * Connects to the next server in turn; c counts the attempts made so far.
	 */
	public Socket engineGetSocket(int c) throws IOException {
		// With a single server there is no rotation and no retry, so a connection failure
		// propagates directly.
		if (servers.length == 1) {
			return new SSOSocket(servers[0].getAddress(), servers[0].getPort());
		} else {
			// Example with three servers and index 1: tries 2, then 0, then 1. After the third
			// failure c is 3 and the IOException is thrown.
			if (c < servers.length) {
				try {
					count();
					if (logger.isDebugEnabled()) logger.debug("connect to " + servers[index].getAddress() +" : "+ servers[index].getPort());
					return new SSOSocket(servers[index].getAddress(), servers[index].getPort());
				} catch (IOException e) {
					logger.error("connect error:", e);
					return engineGetSocket(c + 1);
				}
			} else {
				throw new IOException("cannot connect to servers!!");
			}
		}
	}
	
	/**
	 * index starts at -1, so the first call uses server 0, and it wraps back to 0 after the last
	 * server.
	 */
	private void count() {
		index++;
		if (index < servers.length) return;
		index = 0;		
	}
}
