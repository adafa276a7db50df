/*
 * Writes a value as one element tagged "I" whose text is its toString(), so for example an Integer
 * 42 becomes the text "42" inside an "I" element.
 */
package com.ralmebex.web.agent.rpc.serializer;

import com.ralmebex.web.agent.rpc.RpcContentHandler;
import com.ralmebex.web.agent.rpc.RpcContentHandlerSB;
import com.ralmebex.web.agent.rpc.SSORpcException;

public class IntegerSerializer extends TypeSerializerImpl {
	public static final String INT_TAG = "I";

	public void write(RpcContentHandler pHandler, Object pObject) throws SSORpcException {
		write(pHandler, INT_TAG, pObject.toString());
	}
	
	public void write(RpcContentHandlerSB pHandler, Object pObject) throws SSORpcException {
		write(pHandler, INT_TAG, pObject.toString());		
	}
	
	/**
	 * The method name is handed to the handler's startElement with the tag.
	 */
	public void write(RpcContentHandlerSB pHandler, String methodName, Object pObject) throws SSORpcException {
		write(pHandler, INT_TAG, methodName, pObject.toString());
	}
}
