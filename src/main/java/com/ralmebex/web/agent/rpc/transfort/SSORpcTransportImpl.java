package com.ralmebex.web.agent.rpc.transfort;

import com.ralmebex.web.agent.rpc.SSORpcClient;

/**
 * Holds the client given at construction; the field is final and never reassigned.
 */
public abstract class SSORpcTransportImpl implements SSORpcTransport {
	private final SSORpcClient client;

	  /** Creates a new instance with the given Client.
	   */
	  protected SSORpcTransportImpl(SSORpcClient pClient) {
	    client = pClient;
	  }

	  /** Returns the client.
	   */
	  public SSORpcClient getClient() {
	    return client;
	  }
}
