/*
 * Exercises SSOApiBase against the local server that TestSupport starts once per class. It covers
 * init argument checks, server status through the configured socket factory and directly, the
 * token and Korean-text helpers, RPC error codes, the choice of password function, and agent log
 * formatting. Several tests change the shared SSOConfig properties or static singletons and
 * restore them in finally blocks, so later tests see the original settings.
 */
package com.ralmebex.web.agent.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralmebex.web.TestSupport;
import com.ralmebex.web.agent.ErrCode;
import com.ralmebex.web.agent.SSOException;
import com.ralmebex.web.agent.config.SSOConfig;
import com.ralmebex.web.agent.log.LoggerFactory;
import com.ralmebex.web.agent.login.impl.EmptyFunc;
import com.ralmebex.web.agent.login.impl.EncFunc;
import com.ralmebex.web.agent.net.SSOSocketFactory;
import com.ralmebex.web.agent.rpc.RpcUtil;
import com.ralmebex.web.agent.rpc.SSORpcException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.BeforeClass;
import org.junit.Test;

public class SSOApiBaseTest {
	/**
	 * JUnit 4 builds a new test instance for each method, so each test gets its own SSOApiBase.
	 */
	private final SSOApiBase api = new SSOApiBase();
	/**
	 * The tests change settings by writing into these properties and then handing SSOConfig to the
	 * class that reads them again.
	 */
	private final Properties props = SSOConfig.getInstance().getProperties();

	@BeforeClass
	public static void standIn() throws Exception {
		// Needed before any test runs, since the status checks connect to local ports such as
		// 10001 and 10003.
		TestSupport.standIn();
	}

	@Test
	public void initChecksCompanyCodeAndAddresses() {
		assertEquals(SSOApiBase.RET_SUCCESS, api.init("KHC1", "127.0.0.1", 10001));
		assertEquals(SSOApiBase.RET_EMPTY, api.init("", "127.0.0.1", 10001));
		assertEquals(SSOApiBase.RET_EMPTY, api.init("KHC1", null, 10001, 0, 0, 0));
		assertEquals(SSOApiBase.RET_SUCCESS, api.init("KHC1", "127.0.0.1", 10001, 0, 0, 0, "ckey", "skey", "sid"));
		assertEquals("ckey", api.getClientSessionKey());
		// initEx also takes a second server. An empty sub address or a null company code gives
		// RET_EMPTY, with a message that getResult reads back.
		assertEquals(SSOApiBase.RET_EMPTY, api.initEx("KHC1", "127.0.0.1", 10001, "", 10002));
		assertEquals("SUB IP is empty", api.getResult());
		assertEquals(SSOApiBase.RET_EMPTY, api.initEx(null, "127.0.0.1", 10001, "127.0.0.1", 10002, 0, 0, 0));
		assertEquals("strCompCode is Empty", api.getResult());
		assertEquals(SSOApiBase.RET_SUCCESS, api.initEx("KHC1", "127.0.0.1", 10001, "127.0.0.1", 10002, 0, 0, "sid2", "skey2"));
		assertEquals("sid2", api.getServerSessionID());
		assertEquals("skey2", api.getServerSessionKey());
	}

	/** network.server as given, balancing on or off, then the factory read again */
	private int masStatus(String servers, boolean balancing) throws SSOException {
		// The old list is saved for the finally block. Balancing is reset to false, not to
		// whatever it was before.
		String old = props.getProperty("network.server");
		props.setProperty("network.server", servers);
		props.setProperty("network.server.balancing", "" + balancing);
		try {
			// The socket factory is handed the config again so that it sees the changed list; the
			// same call in finally puts the original list back.
			SSOSocketFactory.getInstance().setConfig(SSOConfig.getInstance());
			return api.getMasStatus();
		} finally {
			props.setProperty("network.server", old);
			props.setProperty("network.server.balancing", "false");
			SSOSocketFactory.getInstance().setConfig(SSOConfig.getInstance());
		}
	}

	@Test
	public void serverStatusThroughTheSocketFactoryAndDirect() throws SSOException {
		assertEquals(SSOApiBase.RET_SUCCESS, api.getMasStatus());
		// Port 10009 has no server. With balancing off a dead first entry still ends in success
		// through 10001, and with balancing on the same holds in either order and with a space
		// after the comma.
		assertEquals(SSOApiBase.RET_SUCCESS, masStatus("127.0.0.1:10009,127.0.0.1:10001", false));
		assertEquals(SSOApiBase.RET_SUCCESS, masStatus("127.0.0.1:10009, 127.0.0.1:10001", true));
		assertEquals(SSOApiBase.RET_SUCCESS, masStatus("127.0.0.1:10001,127.0.0.1:10009", true));
		// When every listed server is down, the result is the connect error code, not an
		// exception.
		assertEquals(ErrCode.ERR_API_SOCKET_CONNECT, masStatus("127.0.0.1:10009,127.0.0.1:10008", true));
		assertEquals(ErrCode.ERR_API_SOCKET_CONNECT, masStatus("127.0.0.1:10009", true));
		try {
			// An entry with no colon makes ServerInfo throw its invalid-entry SSOException, which
			// escapes masStatus.
			masStatus("no-port", false);
			fail();
		} catch (SSOException e) {
			assertTrue(e.getMessage().startsWith("invalid server entry"));
		}
		// getMasStatusEx ignores the configured list and asks only the given address and port;
		// port 0 counts as empty.
		assertEquals(SSOApiBase.RET_SUCCESS, api.getMasStatusEx("127.0.0.1", 10003));
		assertEquals(ErrCode.ERR_API_SOCKET_CONNECT, api.getMasStatusEx("127.0.0.1", 10009));
		assertEquals(SSOApiBase.RET_EMPTY, api.getMasStatusEx("127.0.0.1", 0));
		assertEquals("Port is Empty", api.getResult());
	}

	@Test
	public void tokensKoreanTextAndRpcErrorCodes() throws Exception {
		// Empty tokens between or after commas are dropped, so "a,,b," gives just a and b.
		assertArrayEquals(new String[] {"a", "b"}, api.parseToken("a,,b,"));
		// EUC-KR bytes read as ISO-8859-1 give the garbled form that convKor turns back into the
		// Korean text.
		assertEquals("홍길동", SSOApiBase.convKor(new String("홍길동".getBytes("EUC-KR"), "ISO-8859-1")));
		assertEquals("", SSOApiBase.convKor(null));
		// procException returns the exception's code and keeps its message as the result; an
		// exception built without a code gives 9999.
		assertEquals(5, api.procException(new SSORpcException(5, "server said no")));
		assertEquals("server said no", api.getResult());
		assertEquals(9999, api.procException(new SSORpcException("no code")));
	}

	/** an external password class, as password.funcClass names one */
	public static class ReverseFunc extends EncFunc {
		public String encryptStr(String plaintxt) {
			return new StringBuilder(plaintxt).reverse().toString();
		}

		public String decryptStr(String enctxt) {
			return encryptStr(enctxt);
		}
	}

	private EncFunc encFunc(String isExternal, String funcClass) throws SSOException {
		props.setProperty("password.isExtenal", isExternal);
		props.setProperty("password.funcClass", funcClass);
		// ef is cleared before and after each call, so getInstance builds a new function from the
		// properties set here.
		EncFunc.ef = null;
		try {
			return EncFunc.getInstance();
		} finally {
			props.setProperty("password.isExtenal", "0");
			EncFunc.ef = null;
		}
	}

	@Test
	public void passwordFunctionIsEmptyUnlessAnExternalClassIsConfigured() throws Exception {
		// With flag 0 the named class is ignored and EmptyFunc returns text unchanged. With 1 the
		// class is loaded, so abc becomes cba. An unknown class fails with code 9998.
		assertSame(EmptyFunc.class, encFunc("0", ReverseFunc.class.getName()).getClass());
		assertEquals("abc", EncFunc.getInstance().encryptStr("abc"));
		assertEquals("cba", encFunc("1", ReverseFunc.class.getName()).encryptStr("abc"));
		try {
			encFunc("1", "no.such.Func");
			fail();
		} catch (SSOException e) {
			assertEquals(9998, e.getErrorCode());
		}
	}

	@Test
	public void agentLogLinesFollowTheConfiguredPattern() throws Exception {
		String pattern = props.getProperty("log.pattern");
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		props.setProperty("log.pattern", "[%P] %c.%M:%L %m%n");
		// LoggerFactory parses the pattern inside setConfig, so this must follow the property
		// change. It runs again in finally to restore the original pattern.
		LoggerFactory.getInstance().setConfig(SSOConfig.getInstance());
		// Output is captured only after setConfig. It is restored in finally, before the
		// assertion, so a failing test still prints normally.
		System.setOut(new PrintStream(buf, true));
		try {
			// its sample header carries status -1, so it throws after logging the header
			RpcUtil.main(new String[0]);
			fail();
		} catch (SSORpcException expected) {
		} finally {
			System.setOut(out);
			props.setProperty("log.pattern", pattern);
			LoggerFactory.getInstance().setConfig(SSOConfig.getInstance());
		}
		// The match needs DEBUG lines enabled in the test settings, %c giving RpcUtil without its
		// package, and a \r\n line end. (?s) lets .* run over any output that follows.
		assertTrue(buf.toString(), buf.toString().matches("(?s)\\[DEBUG\\] RpcUtil\\.main:\\d+ header : USER1000-000000100000028\r\n.*"));
	}
}
