package com.ralmebex.web.agent.rpc;

/**
 * RPC 처리 중 발생하는 예외. 서버가 돌려준 상태값이나 ErrCode 값을 errCode 로 가진다.
 */
public class SSORpcException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * 코드 없이 만들어진 예외는 -1, SSOApiBase.procException(Exception) 과 같은 값이다.
	 */
	private int errCode = -1;

	public SSORpcException(String msg) {
		super(msg);
	}

	public SSORpcException(int errCode, String msg) {
		super(msg);
		this.errCode = errCode;
	}

	public SSORpcException(int errCode, String msg, Throwable cause) {
		super(msg, cause);
		this.errCode = errCode;
	}

	public int getErrCode() {
		return errCode;
	}
}
