/*
 * Identity EncFunc that returns its input unchanged in both directions; EncFunc.getInstance picks
 * it unless password.isExtenal is "1".
 */
package com.ralmebex.web.agent.login.impl;

import com.ralmebex.web.agent.SSOException;

public class EmptyFunc extends EncFunc {

	@Override
	public String encryptStr(String plaintxt) throws SSOException {
		return plaintxt;
	}

	@Override
	public String decryptStr(String enctxt) throws SSOException {
		return enctxt;
	}

}
