/*
 * Base for the tag serializers: each helper wraps a string as one element, calling startElement,
 * then characters over the whole char array, then endElement with the same tag.
 */
package com.ralmebex.web.agent.rpc.serializer;

import com.ralmebex.web.agent.rpc.RpcContentHandler;
import com.ralmebex.web.agent.rpc.RpcContentHandlerSB;
import com.ralmebex.web.agent.rpc.SSORpcException;

public abstract class TypeSerializerImpl implements TypeSerializer {
	protected void write(RpcContentHandler pHandler, String pLocalName,
			String pValue) throws SSORpcException {
		pHandler.startElement(pLocalName);
		char[] value = pValue.toCharArray();
		pHandler.characters(value, 0, value.length);
		pHandler.endElement(pLocalName);
	}

	/**
	 * This variant passes the comment and a fixed 0 to the handler's three-argument startElement.
	 */
	protected void write(RpcContentHandler pHandler, String pLocalName,String comment,
			String pValue) throws SSORpcException {
		pHandler.startElement(pLocalName, comment, 0);
		char[] value = pValue.toCharArray();
		pHandler.characters(value, 0, value.length);
		pHandler.endElement(pLocalName);
	}
	
	/**
	 * The method name goes to the RpcContentHandlerSB startElement, and the closing tag repeats
	 * only the local name.
	 */
	protected void write(RpcContentHandlerSB pHandler, String pLocalName,String methodName,
			String pValue) throws SSORpcException {
		pHandler.startElement(pLocalName, methodName);
		char[] value = pValue.toCharArray();
		pHandler.characters(value, 0, value.length);
		pHandler.endElement(pLocalName);
	}
}
