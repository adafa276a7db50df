package com.ralmebex.web.util.exception;

/**
 * SSO 서버에서 발생하는 예외처리들의 에러코드를 관리하는 곳
 * 
 */

public interface ExceptionConfig {
	/**
	 * 세션에 연결이 되어 있지 않을 경우
	 */
	public static int NOTEXISTSESSION = 1100;
	
	/**
	 * 비정상적인 루트로 접근 시도 시
	 */
	public static int UNSUPPORTURL = 1200;
	
}
