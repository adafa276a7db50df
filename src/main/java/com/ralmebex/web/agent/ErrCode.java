package com.ralmebex.web.agent;

/**    
 * <br><br>SSO Agent Error Code 
 * <br>""500"" : ERR_API_FILE_NOT_FOUND - file 을 찾을 수 없음 
 * <br>""501"" : ERR_API_PRIKEY_FILE_NOT_FOUND - 개인키 로드 에러
 * <br>""510"" : ERR_API_SOCKET_CREATE - 소켓 생성 실패
 * <br>""511"" : ERR_API_SOCKET_INVALID - 잘못 된 소켓
 * <br>""512"" : ERR_API_SOCKET_RECEIVE - 소켓 수신 실패
 * <br>""513"" : ERR_API_SOCKET_CONNECT - 접속 실패
 * <br>""514"" : ERR_API_RECVDATA_OVERFLOW - 소켓 수신 데이터 OverFlow
 * <br>""515"" : ERR_API_RECVDATA_MIN - 수신 데이터 Min Length 
 * <br>""516"" : ERR_API_VERIFY_RECV_DATA - 소켓 수신 헤더 검증 실패
 * <br>""517"" : ERR_API_SOCKET_TIMEOVER - EOT 를 받기 전에 소켓 타임 아웃
 * <br>""520"" : ERR_API_FILE_APPEND - 파일 데이터 Append 실패
 * <br>""521"" : ERR_API_FILE_READ - 파일 Read 실패  
 * <br>""530"" : ERR_API_PMILIB_LOAD - PMI-API-LIB 로드 실패
 * <br>""531"" : ERR_API_PKILIB_LOAD - PKCS5-API-LIB 로드 실패 
 * <br>""532"" : ERR_API_INFO_NONE - ETC
 * <br>""533"" : ERR_API_PKI_LOAD - PKI 로드 실패
 * <br>""534"" : ERR_API_PKI_UNLOAD - PKI Unload 실패
 * <br>""535"" : ERR_API_NOT_INITIALIZE - Init 실패
 * <br>""536"" : ERR_API_ALREADY_INITIALIZED - PKI가 이미 실행되어있음 
 * <br>""537"" : ERR_API_MEMORY_ALLOCATE - 메모리 할당 에러
 * <br>""550"" : ERR_API_NONE_COMP_CODE - Company Code 가 Null 
 * <br>""551"" : ERR_API_NONE_ID - 유저 ID 가 Null
 * <br>""552"" : ERR_API_NONE_APP_CODE - application code 가 NUll
 * <br>""553"" : ERR_API_NONE_BASE64_ENC_KEY - Base64 에 대한 EncKey 가 Null 
 * <br>""554"" : ERR_API_NONE_BASE64_ENC_TXT - Base64 Text 가 Null  
 * <br>""555"" : ERR_API_NONE_BASE64_DEC_TXT - Base64 대한 디코딩 Text 가 Null
 * <br>""556"" : ERR_API_NONE_HASH_DEC_DATA - Hash Decrypt Text 가 Null
 * <br>""557"" : ERR_API_NONE_ENC_DATA - 암호화 Text 가 Null
 * <br>""558"" : ERR_API_NONE_ITEM - 필수 항목이 없음 
 * <br>""559"" : ERR_API_NONE_CONFIGURE_FILE_PATH - 설정 파일 경로가 널
 * <br>""560"" : ERR_API_NONE_TIME_STAMP - TimeStamp 가 널
 * <br>""561"" : ERR_API_RECEIVE_DATA_ZERO_LEN - 수신 데이터 길이는 0
 * <br>""562"" : ERR_API_NONE_SESSION_KEY - 세션 키가 널
 * <br>""563"" : ERR_API_NO_MATCH_SESSION_ID - 세션 아이디가 배개변수와 다름
 * <br>""564"" : ERR_API_NO_MATCH_TIME_STAMP - TimeStamp 가 틀림
 * <br>""565"" : ERR_API_KEY_EXCHANGE - 서버상호 Key 교환 에러
 * <br>""566"" : ERR_API_LOADCERT - Load Certificate 에러 
 * <br>""567"" : ERR_API_HASH_IN_EMPTY_DATA - Hash 처리를 하려는 원본 데이터가 없음 
 * <br>""568"" : ERR_API_HASH_DATA_MIN_LEN - Hash 처리된 원본데이터와 그것을 해쉬 처리한 데이터의 최소 길이가 맞지 않음
 * <br>""569"" : ERR_API_HASH_VALUE_COMPARE - 사용자가 입려한 Hash 된 값과 API 내부에서 Hash 처리한 값이 맞지 않음
 * <br>""570"" : ERR_API_HASH_FUNCTION - HASH Funcion 처리 에러
 * <br>""571"" : ERR_API_TIMESTAMP_DATA_MIN_LEN - Time Stamp 데이터 길이 확인
 * <br>""572"" : ERR_API_NONE_PROFILE_KEY_NAME - Profile ini File 의 KEY 명이 잘못 되었음
 * <br>""573"" : ERR_API_NONE_PROFILE_APP_NAME - Profile ini File 의 Applicion 명이 잘못 되었음 
 * <br>""574"" : ERR_API_NONE_SIGNED_DATA - Base64 인코딩된 전자 서명 데이터가 NULL 이거나 빈 값이다.
 * <br>""575"" : ERR_API_NONE_CONFIG_PATH - 설정 파일 경로가 NULL 이거나 빈 값 이다.
 * <br>""576"" : ERR_API_NONE_SSN - SSN 값이 NULL 이거나 빈 값 이다.
 */
public class ErrCode{
	
	/**
	 * These values are returned as plain int results next to RET_SUCCESS (0), RET_EMPTY (2) and -1
	 * from SSOApiBase, so every code must stay above those and distinct from every other;
	 * renumbering one changes what existing callers test for.
	 */
	public static final int ERR_API_FILE_NOT_FOUND = 500;
	public static final int ERR_API_PRIKEY_FILE_NOT_FOUND = 501;
	/**
	 * The 510 block covers the socket path from creation to receive timeout; 502 to 509 stay free
	 * for more file and key errors.
	 */
	public static final int ERR_API_SOCKET_CREATE = 510;
	public static final int ERR_API_SOCKET_INVALID = 511;
	public static final int ERR_API_SOCKET_RECEIVE = 512;
	public static final int ERR_API_SOCKET_CONNECT = 513;
	public static final int ERR_API_RECVDATA_OVERFLOW = 514;
	public static final int ERR_API_RECVDATA_MIN = 515;
	public static final int ERR_API_VERIFY_RECV_DATA = 516;
	public static final int ERR_API_SOCKET_TIMEOVER = 517;
	/**
	 * File I/O failures start a new block at 520, apart from 500 and 501, which report a missing
	 * file or key.
	 */
	public static final int ERR_API_FILE_APPEND = 520;
	public static final int ERR_API_FILE_READ = 521;
	/**
	 * The 530 block covers loading and state of the PMI and PKI libraries; 536 means init was
	 * called while PKI was already running.
	 */
	public static final int ERR_API_PMILIB_LOAD = 530;
	public static final int ERR_API_PKILIB_LOAD = 531;
	public static final int ERR_API_INFO_NONE =	532;
	public static final int ERR_API_PKI_LOAD = 533;
	public static final int ERR_API_PKI_UNLOAD = 534;
	public static final int ERR_API_NOT_INITIALIZE = 535;
	public static final int ERR_API_ALREADY_INITIALIZED = 536;
	public static final int ERR_API_MEMORY_ALLOCATE =	537;
	/**
	 * From 550 on, codes report input rules rather than I/O failures: a required value null or
	 * empty, or not matching a stored one. 538 to 549 are unassigned.
	 */
	public static final int ERR_API_NONE_COMP_CODE = 550;
	public static final int ERR_API_NONE_ID = 551;
	public static final int ERR_API_NONE_APP_CODE = 552;
	public static final int ERR_API_NONE_BASE64_ENC_KEY = 553;
	public static final int ERR_API_NONE_BASE64_ENC_TXT = 554;
	public static final int ERR_API_NONE_BASE64_DEC_TXT = 555;
	public static final int ERR_API_NONE_HASH_DEC_DATA = 556;
	public static final int ERR_API_NONE_ENC_DATA = 557;
	public static final int ERR_API_NONE_ITEM = 558;	
	public static final int ERR_API_NONE_CONFIGURE_FILE_PATH = 559;
	public static final int ERR_API_NONE_TIME_STAMP = 560;
	public static final int ERR_API_RECEIVE_DATA_ZERO_LEN = 561;
	public static final int ERR_API_NONE_SESSION_KEY = 562;
	public static final int ERR_API_NO_MATCH_SESSION_ID = 563;
	public static final int ERR_API_NO_MATCH_TIME_STAMP = 564;
	public static final int ERR_API_KEY_EXCHANGE = 565;
	public static final int ERR_API_LOADCERT =	566;
	public static final int ERR_API_HASH_IN_EMPTY_DATA = 567;
	/**
	 * 568 and 571 are length checks on the input before hashing or timestamp handling, not
	 * failures of the hash itself, which is 570.
	 */
	public static final int ERR_API_HASH_DATA_MIN_LEN= 568;
	public static final int ERR_API_HASH_VALUE_COMPARE = 569;
	public static final int ERR_API_HASH_FUNCTION = 570;
	public static final int ERR_API_TIMESTAMP_DATA_MIN_LEN = 571;
	public static final int ERR_API_NONE_PROFILE_KEY_NAME = 572;
	public static final int ERR_API_NONE_PROFILE_APP_NAME = 573;
	public static final int ERR_API_NONE_SIGNED_DATA = 574;	
	public static final int ERR_API_NONE_CONFIG_PATH = 575;	
	public static final int ERR_API_NONE_SSN = 576;	
}
