/*
 * Sends one request and returns whatever result object the transport produces.
 */
package com.ralmebex.web.agent.rpc.transfort;

import com.ralmebex.web.agent.rpc.SSORpcException;
import com.ralmebex.web.agent.rpc.SSORpcRequest;

public interface SSORpcTransport {

  Object sendRequest(SSORpcRequest pRequest)
    throws SSORpcException;

}
