package com.ralmebex.web.agent.rpc.parser;

import com.ralmebex.web.agent.rpc.SSORpcException;

/**
 * Title: 단일값 타입 해석
 * Description: 문자열 하나를 해당 타입의 값으로 바꾸어 결과로 가진다.
 */
public abstract class AtomicParser implements TypeParser {

	private Object result = null;

	/**
	 * 받은 문자열을 해당 타입으로 바꾸어 setResult(Object) 로 넘긴다.
	 */
	protected abstract void setResult(String pResult) throws SSORpcException;

	protected void setResult(Object pResult) {
		result = pResult;
	}

	public Object getResult() throws SSORpcException {
		return result;
	}
}
