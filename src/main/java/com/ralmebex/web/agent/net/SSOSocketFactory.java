/*
 * Process-wide factory for sockets to the configured servers. setConfig must run before getSocket:
 * it parses the comma-separated network.server list, and when network.server.balancing is true it
 * also loads the named LoadBalancer class and passes it the servers. getSocket then delegates to
 * that balancer; without one, it tries the servers in listed order.
 */
package com.ralmebex.web.agent.net;

import com.ralmebex.web.agent.SSOException;
import com.ralmebex.web.agent.config.SSOConfig;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class SSOSocketFactory {
	private static SSOSocketFactory instance = null;
	private SSOConfig config;
	
	public synchronized static SSOSocketFactory getInstance() {
		if (instance == null) instance = new SSOSocketFactory(); 
		return instance;
	}
	
	private LoadBalancer balancer = null;
	private ServerInfo[] servers;
	
	protected SSOSocketFactory() {}
	
	public void setConfig(SSOConfig config) throws SSOException {
		this.config = config;
		initBalancer();	
	}
	
	public Socket getSocket() throws IOException {
		Socket socket = null;
		if (balancer == null) {
			int i = 0;
			int limit = servers.length;
			// Only ConnectException moves on to the next server; any other IOException leaves at
			// once. If every server refuses, socket stays null and the IOException below is
			// thrown.
			while (i < limit) {
				try {
					socket = new SSOSocket(servers[i].getAddress(), servers[i].getPort());
					break;
				} catch (ConnectException e) {
					i++;
				}
			}
		} else {
			socket = balancer.getSocket();
		}
		if (socket == null) throw new IOException("Can not connect to server");
		return socket;
	}
	
	private void initBalancer() throws SSOException {
		StringTokenizer tokenizer = new StringTokenizer(config.getString("network.server"), ",");
		ArrayList<ServerInfo> serverInfos = new ArrayList<ServerInfo>();
		while (tokenizer.hasMoreTokens()) {
			serverInfos.add(new ServerInfo(config, tokenizer.nextToken().trim()));
		}
		if (serverInfos.size() < 1) throw new SSOException("cannot find server infomation to connect! server entry count is 0");
		
		this.servers = new ServerInfo[serverInfos.size()];
		serverInfos.toArray(servers);
		
		if (config.getBoolean("network.server.balancing") == false) return;
		
		try {
			// The named class must implement LoadBalancer and have a public no-argument
			// constructor. Any failure while loading or initialising it is wrapped in
			// SSOException.
			Class<?> balancerClass = Class.forName(config.getString("network.server.balancing.class"));
			this.balancer = (LoadBalancer) balancerClass.newInstance();
			balancer.init(servers);
		} catch (Exception e) {
			throw new SSOException("cannot load balancing class: name=" + config.getString("network.server.balancing.class"), e);
		}
	}
}
