/*
 * Calls each console handler's requestPro directly, as the controller would, with a mocked request
 * whose session holds the admin id under KEY, and reads back the returned view and the jqGrid JSON
 * in the pString attribute. Before each test a new in-memory database gets one admin, four log
 * rows (one stamped with the current time) and two access-change rows. The server-check test calls
 * TestSupport.standIn first, and the statistics test fixes the handler's clock for one run.
 */
package com.ralmebex.web.service.user;

import static com.ralmebex.web.TestSupport.request;
import static com.ralmebex.web.TestSupport.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.AdditionalAnswers.delegatesTo;
import static org.mockito.Mockito.mockConstructionWithAnswer;

import com.ralmebex.web.TestSupport;
import com.ralmebex.web.agent.monitor.SSOServerCheck;
import com.ralmebex.web.controller.CommandProcess;

import java.sql.Connection;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mockito.MockedConstruction;

/**
 * Each console job through its handler, as ControllerAction calls it, on the database in memory.
 */
public class ConsoleJobsTest {
	private static final String JSON = "/sso/jsp/info/accessJson.jsp";
	private Connection conn;
	/**
	 * Set when the test instance is created, just before the rows are inserted, so the row stamped
	 * now falls inside the statistics ranges used without dates.
	 */
	private final String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

	@Before
	public void rows() throws Exception {
		conn = TestSupport.memoryDb();
		try (Statement st = conn.createStatement()) {
			st.execute("INSERT INTO BSSO_ADMIN(ADMIN_ID, PWD, ADMIN_NM) VALUES('admin', 'secret', '관리자')");
			// Two rows in March 2024, one in April and one at the current time; the quoted message
			// checks the JSON escaping.
			st.execute("INSERT INTO TS_SSO_LOGREC VALUES('20240315143005','hong','홍길동','SUCCESS','login \"ok\"','10.0.0.5'),"
				+ "('20240316010101','kim','김철수','ERROR','bad pw','10.0.0.6'),('20240410090000','hong','홍길동','LOGOUT','bye','10.0.0.5'),"
				+ "('" + now + "','lee','이영희','SUCCESS','now','10.0.0.7')");
			st.execute("INSERT INTO TS_SSO_ACCREC VALUES('20240315120000','hong','http://portal/a','LG01','Y'),"
				+ "('20240320120000','kim','http://portal/b','LG02','N')");
		}
	}

	@After
	public void close() throws Exception {
		conn.close();
	}

	/** runs the handler for a logged-in admin and returns its JSON */
	private String json(CommandProcess handler, String... params) throws Throwable {
		HttpServletRequest req = request(session("KEY", "admin"), params);
		// Handlers return the JSON view only for a session that holds KEY.
		assertEquals(JSON, handler.requestPro(req, null));
		return (String) req.getAttribute("pString");
	}

	@Test
	public void loginStoresTheAdminIdUnderKeyAndRefusesWrongOrEmptyFields() throws Throwable {
		HttpSession session = session();
		HttpServletRequest req = request(session, "admin_id", "admin", "pwd", "secret");
		// Login returns the login page on every outcome, so success shows only as KEY in the
		// session.
		assertEquals("/sso/jsp/login.jsp", new LoginService().requestPro(req, null));
		assertEquals("admin", session.getAttribute("KEY"));

		HttpSession other = session();
		HttpServletRequest wrong = request(other, "admin_id", "admin", "pwd", "guess");
		assertEquals("/sso/jsp/login.jsp", new LoginService().requestPro(wrong, null));
		assertEquals("아이디 또는 비밀번호가 틀립니다.", wrong.getAttribute("msg"));
		HttpServletRequest empty = request(other, "admin_id", "", "pwd", "secret");
		new LoginService().requestPro(empty, null);
		assertEquals("아이디와 비밀번호를 입력해 주세요.", empty.getAttribute("msg"));
		assertNull(other.getAttribute("KEY"));
	}

	@Test
	public void userAccessInfoFiltersLogRecordsIntoJqGridJson() throws Throwable {
		// search_congubun 1 matches the id and 2 part of the name, as the second call shows with a
		// name fragment; quotes in the message come out escaped.
		assertEquals("{\"page\":\"1\",\"total\":\"1\",\"records\":\"1\",\"rows\":[{\"id\":\"1\",\"cell\":"
			+ "[\"20240315143005\",\"hong\",\"홍길동\",\"SUCCESS\",\"login \\\"ok\\\"\",\"10.0.0.5\"]}]}",
			json(new UserAccessInfoService(), "search_congubun", "1", "search_condition", "hong", "search_gubun", "2",
				"from_date", "20240301", "to_date", "20240331", "pg", "1"));
		assertTrue(json(new UserAccessInfoService(), "search_congubun", "2", "search_condition", "김")
			.contains("\"records\":\"1\",\"rows\":[{\"id\":\"1\",\"cell\":[\"20240316010101\",\"kim\""));
	}

	@Test
	public void accAccessInfoFiltersAccessChangesIntoJqGridJson() throws Throwable {
		// Slashes in the URL come out as \/ in the JSON.
		assertEquals("{\"page\":\"1\",\"total\":\"1\",\"records\":\"1\",\"rows\":[{\"id\":\"1\",\"cell\":"
			+ "[\"kim\",\"http:\\/\\/portal\\/b\",\"LG02\",\"N\",\"20240320120000\"]}]}",
			json(new AccAccessInfoService(), "search_gubun", "3", "search_congubun", "2", "search_condition", "portal"));
	}

	@Test
	public void userStatsCountsPerBucketWithAndWithoutDates() throws Throwable {
		// Expected bucket for search_type 1 to 4: hour, year, month and day; with search_gubun 2,
		// only the 15 March 14:30 row counts in March.
		String[] buckets = {"2024031514", "2024", "202403", "20240315"};
		for (int type = 1; type <= 4; type++) {
			String dated = json(new UserStatsInfoService(), "search_type", "" + type, "search_gubun", "2",
				"from_date", "20240301", "to_date", "20240331");
			assertTrue(dated, dated.contains("\"records\":\"1\",\"rows\":[{\"id\":\"1\",\"cell\":[\"" + buckets[type - 1] + "\",\"1\"]}]"));
			// no dates: the last day, three years, a year or a month up to now; the row of now counts
			String recent = json(new UserStatsInfoService(), "search_type", "" + type);
			// Prefix lengths of 10, 4, 6 and 8 match the hour, year, month and day buckets above.
			String bucket = now.substring(0, new int[] {10, 4, 6, 8}[type - 1]);
			assertTrue(recent, recent.contains("{\"id\":\"1\",\"cell\":[\"" + bucket + "\",\"1\"]}"));
		}
		// at 10:30 on the 1st, the last day's hours begin in the previous month
		try (Statement st = conn.createStatement()) {
			// Noon on 29 February 2024, inside the 24 hours before 10:30 on 1 March.
			st.execute("INSERT INTO TS_SSO_LOGREC(ACCESS_TIME, ID, GUBUN) VALUES('20240229120000', 'park', 'SUCCESS')");
		}
		Calendar firstOfMarch = new GregorianCalendar(2024, Calendar.MARCH, 1, 10, 30, 0);
		// Every GregorianCalendar built in this block is a mock that answers as firstOfMarch, so
		// the handler's current time is fixed. The construction mock holds only on this thread and
		// ends with the try.
		try (MockedConstruction<GregorianCalendar> clock = mockConstructionWithAnswer(GregorianCalendar.class, delegatesTo(firstOfMarch))) {
			String hours = json(new UserStatsInfoService(), "search_type", "1");
			// Only the 29 February row counts, because the current-time row from setup lies after
			// the fixed time.
			assertTrue(hours, hours.contains("\"records\":\"1\",\"rows\":[{\"id\":\"1\",\"cell\":[\"2024022912\",\"1\"]}]"));
		}
	}

	@Test
	public void serverMonitoringSetsTheSearchValuesAndAnswersTheEmptyJsonView() throws Throwable {
		// start_date comes back trimmed, parameters that were not sent stay unset, and no JSON is
		// built.
		HttpServletRequest req = request(session(), "start_date", " 20240101 ", "search_condition", "web");
		assertEquals(JSON, new ServerMonitoringInfoService().requestPro(req, null));
		assertEquals("20240101", req.getAttribute("start_date"));
		assertEquals("web", req.getAttribute("search_condition"));
		assertNull(req.getAttribute("end_date"));
		assertNull(req.getAttribute("pString"));
	}

	@Test
	public void serverCheckSavesTheListAndReportsEachServersStatus() throws Throwable {
		TestSupport.standIn();
		// Entries are separated by @@@ and fields by @#@: name, host, port and path.
		String list = "WEB1@#@127.0.0.1@#@10003@#@/sso/ok.xml@@@TK@#@127.0.0.1@#@10003@#@/sso/toolkit.xml"
			+ "@@@DB1@#@127.0.0.1@#@10003@#@/sso/db.xml@@@ERR@#@127.0.0.1@#@10003@#@/sso/other.xml"
			+ "@@@DOWN@#@127.0.0.1@#@10009@#@/sso/ok.xml";
		// Flag W saves the list and answers with its status JSON; flag R reads the saved list back
		// and has to produce the same JSON.
		HttpServletRequest write = request(session(), "flag", "W", "serverlist", list);
		assertEquals(JSON, new SSOServerCheck().requestPro(write, null));
		HttpServletRequest read = request(session(), "flag", "R");
		new SSOServerCheck().requestPro(read, null);
		String json = (String) read.getAttribute("pString");
		assertEquals(write.getAttribute("pString"), json);
		assertTrue(json, json.startsWith("{\"page\":\"1\",\"total\":\"1\",\"records\":\"5\",\"rows\":[{\"id\":\"1\",\"cell\":"
			+ "[\"WEB1\",\"127.0.0.1\",\"10003\",\"\\/sso\\/ok.xml\",\"OK\"]}"));
		// Expected status per entry: OK, TOOLKIT and DB for the first three paths on port 10003,
		// and FAIL for /sso/other.xml and for port 10009, where nothing listens.
		String[] statuses = {"OK", "TOOLKIT", "DB", "FAIL", "FAIL"};
		for (int i = 0; i < statuses.length; i++) {
			assertTrue(json, json.contains("{\"id\":\"" + (i + 1) + "\",\"cell\":[") && json.contains("\",\"" + statuses[i] + "\"]}"));
		}
		assertTrue(json.endsWith("\"\\/sso\\/ok.xml\",\"FAIL\"]}]}"));
	}

	@Test
	public void withoutLoginTheSessionPageAndABadPageNumberThe500Page() throws Throwable {
		CommandProcess[] handlers = {new UserAccessInfoService(), new AccAccessInfoService(), new UserStatsInfoService()};
		for (CommandProcess handler : handlers) {
			// Without KEY in the session, each list handler returns the session page.
			assertEquals("/sso/jsp/util/sessionForward.jsp", handler.requestPro(request(session()), null));
		}
		// A non-numeric pg makes the handler return the 500 page rather than throw.
		assertEquals("/sso/jsp/util/errorPage500.jsp",
			new UserAccessInfoService().requestPro(request(session("KEY", "admin"), "pg", "abc"), null));
		assertEquals("/sso/jsp/util/errorPage500.jsp",
			new AccAccessInfoService().requestPro(request(session("KEY", "admin"), "pg", "abc"), null));
	}
}
