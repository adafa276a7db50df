package com.ralmebex.web.agent.rpc;

import java.util.List;

/**
 * Title: WEBRPC 请求实现
 * Description: WEBRPC 请求实现
 */

public class SSORpcRequestImpl implements SSORpcRequest {
    /**
     * One shared empty array stands in for every null parameter list.
     */
    private static final Object[] ZERO_PARAMS = new Object[0];
    private final String methodName;
    private final Object[] params;
    private String codeName=null;
    public void setCodeName(String codeName){
        this.codeName=codeName;
    }
    public String getCodeName(){
        return codeName;
    }
    private final SSORpcConfig config;

    /**
     * constructs an RPC request
     * @param config	configuration for the request
     * @param pMethodName	name of the method
     * @param pParams	parameters
     * @throws SSORpcException
     */
    public SSORpcRequestImpl(SSORpcConfig config, String pMethodName, Object[] pParams) throws SSORpcException {
        this.config = config;
        methodName=pMethodName;
        // The method name is checked before the parameters, so a null name wins over bad
        // parameters.
        if (methodName == null) {
            throw new NullPointerException("The method name must not be null.");
        }
        // Null is allowed, but an empty array or any null element is rejected. For example, {"a",
        // null} fails with "parameter[1] is null".
        checkParameter(pParams);
        // The caller's array is kept by reference, not copied. Later changes to it show through
        // getParameter.
        params=pParams == null ? ZERO_PARAMS : pParams;
    }
    private void checkParameter(Object[] param) throws SSORpcException{
       if(param == null)
           return ;
       if(param.length == 0){
           throw new SSORpcException("Illegal parameter!!");
       }
       for(int i = 0 ; i < param.length;i++){
            if(param[i] == null){
                throw new SSORpcException("Illegal parameter!! parameter["+i+"] is null");
            }
       }

    }

    /**
     * constructs an RPC request
     * @param config	configuration for the request
     * @param pMethodName	name of the method
     * @param pParams	parameters
     * @throws SSORpcException
     */
    public SSORpcRequestImpl(SSORpcConfig config, String pMethodName, List pParams) throws SSORpcException {
        // A null list means no parameters. An empty list becomes an empty array and is rejected.
        this(config, pMethodName, pParams == null ? null : pParams.toArray());
    }

    /* (非 Javadoc)
     * @see com.ralmebex.web.agent.rpc.SSORpcRequest#getMethodName()
     */
    public String getMethodName() {
        return methodName;
    }

    /* (非 Javadoc)
     * @see com.ralmebex.web.agent.rpc.SSORpcRequest#getParameterCount()
     */
    public int getParameterCount() {
        return params.length;
    }

    /* (非 Javadoc)
     * @see com.ralmebex.web.agent.rpc.SSORpcRequest#getParameter(int)
     */
    public Object getParameter(int pIndex) {
        // Indexes start at 0. An out-of-range index throws ArrayIndexOutOfBoundsException.
        return params[pIndex];
    }

    /**
     * 
     * @return config
     */
    public SSORpcConfig getConfig() {
        return config;
    }


}
