package com.ralmebex.web.agent.api;

import com.ralmebex.web.agent.ErrCode;
import com.ralmebex.web.agent.config.SSOConfig;
import com.ralmebex.web.agent.log.LoggerFactory;
import com.ralmebex.web.agent.net.SSOSocketFactory;
import com.ralmebex.web.agent.rpc.SSORpcClient;
import com.ralmebex.web.agent.rpc.SSORpcConfig;
import com.ralmebex.web.agent.rpc.SSORpcException;
import com.ralmebex.web.agent.util.SocketUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.StringTokenizer;

/**    
 * <br><br>SSO Client Java API Base
 */
public class SSOApiBase {
	public static int RET_SUCCESS = 0;
	public static int RET_FAIL = 1;
	public static int RET_EMPTY = 2;

	public static int NOT_CONNECTED_MAS = -3;
	public static int SYM_ALG_SEED_CBC = 48;
	public static int ERR_EMPTY_TIME_STAMP = 3;
	public static int EMPTY_MAC_ADDR = 4;

	/**
	 * API 실행 결과 리턴 코드
	 */
	private int ErrorCode; 
	/**
	 * Per-thread result message, read back through getResult. Starting at "" means get() returns a
	 * String, not null, on a thread that never set one.
	 */
	ThreadLocal result = new ThreadLocal(){
		protected synchronized Object initialValue(){
			return "";
		}
	};
	/**
	 * 서버 세션 ID
	 */
	private ThreadLocal serverId = new ThreadLocal(){
		protected synchronized Object initialValue(){
			return "";
		}
	};
	/**
	 * 서버 세션키
	 */
	private ThreadLocal sessionKey = new ThreadLocal(){
		protected synchronized Object initialValue(){
			return "";
		}
	};
	/**
	 * time stamp Number
	 */
	private ThreadLocal timestampNo = new ThreadLocal(){
		protected synchronized Object initialValue(){
			return "";
		}
	};
	/**
	 * 클라이언트 세션키
	 */
	private ThreadLocal clientKey = new ThreadLocal(){
		protected synchronized Object initialValue(){
			return "";
		}
	};

	/**
	 * One client shared by all instances and threads, set only by the static block below.
	 */
	private static SSORpcClient rpc=null;
	static {
		// Runs once when the class loads and sets up the shared logger, RPC client and socket
		// factory from the one SSOConfig. Any failure is rethrown unchecked, so the class fails to
		// initialize and every later use of it throws.
		try{
			LoggerFactory.getInstance().setConfig(SSOConfig.getInstance());
			rpc = SSORpcClient.getInstance();
			rpc.init(new SSORpcConfig(SSOConfig.getInstance()));
			SSOSocketFactory.getInstance().setConfig(SSOConfig.getInstance());
		}catch(Exception e){
			throw new RuntimeException(e);
		}
	}

	/**
	 * Splits on commas. StringTokenizer drops empty fields, so "a,,b," gives {"a","b"} and ""
	 * gives an empty array; fields are not trimmed, and null input throws NullPointerException.
	 */
	public String[] parseToken(String s){
		StringTokenizer st = new StringTokenizer(s,",");
		ArrayList array = new ArrayList();
		while(st.hasMoreTokens())
			array.add(st.nextToken());
		String[] results = new String[array.size()];
		array.toArray(results);
		return results;
	}

	/**
	 * Never returns null: an unset message or a null one from procException comes back as "".
	 */
	public String getResult()
	{
		return convUni((String)result.get());
	}

	public void setResult(String s)
	{
		result.set(s);
	}

	/**
	 * Stores the exception message, which may be null, and returns -1 in place of an ErrCode
	 * value.
	 */
	protected int procException(Exception e)
	{
		result.set(e.getMessage());
		return -1;
	}

	/**
	 * Returns the code carried by the RPC exception instead of -1.
	 */
	protected int procException(SSORpcException se)
	{
		result.set(se.getMessage());
		return se.getErrCode();
	}

	protected SSORpcClient getSSORpcClient()
	{
		return rpc;
	}

	protected String encode(String input)
	{
		// Maps null to "" and returns any other input unchanged.
		if(input == null) return "";
		return input;
	}

	public String getTimeStampNo()
	{
		return (String)timestampNo.get();
	}
	public void setTimeStampNo(String timestamp)
	{
		timestampNo.set(timestamp);
	}
	/**
	 * 서버 세션 키 값을 리턴한다. 
	 * @return 서버 세션 키
	 */
	public String getServerSessionKey()
	{
		return (String)sessionKey.get();
	}
	/**
	 * 서버 세션 아이디 값을 리턴한다.
	 * @return 서버 세션 아이디
	 */
	public String getServerSessionID()
	{
		return (String)serverId.get();
	}
	/**
	 * 클라이언트 세션 키 값을 리턴한다.
	 * @return 클라이언트 세션 키
	 */
	public String getClientSessionKey()
	{
		return (String)clientKey.get();
	}
	/**
	 * 클라이언트 세션 키를 지정한다.    
	 * @param strCKey 클라이언트 세션 키
	 */
	public void setClientKey(String strCKey)
	{
		clientKey.set(strCKey);
	}
	/**
	 * 서버의 세션 키를 지정한다.
	 * @param strSID 서버 세션 아이디
	 * @param strSKey 서버 세션 키
	 */
	public void setServerKey(String strSID,String strSKey)
	{
		// Sets ID and key together for the calling thread; other threads on the same instance keep
		// their own values.
		serverId.set(strSID);
		sessionKey.set(strSKey);
	}

	// MAS 서버와의 연결 유무 체크
	public int getMasStatusEx(String strIP, int nPort){
		// Only an empty IP or port 0 counts as missing; any other port value goes on to the
		// connect attempt.
		if(strIP == null || strIP.length() < 1){
			result.set("IP is empty");
			return RET_EMPTY;
		}else if(nPort == 0){
			result.set("Port is Empty");
			return RET_EMPTY;
		}

		try{
			SocketUtil.connect(strIP, nPort);
			return RET_SUCCESS;
		}catch(IOException e){
			// A failed connect returns 513 without setting the result message, so getResult still
			// holds whatever this thread stored before.
			return ErrCode.ERR_API_SOCKET_CONNECT;
		}
	}

	public int getMasStatus(){
		try{
			// Success only means the factory handed back a socket without IOException; the socket
			// itself isn't used here.
			SSOSocketFactory.getInstance().getSocket();
			return RET_SUCCESS;
		}catch(IOException e){
			return ErrCode.ERR_API_SOCKET_CONNECT;
		}
	}
	
	public static String convKor(String strData){
		if( strData == null){
			return "";
		}else{
			if(strData.equals("")){ return "";}
			try{
				// Re-reads a string whose chars each stand for one byte: the chars are turned back
				// into their ISO-8859-1 bytes, then decoded as EUC-KR, so a two-byte sequence
				// becomes one Hangul char. Chars above U+00FF turn into '?' first. If either
				// charset is missing, the input is returned unchanged.
				strData = new String(strData.getBytes("8859_1"), "EUC_KR");
			}catch(UnsupportedEncodingException e){
				System.err.println("unsupported encoding error");
			}
			return strData;
		}
	}

	/**
	 * Only maps null to ""; any other string comes back as is.
	 */
	public static String convUni(String strData){
		if( strData == null){
			return "";
		}else{
			if( strData.equals("")){return "";}
			return strData;
		}
	}

	//////////////////////////////////////////// EX API 시작  //////////////////////////////////////////////

	/**
	 * API를 초기화 한다.
	 * @param strCompCode 회사코드
	 * @param strIP MAS서버IP
	 * @param nPort MAS서버PORT
	 * @param strSubIP SUB MAS서버IP
	 * @param nSubPort SUB MAS서버PORT
	 * @param nCrypt 암호화 설정
	 * @param nCryptAlgo 암호화 알고리즘
	 * @param strSessionID 서버 세션 아이디
	 * @param strSessionKey 서버 세션키
	 * @return 실행 결과
	 */
	public int initEx(String strCompCode, String strIP, int nPort, String strSubIP, int nSubPort, 
			int nCrypt, int nCryptAlgo, String strSessionID, String strSessionKey){
		// Checks strCompCode, then IP, then sub IP, and stops at the first empty one with its
		// message; ports and crypt settings are not checked. Only on success are the session ID
		// and key stored for the calling thread.
		if(strCompCode == null || strCompCode.equals("")){
			result.set("strCompCode is Empty");
			return RET_EMPTY;
		}else if(strIP == null || strIP.equals("")){
			result.set("IP is empty");
			return RET_EMPTY;
		}else if(strSubIP == null || strSubIP.equals("")){
			result.set("SUB IP is empty");
			return RET_EMPTY;
		}else{
			setServerKey(strSessionID, strSessionKey);
			return RET_SUCCESS;
		}
	}
	
	/**
	 * API를 초기화 한다.
	 * @param strCompCode 회사코드
	 * @param strIP MAS서버IP
	 * @param nPort MAS서버PORT
	 * @param strSubIP SUB MAS서버IP
	 * @param nSubPort SUB MAS서버PORT
	 * @param nCryptAlgo 엔드to 엔드 암호화 알고리즘
	 * @param nClientCrypt 클라이언트 to MAS 암호화 알고리즘
	 * @param nServerCrypt MAS to AP Server 암호화 알고리즘
	 * @return 실행 결과
	 */
	public int initEx(String strCompCode, String strIP, int nPort, String strSubIP, int nSubPort, 
			int nCryptAlgo, int nClientCrypt, int nServerCrypt){
		// Validates the same three values as the other initEx overloads and changes no state; the
		// port and crypt arguments are not read.
		if(strCompCode == null || strCompCode.equals("")){
			result.set("strCompCode is Empty");
			return RET_EMPTY;
		}else if(strIP == null || strIP.equals("")){
			result.set("IP is Empty");
			return RET_EMPTY;
		}else if(strSubIP == null || strSubIP.equals("")){
			result.set("SUB IP is Empty");
			return RET_EMPTY;
		}else{
			return RET_SUCCESS;
		}
	}
	
	/**
	 * API를 초기화 한다.
	 * @param strCompCode 회사코드
	 * @param strIP MAS서버IP
	 * @param nPort MAS서버PORT
	 * @param strSubIP SUB MAS서버IP
	 * @param nSubPort SUB MAS서버PORT
	 * @return 실행 결과
	 */
	public int initEx(String strCompCode, String strIP, int nPort, String strSubIP, int nSubPort)
	{
		if(strCompCode == null || strCompCode.equals("")){
			result.set("strCompCode is Empty");
			return RET_EMPTY;
		}else if(strIP == null || strIP.equals("")){
			result.set("IP is empty");
			return RET_EMPTY;
		}else if(strSubIP == null || strSubIP.equals("")){
			result.set("SUB IP is empty");
			return RET_EMPTY;
		}else{
			return RET_SUCCESS;
		}
	}

	//////////////////////////////////////////// EX API 끝 ///////////////////////////////////////////////

	/**
	 * API를 초기화 한다.
	 * @param strCompCode 회사코드
	 * @param strIP MAS서버IP
	 * @param nPort MAS서버PORT
	 * @return 실행 결과
	 */
	public int init(String strCompCode, String strIP, int nPort){
		// Unlike initEx, a failed check sets no result message, so getResult keeps the earlier one
		// for this thread.
		if(strCompCode == null || strCompCode.equals("")){
			return RET_EMPTY;
		}else if(strIP == null || strIP.equals("")){
			return RET_EMPTY;
		}else{
			return RET_SUCCESS;
		}
	}

	/**
	 * API를 초기화 한다.
	 * @param strCompCode 회사코드
	 * @param strIP MAS서버IP
	 * @param nPort MAS서버PORT
	 * @param nCrypt 암호화 설정
	 * @param nCryptAlgo 암호화 알고리즘
	 * @param strSessionID 서버 세션 아이디
	 * @param strSessionKey 서버 세션키
	 * @return 실행 결과
	 */
	public int init(String strCompCode, String strIP, int nPort, int nCrypt, int nCryptAlgo, 
			String strSessionID, String strSessionKey){
		if(strCompCode == null || strCompCode.equals("")){
			return RET_EMPTY;
		}else if(strIP == null || strIP.equals("")){
			return RET_EMPTY;
		}else{
			return RET_SUCCESS;
		}
	}
	
	/**
	 * API를 초기화 한다.
	 * @param strCompCode 회사코드
	 * @param strIP MAS서버IP
	 * @param nPort MAS서버PORT
	 * @param nCryptAlgo 엔드to엔드암호화 알고리즘
	 * @param nClientCrypt 클라이언트 to MAS 암호화 알고리즘
	 * @param nServerCrypt MAS to AP Server 암호화 알고리즘
	 * @return 실행결과
	 */
	public int init(String strCompCode, String strIP, int nPort, int nCryptAlgo, 
			int nClientCrypt, int nServerCrypt){
		if(strCompCode == null || strCompCode.equals("")){
			return RET_EMPTY;
		}else if(strIP == null || strIP.equals("")){
			return RET_EMPTY;
		}else{
			return RET_SUCCESS;
		}
	}

	/**
	 * API를 초기화 한다.
	 * @param strCompCode 회사코드
	 * @param strIP MAS서버IP
	 * @param nPort MAS서버PORT
	 * @param nCryptAlgo 엔드to엔드암호화 알고리즘
	 * @param nClientCrypt 클라이언트 to MAS 암호화 알고리즘
	 * @param nServerCrypt MAS to AP Server 암호화 알고리즘
	 * @param nPortCount MAS서버PORT Count
	 * @return 실행결과
	 */
	public int init(String strCompCode, String strIP, int nPort, int nCryptAlgo, 
			int nClientCrypt, int nServerCrypt, int nPortCount){
		if(strCompCode == null || strCompCode.equals("")){
			return RET_EMPTY;
		}else if(strIP == null || strIP.equals("")){
			return RET_EMPTY;
		}else{
			return RET_SUCCESS;
		}
	}
	
	/**
	 * API를 초기화 한다.
	 * @param strCompCode 회사코드
	 * @param strIP MAS서버IP
	 * @param nPort MAS서버PORT
	 * @param nCryptAlgo 엔드to엔드암호화 알고리즘
	 * @param nClientCrypt 클라이언트 to MAS 암호화 알고리즘
	 * @param nServerCrypt MAS to AP Server 암호화 알고리즘
	 * @param strCKey 클라이언트 세션키
	 * @param strSKey 서버 세션키
	 * @param strSID 서버 세션 아이디
	 * @return 실행결과
	 */
	public int init(String strCompCode, String strIP, int nPort, int nCryptAlgo, int nClientCrypt, 
			int nServerCrypt, String strCKey, String strSKey, String strSID){
		// The keys are stored only after both checks pass, and only for the calling thread.
		if(strCompCode == null || strCompCode.equals("")){
			return RET_EMPTY;
		}else if(strIP == null || strIP.equals("")){
			return RET_EMPTY;
		}else{
			setClientKey(strCKey);
			setServerKey(strSID, strSKey);
			return RET_SUCCESS;
		}
	}

	/**
	 * API를 초기화 한다.
	 * @param strCompCode 회사코드
	 * @param strIP MAS서버IP
	 * @param nPort MAS서버PORT
	 * @param nCryptAlgo 엔드to엔드암호화 알고리즘
	 * @param nClientCrypt 클라이언트 to MAS 암호화 알고리즘
	 * @param nServerCrypt MAS to AP Server 암호화 알고리즘
	 * @param strCKey 클라이언트 세션키
	 * @param strSKey 서버 세션키
	 * @param strSID 서버 세션 아이디
	 * @param strUser client ID
	 * @param nCheckCert Cookie 값 확인 여부
	 * @param strConfigPath Path
	 * @return 실행결과
	 */
	public int init(String strCompCode, String strIP, int nPort, int nCryptAlgo, int nClientCrypt, 
			int nServerCrypt, String strCKey, String strSKey, String strSID, String strUser, 
			int nCheckCert,String strConfigPath){
		if(strCompCode == null || strCompCode.equals("")){
			return RET_EMPTY;
		}else if(strIP == null || strIP.equals("")){
			return RET_EMPTY;
		}else{
			setClientKey(strCKey);
			setServerKey(strSID, strSKey);
			return RET_SUCCESS;
		}
	}

	/**
	 * API를 초기화 한다.
	 * @param strCompCode 회사코드
	 * @param strIP MAS서버IP
	 * @param nPort MAS서버PORT
	 * @param nCryptAlgo 엔드to엔드암호화 알고리즘
	 * @param nClientCrypt 클라이언트 to MAS 암호화 알고리즘
	 * @param strCKey 클라이언트 세션키
	 * @param strUser client ID
	 * @param nCheckCert Cookie 값 확인 여부
	 * @param strConfigPath Path
	 * @return 실행결과
	 */
	public int init(String strCompCode, String strIP, int nPort, int nCryptAlgo, 
			int nClientCrypt, String strCKey, String strUser, int nCheckCert,String strConfigPath){
		if(strCompCode == null || strCompCode.equals("")){
			return RET_EMPTY;
		}else if(strIP == null || strIP.equals("")){
			return RET_EMPTY;
		}else{
			setClientKey(strCKey);
			return RET_SUCCESS;
		}
	}

	/**
	 * API를 초기화 한다.
	 * @param strCompCode 회사코드
	 * @param strIP MAS서버IP
	 * @param nPort MAS서버PORT
	 * @param nCryptAlgo 엔드to엔드암호화 알고리즘
	 * @param nClientCrypt 클라이언트 to MAS 암호화 알고리즘
	 * @param strConfigPath Path
	 * @return 실행결과
	 */
	public int init(String strCompCode, String strIP, int nPort, int nCryptAlgo, int nClientCrypt, String strConfigPath){
		if(strCompCode == null || strCompCode.equals("")){
			return RET_EMPTY;
		}else if(strIP == null || strIP.equals("")){
			return RET_EMPTY;
		}else{
			return RET_SUCCESS;
		}
	}

	/**
	 * API를 초기화 한다.
	 * @param strCompCode 회사코드
	 * @param strIP MAS서버IP
	 * @param nPort MAS서버PORT
	 * @param strUser client ID
	 * @return 실행결과
	 */
	public int init(String strCompCode, String strIP, int nPort, String strUser){
		if(strCompCode == null || strCompCode.equals("")){
			return RET_EMPTY;
		}else if(strIP == null || strIP.equals("")){
			return RET_EMPTY;
		}else{
			return RET_SUCCESS;
		}
	}
	
	/**
	 * 에러코드
	 * @return 에러코드
	 */
	public int getErrorCode() {
		// Unlike the ThreadLocal fields, this is one value per instance, seen by every thread
		// using it, and no method here sets it except setErrorCode.
		return ErrorCode;
	}

	public void setErrorCode(int errorCode) {
		ErrorCode = errorCode;
	}
}
