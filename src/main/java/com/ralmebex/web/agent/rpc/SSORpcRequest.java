package com.ralmebex.web.agent.rpc;

/**
 * Title: WEBRPC 请求
 * Description: WEBRPC 请求
 */

public interface SSORpcRequest {

    /**
     * returns the name of the remote method to be executed.
     * @return name of the invoked method
     */
    public String getMethodName();

    /**
     * returns the number of parameters for the remote method to be executed.
     * @return count of parameters
     */
    public int getParameterCount();

    /**
     * returns a particular parameter for the remote method to be executed.
     * @param pIndex index of the parameter , start from 0
     * @return parameter specified through "pIndex"
     */
    public Object getParameter(int pIndex);

    /**
     * returns the configuration for the execution.
     * @return configration
     */
    public SSORpcConfig getConfig();

    /**
     * returns the code name of the request.
     * @return code name
     */
    public String getCodeName();

}
