/*
 * Turns a text value into an Integer and hands it to the inherited setResult.
 */
package com.ralmebex.web.agent.rpc.parser;

import com.ralmebex.web.agent.rpc.SSORpcException;

/**
 * Title: 整数类型解析
 * Description: 整数类型解析
 */

public class IntegerParser extends AtomicParser {

    /**
     * @see com.ralmebex.web.agent.rpc.parser.AtomicParser#setResult(java.lang.String)
     */
    protected void setResult(String pResult) throws SSORpcException {
        // Whitespace is trimmed first, so " 42 " gives 42, while text like "4x" becomes an
        // SSORpcException.
        try {
            super.setResult(Integer.valueOf(pResult.trim()));
        } catch (NumberFormatException e) {
            throw new SSORpcException("Failed to parse integer value");
        }
    }

}
