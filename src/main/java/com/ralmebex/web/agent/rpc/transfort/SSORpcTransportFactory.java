package com.ralmebex.web.agent.rpc.transfort;

/**
 * Produces transports for sending requests.
 */
public interface SSORpcTransportFactory {

  /**
   * Creates a new instance of {@link SSORpcTransport}.
   */
  SSORpcTransport getTransport();

}
