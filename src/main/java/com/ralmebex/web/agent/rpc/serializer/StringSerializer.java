/*
 * Writes a value as one "s0" element holding its toString() text. Only the two write forms
 * declared by the interface are provided.
 */
package com.ralmebex.web.agent.rpc.serializer;

import com.ralmebex.web.agent.rpc.RpcContentHandler;
import com.ralmebex.web.agent.rpc.RpcContentHandlerSB;
import com.ralmebex.web.agent.rpc.SSORpcException;

public class StringSerializer extends TypeSerializerImpl {
	public static final String STRING_TAG = "s0";

	public void write(RpcContentHandler pHandler, Object pObject)
			throws SSORpcException {
		write(pHandler, STRING_TAG, pObject.toString());
	}
	
	public void write(RpcContentHandlerSB pHandler, String methodName, Object pObject)
	throws SSORpcException {
		write(pHandler, STRING_TAG, methodName, pObject.toString());
	}
}
