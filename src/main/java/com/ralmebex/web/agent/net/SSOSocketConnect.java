package com.ralmebex.web.agent.net;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Opens sockets with a connect timeout, so a server that is down is found within that time.
 */
public class SSOSocketConnect {
	private int timeout = 0;

	/**
	 * @param timeout connect timeout in milliseconds
	 */
	public SSOSocketConnect(int timeout) {
		this.timeout = timeout;
	}

	public Socket createSocket(String host, int port) throws IOException {
		Socket socket = new Socket();
		socket.connect(new InetSocketAddress(host, port), timeout);
		return socket;
	}
}
