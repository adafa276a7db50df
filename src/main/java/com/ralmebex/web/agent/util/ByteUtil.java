package com.ralmebex.web.agent.util;

// 바이트 처리 유틸
public class ByteUtil {

	/**
	 * Writes value into buf[offset..offset+3], most significant byte first, the layout
	 * DataOutputStream.writeInt gives.
	 */
	public static void intToBytes(byte[] buf, int offset, int value) {
		buf[offset] = (byte) (value >>> 24);
		buf[offset + 1] = (byte) (value >>> 16);
		buf[offset + 2] = (byte) (value >>> 8);
		buf[offset + 3] = (byte) value;
	}
}
