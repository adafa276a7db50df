package com.ralmebex.web.agent.rpc.common;

import com.ralmebex.web.agent.rpc.SSORpcConfig;
import com.ralmebex.web.agent.rpc.SSORpcException;
import com.ralmebex.web.agent.rpc.serializer.TypeSerializer;

/**
 * Title: 类型工厂
 * Description: 类型工厂
 */

public interface TypeFactory {

    /**
     * 
     * @param context configuration for the WEBRPC
     * @param value data to serialize
     * @return serializer which is used for specified object
     * @throws SSORpcException
     */
    TypeSerializer getSerializer(SSORpcConfig context, Object value) throws SSORpcException;

}
