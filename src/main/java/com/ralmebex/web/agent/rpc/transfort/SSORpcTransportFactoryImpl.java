/*
 * Factory that hands out a new socket transport on every getTransport call, all sharing the one
 * client given at construction.
 */
package com.ralmebex.web.agent.rpc.transfort;

import com.ralmebex.web.agent.rpc.SSORpcClient;

public class SSORpcTransportFactoryImpl implements SSORpcTransportFactory {
  private final SSORpcClient client;

  public SSORpcTransportFactoryImpl(SSORpcClient pClient) {
    client = pClient;
  }

  /** Returns the factories client.
   */
  public SSORpcClient getClient() {
    return client;
  }

  @Override
  public SSORpcTransport getTransport() {
    return new SSORpcSocketTransport(this.client);
  }
}
