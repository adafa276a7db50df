/*
 * Decodes RPC replies. readResponse takes one framed reply off a stream: a 12-byte header whose
 * first eight bytes give the size of the rest, then exactly that many bytes decoded as EUC-KR.
 * parseHeader and parseHeaderStatus read a 24-character text header, with status at chars 8 to 16
 * and length at 16 to 24. parseHeader also rejects any status other than 1 and returns the text
 * after the header.
 */
package com.ralmebex.web.agent.rpc;

import com.ralmebex.web.agent.log.Logger;
import com.ralmebex.web.agent.log.LoggerFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RpcUtil {
	
	public static final Logger logger = LoggerFactory.getInstance().getLogger(RpcUtil.class);
	
	public static final int DEF_AUTH_CODE = 8;
	public static final int DEF_NORMAL_STATUS = 1;

	public RpcUtil() {}
	
	public static String parseHeader(String response) throws SSORpcException {
		// Shorter input cannot hold the 24-character header of code, status and length fields.
		if (response.length() < 24) {
			throw new SSORpcException("cannot read header data: response size = "
					+ response.getBytes().length);
		}

		String header = response.substring(0, 24);
						
		int status = 0;
		int length = 0;
		
		try {
			status = Integer.parseInt(header.substring(8, 16));
			// Both fields must parse as integers, otherwise SSORpcException. The length value is
			// not checked any further.
			length = Integer.parseInt(header.substring(16, 24));
		} catch (NumberFormatException e) {
			throw new SSORpcException("cannot parse header data: headerdata = '" + header + "'" );
		}
		
		// A status other than 1 throws, carrying the status and the text after the header, so
		// callers only ever get back a successful payload.
		if (status != DEF_NORMAL_STATUS) {
			throw new SSORpcException(status, response.substring(24));
		}	
		
		return response.substring(24);
	}
	
	/*
	 * response를 받은후  status 값을 리턴한다.
	 * 만약 response.length() < 24 or e 일경우 SSORpcException 발생
	 */
	public static int parseHeaderStatus(String response) throws SSORpcException {
		// Same validation as parseHeader, but returns the status whatever its value instead of
		// rejecting it.
		if (response.length() < 24) {
			throw new SSORpcException("cannot read header data: response size = "
					+ response.getBytes().length);
		}

		String header = response.substring(0, 24);
						
		int status = 0;
		int length = 0;
		
		try {
			status = Integer.parseInt(header.substring(8, 16));
			length = Integer.parseInt(header.substring(16, 24));
		} catch (NumberFormatException e) {
			throw new SSORpcException("cannot parse header data: headerdata = '" + header + "'" );
		}
		
		return status;
	}
	
	public static Object readResponse(SSORpcConfig pConfig, InputStream pStream) throws SSORpcException, IOException {	
	
		byte[] header = new byte[12];
		int c = 0;
		try
		{
			// Uses a single read call. If it throws, c stays 0 and the header check below raises
			// IOException.
			c = pStream.read(header);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			logger.debug(e.toString());
		}
		logger.debug("## getHeader ##");
		
		// Fewer than 12 bytes from that one read counts as a broken header.
		if (c < header.length ) {
			throw new IOException("Failed to read servers respose: cannot read header data(readedBytes = " + c);
		}
		
		int totalsize = 0;
		try {
			// Only the first eight header bytes are used, as decimal digits, e.g. 00000052 means
			// 52 more bytes follow. Header bytes 8 to 11 are skipped.
			totalsize = Integer.parseInt(new String(header, 0, 8));	
		} catch (NumberFormatException e) {
			throw new IOException("Failed to read servers respose: invalid header data(SIZE[" + new String(header, 0, 8) + "]");
		}
		
		int readed = 0, b = 0;
		ByteArrayOutputStream out = new ByteArrayOutputStream(totalsize);
		// The counter is tested before each read, so at most totalsize bytes are consumed. End of
		// stream stops early, and the size check below then reports the shortfall.
		while (readed++ < totalsize && (b = pStream.read()) != -1) {
			out.write(b);
		}
		if (out.toByteArray().length != totalsize){
			throw new IOException("Failed to read servers respose:  readed size = " + out.toByteArray().length + ", headersize = " + totalsize);
		}
		
		if (logger.isDebugEnabled()) { 
			logger.debug("RESPONSE: " + new String(out.toByteArray(),"EUC_KR"));
		}
	
		return new String(out.toByteArray(), "EUC_KR");
	}
	
	public static void main(String[] args) throws SSORpcException {
		// Trace: the status field -0000001 parses as -1 and the length 00000028 as 28. Since -1 is
		// not 1, this throws SSORpcException with status -1 and an empty remainder.
		String response = "USER1000-000000100000028"; 
		if (response.length() < 24) {
			throw new SSORpcException("cannot read header data: response size = "
					+ response.getBytes().length);
		}

		String header = response.substring(0, 24);
		String cmdCode = header.substring(0, 8);
						
		logger.debug("header : " + header);
		logger.debug("cmdCode : " + cmdCode);
		logger.debug("status : " + header.substring(8, 16));
		logger.debug("length : " + header.substring(16, 24));
		
		int status = 0;
		int length = 0;
		
		try {
			status = Integer.parseInt(header.substring(8, 16));
			length = Integer.parseInt(header.substring(16, 24));
		} catch (NumberFormatException e) {
			throw new SSORpcException("cannot parse header data: headerdata = '" + header + "'" );
		}
		
		if (status != DEF_NORMAL_STATUS) {
			throw new SSORpcException(status, response.substring(24));
		}			
	}
}
