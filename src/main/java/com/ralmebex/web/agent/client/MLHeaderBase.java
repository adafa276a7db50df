/*
 * Holds the code values written into the four type bytes of the message header, plus the header
 * size, and MLHeader inherits them. Each group numbers its codes from 1, so a zero byte matches
 * none of them, and each *_END constant equals the highest code in its group.
 */
package com.ralmebex.web.agent.client;

/////////////////////////////////////////////////////////////////////////////
//		MLDataType			: 전송되는 데이터의 종류
//		- MLDT_CA					: CA 인증서
//		- MLDT_DATA					: 어플리케이션 데이터
//		- MLDT_PGM_CTRL
//		- MLDT_ADM_CTRL
//		- MLDT_DES_KEY				: 양쪽간 세션키
//		- MLDT_LOGIN				: 로그인용 키            
//		- MLDT_EX_DATA				: 확장데이터
/////////////////////////////////////////////////////////////////////////////
//		MLCompType			: 데이터의 압축 여부를 나타낸다.
//		- MLCOMP_NONE
//		- MLCOMP_ZIP
//		- MLCOMP_LZO
//		- MLCOMP_COMPRESS
/////////////////////////////////////////////////////////////////////////////
//		MLCryptType			: 데이터의 암호 여부를 나타낸다.
//		- MLCRYPT_NONE
//		- MLCRYPT_DES_ONLY
//		- MLCRYPT_DENV
//		- MLCRYPT_DENV_DES
//		- MLCRYPT_SCERT_CRYPT
/////////////////////////////////////////////////////////////////////////////
	
class MLHeaderBase{

	public static final	int		MLDT_CA					=1;
	public static final	int		MLDT_DATA				=2;
	public static final	int		MLDT_PGM_CTRL			=3;
	public static final	int		MLDT_ADM_CTRL			=4;
	public static final	int		MLDT_DES_KEY			=5;
	public static final	int		MLDT_LOGIN				=6;
	public static final	int		MLDT_EX_DATA			=7;
	/**
	 * Marks the last data type code and has the same value as MLDT_EX_DATA.
	 */
	public static final	int		MLDT_END				=7;

	public static final	int		MLCOMP_NONE				=1;
	public static final	int		MLCOMP_LZO				=2;
	public static final	int		MLCOMP_ZIP				=3;
	public static final	int		MLCOMP_COMPRESS			=4;
	public static final	int		MLCOMP_END				=4;

	public static final	int		MLCRYPT_NONE			=1;
	public static final	int		MLCRYPT_DES_ONLY		=2;
	public static final	int		MLCRYPT_DENV			=3;
	public static final	int		MLCRYPT_DENV_DES		=4;
	public static final	int		MLCRYPT_SCERT_CRYPT		=5;
	public static final	int		MLCRYPT_END				=5;

	public static final	int		MLAUX_NONE				=1;
	public static final	int		MLAUX_SESSION_DES		=2;
	public static final	int		MLAUX_SESSION_DES_DEL	=3;
	/**
	 * The auxiliary codes are not unique: ERROR_INFO shares 2 with SESSION_DES, and ENVFILE shares
	 * 3 with SESSION_DES_DEL, so the aux byte alone cannot tell these pairs apart.
	 */
	public static final	int		MLAUX_ERROR_INFO		=2;
	public static final	int		MLAUX_ENVFILE			=3;
	public static final	int		MLAUX_DESFILE			=4;
	public static final	int		MLAUX_SERVICE_START		=5;
	public static final	int		MLAUX_SESSION_DES_CHK	=6;
	public static final	int		MLAUX_SESSION_DES_INV	=7;
	public static final	int		MLAUX_SESSION_DES_VALID	=8;
	public static final	int		MLAUX_RESTRICT_FILE		=9;
	/**
	 * The numbering jumps from 9 to 16 here, and the values 10 to 15 have no name.
	 */
	public static final	int		MLAUX_SESSION_DES_CLOSE	=16;
	public static final	int		MLAUX_CONNECTION_CLOSE	=17;
	public static final	int		MLAUX_ACCEPTOR_CLOSE	=18;
	public static final	int		MLAUX_PS_ACL_DATA		=19; 
	public static final	int		MLAUX_PS_SERVICE_CONF	=20; 
	public static final	int		MLAUX_PS_ACL_BY_APPL	=21; 
	public static final	int		MLAUX_PS_CHANGED_RES	=22; 
	public static final	int		MLAUX_PS_SSO_PWCHANGE	=23; 
	/**
	 * TS_ENC_HTTP_BODY, TS_ENC_DATA and TS_DEC_DATA reuse 21, 22 and 23 from the PS_ codes above,
	 * so the aux byte alone cannot tell a PS_ code from its TS_ twin.
	 */
	public static final	int		MLAUX_TS_ENC_HTTP_BODY	=21;   
	public static final	int		MLAUX_TS_ENC_DATA		=22; 
	public static final	int		MLAUX_TS_DEC_DATA		=23; 
	public static final	int		MLAUX_CERT_CHECK		=24; 
	public static final	int		MLAUX_DATA_IGNORE		=25; 
	
	public static final int     ML_XMARK_SIZE		= 200;
	/**
	 * Byte length of the header that MLHeader builds and reads, with the type bytes at 0 to 3 and
	 * the length at 8 to 11.
	 */
	public static final	int		ML_HEADER_SIZE		=12;
	public static final	String		ML_XMARK		="XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX";

}
