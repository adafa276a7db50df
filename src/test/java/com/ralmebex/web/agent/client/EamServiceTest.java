/*
 * Drives EamService through the calls a portal page makes: initialize from settings, a request or
 * Base64 tokens, password login that fills the HttpSession, token and legacy decoding, replies
 * from a token server, role-bit checks and gateway queries. Each service gets a mocked request and
 * session from TestSupport. Failure checks read getErrorString right after the failing call.
 * apiLog captures EamApi's debug output for the checks on what was sent and logged.
 */
package com.ralmebex.web.agent.client;

import static com.ralmebex.web.TestSupport.request;
import static com.ralmebex.web.TestSupport.session;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.ArgumentMatchers.intThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.ralmebex.web.TestSupport;
import com.ralmebex.web.agent.vo.EamDefaultVO;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * EamService as a portal page uses it, against the stand-in's gateway and token server
 * (entries in stubs/standin-data.txt).
 */
public class EamServiceTest {
	/** SHA-256 hex of pass1234, the password the gateway keeps for hong */
	private static final String HASH = "bd94dcda26fccb4e68d6a31f9b5aac0b571ae266d822620e901ef7ebe3a11d4f";
	/**
	 * Host and port of the token server, a bar, then a hex string; processData splits on the bar,
	 * and getProcessedData takes the same three parts separated by commas.
	 */
	private static final String SESSION_TOKEN = "127.0.0.1:10002|686f6e67";

	@BeforeClass
	public static void standIn() throws Exception {
		TestSupport.standIn();
	}

	/**
	 * Encodes the UTF-8 bytes, so the Korean fields come back intact from the service's Base64
	 * decoding.
	 */
	private static String b64(String s) {
		return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * initialize(request) has to succeed before the other calls; asserting it here makes a failed
	 * start-up fail at this line rather than in a later call.
	 */
	private EamService service(HttpSession session, String... params) {
		EamService s = new EamService();
		assertTrue(s.initialize(request(session, params)));
		return s;
	}

	/**
	 * Copies into an ArrayList, giving a resizable list instead of the fixed-size view that
	 * Arrays.asList returns.
	 */
	private List list(String... values) {
		return new ArrayList(Arrays.asList(values));
	}

	@Test
	public void initializeFromSettingsAndFromBase64Tokens() {
		EamService plain = new EamService();
		// The no-argument initialize needs no token, and getUserInfos then finds hong through the
		// gateway.
		assertTrue(plain.initialize());
		assertTrue(plain.getUserInfos("hong"));

		EamService s = new EamService();
		// A 15-field backquote-separated token: the id, a field, the password hash, the name and
		// others, with a not-after time far in the future last. The department field holds
		// KHC1D001, yet getDeptCode returns D001, so the leading company code is dropped.
		String token15 = "hong`x`" + HASH + "`홍길동`E1001`5`6`7`02-123-4567`8001011234567`10`11`KHC1D001`정보보안팀`20991231235959";
		// Only the hash differs from the valid token, so the hash itself is checked and not just
		// the field count.
		assertFalse(s.initialize(request(session()), b64(token15.replace(HASH, "forged"))));
		assertEquals("유효한 인증토큰이 아닙니다.", s.getErrorString());
		assertTrue(s.initialize(request(session()), b64(token15)));
		assertEquals("hong", s.getUserID());
		assertEquals("홍길동", s.getUserName());
		assertEquals("D001", s.getDeptCode());
		// Too few fields yields the format error rather than the validity error.
		assertFalse(s.initialize(request(session()), b64("hong`x`y")));
		assertEquals("인증토큰 정보 포맷이 틀립니다. 로그인 할 수 없습니다", s.getErrorString());

		HttpSession session = session();
		// The 10-field form used together with a session id: the id, the hash and the name come
		// first, and the not-after time is last.
		String token10 = "hong`" + HASH + "`홍길동`E1001`8001011234567`L1`KHC1D001`정보보안팀`x`20991231235959";
		EamService forged = new EamService();
		assertFalse(forged.initialize(request(session), "sid", b64(token10.replace(HASH, "forged"))));
		assertFalse(forged.isLogined());
		// A failed initialize leaves the session untouched, with no MSSOID stored.
		assertNull(session.getAttribute("MSSOID"));
		// s is reused from above; with a session id, a successful initialize stores the id under
		// MSSOID and marks the service logged in.
		assertTrue(s.initialize(request(session), "sid", b64(token10)));
		assertEquals("hong", session.getAttribute("MSSOID"));
		assertTrue(s.isLogined());
		assertFalse(s.initialize(request(session), "sid", b64("a`b")));
	}

	@Test
	public void loginComparesThePasswordHashAndFillsTheSession() {
		HttpSession session = session();
		EamService s = service(session);
		// Login hashes pass1234, compares the result with the hash the gateway returns for hong,
		// and copies the user's fields into session attributes.
		assertTrue(s.Login("hong", "pass1234"));
		assertEquals("hong", session.getAttribute("MSSOID"));
		assertEquals("홍길동", session.getAttribute("username"));
		assertEquals("E1001", session.getAttribute("employeenum"));
		assertEquals("8001011234567", session.getAttribute("drbeonho"));
		assertEquals("정보보안팀", session.getAttribute("jobname"));

		assertFalse(s.Login("hong", "wrong"));
		assertEquals("패스워드가 일치하지 않습니다.", s.getErrorString());
		assertFalse(s.Login("nobody", "pass1234"));
		assertTrue(s.getErrorString().startsWith("사용자 조회 실패"));
		assertFalse(s.Login("", "pass1234"));
		assertEquals("사용자 ID는 필수 입력 사항입니다.", s.getErrorString());
		assertFalse(s.Login("hong", ""));
		assertEquals("사용자 패스워드는 필수 입력 사항입니다.", s.getErrorString());

		// these two hash the given password too
		HttpSession other = session();
		EamService t = service(other);
		// This form also takes a not-after time and sets the session's inactive interval from it;
		// the next test pins the value.
		assertTrue(t.Login("hong", "pass1234", "20991231235959"));
		assertEquals("hong", other.getAttribute("MSSOID"));
		verify(other).setMaxInactiveInterval(anyInt());
		assertFalse(t.Login("hong", HASH, "20991231235959"));
		assertTrue(t.checkValidUser("hong", "pass1234"));
		assertFalse(t.checkValidUser("hong", HASH));
	}

	@Test
	public void sessionRunsUntilTheNotAfterHourOnTheTwentyFourHourClock() {
		// Tomorrow at 12:30 keeps the limit in the future. 12 is the one hour that a 12-hour
		// reading would place twelve hours earlier, at 00:30, so the expected interval tells the
		// two clocks apart.
		ZonedDateTime halfPastTwelve = LocalDate.now().plusDays(1).atTime(12, 30).atZone(ZoneId.systemDefault());
		// For example, run at 18:00, left is 6 hours to midnight plus 12.5 hours, which is 66600
		// seconds.
		long left = Duration.between(ZonedDateTime.now(), halfPastTwelve).getSeconds();
		HttpSession session = session();
		assertTrue(service(session).Login("hong", "pass1234", halfPastTwelve.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"))));
		// Five seconds of slack cover the time that passes between computing left and the Login
		// call.
		verify(session).setMaxInactiveInterval(intThat(interval -> Math.abs(interval - left) < 5));
	}

	@Test
	public void base64TokensAndLegacyInfoDecode() {
		EamService s = new EamService();
		// Base64 token decoding splits on the backquote and accepts both three and two fields.
		assertArrayEquals(new String[] {"hong", "pw", "홍길동"}, s.VerifyBase64Token(b64("hong`pw`홍길동")));
		assertArrayEquals(new String[] {"a", "b"}, s.VerifyToken(b64("a`b")));
		// The boolean picks the return type: true gives a String, false the raw byte array.
		assertEquals("plain", s.DecodeBase64Data(b64("plain"), true));
		assertArrayEquals("plain".getBytes(), (byte[]) s.DecodeBase64Data(b64("plain"), false));
		// Legacy data is a key=value query string; only the values come back, in order, and a key
		// without = gives an empty value.
		assertArrayEquals(new String[] {"1", "2", ""}, s.VerifyBase64Legacy(b64("a=1&b=2&c")));
		assertArrayEquals(new String[] {"1", "2"}, s.VerifyLegacy(b64("a=1&b=2")));

		// A single character is not valid Base64, so the result is null and the error is the
		// validity message.
		assertNull(s.VerifyBase64Token("a"));
		assertEquals("유효한 인증토큰이 아닙니다.", s.getErrorString());
		// Empty input gives null and the no-legacy error, not an empty array.
		assertNull(s.VerifyLegacy(""));
		assertEquals("레거시정보가 없습니다.", s.getErrorString());
	}

	@Test
	public void sessionTokensAndLegacyComeFromTheTokenServer() throws Exception {
		EamService s = new EamService();
		String[] tokens = s.VerifySessionToken(SESSION_TOKEN);
		// The token server replies with the same 10-field layout that initialize accepts with a
		// session id, so the name is at index 2.
		assertEquals(10, tokens.length);
		assertEquals("홍길동", tokens[2]);
		// Same host and port, but a different hex string, which returns legacy values instead of a
		// token.
		assertArrayEquals(new String[] {"hong_lg", "lgpw"}, s.VerifySessionLegacy("127.0.0.1:10002|6c65676163792d686f6e67"));
		// processData returns the reply text as it is, before any splitting.
		assertTrue(s.processData(SESSION_TOKEN).startsWith("hong`" + HASH + "`홍길동`"));
		assertEquals(s.processData(SESSION_TOKEN), s.getProcessedData("127.0.0.1,10002,686f6e67"));
		// Without a bar there is no host to ask, and the answer is an empty string rather than
		// null.
		assertEquals("", s.processData("no separator"));
		// Nothing listens on port 10009, so the token cannot be fetched and the decryption error
		// is set.
		assertNull(s.VerifySessionToken("127.0.0.1:10009|686f6e67"));
		assertEquals("토큰정보 복호화에 실패했습니다.", s.getErrorString());

		// a reply longer than one 8K chunk, a two-byte character across the chunk boundary
		String text = "a".repeat(8191) + "홍길동";
		// 8191 single-byte characters put the first byte of the first Korean character at the last
		// position of an 8192-byte chunk and its second byte at the start of the next chunk.
		byte[] body = text.getBytes("EUC-KR");
		// Port 0 lets the system choose a free port, which is read back with getLocalPort.
		try (ServerSocket server = new ServerSocket(0)) {
			new Thread(() -> {
				try (Socket socket = server.accept()) {
					// Reads and discards the request, up to 256 bytes.
					socket.getInputStream().read(new byte[256]);
					DataOutputStream out = new DataOutputStream(socket.getOutputStream());
					// The reply layout: 208 zero bytes of header, a four-byte big-endian length
					// from writeInt, then the body bytes.
					out.write(new byte[200 + 8]);
					out.writeInt(body.length);
					out.write(body);
				} catch (IOException e) {
				}
			}).start();
			// The whole body has to come back, decoded as EUC-KR, across both chunks.
			assertEquals(text, s.processData("127.0.0.1:" + server.getLocalPort() + "|00"));
		}
	}

	@Test
	public void browserDataSetsStatusHeadersAndCookiesAndReturnsTheBody() {
		String answer = "HTTP/1.1 302 Found\r\nLocation: /main\r\nSet-Cookie: SSO=abc; Path=/\r\n\r\n<html>body</html>";
		HttpServletResponse res = mock(HttpServletResponse.class);
		EamService s = new EamService();
		// The status and headers go onto the servlet response, and the returned body has a blank
		// line appended.
		assertEquals("<html>body</html>\r\n\r\n", s.processBrowserData(res, answer));
		verify(res).setStatus(302);
		verify(res).addHeader("Location", "/main");
		verify(res).addHeader("Set-Cookie", "SSO=abc; Path=/");

		HttpServletResponse res2 = mock(HttpServletResponse.class);
		// The second variant sends Set-Cookie as a Cookie object through addCookie instead of as a
		// raw header.
		assertEquals("<html>body</html>\r\n\r\n", s.processBrowserData2(res2, answer));
		verify(res2).setStatus(302);
		verify(res2).addHeader("Location", "/main");
		verify(res2).addCookie(argThat(c -> "SSO".equals(c.getName()) && "abc".equals(c.getValue())));
	}

	@Test
	public void userInfoForTheSessionUserAndTheSsotokenUser() {
		// The session attribute sSYJSaBeon names the user for getUserInfo, and the ssotoken
		// parameter carries the id and the hash that getUserInfo2 checks.
		EamService s = service(session("sSYJSaBeon", "hong"), "ssotoken", b64("hong`" + HASH));
		// Seven fields; the last one is the role value of the requested role, 15 for ROLE_ADMIN
		// and 1 for ROLE_READ below.
		assertArrayEquals(new String[] {"8001011234567", "E1001", "홍길동", "KHC1D001", "정보보안팀", "02-123-4567", "15"},
			s.getUserInfo("ROLE_ADMIN"));
		assertEquals("1", s.getUserInfo2("ROLE_READ")[6]);
		assertEquals("정보보안팀", s.getUserInfo()[4]);
		assertEquals("hong@example.com", s.getEmail());

		EamService none = service(session());
		// With neither the session attribute nor a token, each variant fails with its own message.
		assertNull(none.getUserInfo("ROLE_ADMIN"));
		assertEquals("CHECK:로그인 세션을 찾을 수 없습니다.", none.getErrorString());
		assertNull(none.getUserInfo2("ROLE_ADMIN"));
		assertEquals("유효한 인증토큰이 아닙니다.", none.getErrorString());
		// A token whose hash does not match is refused in the same way as having no token.
		EamService forged = service(session(), "ssotoken", b64("hong`x"));
		assertNull(forged.getUserInfo2("ROLE_ADMIN"));
		assertEquals("유효한 인증토큰이 아닙니다.", forged.getErrorString());
	}

	@Test
	public void roleBitsDecideAccess() {
		EamService s = service(session("sSYJSaBeon", "hong"));
		// Role values are bit sets: 15 sets all four low bits, while 4 is a single bit, and of the
		// four masks only DEF_W matches it.
		assertEquals("15", s.getRoleValue("ROLE_ADMIN"));
		assertEquals(4, s.getRoleValue("hong", "ROLE_WRITE"));
		assertTrue(s.getUserAccessControl("hong", "ROLE_WRITE", EamService.DEF_W));
		assertFalse(s.getUserAccessControl("hong", "ROLE_WRITE", EamService.DEF_R));
		assertFalse(s.getUserAccessControl("hong", "ROLE_WRITE", EamService.DEF_M));
		assertFalse(s.getUserAccessControl("hong", "ROLE_WRITE", EamService.DEF_D));

		assertTrue(s.getUserAccessControl("hong", "ROLE_READ"));
		// The one-argument form uses the role from the last two-argument call: after ROLE_READ,
		// DEF_R passes; after ROLE_NONE at the line above the last, the same call fails.
		assertTrue(s.getUserAccessControl(EamService.DEF_R));
		assertFalse(s.getUserAccessControl(EamService.DEF_W));
		assertFalse(s.getUserAccessControl("hong", "ROLE_NONE"));
		assertFalse(s.getUserAccessControl(EamService.DEF_R));
	}

	@Test
	public void gatewayQueriesAnswerWhatTheGatewayHolds() {
		EamService s = service(session());
		// Neither password may appear in EamApi's debug log while the password change runs.
		String log = apiLog(() -> assertEquals(EamService.DEF_SUCCESS, s.setUserPassword("hong", "pass1234", "newpass99")));
		assertFalse(log, log.contains("pass1234") || log.contains("newpass99"));
		assertEquals(EamService.DEF_ERR_PW_NO_MATCH, s.setUserPassword("hong", "wrong", "newpass99"));
		// Legacy values come back as a query string with a trailing &; an unknown user gives null.
		assertEquals("LOGIN_ID=hong_lg&", s.getLegacy("hong", "LG01"));
		assertNull(s.getLegacy("kim", "LG01"));
		assertTrue(s.setLagacyValues("hong", "LG01", new String[] {"LOGIN_ID"}, new String[] {"hong_lg2"}));
		assertFalse(s.setLagacyValues("kim", "LG01", new String[] {"LOGIN_ID"}, new String[] {"x"}));
		assertArrayEquals(new String[] {"hong", "kim"}, s.getAllowIDListByResc("RG_HR"));
		assertTrue(s.checkAllowAllUser("RG_ALL"));
		assertFalse(s.checkAllowAllUser("RG_HR"));
		assertFalse(s.checkAllowAllUser("RG_NONE"));
		assertTrue(s.checkAllowFlag("hong", "RG_HR"));
		assertFalse(s.checkAllowFlag("kim", "RG_HR"));
		assertArrayEquals(new String[] {"그룹웨어", "메일"}, s.getUseableAppls("hong"));
		assertArrayEquals(new String[] {"인사", "회계"}, s.getUseableResourceGroups("hong"));
		assertArrayEquals(new String[] {"/hr/index.jsp"}, s.getUseableResources("hong"));
		assertEquals("메일", s.getApplList().get("AP02"));
		assertEquals("인사팀", s.getDeptList().get("D002"));
		assertEquals("H001", s.getHousCode());
		assertEquals("KHC1", s.getCompCode("hong"));
	}

	@Test
	public void commonMethodAndTheMappingCalls() {
		EamService s = service(session());
		// commonMethod sends the named gateway call with the list as its arguments and wraps the
		// reply: status 1 with rows as maps keyed by column, -1 for an unknown department, and
		// exception text in result_data for an unknown method.
		EamDefaultVO vo = s.commonMethod("getDeptUsers", list("D001"));
		assertEquals(1, vo.getResult_status());
		Map<String, String> kim = new HashMap<String, String>();
		kim.put("USER_ID", "kim");
		kim.put("USER_NM", "김철수");
		kim.put("USER_NM2", "Kim Cheolsu");
		assertEquals(kim, vo.getResult_list().get(1));
		assertEquals(-1, s.commonMethod("getDeptUsers", list("D999")).getResult_status());
		assertTrue(s.commonMethod("noSuchMethod", list("x")).getResult_data().startsWith("java.lang.Exception"));

		// commonApi answers 1 on success, -2 for an empty method name, -3 for a null list and -1
		// when the call fails. mappingID and unMappingID answer -6, -7 or -8 for an empty or null
		// first, second or third argument.
		assertEquals(1, s.commonApi("unMappingID", list("hong", "HP01")));
		assertEquals(-2, s.commonApi("", list("a")));
		assertEquals(-3, s.commonApi("unMappingID", null));
		assertEquals(-1, s.commonApi("noSuchMethod", list("a")));
		assertEquals(1, s.mappingID("hong", "HP01", "hong_hp"));
		assertEquals(-6, s.mappingID("", "HP01", "x"));
		assertEquals(-7, s.mappingID("hong", null, "x"));
		assertEquals(-8, s.mappingID("hong", "HP01", ""));
		assertEquals(1, s.unMappingID("hong", "HP01"));
		assertEquals(-6, s.unMappingID(null, "HP01"));
		assertEquals(-7, s.unMappingID("hong", ""));
	}

	@Test
	public void mainWithOneAsksTheGatewayForALegacy() {
		// The call to main shows only in EamApi's log, so the check matches the logged request
		// body.
		String log = apiLog(() -> EamService.main(new String[] {"1"}));
		assertTrue(log, log.contains("[R]Body = <s2,LGCY0000,0>USER_ID@@@FIELD@@@VALUE&&&10000001@@@LOGIN_ID@@@user07"));
	}

	/** what EamApi logs at debug level while run runs */
	private static String apiLog(Runnable run) {
		// Adds a writer appender to EamApi's logger and raises it to DEBUG only for the run. The
		// finally block removes the appender and resets the level to null, so the logger inherits
		// its level again and later tests are unaffected.
		Logger apiLog = Logger.getLogger(EamApi.class);
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		apiLog.addAppender(appender);
		apiLog.setLevel(Level.DEBUG);
		try {
			run.run();
		} finally {
			apiLog.removeAppender(appender);
			apiLog.setLevel(null);
		}
		return log.toString();
	}
}
