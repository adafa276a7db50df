/*
 * Builds an outgoing RPC request like RpcContentHandler, but collects the tag text in sbBuffer,
 * which getSBBuffer returns raw, with no headers. startDocument must run before any element call,
 * and setRequest before the end methods or the one-argument startElement. endDocument fills the
 * text frame read by toString; endByteDocument fills the binary frame read by toByte.
 */
package com.ralmebex.web.agent.rpc;

import com.ralmebex.web.agent.log.Logger;
import com.ralmebex.web.agent.log.LoggerFactory;
import com.ralmebex.web.agent.util.ByteUtil;

import java.text.DecimalFormat;

public class RpcContentHandlerSB {

	public static final Logger logger = LoggerFactory.getInstance().getLogger(RpcContentHandlerSB.class);
	
	public  static final DecimalFormat df = new DecimalFormat("00000000");
	
	String TAG_DELIMETER = ", ";

	private String comment = null;

	/**
	 * Shared by all startElement calls and not reset by startDocument, so numbering continues
	 * across documents built with this handler.
	 */
	private int index = 0;

	private StringBuffer buffer = null;
	
	private StringBuffer result = null;
	
	private SSORpcConfig config;

	private SSORpcRequest request = null;

	private byte[] bytedBuffer = null;
	
	private StringBuffer sbBuffer = null;
	
	public RpcContentHandlerSB(SSORpcConfig config) {
		this.config = config;
	}

	public void setRequest(SSORpcRequest request) {
		this.request = request;
	}

	public  void startElement(String localName, String comment, int index) {
		sbBuffer.append("<" + localName + "," + comment + "," + index + ">");

	}

	public void startElement(String localName, String comment) {
		startElement(localName, comment, index++);
	}

	public void startElement(String localName) {

		// While comment is null, the tag carries the request's method name as its second field.
		startElement(localName, comment == null ?  request.getMethodName() : comment, index++);

	}

	public void endElement(String localName) {		
		sbBuffer.append("</" + localName + ">");
	}

	public void characters(char[] value, int offset, int length) {
		sbBuffer.append(value, offset, length);
	}
	
	public String toString() {
		return result.toString();
	}
	
	public byte[] toByte() {
		return bytedBuffer;
	}
	
	/**
	 * Returns only the tag text appended since startDocument. If startDocument has not run,
	 * sbBuffer is null and this throws NullPointerException.
	 */
	public String getSBBuffer() {
		return sbBuffer.toString();
	}
	
	public void startDocument() {
		sbBuffer = new StringBuffer();
	}

	public void endDocument() throws SSORpcException {
		// An explicit code name on the request wins over the command code looked up by method
		// name.
		String code = request.getCodeName() == null ? config.getCommandCode(request.getMethodName()) : request.getCodeName();
		if (code == null) {
			throw new SSORpcException("cannot find command code: methodname=" + request.getMethodName());
		}
		
		String body = this.sbBuffer.toString();
				
		// Example: an eight-character code and 10 bytes of text give an inner body of 8+8+8+10 =
		// 34 bytes. The outer prefix is then 00000034, followed by version, position, encrypt and
		// reserved values.
		StringBuffer temp = new StringBuffer();
		temp.append(code);
		temp.append("00000001");
		temp.append(getTotalSizeString(body));
		temp.append(body);		
		body = temp.toString();

		result = new StringBuffer();
		result.append(getTotalSizeString(body));
		result.append(config.getVersion());
		result.append(config.getPosition());
		result.append(config.getEncrypt());
		result.append(config.getReserved());
		result.append(body);				
	}

	public void endByteDocument() throws SSORpcException {		
		String code = request.getCodeName() == null ? config.getCommandCode(request.getMethodName()) : request.getCodeName();
		if (code == null) {
			throw new SSORpcException("cannot find command code: methodname=" + request.getMethodName());
		}
		String body = sbBuffer.toString();
		
		byte[] codes = code.getBytes();
		
		int intStatus = 1;
		byte[] status = new byte[4];		
		ByteUtil.intToBytes(status, 0, intStatus);

		// Unlike RpcContentHandler, the body is encoded in the platform default charset, so both
		// its bytes and the length field depend on the JVM setting.
		byte[] requestBody = body.getBytes();
		
		byte[] bodysize = new byte[4];
		ByteUtil.intToBytes(bodysize, 0, requestBody.length);
		
		// Total length, e.g. an 8-byte code and a 20-byte body give 8+4+4+20 = 36 bytes.
		bytedBuffer = new byte[codes.length+status.length+bodysize.length+requestBody.length];
		 
		System.arraycopy(codes, 0, bytedBuffer, 0, codes.length);
		System.arraycopy(status, 0, bytedBuffer, codes.length, status.length);
		System.arraycopy(bodysize, 0, bytedBuffer, codes.length+status.length, bodysize.length);
		System.arraycopy(requestBody, 0, bytedBuffer, codes.length+status.length+bodysize.length, requestBody.length);
	}
	
	private String getTotalSizeString(String str) {
		return getTotalSizeString(str.getBytes().length);
	}
	
	/**
	 * Zero-pads to eight digits; sizes above 99999999 produce a wider field.
	 */
	private String getTotalSizeString(int size) {
		return df.format(size);
	}

}
