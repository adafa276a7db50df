package com.ralmebex.web;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyBoolean;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.ralmebex.web.agent.config.SSOConfig;

import java.io.File;
import java.net.Socket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Test helpers: servlet request and session mocks that keep their attributes, the console's
 * database in memory, and the stand-in of stubs/ started once for the test JVM (its output in target/standin.log).
 */
public class TestSupport {
	private static Process standIn = null;

	/** params: name, value, name, value ... */
	public static HttpServletRequest request(HttpSession session, String... params) {
		HttpServletRequest req = mock(HttpServletRequest.class);
		Map<String, Object> attrs = new HashMap<String, Object>();
		for (int i = 0; i < params.length; i += 2) when(req.getParameter(params[i])).thenReturn(params[i + 1]);
		doAnswer(a -> attrs.put(a.getArgument(0), a.getArgument(1))).when(req).setAttribute(anyString(), any());
		when(req.getAttribute(anyString())).thenAnswer(a -> attrs.get(a.getArgument(0)));
		when(req.getSession()).thenReturn(session);
		when(req.getSession(anyBoolean())).thenReturn(session);
		return req;
	}

	/** attrs: name, value ... */
	public static HttpSession session(Object... attrs) {
		HttpSession session = mock(HttpSession.class);
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < attrs.length; i += 2) map.put((String) attrs[i], attrs[i + 1]);
		doAnswer(a -> map.put(a.getArgument(0), a.getArgument(1))).when(session).setAttribute(anyString(), any());
		when(session.getAttribute(anyString())).thenAnswer(a -> map.get(a.getArgument(0)));
		return session;
	}

	/**
	 * Points dbgagent.db.url at an in-memory copy of the configured database (same schema and init
	 * scripts), emptied, and returns a connection to it.
	 */
	public static Connection memoryDb() throws SQLException {
		String url = SSOConfig.getInstance().getProperty("dbgagent.db.url");
		url = url.replace("file:./target/db/sso", "mem:sso").replace("AUTO_SERVER=TRUE", "DB_CLOSE_DELAY=-1");
		SSOConfig.getInstance().getProperties().setProperty("dbgagent.db.url", url);
		Connection conn = DriverManager.getConnection(url);
		try (Statement st = conn.createStatement()) {
			st.execute("DELETE FROM TS_SSO_LOGREC");
			st.execute("DELETE FROM TS_SSO_ACCREC");
			st.execute("DELETE FROM BSSO_ADMIN");
		}
		return conn;
	}

	/** Starts java stubs/SsoStandIn.java unless its ports already answer, and waits for it. */
	public static synchronized void standIn() throws Exception {
		if (standIn != null || answers(10003)) return;
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		standIn = new ProcessBuilder(java, "stubs/SsoStandIn.java").redirectErrorStream(true)
			.redirectOutput(new File("target/standin.log")).start();
		Runtime.getRuntime().addShutdownHook(new Thread(standIn::destroy));
		for (int i = 0; i < 600 && !answers(10003); i++) Thread.sleep(100);
	}

	private static boolean answers(int port) {
		try (Socket s = new Socket("127.0.0.1", port)) {
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
