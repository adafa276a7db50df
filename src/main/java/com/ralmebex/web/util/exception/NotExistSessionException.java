package com.ralmebex.web.util.exception;

/**
 * @see 세션에 해당 KEY 값이 없을 시 발생 되는 예외 처리
 */

public class NotExistSessionException extends Exception implements ExceptionConfig {
	
	private final static long serialVersionUID = 3410024230137034191L;
	
	/**
	 * 생성자
	 */
	public NotExistSessionException() {
		code = NOTEXISTSESSION;
		message = this.getMessage();
	}
	
	/**
	 * @param code
	 */
	public NotExistSessionException(int code) {
		this.code = code;
		message = this.getMessage();		
	}
	
	
	/**
	 * @param msg
	 */
	public NotExistSessionException(String msg) {
		// Leaves code at 0, so getMessage falls back to the superclass message.
		super(msg);		
	}
	
	/**
	 * @param e
	 */
	public NotExistSessionException(Exception e) {
		super(e);
	}
	
	/**
	 * @param message
	 * @param e
	 */
	public NotExistSessionException(String message, Exception e) {		
		super(message, e);
	}

	/**
	 * exceptionError Message
	 * 
	 * @return
	 */
	public String getMessage() {
		// Rewrites message from code on every call. Codes other than 1100 and 1200 use the
		// Throwable message.
		switch(code) {
			case NOTEXISTSESSION : message = "세션값이 없습니다. 다시 접속해 주세요.";	break;
			case UNSUPPORTURL : message = "정상적인 경로로 접속해주시기 바랍니다."; break;	
			default : message = super.getMessage(); break;
		}
		
		return message;
	}
		

	
	/**
	 * Excepton Code
	 */
	private int code; 
	
	/**
	 * Excepton Message
	 */
	private String message;
}
