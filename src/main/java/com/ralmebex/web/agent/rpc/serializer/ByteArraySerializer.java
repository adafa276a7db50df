/*
 * Writes a value as one element tagged "B" whose text is the value's toString(), through either
 * handler type; null input fails on the toString call.
 */
package com.ralmebex.web.agent.rpc.serializer;

import com.ralmebex.web.agent.rpc.RpcContentHandler;
import com.ralmebex.web.agent.rpc.RpcContentHandlerSB;
import com.ralmebex.web.agent.rpc.SSORpcException;

public class ByteArraySerializer extends TypeSerializerImpl {
	public static final String BYTE_TAG = "B";

	public void write(RpcContentHandler pHandler, Object pObject) throws SSORpcException {
		write(pHandler, BYTE_TAG, pObject.toString());
	}
	
	public void write(RpcContentHandlerSB pHandler,  Object pObject) throws SSORpcException {
		write(pHandler, BYTE_TAG, pObject.toString());
	}
	
	/**
	 * The method name is passed on to the handler's startElement along with the tag.
	 */
	public void write(RpcContentHandlerSB pHandler, String methodName, Object pObject) throws SSORpcException {
		write(pHandler, BYTE_TAG, methodName, pObject.toString());
	}
}
