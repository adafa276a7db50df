package com.ralmebex.web.agent.rpc;

import com.ralmebex.web.agent.rpc.common.TypeFactory;
import com.ralmebex.web.agent.rpc.common.TypeFactoryImpl;
import com.ralmebex.web.agent.rpc.transfort.SSORpcTransportFactory;
import com.ralmebex.web.agent.rpc.transfort.SSORpcTransportFactoryImpl;

import java.util.List;

/**
 * Client for the SSO RPC service.
 */

public class SSORpcClient {
    private static SSORpcClient instance = null;
    /**
     * Lazily creates one shared client, synchronized so two threads calling first cannot each
     * build one. The constructor is public, so other instances can still exist.
     */
    public static synchronized SSORpcClient getInstance(){
    	if(instance==null){
    		instance = new SSORpcClient();
    	}
    	return instance;
    }
    private SSORpcTransportFactory transportFactory = new SSORpcTransportFactoryImpl(this);
    private SSORpcConfig config;
    private TypeFactory typeFactory=new TypeFactoryImpl();
    public SSORpcClient(){
    }
    public TypeFactory getTypeFactory(){
      return typeFactory;
    }
    public void init(SSORpcConfig config){
            this.config=config;
    }
    
    /**
     * Execute specified method in synchronization mode 
     * @param pMethodName name of the method to be execute
     * @param pParams	parameters
     * @return	the result
     * @throws SSORpcException
     */
    public Object execute(String pMethodName, Object[] pParams)
            throws  SSORpcException {
    	// Slot 0 is held for the company code, so the array is one longer than pParams. For
    	// example, 2 params give length 3, and null pParams gives a one-element array with only
    	// the code.
    	Object[] nParams = new Object[pParams==null?1:pParams.length+1];
    	//get the company code from the config
    	nParams[0]=config.getSSOConfig().getCompCode();
        if (pParams != null) {
            System.arraycopy(pParams, 0, nParams, 1, pParams.length);
        }
        return execute(new SSORpcRequestImpl(config, pMethodName, nParams));
    }

    /**
     * Execute specified method in synchronization mode
     * @param pMethodName	name of the method to be execute
     * @param pParams	parameters
     * @return	the result
     * @throws SSORpcException
     */
    public Object execute(String pMethodName, List pParams)
            throws SSORpcException {
        // A null list throws NullPointerException here. An empty list sends only the company code.
        return execute(pMethodName, pParams.toArray());
    }

    /**
     * Execute the RPC request.
     * @param pRequest	Request
     * @return result of the execution
     * @throws SSORpcException
     */
    public Object execute(SSORpcRequest pRequest)
            throws SSORpcException {
            return transportFactory.getTransport().sendRequest(pRequest);
    }

    /**
     * New a request object.
     * @param pMethodName	name of the method
     * @param pParams	parameters
     * @return Request
     * @throws SSORpcException
     */
    public SSORpcRequest createSSORpcRequest(String pMethodName, Object[] pParams)
            throws SSORpcException {
        return new SSORpcRequestImpl(config, pMethodName, pParams);
    }
}
