/*
 * Contract for writing one value through either handler kind; the RpcContentHandlerSB form also
 * passes a method name.
 */
package com.ralmebex.web.agent.rpc.serializer;

import com.ralmebex.web.agent.rpc.RpcContentHandler;
import com.ralmebex.web.agent.rpc.RpcContentHandlerSB;
import com.ralmebex.web.agent.rpc.SSORpcException;

public interface TypeSerializer {
	void write(RpcContentHandler pHandler, Object pObject)
			throws SSORpcException;
	
	void write(RpcContentHandlerSB pHandler, String methodName, Object pObject)
    throws SSORpcException;
}
