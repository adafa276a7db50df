package com.ralmebex.web.agent.rpc.parser;

import com.ralmebex.web.agent.rpc.SSORpcException;

/**
 * Title: 类型解析
 * Description: 类型解析
 */

public interface TypeParser {

    /**
     * get the an object corresponding to the parsed type;
     * @return an object corresponding to the parsed type;
     * @throws SSORpcException
     */
    public Object getResult() throws SSORpcException;

}
