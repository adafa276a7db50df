/*
 * Hands the text to the inherited setResult unchanged.
 */
package com.ralmebex.web.agent.rpc.parser;

import com.ralmebex.web.agent.rpc.SSORpcException;

/**
 * Title: 字符串解析
 * Description: 字符串解析
 */

public class StringParser extends AtomicParser {

    /**
     * @see com.ralmebex.web.agent.rpc.parser.AtomicParser#setResult(java.lang.String)
     */
    protected void setResult(String pResult) throws SSORpcException {
        // The Object cast selects the superclass overload instead of calling this method again.
        super.setResult((Object) pResult);
    }

}
