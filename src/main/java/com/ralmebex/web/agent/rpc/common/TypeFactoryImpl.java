/*
 * Maps an RPC parameter's runtime type to a serializer: String, String[], String[][] and Integer
 * each get one shared instance, and the config argument is not used. Null throws SSORpcException,
 * and any other type, such as a Long, returns null, which the caller must handle.
 */
package com.ralmebex.web.agent.rpc.common;

import com.ralmebex.web.agent.rpc.SSORpcConfig;
import com.ralmebex.web.agent.rpc.SSORpcException;
import com.ralmebex.web.agent.rpc.serializer.IntegerSerializer;
import com.ralmebex.web.agent.rpc.serializer.S1Serializer;
import com.ralmebex.web.agent.rpc.serializer.S2Serializer;
import com.ralmebex.web.agent.rpc.serializer.StringSerializer;
import com.ralmebex.web.agent.rpc.serializer.TypeSerializer;

/**
 * Title: 类型工厂
 * Description: 类型工厂
 */

public class TypeFactoryImpl implements TypeFactory {
    /**
     * Created once when the class loads and returned to every caller, so each serializer is shared
     * by all requests.
     */
    private static final TypeSerializer STRING_SERIALIZER = new StringSerializer();
    private static final TypeSerializer INTEGER_SERIALIZER = new IntegerSerializer();
    private static final TypeSerializer S1_SERIALIZER = new S1Serializer();
    private static final TypeSerializer S2_SERIALIZER = new S2Serializer();
    /**
     * returns the serializer for the given data Object.
     * @param pContext WEBRPC 配置
     * @param pObject	data to serialize
     * @return	TypeSerializer for the Object
     * @throws SSORpcException
     */
    public TypeSerializer getSerializer(SSORpcConfig pContext, Object pObject) throws SSORpcException {
        if (pObject == null) {
            throw new SSORpcException("null value aren't supported!!");
        } else if (pObject instanceof String) {
            return STRING_SERIALIZER;
        } else if (pObject instanceof String[]){
            // A String[][] is not an instance of String[], so the order of these two checks does
            // not change the result.
            return S1_SERIALIZER;
        } else if (pObject instanceof String[][]){
            return S2_SERIALIZER;
        } else if (pObject instanceof Integer) {
            return INTEGER_SERIALIZER;

        } else {
            return null;
        }
    }
}
