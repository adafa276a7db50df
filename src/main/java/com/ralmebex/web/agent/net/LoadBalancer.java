/*
 * Strategy that receives the server list once and then hands out connected sockets.
 */
package com.ralmebex.web.agent.net;

import java.io.IOException;
import java.net.Socket;

public interface LoadBalancer {
	public void init(ServerInfo[] servers);
	public Socket getSocket() throws IOException;
}
