package com.ralmebex.web.agent.net;

import java.io.IOException;
import java.net.Socket;

/**
 * Socket connected to one SSO server; the constructor throws when the server does not answer.
 */
public class SSOSocket extends Socket {

	public SSOSocket(String address, int port) throws IOException {
		super(address, port);
	}
}
