/*
 * Connects to a server over a TCP socket, sends payloads behind a fixed header, and reads replies
 * made of a leading mark block followed by header-plus-body records. The collected bodies are
 * decoded as KSC5601 text. openSocket must run first, because it creates the streams that read and
 * writeMessage use. Configuration comes from a properties file that is loaded once and cached in
 * props, and failures are kept as a last-error string. Static helpers split strings on a separator
 * and convert between hex text and bytes.
 */
package com.ralmebex.web.agent.client;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EamBean {

	/** 로거 */
	protected final Log logger = LogFactory.getLog(getClass());

	// 오류설명저장
	private String sLastError = null;

	/**
	 * Cached on the first successful load and reused by both config getters, so later fileName
	 * arguments are ignored; a failed load leaves it null, and the next call tries again.
	 */
	private Properties props = null;

	/**
	 * Created by openSocket; read and writeMessage depend on them, so they cannot be used before
	 * openSocket runs.
	 */
	private DataInputStream din = null;
	private DataOutputStream dout = null;

	public Socket clientSocket = null;
	public MLHeader m_MLHeader = null;

	// Data Fail, Success 상수정의
	public static final int DEF_FAIL = -1;
	public static final int DEF_SUCCESS = 0;
	public static final String CRLF = "\r\n";
	public static final String CRLFCRLF = "\r\n\r\n";

	// null 값 체크

	/**
	 * Purpose: 값 체크
	 * 
	 * @param v
	 * @return true or false : 유효한 값이면 true, 아니면 false
	 * @exception none
	 */
	public static boolean isValid(Object v) {
		// Only null and the empty string fail; any non-String object counts as valid.
		if (v == null) {
			return false;
		}

		if (v instanceof String) {
			if (((String)v).length() == 0) {
				return false;
			}
		}

		return true;
	};

	// 에러메시지 따로 저장하기
	public void setErrorString(String errStr, Exception e) {
		StringBuffer buf = new StringBuffer();

		buf.append(errStr);

		// With an exception, the stored text is errStr, then a space, colon and newline, then the
		// exception's message.
		if (e != null) {
			buf.append(" : \n");
			buf.append(e.getMessage());
		}

		sLastError = buf.toString();

		logger.debug("[EAM]:" + sLastError);
	};

	public void setErrorString(String errStr) {
		sLastError = errStr;

		logger.debug("[EAM]:" + sLastError);
	};

	public String getErrorString() {
		return sLastError;
	};

	/*
	 * /** Purpose: config 파일의 변수값을 받아오는 함수
	 * 
	 * @param fileName config 파일명
	 * 
	 * @param key 변수값
	 * 
	 * @param defaultValue 읽어오는 값이 없을 경우의 디폴트값
	 * 
	 * @return 설정값
	 * 
	 * @exception none
	 */
	public String getConfigStrValue(String fileName, String key, String defaultValue) {
		String config = null;

		if (props == null) {
			props = getProperties(fileName);
		}

		if (props == null) {
			return defaultValue;
		}

		if (!isValid(key)) {
			return defaultValue;
		}

		config = props.getProperty(key, defaultValue);

		return config;
	}

	/*
	 * key Name : 환경설정 파일내 key 명 key Value : 환경설정 파일내 key값 return : int - 해당 key 값
	 */
	public int getConfigIntValue(String strFileName, String skey, String key_dv) {
		String config = null;

		if (props == null) {
			props = getProperties(strFileName);
		}

		if (props == null) {
			return Integer.parseInt(key_dv);
		}

		if (!isValid(skey)) {
			return Integer.parseInt(key_dv);
		}

		config = props.getProperty(skey, key_dv);

		// A missing key yields key_dv, and a non-numeric value or default makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(config);
	}

	/**
	 * Purpose: config 정보 읽기
	 * 
	 * @param fileName config 파일명
	 * @return 읽은 설정 정보, 읽지 못하면 null
	 * @exception none
	 */
	public Properties getProperties(String fileName) {
		Properties tmpProp = new Properties();
		try (FileInputStream is = new FileInputStream(fileName)) {
			tmpProp.load(is);
		} catch (Exception e) {
			// Failure is reported through the last-error string and a null return rather than an
			// exception.
			setErrorString(fileName + " \ud654\uc77c\uc5d0\uc11c \ud658\uacbd\uc124\uc815 \uc815\ubcf4\ub97c \uc77d\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
			return null;
		}

		return tmpProp;
	}

	public static int getStrSepSize(String msg, String str) {
		int sepSize = 0;
		if (!isValid(msg)) {
			return 0;
		}

		// Counts non-overlapping occurrences by skipping past each match; for "a,b,c" with ","
		// this finds 2.
		for (int pos = 0; pos < msg.length();) {
			if (msg.startsWith(str, pos)) {
				sepSize = sepSize + 1;
				pos = pos + str.length();
			} else {
				pos = pos + 1;
			}
		}

		// Text after the last separator adds one more piece, giving 3 for "a,b,c" but 2 for
		// "a,b,".
		if (!msg.endsWith(str)) {
			sepSize = sepSize + 1;
		}

		return sepSize;
	}

	// 원하는 문자열을 기준으로 배열나누기
	public static String[] split(String msg, String str) {
		String[] strArray = null;

		// The count sizes the array exactly: a leading separator yields an empty first element,
		// while a trailing one adds no empty last element, so "a,b," splits to ["a","b"].
		int sepSize = getStrSepSize(msg, str);
		if (sepSize == 0) {
			return null;
		}

		strArray = new String[sepSize];

		int xPos = 0, i = 0, msgStart = 0;

		for (xPos = 0; xPos < msg.length();) {
			if (msg.startsWith(str, xPos)) {
				strArray[i] = msg.substring(msgStart, xPos);
				xPos = xPos + str.length();
				msgStart = xPos;
				i = i + 1;
			} else {
				xPos = xPos + 1;
			}
		}
		// The text after the last separator fills the final slot; when msg ends with str, that
		// slot was never counted.
		if (!msg.endsWith(str)) {
			strArray[i] = msg.substring(msgStart, xPos);
		}

		return strArray;
	}

	// 소켓생성
	public void openSocket(String sIp, int iPort) throws Exception, IOException {
		clientSocket = new Socket(sIp, iPort);
		din = new DataInputStream(clientSocket.getInputStream());
		dout = new DataOutputStream(clientSocket.getOutputStream());
	}

	// 프로토콜 헤더 붙이기
	public byte[] composeMessage(String sndMessage) {
		byte[] sndHeader = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
			.getBytes();

		// This overload treats its argument as hex text, so "0aff" becomes the bytes 0x0a and 0xff
		// placed after the header.
		byte[] sndBody = str2bin(sndMessage);
		byte[] sndPacket = new byte[sndHeader.length + sndBody.length];

		System.arraycopy(sndHeader, 0, sndPacket, 0, sndHeader.length);
		System.arraycopy(sndBody, 0, sndPacket, sndHeader.length, sndBody.length);

		return sndPacket;
	}

	// 프로토콜 헤더 붙이기
	public byte[] composeMessage(byte[] sndMessage) {
		byte[] sndHeader = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
			.getBytes();
		byte[] sndPacket = new byte[sndHeader.length + sndMessage.length];

		System.arraycopy(sndHeader, 0, sndPacket, 0, sndHeader.length);
		System.arraycopy(sndMessage, 0, sndPacket, sndHeader.length, sndMessage.length);

		return sndPacket;
	}

	// 헤더정보를 바탕으로 Body 읽기
	public String readMessage() throws IOException, Exception, OutOfMemoryError {
		byte[] rcvHeader = new byte[MLHeader.ML_HEADER_SIZE];
		final int MAX_PACKET_SIZE = 8 * 1024;
		int iLeftValidSize = 0,
			readLen = 0;
		ByteArrayOutputStream dataBuf = new ByteArrayOutputStream();

		// 최초 200 byte 를 처리한다.
		byte[] rcvPacket = new byte[MLHeader.ML_XMARK_SIZE];
		// A short first block means the stream ended early, and null is returned.
		int readSize = read(rcvPacket, 0, MLHeader.ML_XMARK_SIZE);
		if (readSize < MLHeader.ML_XMARK_SIZE)
			return null;

		while (true) {

			// Each record starts with a fixed-size header; the loop ends only when a header can no
			// longer be read in full, normally at end of stream.
			if ((readSize = read(rcvHeader, 0, rcvHeader.length)) < rcvHeader.length)
				break;

			m_MLHeader = new MLHeader(rcvHeader);
			m_MLHeader.analHeader();

			// The header's data length is read in chunks of at most MAX_PACKET_SIZE; for 20000
			// bytes that is 8192, 8192 and then 3616.
			iLeftValidSize = m_MLHeader.DataLen();

			while (iLeftValidSize > 0) {
				if (iLeftValidSize < MAX_PACKET_SIZE) {
					readLen = iLeftValidSize;
					iLeftValidSize = 0;
				} else {
					readLen = MAX_PACKET_SIZE;
					iLeftValidSize -= MAX_PACKET_SIZE;
				}

				rcvPacket = new byte[readLen];
				// Only a chunk that was read completely is appended to dataBuf.
				if (read(rcvPacket, 0, rcvPacket.length) == rcvPacket.length) {
					dataBuf.write(rcvPacket);
				}
			}
		}

		// decoded once, so a character split between two chunks stays whole
		return dataBuf.toString("KSC5601");
	}

	/**
	 * Purpose: 기존의 함수
	 * 
	 * @param buf
	 * @param offset
	 * @param length
	 * @return
	 * @exception
	 */
	public int read(byte[] buf, int offset, int length) throws IOException, Exception, OutOfMemoryError {
		int read = 0, readOnce = 0;
		int remain = 0;

		// client stream으로 받은 메시지 byte outbuf에 쓰기
		if (length == 0) {
			// With length zero it reads to end of stream in 1024-byte steps, so buf must have room
			// for everything that is left.
			while ((readOnce = din.read(buf, offset + read, 1024)) != -1) {
				read = read + readOnce;
			}
		} else {
			// Otherwise it loops until length minus offset bytes arrive or the stream ends, and
			// returns the count read, which may be fewer.
			remain = length - offset;

			while (read < remain && (readOnce = din.read(buf, offset + read, remain - read)) != -1) {
				read = read + readOnce;
			}
		}
		return read;
	}

	/**
	 * Purpose: 기존의 함수
	 * 
	 * @param packet
	 * @exception
	 */
	public void writeMessage(byte[] packet) throws IOException, Exception, OutOfMemoryError {
		dout.write(packet);
		dout.flush();
	}

	public static byte[] str2bin(String hexStr) {
		if (hexStr == null)
			return null;
		// Each pair of hex digits becomes one byte, so hexStr needs an even length; with an odd
		// length the last substring call throws.
		byte[] bin = new byte[hexStr.length() / 2];
		for (int i = 0; i < hexStr.length(); i += 2) {
			String t = hexStr.substring(i, i + 2);
			bin[i / 2] = (byte)Integer.parseInt(t, 16);
		}

		return bin;
	}

	public static String bin2str(byte[] bytes) {
		if (bytes == null) {
			return "";
		}

		String o = "";

		for (int i = 0; i < bytes.length; i++) {
			int temp = bytes[i];
			// Masking with 0xff before the shift removes sign extension, so byte 0xAB gives high
			// nibble 0xa instead of a negative value, and the two nibbles give "ab".
			temp = temp & 0xff;
			temp = temp >>> 4;
			o = o + getHexString((byte)temp);

			temp = bytes[i];
			temp = temp & 0xf;
			o = o + getHexString((byte)temp);
		}
		return o;
	}

	public static String getHexString(byte value) {
		String s = "";
		// Only values 0 to 15 map to a digit and anything else returns an empty string; bin2str
		// only ever passes nibbles.
		switch (value) {
			case 0x0:
				s = s + "0";
				break;
			case 0x1:
				s = s + "1";
				break;
			case 0x2:
				s = s + "2";
				break;
			case 0x3:
				s = s + "3";
				break;
			case 0x4:
				s = s + "4";
				break;
			case 0x5:
				s = s + "5";
				break;
			case 0x6:
				s = s + "6";
				break;
			case 0x7:
				s = s + "7";
				break;
			case 0x8:
				s = s + "8";
				break;
			case 0x9:
				s = s + "9";
				break;
			case 0xa:
				s = s + "a";
				break;
			case 0xb:
				s = s + "b";
				break;
			case 0xc:
				s = s + "c";
				break;
			case 0xd:
				s = s + "d";
				break;
			case 0xe:
				s = s + "e";
				break;
			case 0xf:
				s = s + "f";
				break;
		}

		return s;
	}

}
