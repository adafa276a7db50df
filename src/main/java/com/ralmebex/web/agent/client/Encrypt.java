package com.ralmebex.web.agent.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 게이트웨이에 저장된 사용자 암호와 비교하기 위한 해시.
 */
public class Encrypt {

	/**
	 * SHA-256 of the UTF-8 bytes of the text, as lowercase hex.
	 */
	public static String encSha256(String text) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		return EamBean.bin2str(digest);
	}
}
