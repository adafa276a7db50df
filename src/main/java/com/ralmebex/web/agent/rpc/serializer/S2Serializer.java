/*
 * Flattens a String[][] table into a single string and writes it as one "s2" element. Every field
 * is followed by "@@@" and every row by "&&&", so the last field and last row also end with a
 * separator. All three write overloads build the same string and differ only in the handler and
 * the helper they finish with.
 */
package com.ralmebex.web.agent.rpc.serializer;

import com.ralmebex.web.agent.rpc.RpcContentHandler;
import com.ralmebex.web.agent.rpc.RpcContentHandlerSB;
import com.ralmebex.web.agent.rpc.SSORpcException;

public class S2Serializer extends TypeSerializerImpl {
	public static final String S2_TAG = "s2";
	public static final String FIELD_SEPARATER = "@@@";
	public static final String LINE_SEPARATER = "&&&";

	public void write(RpcContentHandler pHandler, Object pObject) throws SSORpcException {

		// Anything other than a String[][] fails here with a ClassCastException.
		String[][] object = (String[][]) pObject;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < object.length; i++) {
			String[] entity = object[i];
			// Example: {{"a","b"},{"c"}} becomes "a@@@b@@@&&&c@@@&&&", and an empty outer array
			// gives "". A null cell is appended as the text "null".
			for (int j = 0; j < entity.length; j++) {
				buffer.append(entity[j]);
				buffer.append(FIELD_SEPARATER);
			}
			// An empty row still adds "&&&", so rows with no fields still count as rows.
			buffer.append(LINE_SEPARATER);
		}
		write(pHandler, S2_TAG, buffer.toString());
	}
	
	public void write(RpcContentHandlerSB pHandler, Object pObject) throws SSORpcException {

		String[][] object = (String[][]) pObject;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < object.length; i++) {
			String[] entity = object[i];
			for (int j = 0; j < entity.length; j++) {
				buffer.append(entity[j]);
				buffer.append(FIELD_SEPARATER);
			}
			buffer.append(LINE_SEPARATER);
		}
		write(pHandler, S2_TAG, buffer.toString());
	}
	
	public void write(RpcContentHandlerSB pHandler, String methodName, Object pObject) throws SSORpcException {

		String[][] object = (String[][]) pObject;
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < object.length; i++) {
			String[] entity = object[i];
			for (int j = 0; j < entity.length; j++) {
				buffer.append(entity[j]);
				buffer.append(FIELD_SEPARATER);
			}
			buffer.append(LINE_SEPARATER);
		}
		write(pHandler, S2_TAG, methodName, buffer.toString());
	}
}
