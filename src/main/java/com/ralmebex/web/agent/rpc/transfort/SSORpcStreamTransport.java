package com.ralmebex.web.agent.rpc.transfort;

import com.ralmebex.web.agent.ErrCode;
import com.ralmebex.web.agent.rpc.RpcContentHandler;
import com.ralmebex.web.agent.rpc.RpcUtil;
import com.ralmebex.web.agent.rpc.SSORpcClient;
import com.ralmebex.web.agent.rpc.SSORpcConfig;
import com.ralmebex.web.agent.rpc.SSORpcException;
import com.ralmebex.web.agent.rpc.SSORpcRequest;
import com.ralmebex.web.agent.rpc.serializer.SSORpcWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sends a request over a stream pair that a subclass opens: the request is written as the bytes of
 * RpcContentHandler.endByteDocument, the reply is read by RpcUtil, and the connection is closed.
 */
public abstract class SSORpcStreamTransport extends SSORpcTransportImpl {

	/**
	 * Writes the request bytes to the stream the subclass hands in.
	 */
	protected interface ReqWriter {
		void write(OutputStream pStream) throws IOException, SSORpcException;
	}

	protected SSORpcStreamTransport(SSORpcClient pClient) {
		super(pClient);
	}

	protected abstract void close() throws IOException;

	protected abstract InputStream getInputStream() throws IOException;

	protected abstract void writeRequest(ReqWriter pWriter) throws IOException, SSORpcException;

	/**
	 * Returns the reply body after its 24-character header; a status other than 1 throws
	 * SSORpcException from RpcUtil.parseHeader.
	 */
	public Object sendRequest(SSORpcRequest pRequest) throws SSORpcException {
		SSORpcConfig config = pRequest.getConfig();
		final RpcContentHandler handler = new RpcContentHandler(config);
		try {
			new SSORpcWriter(config, handler, getClient().getTypeFactory()).write(pRequest);
			writeRequest(new ReqWriter() {
				public void write(OutputStream pStream) throws IOException {
					pStream.write(handler.toByte());
					pStream.flush();
				}
			});
			return RpcUtil.parseHeader((String) RpcUtil.readResponse(config, getInputStream()));
		} catch (IOException e) {
			throw new SSORpcException(ErrCode.ERR_API_SOCKET_RECEIVE, "Failed to send request: " + e.getMessage(), e);
		} finally {
			try {
				close();
			} catch (IOException e) {
			}
		}
	}
}
