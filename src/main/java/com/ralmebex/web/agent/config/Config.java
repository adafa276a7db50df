package com.ralmebex.web.agent.config;

import java.util.Properties;

/**
 * Base for agent settings. Subclasses supply the Properties, and lock guards replacing them.
 */
public abstract class Config {
	protected Object lock = null;
	protected long lastModified = 0;
	
	public Config() {
		lock = new Object();
		lastModified = 0;
	}
	
	/**
	 * 에이전트 설정값을 구한다.
	 * @param key
	 * @return 설정값에 할당된 정보가 존재하지 않는 경우엔 null
	 */	
	public String get(String key) {
		// Returns null for a missing key, while the typed getters below throw instead.
		return getProperties().getProperty(key);
	}
	
	/**
	 * 에이전트 설정값을 boolean 형태로 반환한다.
	 * @param key
	 * @return
	 * @exception IllegalArgumentException 적합하지 않거나 설정값에 할당된 정보가 존재하지 않는 경우 
	 */
	public boolean getBoolean(String key) {
		String tmp = getProperties().getProperty(key);
		
		if (tmp == null)
			throw new IllegalArgumentException("환경 설정 값(" + key + ")에 할당된 정보가 없습니다.");

		try {
			// parseBoolean is true only for "true" in any case. Any other text, such as "yes",
			// gives false and does not throw.
			return Boolean.parseBoolean(tmp.trim());
		} catch (Throwable t) {
			throw new IllegalArgumentException("적합하지 않은 환경 설정 - " + t.getMessage());
		}
	}
	
	/**
	 * 에이전트 설정값을 int 형태로 반환한다.
	 * @param key
	 * @return 적합하지 않거나 설정값에 할당된 정보가 존재하지 않는 경우 에러
	 * @exception IllegalArgumentException 적합하지 않거나 설정값에 할당된 정보가 존재하지 않는 경우 
	 */
	public int getInt(String key) {
		String tmp = getProperties().getProperty(key);
		
		if (tmp == null)
			throw new IllegalArgumentException("환경 설정 값(" + key + ")에 할당된 정보가 없습니다.");
		
		try {
			// Trimmed, so " 30 " parses to 30. Non-numeric or out-of-int-range text becomes
			// IllegalArgumentException.
			return Integer.parseInt(tmp.trim());
		} catch (Throwable t) {
			throw new IllegalArgumentException("적합하지 않은 환경 설정 - " + t.getMessage());
		}
	}
	
	/**
	 * 에이전트 설정값을 String 형태로 반환한다.
	 * @param key
	 * @return String 적합하지 않거나 설정값에 할당된 정보가 존재하지 않는 경우 에러
	 * @exception IllegalArgumentException 적합하지 않거나 설정값에 할당된 정보가 존재하지 않는 경우 
	 */
	public String getString(String key)  {
		String tmp = getProperties().getProperty(key);
		
		if (tmp == null)
			throw new IllegalArgumentException("환경 설정 값(" + key + ")에 할당된 정보가 없습니다.");
		
		try {
			// Properties.load reads bytes as ISO-8859-1, so re-decoding those bytes as EUC-KR
			// restores Korean text stored in an EUC-KR file.
			return new String(tmp.trim().getBytes("8859_1"), "EUC_KR");
		} catch (Throwable t) {
			throw new IllegalArgumentException("적합하지 않은 환경 설정 - " + t.getMessage());
		}
	}
	
	public String getProperty(String key) {
		return getProperties().getProperty(key);
	}
	
	public abstract java.util.Properties getProperties();
	public long lastModified() {
		return lastModified;
	}

}
