package com.ralmebex.web.agent.client;

import com.ralmebex.web.agent.vo.EamDefaultVO;

import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 포탈과 EAM(UWCDAM)연동을 위한 API를 제공한다.
 * <pre>포탈과 EAM(UWCDAM)연동을 위한 API를 제공한다.
 *
 * Login  
 * VerifyLegacy, VerifySessionLegacy
 * VerifyBase64Legacy
 * DecodeBase64Data, VerifyBase64Token
 * getUserInfo, getRoleValue, getUserAccessControl
 * getUserInfos
 * </pre>
 * 
 */
public class EamService extends EamBean {  
	
	/**
     * 설정파일
     */
    private static final String DEF_CONFIG_FILE = "D:/workspace_doro/2013_DORO_HIPORTAL_EAM_AGENT/dreamsecurity/eam/config/common.properties";

    /**
     * 설정파일 내 회사코드 매개변수 이름
     */
    private static final String DEF_KEY_COMPCODE = "COMP_CODE";

    /**
     * 설정파일 내 게이트웨이 IP매개변수 이름
     */
    private static final String DEF_KEY_GATEWAYIP = "GATEWAY_IP";

    /**
     * 설정파일 내 게이트웨이 포트매개변수 이름
     */
    private static final String DEF_KEY_GATEWAYPORT = "GATEWAY_PORT";

    /**
     * 설정파일 내 게이트웨이 통신제한시간(msecond) 매개변수 이름
     */
    private static final String DEF_KEY_GATEWAYTIMEOUT = "GATEWAY_TIMEOUT";

    /**
     * 설정파일 내 회사코드 매개변수 값
     */
    private static final String DEF_COMPCODE = "KHC1";

    /**
     * 설정파일 내 게이트웨이 IP매개변수 값
     */
    private static final String DEF_GATEWAYIP = "127.0.0.1";

    /**
     * 설정파일 내 게이트웨이 포트매개변수 값
     */
    private static final String DEF_GATEWAYPORT = "10000";

    /**
     * 설정파일 내 게이트웨이 통신제한시간(msecond) 매개변수 값
     */
    private static final String DEF_GATEWAYTIMEOUT = "300000";   // 5분
    
    /**
     * 세션값 사용자 ID 이름
     */
    private static final String DEF_SESSION_ID = "MSSOID";
    
    /**
     * 세션값 사용자 TOKEN 이름
     */
    private static final String DEF_SESSION_TOKEN = "MSSOTOKEN";

    /**
     * 세션값 사용자 주민번호 이름
     */
    private static final String DEF_SESSION_DRBEONHO = "drbeonho"; 
    
    /**
     * 세션값 사용자 USER ID 이름
     */
    private static final String DEF_SESSION_USERID = "userid";    

    /**
	 * 세션값 사용자 일번 이름
	 */
    private static final String DEF_SESSION_SABEON = "sSYJSaBeon";

	/**
     * 세션값 사용자 사번 이름
     */
    private static final String DEF_SESSION_EMPNO = "employeenum";

    /**
     * 세션값 사용자 성명 이름
     */
    private static final String DEF_SESSION_USERNAME = "username";
    
    /**
     * 세션값 사용자 부서원 구분 코드 이름
     */
    private static final String DEF_SESSION_SERIALNO = "serialno";

    /**
     * 세션값 사용자 부서 명을 담을 이름
     */
    private static final String DEF_SESSION_JOBNAME = "jobname";

    /**
     * 세션값 사용자 연락처 이름
     */
    private static final String DEF_SESSION_PHONE = "phone";
    
    private static final int DEF_ACL_INVALID = 0;
    
    private static final int DEF_SESSION_INTERVAL = 28800;

    private static final int DEF_RET_ARRAY_COUNT = 7;

    private static final int DEF_USER_INFO_COUNT = 22;
    
    /**
     * 암호 변경 결과 성공
     */
    public static final int DEF_SUCCESS = 1;
    
    /**
     * 암호 변경 결과 아이디 없음
     */
    public static final int DEF_ERR_ID_NOT_EXIST = -1;
    
    /**
     * 암호 변결 결과 암호 오류
     */
    public static final int DEF_ERR_PW_NO_MATCH = -2;
    
    /**
     * 암호 변결 결과 처리 오류
     */
    public static final int DEF_ERR_SYSTEM = -5;
    
    /**
     * 사용자 권한 읽기
     */    
    public static final int DEF_R = 82;
    
    /**
     * 사용자 권한 변경 
     */  
    public static final int DEF_M = 77;
    
    /**
     * 사용자 권한 쓰기
     */      
    public static final int DEF_W = 87;
    
    /**
     * 사용자 권한 삭제
     */          
    public static final int DEF_D = 68;

    private EamApi mssoapi             = null;
    private HttpServletRequest req     = null;
    private HttpServletResponse res    = null;
    private String [] sUserInfos       = null;
    private String userID              = null;
    private String userPW              = null;
    private String userSSN             = null;
    private String userName            = null;
    private String empNo               = null;
    private String deptCode            = null;
    private String deptName            = null;
    private String officePhone         = null;
    private String email               = null;
    private String COMMON_PROPERTIES   = null;
    private int roleValue              = DEF_ACL_INVALID;
    private boolean bLogined           = false;

    // commons-logging support
	protected final Log logger = LogFactory.getLog(getClass());
    
	/**
	* 생성자
	*
	*/
	public EamService()
    {   		
		sUserInfos = new String[DEF_USER_INFO_COUNT];
		
		// VM 인자 dreamsecurity.home.path 가 있으면 그 아래의 config/eamagent.properties 를 사용한다.
        if(System.getProperty("dreamsecurity.home.path") == null){
			COMMON_PROPERTIES = "/eai/eip/sso/conf/eamagent.properties";	
        }else{
            COMMON_PROPERTIES = System.getProperty("dreamsecurity.home.path") + "/config/eamagent.properties";
        }	
   
    }

 //////////////////////////////////////////////////////////////////////////////
 // login methods
     /**
      * EAM(UWCDAM)과 연동하기 위한 준비 작업을 수행한다.
      * 설정파일(eamagent.properties)에서 정보를 가져와 API를 생성한다.
      *
      * @return boolean
      */
    public boolean initialize()
    {    	
        try
        {
            // read config info
			String compCode = getConfigStrValue(COMMON_PROPERTIES, DEF_KEY_COMPCODE, DEF_COMPCODE);
            String gatewayIp = getConfigStrValue(COMMON_PROPERTIES, DEF_KEY_GATEWAYIP, "10.100.80.161");
			int gatewayPort = getConfigIntValue(COMMON_PROPERTIES, DEF_KEY_GATEWAYPORT, DEF_GATEWAYPORT);
			int gatewayTimeout = getConfigIntValue(COMMON_PROPERTIES, DEF_KEY_GATEWAYTIMEOUT, DEF_GATEWAYTIMEOUT);
			logger.debug(compCode+ ","+ gatewayIp + "," + gatewayPort + "," + gatewayTimeout);
			// initialize api
			mssoapi = new EamApi();
			mssoapi.setCompCode(compCode);
			mssoapi.setGatewayIp(gatewayIp);
			mssoapi.setGatewayPort(gatewayPort);
			mssoapi.setGatewayTimeout(gatewayTimeout);
        }
        catch (Exception ex)
        {
            setErrorString("SSO API 초기화에 실패했습니다.", ex);
            return false;
        }

        return true;
    }

    /**
     * EAM(UWCDAM)과 연동하기 위한 준비 작업을 수행한다.<br>
     * 설정파일(eamagent.properties)에서 정보를 가져와 API를 생성한다.
     *
     * @param request 웹서버로 부터 전달된 HTTP 요청
     * @return boolean
     */
    public boolean initialize(HttpServletRequest request)
    {
        req = request;

        try
        {
            // read config info
			String compCode = getConfigStrValue(COMMON_PROPERTIES, DEF_KEY_COMPCODE, DEF_COMPCODE);
            String gatewayIp = getConfigStrValue(COMMON_PROPERTIES, DEF_KEY_GATEWAYIP, "10.100.80.161");
			int gatewayPort = getConfigIntValue(COMMON_PROPERTIES, DEF_KEY_GATEWAYPORT, DEF_GATEWAYPORT);
			int gatewayTimeout = getConfigIntValue(COMMON_PROPERTIES, DEF_KEY_GATEWAYTIMEOUT, DEF_GATEWAYTIMEOUT);

			// initialize api
			mssoapi = new EamApi();
			mssoapi.setCompCode(compCode);
			mssoapi.setGatewayIp(gatewayIp);
			mssoapi.setGatewayPort(gatewayPort);
			mssoapi.setGatewayTimeout(gatewayTimeout);
        }
        catch (Exception ex)
        {
            setErrorString("SSO API 초기화에 실패했습니다.", ex);
            return false;
        }

        return true;
    }

    /**
     * EAM(UWCDAM)과 연동하기 위한 준비 작업을 수행한다.<br>
     * 설정파일(eamagent.properties)에서 정보를 가져와 API를 생성한다.
     *
     * @param request 웹서버로 부터 전달된 HTTP 요청
     * @param token 사용자 인증정보
     * @return boolean
     */
    public boolean initialize(HttpServletRequest request, String token)
    {
    	req = request;

        try
        {
            // read config info
            String compCode     = getConfigStrValue(COMMON_PROPERTIES, DEF_KEY_COMPCODE, DEF_COMPCODE);
			String gatewayIp = getConfigStrValue(COMMON_PROPERTIES, DEF_KEY_GATEWAYIP, "10.100.80.161");
			int gatewayPort = getConfigIntValue(COMMON_PROPERTIES, DEF_KEY_GATEWAYPORT, DEF_GATEWAYPORT);
			int gatewayTimeout = getConfigIntValue(COMMON_PROPERTIES, DEF_KEY_GATEWAYTIMEOUT, DEF_GATEWAYTIMEOUT);

            // initialize api
            mssoapi = new EamApi();
            mssoapi.setCompCode(compCode);
            mssoapi.setGatewayIp(gatewayIp);
            mssoapi.setGatewayPort(gatewayPort);
            mssoapi.setGatewayTimeout(gatewayTimeout);

            if (token == null)
		        return false;

            String[] tokens = VerifyBase64Token(token);

            if (tokens == null || tokens.length < 15)
            {
                setErrorString("인증토큰 정보 포맷이 틀립니다. 로그인 할 수 없습니다");
		        return false;
            }

            String userid = tokens[0];
            // 토큰의 암호는 게이트웨이가 가진 사용자 암호와 같아야 한다
            if (!getUserInfos(userid) || !tokens[2].equals(userPW))
            {
                setErrorString("유효한 인증토큰이 아닙니다.");
                return false;
            }
            userID = tokens[0];
            userPW = tokens[2];
            userSSN = tokens[9];
            userName = tokens[3];
            empNo = tokens[4];
            if(tokens[12].length() > 4 ) {
				deptCode = tokens[12].substring(4, tokens[12].length()); // 앞 4자리를 제외한 부서코드
			}else {
				deptCode = "";
			}
            deptName = tokens[13];
            officePhone = tokens[8];
            String notAfter = tokens[14];

            logger.debug("[SSO]:USERID="+userid+";NAME="+userName+";NOTAFTER="+notAfter);
        }
        catch (Exception ex)
        {
            setErrorString("SSO API 초기화에 실패했습니다.", ex);
            return false;
        }

        return true;
    }

 //////////////////////////////////////////////////////////////////////////////
 // session methods

    /**
     * EAM(UWCDAM)과 연동하기 위한 준비 작업을 수행한다.<br>
     * 설정파일(eamagent.properties)에서 정보를 가져와 API를 생성한다. 
     *
     * @param request 사용자 HTTP 요청
     * @param session 사용자 세션 ID
     * @param token 사용자 인증정보
     * @return boolean
     */
    public boolean initialize(HttpServletRequest request, String session, String token)
    {    	
        req = request;

        if (session == null)
            session = "";

        try
        {
            // read config info
            String compCode     = getConfigStrValue(COMMON_PROPERTIES, DEF_KEY_COMPCODE, DEF_COMPCODE);
			String gatewayIp = getConfigStrValue(COMMON_PROPERTIES, DEF_KEY_GATEWAYIP, "10.100.80.161");
			int gatewayPort = getConfigIntValue(COMMON_PROPERTIES, DEF_KEY_GATEWAYPORT, DEF_GATEWAYPORT);
			int gatewayTimeout = getConfigIntValue(COMMON_PROPERTIES, DEF_KEY_GATEWAYTIMEOUT, DEF_GATEWAYTIMEOUT);

            // initialize api
            mssoapi = new EamApi();
            mssoapi.setCompCode(compCode);
            mssoapi.setGatewayIp(gatewayIp);
            mssoapi.setGatewayPort(gatewayPort);
            mssoapi.setGatewayTimeout(gatewayTimeout);

            HttpSession httpSession = req.getSession(true);
			String sessionUserid = (String)httpSession.getAttribute(DEF_SESSION_ID);
            // initialze session after login check

			if (token == null)
		    {
		        return false;
			}
			String[] tokens = VerifyBase64Token(token);

			if (tokens == null || tokens.length < 10)
			{
			    setErrorString("인증토큰 정보 포맷이 틀립니다. 로그인 할 수 없습니다");
			    return false;
			}

			String userid = tokens[0];
			// 토큰의 암호는 게이트웨이가 가진 사용자 암호와 같아야 한다
			if (!getUserInfos(userid) || !tokens[1].equals(userPW))
			{
				setErrorString("유효한 인증토큰이 아닙니다.");
				return false;
			}
            userID      = tokens[0];
            userPW      = tokens[1];
            userSSN     = tokens[4];
            userName    = tokens[2];
            empNo       = tokens[3];
            if(tokens[6].length() > 4) {
				deptCode    = tokens[6].substring(4, tokens[6].length()); // 앞 4자리를 제외한 부서코드
			}else {
				deptCode = "";
			}
            deptName    = tokens[7];
            String notAfter = tokens[9];
            logger.debug("[SSO]:USERID="+userid+";NAME="+userName+";NOTAFTER="+notAfter);

            if (sessionUserid != null && session.equals(sessionUserid))
            {
            	// timeout 연장 할사람은 request.getSession(true).setMaxInactiveInterval(interval)
            	return true;
            }

            setLogined(true);
            // set timeout
			int interval = getSessionInterval(notAfter);
			httpSession.setMaxInactiveInterval(interval);
			httpSession.setAttribute(DEF_SESSION_ID, userid);

        }
        catch (Exception ex)
        {
            setErrorString("SSO API 초기화에 실패했습니다.", ex);
            return false;
        }
        
        return true;
    }

    /**
     * EAM(UWCDAM)의 사용자 암호 체크함수를 호출하여 사용자 암호를 체크하고 통과시 세션을 생성한다.
     *
     * @param id 사용자 ID
     * @param pw 사용자 입력 암호
     * @return boolean
     */
    public boolean Login(String id, String pw)
    {
        if (!isValid(id))
        {
            setErrorString("사용자 ID는 필수 입력 사항입니다.");
            return false;
        }

        if (!isValid(pw))
        {
            setErrorString("사용자 패스워드는 필수 입력 사항입니다.");
            return false;
        }
             
        if (!getUserInfos(id))
        {
           return false;
        }

        if (sUserInfos == null)
        {
            setErrorString("사용자 ID가 틀립니다.");
            return false;
        }
       	
		try {
			pw = Encrypt.encSha256(pw);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
       	
        if (pw.equals(userPW))
        {
			System.out.println("### 309");
            setLogined(true);
			System.out.println("### 311");
			HttpSession httpSession = req.getSession(true);
			System.out.println("### 313");
			httpSession.setAttribute(DEF_SESSION_ID, userID);
			System.out.println("### 315");
			httpSession.setAttribute(DEF_SESSION_DRBEONHO, userSSN);
			System.out.println("### 317");
			httpSession.setAttribute(DEF_SESSION_USERID, userID);
			System.out.println("### 319");
			httpSession.setAttribute(DEF_SESSION_EMPNO, empNo);
			System.out.println("### 321");
			httpSession.setAttribute(DEF_SESSION_USERNAME, userName);
			System.out.println("### 323");
			httpSession.setAttribute(DEF_SESSION_SERIALNO, deptCode);
			System.out.println("### 325");
			httpSession.setAttribute(DEF_SESSION_JOBNAME, deptName);
			System.out.println("### 327");
			httpSession.setAttribute(DEF_SESSION_PHONE, officePhone);
			System.out.println("### 329");

			return true;
        }
		else
		{
			setErrorString("패스워드가 일치하지 않습니다.");
			return false;
		}
    }

    /**
     * EAM(UWCDAM)의 사용자 암호 체크함수를 호출하여 사용자 암호를 체크한다.
     *
     * @param id 사용자 ID
     * @param pw 사용자 입력 암호
     * @return boolean
     */
    public boolean checkValidUser(String id, String pw)
    {
        if (!isValid(id))
        {
            setErrorString("사용자 ID는 필수 입력 사항입니다.");
            return false;
        }

        if (!isValid(pw))
        {
            setErrorString("사용자 패스워드는 필수 입력 사항입니다.");
            return false;
        }

        if (!getUserInfos(id))
        {
           return false;
        }

        if (sUserInfos == null)
        {
            setErrorString("사용자 ID가 틀립니다.");
            return false;
        }

		try {
			pw = Encrypt.encSha256(pw);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

        if (pw.equals(userPW))
        {
            setLogined(true);
			return true;
        }
		else
		{
			setErrorString("패스워드가 일치하지 않습니다.");
			return false;
		}
    }
	
    /**
     * EAM(UWCDAM)의 사용자 암호 체크함수를 호출하여 사용자 암호를 체크하고 통과시 세션을 생성한다.
     *
     * @param id 사용자 ID
     * @param pw 사용자 입력 암호
     * @param notAfter 사용자 세션 종료시간
     * @return boolean
     */
	public boolean Login(String id, String pw, String notAfter)
    {
        if (!isValid(id))
        {
            setErrorString("사용자 ID는 필수 입력 사항입니다.");
            return false;
        }

        if (!isValid(pw))
        {
            setErrorString("사용자 패스워드는 필수 입력 사항입니다.");
            return false;
        }

        if (!getUserInfos(id))
        {
           return false;
        }

        if (sUserInfos == null)
        {
            setErrorString("사용자 ID가 틀립니다.");
            return false;
        }

		try {
			pw = Encrypt.encSha256(pw);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

        if (pw.equals(userPW))
        {
            setLogined(true);

			// set timeout
			int interval = getSessionInterval(notAfter);
			HttpSession httpSession = req.getSession(true);
			httpSession.setMaxInactiveInterval(interval);
			httpSession.setAttribute(DEF_SESSION_ID, userID);

			return true;
        }
		else
		{
			setErrorString("패스워드가 일치하지 않습니다.");
			return false;
		}
    }

    /**
     * Base64 인증토큰을 디코딩하여 ` 구분자로 분리한다.<br>
     * 조건 : 포탈 로그인 후 EAM SSO 연동시 넘겨진 Base64 Encoded String 형태
     *
     * @param token Base64 Encoded String(사용자 로그인 인증 정보; Token)
     * @return String[]
     */
    public String[] VerifyBase64Token(String token)
    {
        String[] tokens     = null;
        String decodetoken  = null;

        if (!isValid(token))
        {
            setErrorString("토큰정보가 없습니다.");
            return null;
        }

        decodetoken = (String) DecodeBase64Data(token, true);
        if(decodetoken == null)
        {
            setErrorString("유효한 인증토큰이 아닙니다.");
            return null;
        }

        tokens = split(decodetoken, "`");

        return tokens;
    }

    /**
     * 기본 로그인 인증 정보를 가져온다.<br>
     * 조건 : 포탈 로그인 후 EAM SSO 연동시 넘겨진 Base64 Encoded String 형태
     *
     * @param token Base64 Encoded String(사용자 로그인 인증 정보; Token)
     * @return String[]
     */
    public String[] VerifyToken(String token)
    {
        String[] tokens     = null;
        String decodetoken  = null;

        if (!isValid(token))
        {
            setErrorString("토큰정보가 없습니다.");
            return null;
        }

		try {
	        decodetoken = (String) DecodeBase64Data(token, true);
	        if(decodetoken == null)
	        {
	            setErrorString("유효한 인증토큰이 아닙니다.");
	            return null;
	        }

	        tokens = split(decodetoken, "`");
		}
		catch(Exception ex)
		{
			setErrorString("토큰정보 복호화에 실패했습니다.");
			return null;
		}

        return tokens;
    }

    /**
     * UWCAuthData(토큰 버퍼) 사용자 인증정보를 EAM(UWCDAM)에서 검증한다.
     * (조건 : 포탈 로그인 후 EAM 연동시 넘겨진 UWCAuthData 형태)
     *
     * @param token String(사용자 로그인 인증 정보; Token)
     * @return String[]
     */
    public String[] VerifySessionToken(String token)
    {
        String[] tokens     = null;
        String decodetoken  = null;

        if (!isValid(token))
        {
            setErrorString("토큰정보가 없습니다.");
            return null;
        }

        try{
    		decodetoken = processData(token);
            if(decodetoken == null)
            {
                setErrorString("유효한 인증토큰이 아닙니다.");
                return null;
            }
            tokens = split(decodetoken, "`");
        }
        catch(Exception ex)
        {
        	setErrorString("토큰정보 복호화에 실패했습니다.");
			return null;
        }

        return tokens;
    }

    /**
     * Base64 레거시 정보를 디코딩하여 각 항목의 값을 Index 순으로 Return 한다.
     * (조건 : 포탈 로그인 후 EAM SSO 연동시 넘겨진 Base64 Encoded String 형태)
     *
     * @param legacyinfo Base64 Encoded String(사용자 레거시 정보)
     * @return String[]
     */
    public String[] VerifyBase64Legacy(String legacyinfo)
    {
        String[] tokens     = null;
        String[] returns    = null;
        String decodetoken  = null;

        if (!isValid(legacyinfo))
        {
            setErrorString("레거시정보가 없습니다.");
            return null;
        }

        decodetoken = (String) DecodeBase64Data(legacyinfo, true);

        if(decodetoken == null)
        {
            setErrorString("유효한 레거시정보가 아닙니다.");
            return null;
        }

        tokens = split(decodetoken, "&");

        if(tokens != null)
        {
            returns = new String[tokens.length];

            for(int i=0; i<tokens.length; i++)
            {
                String[] returnstemp = null;
                returnstemp = split(tokens[i], "=");
                if(returnstemp != null && returnstemp.length == 2)
                {
                    returns[i] = returnstemp[1];
                }
                else
                {
                    returns[i] = "";
                }
            }
        }
        else
        {
            return returns;
        }

        return returns;
    }

    /**
     * UWCAuthData(토큰 버퍼) 레거시 정보를 EAM(UWCDAM)에서 검증한다.
     * (조건 : 포탈 로그인 후 EAM 연동시 넘겨진 UWCAuthData 형태)
     *
     * @param legacyinfo String(레거시 정보)
     * @return String[]
     */
    public String[] VerifySessionLegacy(String legacyinfo)
    {
        String[] tokens     = null;
        String[] returns    = null;
        String decodetoken  = null;

        if (!isValid(legacyinfo))
        {
            setErrorString("레거시정보가 없습니다.");
            return null;
        }

        try{
    		decodetoken = processData(legacyinfo);
            if(decodetoken == null)
            {
                setErrorString("유효한 레거시정보가 아닙니다.");
                return null;
            }
            else
            {
                tokens = split(decodetoken, "&");
                if(tokens != null)
                {
                    returns = new String[tokens.length];

                    for(int i=0; i<tokens.length; i++)
                    {
                        String[] returnstemp = null;
                        returnstemp = split(tokens[i], "=");
                        if(returnstemp != null && returnstemp.length == 2)
                        {
                            returns[i] = returnstemp[1];
                        }
                        else
                        {
                            returns[i] = "";
                        }
                    }
                }
                else
                {
                    return returns;
                }
            }
        }
        catch(Exception ex)
        {
        	setErrorString("레거시정보 복호화에 실패했습니다.");
			return null;
        }

        return returns;
    }

    /**
     * 기본 레거시 정보를 검증한다.<br>
     * (조건 : 포탈 로그인 후 EAM SSO 연동시 넘겨진 Base64 Encoded String 형태)
     *
     * @param legacyinfo Base64 Encoded String(사용자 레거시 정보)
     * @return String[]
     */
    public String[] VerifyLegacy(String legacyinfo)
    {
        String[] tokens     = null;
        String[] returns    = null;
        String decodetoken  = null;

        if (!isValid(legacyinfo))
        {
            setErrorString("레거시정보가 없습니다.");
            return null;
        }

        try
        {
	        decodetoken = (String) DecodeBase64Data(legacyinfo, true);
	        if(decodetoken == null)
	        {
	            setErrorString("유효한 레거시정보가 아닙니다.");
	            return null;
	        }

	        tokens = split(decodetoken, "&");

	        if(tokens != null)
	        {
	            returns = new String[tokens.length];

	            for(int i=0; i<tokens.length; i++)
	            {
	                String[] returnstemp = null;
	                returnstemp = split(tokens[i], "=");
	                if(returnstemp != null && returnstemp.length == 2)
	                {
	                    returns[i] = returnstemp[1];
	                }
	                else
	                {
	                    returns[i] = "";
	                }
	            }
	        }
	        else
	        {
	            return returns;
	        }
		}
		catch(Exception ex)
		{
			setErrorString("레거시정보 복호화에 실패했습니다.");
			return null;
		}

        return returns;
    }

    /**
     * Base64 Encoded 문자열을 디코딩한다.<br>
     *
     * @param entry Base64 Encoded String
     * @param flag true이면 String으로, false이면 byte[]로 반환
     * @return Object(String or byte[])
     */
    public Object DecodeBase64Data(String entry, boolean flag)
    {
        String dataString   = null;
        byte[] databyte     = null;

        if (!isValid(entry))
        {
            setErrorString("Decode 데이타가 없습니다.");
            return null;
        }

        try
        {
            databyte = Base64.getMimeDecoder().decode(entry);
        }
        catch (IllegalArgumentException e)
        {
            setErrorString("유효한 데이타가 아닙니다.");
            return null;
        }

        if(flag)
        {
	        dataString = new String(databyte);
	        return dataString;
        }
        else {
			return databyte;
		}

    }

    /**
     * 요청 파라미터 ssotoken의 사용자 ID로 EAM(UWCDAM)의 사용자정보를 가져온다.
     *
     * @param flag 권한 조회 구분값
     * @return String[]
     */
    public String[] getUserInfo2(String flag)
    {
        String getssotoken  = null;
        String userid       = null;
        String tokenpw      = null;
        String userInfo[]    = new String[DEF_RET_ARRAY_COUNT];

        if (req == null)
        {
            setErrorString("로그인 세션을 찾을 수 없습니다.");
            return null;
        }

        try
        {
			getssotoken = req.getParameter("ssotoken");

            if(getssotoken == null)
            {
                setErrorString("유효한 인증토큰이 아닙니다.");
                return null;
            }

            byte decodedSSOToken[] = Base64.getMimeDecoder().decode(getssotoken);
            StringTokenizer st = new StringTokenizer(new String(decodedSSOToken), "`");

            if (st.countTokens() >= 2)
            {
                userid = st.nextToken();
                tokenpw = st.nextToken();
            }
		}catch (IllegalArgumentException e)
		{
			setErrorString("유효한 인증토큰이 아닙니다.");
			return null;
		}

        if (userid == null)
        {
            setErrorString("로그인 세션을 찾을 수 없습니다.");
			return null;
        }

		if (!getUserInfos(userid))
        {
			setErrorString("사용자 정보 조회시에 장애가 발생하였습니다.");
			return null;
		}

		if (!tokenpw.equals(userPW))
        {
			setErrorString("유효한 인증토큰이 아닙니다.");
			return null;
		}

		if (!getUserAccessControl(userid, flag))
        {
            roleValue = DEF_ACL_INVALID;
		}

		userInfo[0] = userSSN;
        userInfo[1] = empNo;
        userInfo[2] = userName;
        userInfo[3] = deptCode;
        userInfo[4] = deptName;
        userInfo[5] = officePhone;
        userInfo[6] = Integer.toString(roleValue);

        return userInfo;
    }

    /**
     * Http Session에 저장되어 있는 값을 가져온다.
     * 조건 : 포탈 로그인 후 EAM SSO 연동시 해당 함수를 호출한다.
     *
     * @param flag 권한 조회 구분값
     * @return String[]
     */
    public String[] getUserInfo(String flag)
    {
        String sabunno      = null;
        String userInfo[]    = new String[DEF_RET_ARRAY_COUNT];

        if (req == null)
        {
            setErrorString("REQ:로그인 세션을 찾을 수 없습니다.");
            return null;
        }


        try
        {
        	HttpSession httpSession = req.getSession();
        	sabunno = (String) httpSession.getAttribute(DEF_SESSION_SABEON);
		} catch (Exception e)
		{
			setErrorString("EXCEPTION:로그인 세션을 찾을 수 없습니다.");
			return null;
		}

        if (sabunno == null)
        {
            setErrorString("CHECK:로그인 세션을 찾을 수 없습니다.");
			return null;
        }

		if (!getUserInfos(sabunno))
        {
			setErrorString("사용자 정보 조회시에 장애가 발생하였습니다.");
			return null;
		}

		if (!getUserAccessControl(sabunno, flag))
        {
            roleValue = DEF_ACL_INVALID;
		}

		userInfo[0] = userSSN;
        userInfo[1] = empNo;
        userInfo[2] = userName;
        userInfo[3] = deptCode;
        userInfo[4] = deptName;
        userInfo[5] = officePhone;
        userInfo[6] = Integer.toString(roleValue);

        return userInfo;
    }

    /**
     * 사용자 정보를 getUserInfos함수를 통해 가져온다.
     *
     * @return String[]
     */
    public String[] getUserInfo()
    {
        String sabunno      = null;
        String userInfo[]    = new String[DEF_RET_ARRAY_COUNT];

        if (req == null)
        {
            setErrorString("로그인 세션을 찾을 수 없습니다.");
            return null;
        }

        try
        {
			HttpSession httpSession = req.getSession();
			sabunno = (String) httpSession.getAttribute(DEF_SESSION_SABEON);
		} catch (Exception e)
		{
			setErrorString("로그인 세션을 찾을 수 없습니다.");
			return null;
		}

        if (sabunno == null)
        {
            setErrorString("로그인 세션을 찾을 수 없습니다.");
			return null;
        }

		if (!getUserInfos(sabunno))
        {
			setErrorString("사용자 정보 조회시에 장애가 발생하였습니다.");
			return null;
		}

		userInfo[0] = userSSN;
        userInfo[1] = empNo;
        userInfo[2] = userName;
        userInfo[3] = deptCode;
        userInfo[4] = deptName;
        userInfo[5] = officePhone;

        return userInfo;
    }

    /**
     * 사용자 권한 정보를 가져온다.
     *
     * @return String
     */
    public String getRoleValue(String flag)
    {
        String sabunno      = null;
        String rovalue      = null;

        if (req == null)
        {
            setErrorString("REQ:로그인 세션을 찾을 수 없습니다.");
            return null;
        }

        try
        {
			HttpSession httpSession = req.getSession();
			sabunno = (String) httpSession.getAttribute(DEF_SESSION_SABEON);
		} catch (Exception e)
		{
			setErrorString("EXCEPTION:로그인 세션을 찾을 수 없습니다.");
			return null;
		}

        if (sabunno == null)
        {
            setErrorString("CHECK:로그인 세션을 찾을 수 없습니다.");
			return null;
        }

        try
        {
			roleValue = mssoapi.getRoleValue(sabunno, flag);
		} catch (Exception e)
		{
            setErrorString("사용자 권한 조회 실패.", e);
            roleValue = DEF_ACL_INVALID;
			return null;
		}

        if (roleValue < 0)
        {
            roleValue = DEF_ACL_INVALID;
		}

        rovalue = Integer.toString(roleValue);

        return rovalue;
    }

    /**
     * 주어진 사번의 사용자 권한 정보를 가져온다.
     *
     * @return int
     */
    public int getRoleValue(String sabunno, String flag)
    {
        int rovalue = DEF_ACL_INVALID;

        try
        {
	        rovalue = mssoapi.getRoleValue(sabunno, flag);
		} catch (Exception e)
		{
            setErrorString("사용자 권한 조회 실패.", e);
            rovalue = DEF_ACL_INVALID;
			return rovalue;
		}

        return rovalue;
    }
    
    /**
     * 사용자 권한이 있는지 체크한다.
     *
     * @return boolean
     */
    public boolean getUserAccessControl(String sabunno, String flag)
    {
        try
        {
			roleValue = mssoapi.getRoleValue(sabunno, flag);
		} catch (Exception e)
		{
            setErrorString("사용자 권한 조회 실패.", e);
            roleValue = DEF_ACL_INVALID;
			return false;
		}

        if (roleValue <= 0)
        {
            roleValue = DEF_ACL_INVALID;
		}
        else{
            return true;
        }
        
        return false;
    }

    /**
     * 사용자 권한이 있는지 체크한다.
     * 
     * @param sabunno String 사용자 정보
     * @param flag String 권한 정보
     * @param chklevel Int 권한 레벨 체크
     * @return boolean
     */
    public boolean getUserAccessControl(String sabunno, String flag, int chklevel)
    {
        boolean rtnvalue = false;

        try
        {
			switch(chklevel){
				case DEF_R:
					rtnvalue = mssoapi.checkReadableByID(sabunno, flag);
					break;
				case DEF_M:
					rtnvalue = mssoapi.checkModifiableByID(sabunno, flag);
					break;
				case DEF_W:
					rtnvalue = mssoapi.checkWritableByID(sabunno, flag);
					break;
				case DEF_D:
					rtnvalue = mssoapi.checkDeletableByID(sabunno, flag);
					break;
				default:
					break;
			}
		} catch (Exception e)
		{
            setErrorString("사용자 권한 조회 실패.", e);
            return false;
		}

        return rtnvalue;
    }
    
    /**
     * 사용자 정보를 가져온다.
     *
     * @param sabunno String 사번 정보
     * @return boolean
     */
    public boolean getUserInfos(String sabunno)
    {
        try
        {
			sUserInfos      = mssoapi.getUser(sabunno);

			userID          = sUserInfos[2];
			userPW          = sUserInfos[3];
			userName        = sUserInfos[4];
			userSSN         = sUserInfos[11];
			empNo           = sUserInfos[13];
			deptCode        = sUserInfos[14];
			deptName        = sUserInfos[12];
			officePhone     = sUserInfos[9];
			email           = sUserInfos[8];
        }
        catch (Exception ex)
        {
            setErrorString("사용자 조회 실패", ex);
            return false;
        }

        return true;
    }

    /**
     * 사용자 권한 정보를 체크한다.
     * 조건 : 전역 roleValue가 결정되면 해당 roleValue를 기반으로 권한 체크
     * - 해당 함수를 기준으로 각 권한을 체크하는 각 함수가 있음
     *   checkReadable, checkWritable, checkModifiable, checkDeletable
     * 
     * @param chklevel Int 권한 레벨 체크
     * @return boolean
     */
    public boolean getUserAccessControl(int chklevel)
    {
        boolean rtnvalue = false;

        if (roleValue <= 0) {
			return false;
		}

        try
        {
			switch(chklevel){
				case DEF_R:
					rtnvalue = mssoapi.checkReadable(roleValue);
					break;
				case DEF_M:
					rtnvalue = mssoapi.checkModifiable(roleValue);
					break;
				case DEF_W:
					rtnvalue = mssoapi.checkWritable(roleValue);
					break;
				case DEF_D:
					rtnvalue = mssoapi.checkDeletable(roleValue);
					break;
				default:
					break;
			}
		} catch (Exception e)
		{
            setErrorString("사용자 권한 조회 실패.", e);
            return false;
		}

        return rtnvalue;
    }

    /**
     * 사용자 암호를 변결과정을 거친다.
     * 
     * @param userid 사용자 사번
     * @param oldpwd 기존 비밀번호
     * @param newpwd 신규 비밀번호
     * @return 1 성공, -1 아이디 없음, -2 암호 오류, -5 처리 오류
     */
    public int setUserPassword(String userid, String oldpwd, String newpwd)
    {
        int isSuccess;

        try
        {
			isSuccess = mssoapi.setUserPassword(userid, oldpwd, newpwd);
        }
        catch (Exception ex)
        {
			isSuccess = DEF_ERR_SYSTEM;
        }

        return isSuccess;
    }

    /**
     * 레거시 정보를 가져온다.
     * 
     * @param userid 사용자 아이디(사번)
     * @param flag 레거시ID(업무시스템 ID)
     * @return String 레거시 정보(문자열)
     */
    public String getLegacy(String userid, String flag)
    {
        String sLegacyInfo;

        try
        {
			sLegacyInfo = mssoapi.getLegacy(userid, flag);
        }
        catch (Exception ex)
        {
            sLegacyInfo = null;
        }

        return sLegacyInfo;
    }

    /**
     * 레거시 정보를 설정한다.
     * 
     * @param userid 사용자 아이디(사번)
     * @param file 레거시ID(업무시스템 ID)
     * @param legacy 레거시원소 이름들
     * @param legacyValue 레거시원소의 값들
     * @return boolean 설정 성공 여부
     */
    public boolean setLagacyValues(String userid, String file, String[] legacy, String[] legacyValue)                                      
    {
    	boolean  bLegacyInfo = true;
    	
    	try
        {
			int iLegacyInfo = mssoapi.setLegacyInfo(userid, file, legacy, legacyValue);
			if(iLegacyInfo != DEF_SUCCESS) bLegacyInfo = false;
        }
        catch (Exception ex)
        {
        	bLegacyInfo = false;
        }

        return bLegacyInfo;
    }

    /**
     * 접근하려는 리소스그룹ID(파일)에 대한 접근허용 아이디를 가져온다.
     * 
     * @param rescgrpid 리소스그롭ID
     * @return String[] 접근허용 아이디들(배열)
     */
    public String[] getAllowIDListByResc(String rescgrpid)
    {
        String sAllowIDList[] = null;

        try
        {
			sAllowIDList = mssoapi.getAllowIDListByResc(rescgrpid);
        }
        catch (Exception ex)
        {
            sAllowIDList = null;
        }

        return sAllowIDList;
    }

    /**
     * 전체 접근허용인지 체크한다.
     * 
     * @param rescgrpid 리소스그롭ID
     * @return boolean 전체 접근허용 여부
     */
    public boolean checkAllowAllUser(String rescgrpid)
    {
        boolean bAllowAll = false;

        try
        {
			bAllowAll = mssoapi.checkAllowAllUser(rescgrpid);
        }
        catch (Exception ex)
        {
			bAllowAll = false;
        }

        return bAllowAll;
    }

    /**
     * 사용자 접근허용 체크한다.
     * 
     * @param userid 사용자ID(아이디)
     * @param rescgrpid 리소스그롭ID(아이디)
     * @return boolean 접근허용 여부
     */
    public boolean checkAllowFlag(String userid, String rescgrpid)
    {
        boolean bAllowAll = false;

        try
        {
			bAllowAll = mssoapi.chkRoleValue(userid, rescgrpid);
        }
        catch (Exception ex)
        {
            bAllowAll = false;
        }

        return bAllowAll;
    }

    /**
     * 사용자ID가 이용할수 있는 APPL(업무시스템ID)을 가져온다.
     * 
     * @param userid 사용자ID(아이디)
     * @return String[] 접근허용 appl(배열)
     */
    public String[] getUseableAppls(String userid)
    {
        String sUseableAppls[] = null;

        try
        {
			sUseableAppls = mssoapi.getUseableAppls(userid);
        }
        catch (Exception ex)
        {
            sUseableAppls = null;
        }

        return sUseableAppls;
    }

    /**
     * 사용자ID가 접근허용된 리소스그룹 ID(파일)들을 가져온다.
     * 
     * @param userid 사용자ID(아이디)
     * @return String[] 접근허용 리소스그룹ID(배열)
     */
    public String[] getUseableResourceGroups(String userid)
    {
        String sUseableRes[] = null;

        try
        {
			sUseableRes = mssoapi.getUseableResourceGroups(userid);
        }
        catch (Exception ex)
        {
            sUseableRes = null;
        }

        return sUseableRes;
    }

    /**
     * 사용자ID가 접근허용된 파일(리소스그룹ID들에 포함되어진다.)들을 가져온다.
     * 
     * @param userid 사용자ID(아이디)
     * @return String[] 접근허용 리소스ID(배열)
     */
    public String[] getUseableResources(String userid)
    {
        String sUseableRes[] = null;

        try
        {
			sUseableRes = mssoapi.getUseableResources(userid);
        }
        catch (Exception ex)
        {
            sUseableRes = null;
        }

        return sUseableRes;
    }

	/**
     * 업무시스템 리스트를 가져온다.
     * 
     * @return Hashtable 업무시스템 목록
     */
    public Hashtable getApplList()
    {
        Hashtable sApplList = null;

        try
        {
			sApplList = mssoapi.getApplList();
        }
        catch (Exception ex)
        {
            sApplList = null;
        }

        return sApplList;
    }

	/**
     * 조직 리스트를 가져온다.
     * 
     * @return Hashtable 조직 목록
     */
    public Hashtable getDeptList()
    {
        Hashtable sDeptList = null;

        try
        {
			sDeptList = mssoapi.getDeptList();
        }
        catch (Exception ex)
        {
            sDeptList = null;
        }

        return sDeptList;
    }

	/**
     * "서버,포트,정보" 형태의 데이터로 rdil server와 socket 통신하여
     * 전달받은 데이터를 String 형태로 반환한다.
     *
     * @param uwcdata String 서버/포트/정보 문자열
     * @return String rdil server에서 전달받은 패킷 데이터
     */
    public String getProcessedData(String uwcdata) throws Exception
    {
        String rtnMsg = "";

		try{
            String[] params = split(uwcdata, ",");

            if(params==null || params.length != 3 ) {}
            else
            {
                int port = Integer.parseInt(params[1]);
                openSocket(params[0], port);
                // send packet
                byte[] buff = composeMessage(params[2]);
                writeMessage(buff);
                String storeData = readMessage();
                rtnMsg += storeData;
            }
		}catch (Exception e) {
			throw new Exception("getProcessedData.Exception  : "+e.getMessage());
		}finally{
			if(clientSocket != null) clientSocket.close();
		}

		return rtnMsg;
	}

    /**
     * UWCAuthData(토큰 버퍼)에서 서버/포트/정보 데이터를 rdil의 socket을 통해 전달받은 데이터를 반환한다.
     * 
     * @param uwcdata String 서버/포트/정보 문자열
     * @return String rdil server에서 전달받은 패킷 데이터
     */
    public String processData(String uwcdata) throws Exception
    {
        String rtnMsg = "";

		try{
            String[] params = split(uwcdata, "|");

            if(params==null || params.length != 2 ) {}
            else
            {
                String addr = params[0];
                String hpparams = params[1];
                String[] params2 = split(addr, ":");
                if(params2==null || params2.length != 2 ) {}
                else
                {
                    int port = Integer.parseInt(params2[1]);
                    openSocket(params2[0], port);
                    byte[] buff = composeMessage(hpparams);
                    writeMessage(buff);
                    String responseData =  readMessage();
                    rtnMsg += responseData;
                }
            }
		}catch (Exception e) {
			throw new Exception("processData.Exception  : "+e.getMessage());
		}finally{
			if(clientSocket != null) clientSocket.close();
		}

		return rtnMsg;
	}

    /**
     * Socket을 통해 전달된 패킷의 헤더와 데이터를 가져와서 브라우져에서 사용할 수 있는 형태로 반환한다.
     * 
     * @param res HTTPServletResponse
     * @param rdilData String rdil socket으로 부터 받은 데이터 패킷
     * @return String rdil server에서 전달받은 패킷 데이터
	 *
	 * 예외 처리부분 default 값 설정 필요 부분
     */
    public String processBrowserData(HttpServletResponse res, String rdilData)
    {
        String[] content = null;
        String[] header = null;
        StringBuffer sb = new StringBuffer();

        content = split(rdilData, "\r\n\r\n");

        if (content == null || content.length <= 0)
        {
        	// invalid message received from rdil
        	return null;
        }

        logger.debug("[SSO]:"+content.length);
        
        header = split(content[0], "\r\n");

        if (header  != null && header.length > 0)
        {
        	res.reset();

			// set status code
			String[] ret = split(header[0], " ");
			res.setStatus(Integer.parseInt(ret[1]));

	        // set receiving header
	        for (int i=1; i<header.length; i++)
	        {
				String[] response = split(header[i], ": ");
				if (response == null || response.length != 2)
		        	continue;

		        res.addHeader(response[0], response[1]);
	        }
        }

		// set receiving contents
		for (int i=1; i<content.length; i++)
		{
			sb.append(content[i]);
			sb.append("\r\n\r\n");
		}

        return sb.toString();
    }

    /**
     * Socket을 통해 전달된 패킷의 헤더와 데이터를 가져와서 브라우져에서 사용할 수 있는 형태로 반환한다.
     * 
     * @param res HTTPServletResponse
     * @param rdilData String rdil socket으로 부터 받은 데이터 패킷
     * @return String rdil server에서 전달받은 패킷 데이터
	 *
	 * 예외 처리부분 default 값 설정 필요 부분
     */
    public String processBrowserData2(HttpServletResponse res, String rdilData)
    {
        String[] content = null;
        String[] header = null;
        StringBuffer sb = new StringBuffer();

        this.res = res;
        content = split(rdilData, "\r\n\r\n");

        if (content == null || content.length <= 0)
        {
        	// invalid message received from rdil
        	return null;
        }

        header = split(content[0], "\r\n");

        if (header != null && header.length > 0)
        {
            logger.debug("[SSO]:"+content.length);
        
            res.reset();

			// set status code
			String[] ret = split(header[0], " ");
			res.setStatus(Integer.parseInt(ret[1]));

            // set receiving header
            for (int i=1; i<header.length; i++)
            {
				String[] response = split(header[i], ": ");
				if (response == null || response.length != 2)
	        		continue;

	        	setHttpHeader(response[0], response[1]);
            }
        }

		// set receiving contents
		for (int i=1; i<content.length; i++)
		{
			sb.append(content[i]);
			sb.append("\r\n\r\n");
		}
        return sb.toString();
    }

    /**
     * 사용자의 Http Header 정보를 설정해 주는 함수
     *
     * @param name String Header Set-Cookie
     * @param value String Header Value
     */
    public void setHttpHeader(String name, String value)
    {
    	if ("Set-Cookie".equals(name))
    	{
			// Cookie 설정: "이름=값; 속성" 에서 이름과 값을 가져온다
			int eq = value.indexOf('=');
			Cookie cookie = new Cookie(value.substring(0, eq), "");
			cookie.setValue(value.substring(eq + 1).split(";")[0]);
    		res.addCookie(cookie);
    	}
		else if ("Date".equals(name))
    	{
			res.addDateHeader(name,  System.currentTimeMillis());
    	}
		else
			res.addHeader(name, value);

	}
	
	public void setUserID(String userID) {
		this.userID = userID;
	}
	
	public String getUserID() {
		return (this.userID == null)?"":this.userID;
	}

	public String getUserPW() {
		return (this.userPW == null)?"":this.userPW;
	}
	
	public String getUserSSN() {
		return (this.userSSN == null)?"":this.userSSN;
	}
	
	public String getEmpNo() {
		return (this.empNo == null)?"":this.empNo;
	}

	public String getUserName() {
		return (this.userName == null)?"":this.userName;
	}
	
	public String getDeptCode() {
		return (this.deptCode == null)?"":this.deptCode;
	}
	
	public String getDeptName() {
		return (this.deptName == null)?"":this.deptName;
	}
	
	public String getOfficePhone() {
		return (this.officePhone == null)?"":this.officePhone;
	}

	public String getEmail() {
		return (this.email == null)?"":this.email;
	}
	
	public void setLogined(boolean bLogined) {
		this.bLogined = bLogined;
	}

	public boolean isLogined() {
		return bLogined;
	}

	/**
	 * 세션 타임아웃을 계산한다.
	 *
	 * @param notAfter 세션 타임아웃(날짜)
	 * @return int 설정값(second)
	 */
	public static int getSessionInterval(String notAfter)
	{
		int interval = DEF_SESSION_INTERVAL;
		Date date = null;
		SimpleDateFormat dfmt = new SimpleDateFormat("yyyyMMddHHmmss");

		try
		{
			date = dfmt.parse(notAfter);
		}
		catch(ParseException e)
		{
			return interval;
		}

		long dt = date.getTime() - System.currentTimeMillis();
		if (dt > 0L)
			interval = (int)(dt / 1000);

		return interval;
	}
	
	/**
	 * 해당 사업장코드를 반환한다.
	 * 
	 * @return String 사업장코드
	 */
	public String getHousCode()
	{
		String housCode = "HOUSCODE 조회 실패";

		try
		{
			housCode = mssoapi.getHousCode();
		}catch(Exception ex)
		{
			setErrorString("HOUSCODE 조회 실패.", ex);
		}

		return housCode;
	}
	
	/**
	 * 해당 회사코드를 반환한다.
	 * 
	 * @param userid 사용자 아이디
	 * @return String 회사코드명칭
	 */
	public String getCompCode(String userid)
	{
		String compCode = "COMPCODE 조회 실패";

		try
		{
			compCode = mssoapi.getCompCode(userid);
		}catch(Exception ex)
		{
			setErrorString("COMPCODE 조회 실패.", ex);
		}

		return compCode;
	}
	
	/**
	 * EAM 공통 메소드를 호출한다.
	 * 
	 * @param methodname 메소드 이름
	 * @param parms String 메소드 매개변수 배열
	 * @return EAMDefaultVO datamap(key,value(HashMap, String, String[]))
	 */
	public EamDefaultVO commonMethod(String methodname, List parms)
	{
		EamDefaultVO eamDefaultVo = null;

		try
		{
			eamDefaultVo = mssoapi.commonMethod(methodname, parms);
		}catch(Exception ex)
		{
			setErrorString(methodname+" 조회 실패.", ex);
			eamDefaultVo = new EamDefaultVO();
			eamDefaultVo.setResult_data(ex.toString());
		}

		return eamDefaultVo;
	}
	
    /**
	 * EAM내부 간이 공통 함수 호출 한다.
	 * 
	 * @param methodname 메소드 이름
	 * @param parms String 메소드 매개변수 배열
	 * @return Int 상태 값
	 */
    public int commonApi(String methodname, List parms)
    {
        int status ;

        if (methodname == null || "".equals(methodname))
        {
            return -2;//methodname is null or empty!!
        }
        
        if(parms == null)
        {
            return -3;//parms is null!!
        }
        
        try
		{
		    EamDefaultVO eamDefaultVo;
		    eamDefaultVo = mssoapi.commonMethod(methodname, parms);
		    status = eamDefaultVo.getResult_status();
		}catch(Exception ex)
		{
		    status = -1;//catch exception!!
		}

		return status;
    }


    /**
	 * mapping ID 등록한다.
	 * 
	 * @param portaluserid 포탈 로그인 ID 이름
	 * @param homepageid 서비스 접속 구분자
	 * @param legacyuserid 레거시 아이디
	 * @return Int 등록 상태 값
	 * -1  처리 중 예외 발생
	 * -6  포탈 아이디가 없다.
	 * -7  서비스 접속 구분자가 없다.
	 * -8  레거시 아이디가 없다.
	 */
    public int mappingID(String portaluserid, String homepageid, String legacyuserid)
    {
        int status ;

        if (portaluserid == null || "".equals(portaluserid))
        {
            return -6;//portaluserid is null or empty!!
        }
        else if(homepageid == null || "".equals(homepageid))
        {
            return -7;//homepageid is null or empty!!
        }
        else if(legacyuserid == null || "".equals(legacyuserid))
        {
            return -8;//legacyuserid is null or empty!!
        }

        List parms2 = new ArrayList();
        parms2.add(portaluserid);
        parms2.add(homepageid);
        parms2.add(legacyuserid);

        try
		{
		    EamDefaultVO eamDefaultVo;
		    eamDefaultVo = mssoapi.commonMethod("mappingID", parms2);
		    status = eamDefaultVo.getResult_status();
		}catch(Exception ex)
		{
		    status = -1;//catch exception!!
		}

		return status;
    }

    /**
	 * mapping ID 삭제한다.
	 * 
	 * @param portaluserid 포탈 로그인 ID 이름
	 * @param homepageid 서비스 접속 구분자
	 * @return Int 삭제 상태 값
	 * -1  처리 중 예외 발생
	 * -6  포탈 아이디가 없다.
	 * -7  서비스 접속 구분자가 없다.
	 */
    public int unMappingID(String portaluserid, String homepageid)
    {
        int status ;

        if (portaluserid == null || "".equals(portaluserid))
        {
            return -6;//portaluserid is null or empty!!
        }
        else if(homepageid == null || "".equals(homepageid))
        {
            return -7;//homepageid is null or empty!!
        }

        List parms2 = new ArrayList();
        //파라메터 값 - portaluserid, homepageid
        parms2.add(portaluserid);
        parms2.add(homepageid);

        try
		{
		    EamDefaultVO eamDefaultVo;
		    eamDefaultVo = mssoapi.commonMethod("unMappingID", parms2);
		    status = eamDefaultVo.getResult_status();
		}catch(Exception ex)
		{
		    status = -1;//catch exception!!
		}

		return status;
    }
    
    public static void main(String[] args)
    {
    	EamService eamService = new EamService();
    	eamService.initialize();
    	try{
    		if("1".equals(args[0]))
    		{
    			System.out.println("===사용자레거시 조회 시작===");
    			eamService.getLegacy("10000001","APPL000007");
    			System.out.println("===사용자레거시 조회 종료===");
    		}
    	}catch(Exception e){
    		System.out.println(e.getMessage());
    	}
    }
}
