/*
 * Opens a new TCP connection for each request and then lets the stream-transport base class send
 * it. The close, getInputStream and writeRequest overrides all use the socket field that
 * sendRequest sets, so they only work after a successful connect.
 */
package com.ralmebex.web.agent.rpc.transfort;

import com.ralmebex.web.agent.ErrCode;
import com.ralmebex.web.agent.rpc.SSORpcClient;
import com.ralmebex.web.agent.rpc.SSORpcException;
import com.ralmebex.web.agent.rpc.SSORpcRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SSORpcSocketTransport extends SSORpcStreamTransport {
  private Socket socket;

  public SSORpcSocketTransport(SSORpcClient pClient) {
    super(pClient);
  }

  @Override
  public Object sendRequest(SSORpcRequest pRequest) throws SSORpcException {
	try {
	  socket = new Socket();
	  // Sets the receive buffer to 2048 bytes before connecting.
	  socket.setReceiveBufferSize(2048);

	  socket.connect(new InetSocketAddress("127.0.0.1", 10000), 300000);
	} catch (IOException e) {
		e.printStackTrace();
	  // Connect failures are wrapped with ERR_API_SOCKET_CONNECT; the IOException is the cause.
	  throw new SSORpcException(
			  ErrCode.ERR_API_SOCKET_CONNECT,
              "Failed to create URLConnection: " + e.getMessage(), e);
	}
	// The request is sent only after the connect has succeeded; otherwise the exception above is
	// thrown first.
	return super.sendRequest(pRequest);
  }

  @Override
  protected void close() throws IOException {
    socket.close();
  }

  @Override
  protected InputStream getInputStream() throws IOException {
    return socket.getInputStream();
  }

@Override
protected void writeRequest(ReqWriter pWriter) throws IOException, SSORpcException {
	pWriter.write(socket.getOutputStream());
}
}
