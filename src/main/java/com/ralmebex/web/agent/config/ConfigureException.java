package com.ralmebex.web.agent.config;

/**
 * 환경 설정 파일을 찾거나 읽을 수 없을 때 발생한다.
 */
public class ConfigureException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConfigureException(String msg) {
		super(msg);
	}
}
