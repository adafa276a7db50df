package com.ralmebex.web.agent.rpc.serializer;

import com.ralmebex.web.agent.rpc.RpcContentHandler;
import com.ralmebex.web.agent.rpc.RpcContentHandlerSB;
import com.ralmebex.web.agent.rpc.SSORpcException;

/**
 * Serializes a String[] as an "s1" element whose text is each value followed by "@@@", the way
 * EamApi builds its own s1 bodies.
 */
public class S1Serializer extends TypeSerializerImpl {
	public static final String S1_TAG = "s1";
	public static final String FIELD_SEPARATER = "@@@";

	public void write(RpcContentHandler pHandler, Object pObject) throws SSORpcException {
		write(pHandler, S1_TAG, join((String[]) pObject));
	}

	public void write(RpcContentHandlerSB pHandler, String methodName, Object pObject) throws SSORpcException {
		write(pHandler, S1_TAG, methodName, join((String[]) pObject));
	}

	private String join(String[] object) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < object.length; i++) {
			buffer.append(object[i]);
			buffer.append(FIELD_SEPARATER);
		}
		return buffer.toString();
	}
}
