/*
 * Serializes a request by driving a content handler: it gives the handler the request, opens the
 * document, writes each parameter in index order and then closes the document with
 * endByteDocument. The type factory picks a serializer per parameter value using the config.
 */
package com.ralmebex.web.agent.rpc.serializer;

import com.ralmebex.web.agent.rpc.RpcContentHandler;
import com.ralmebex.web.agent.rpc.SSORpcConfig;
import com.ralmebex.web.agent.rpc.SSORpcException;
import com.ralmebex.web.agent.rpc.SSORpcRequest;
import com.ralmebex.web.agent.rpc.common.TypeFactory;

public class SSORpcWriter {
	 private final SSORpcConfig config;

	  private final TypeFactory typeFactory;

	  private final RpcContentHandler handler;

	  public SSORpcWriter(SSORpcConfig pConfig, RpcContentHandler pHandler,
	      TypeFactory pTypeFactory) {
	    config = pConfig;
	    handler = pHandler;
	    typeFactory = pTypeFactory;
	  }

	  public void write(SSORpcRequest pRequest) throws SSORpcException {
		// The handler gets the request before startDocument, so it is available while the document
		// is being written.
		handler.setRequest(pRequest);  
	    handler.startDocument();
	    int num = pRequest.getParameterCount();
	    for (int i = 0;  i < num;  i++) {
	      writeValue(pRequest.getParameter(i));
	    }
	    handler.endByteDocument();
	  }

	  protected void writeValue(Object pObject)
	      throws SSORpcException {
	    TypeSerializer serializer = typeFactory.getSerializer(config, pObject);
	    // A value the factory has no serializer for stops the whole write, naming the Java class
	    // in the message.
	    if (serializer == null) {
	      throw new SSORpcException("Unsupported Java type: "
	          + pObject.getClass().getName());
	    }
	    serializer.write(handler, pObject);
	  }


}
