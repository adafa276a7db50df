package com.ralmebex.web.agent.rpc;

import com.ralmebex.web.agent.SSOException;

/**
 * RPC 처리 중 발생하는 예외. 서버가 돌려준 상태값이나 ErrCode 값을 코드로 가진다 (코드 없이 만들면
 * SSOException 과 같이 9999).
 */
public class SSORpcException extends SSOException {
	private static final long serialVersionUID = 1L;

	public SSORpcException(String msg) {
		super(msg);
	}

	public SSORpcException(int errCode, String msg) {
		super(errCode, msg);
	}

	public SSORpcException(int errCode, String msg, Exception cause) {
		super(errCode, msg, cause);
	}

	public int getErrCode() {
		return getErrorCode();
	}
}
