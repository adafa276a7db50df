/*
 * Runs ControllerAction as the container would. init gets a mocked ServletConfig whose
 * propertyConfig parameter points at the shipped commandMap.properties, and service then gets a
 * POST to a servlet path. The tests check that a mapped path runs its command and forwards to the
 * view that command returns, that an unmapped path gets a 404, and that a Throwable from the
 * command ends on the 500 page.
 */
package com.ralmebex.web.controller;

import static com.ralmebex.web.TestSupport.request;
import static com.ralmebex.web.TestSupport.session;
import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.ralmebex.web.agent.config.SSOConfig;

import java.io.FileInputStream;
import java.util.Properties;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class ControllerActionTest {

	/** the servlet as web.xml sets it up, with the shipped mapping file */
	private ControllerAction controller() throws Exception {
		ServletConfig config = mock(ServletConfig.class);
		ServletContext context = mock(ServletContext.class);
		when(config.getServletContext()).thenReturn(context);
		when(config.getInitParameter("propertyConfig")).thenReturn("/WEB-INF/commandMap.properties");
		// thenAnswer opens a new stream on each call, so every read of the mapping gets its own
		// stream.
		when(context.getResourceAsStream("/WEB-INF/commandMap.properties"))
			.thenAnswer(a -> new FileInputStream("src/main/webapp/WEB-INF/commandMap.properties"));
		ControllerAction controller = new ControllerAction();
		controller.init(config);
		return controller;
	}

	/**
	 * Stubs the path and method and hands out a dispatcher for view only; verifying a forward on
	 * it proves the controller chose that view. A new controller is built for each dispatch.
	 */
	private RequestDispatcher dispatch(String path, String view, HttpServletRequest req, HttpServletResponse res) throws Exception {
		when(req.getServletPath()).thenReturn(path);
		when(req.getMethod()).thenReturn("POST");
		RequestDispatcher rd = mock(RequestDispatcher.class);
		when(req.getRequestDispatcher(view)).thenReturn(rd);
		controller().service(req, res);
		return rd;
	}

	@Test
	public void pathRunsItsCommandAndForwardsToTheViewItReturns() throws Exception {
		// An empty admin_id makes the login command return the login page with a message.
		HttpServletRequest req = request(session(), "admin_id", "", "pwd", "x");
		HttpServletResponse res = mock(HttpServletResponse.class);
		verify(dispatch("/login.do", "/sso/jsp/login.jsp", req, res)).forward(req, res);
		assertEquals("아이디와 비밀번호를 입력해 주세요.", req.getAttribute("msg"));
	}

	@Test
	public void unmappedPathIsNotFound() throws Exception {
		HttpServletResponse res = mock(HttpServletResponse.class);
		dispatch("/none.do", "/x.jsp", request(session()), res);
		verify(res).sendError(HttpServletResponse.SC_NOT_FOUND);
	}

	@Test
	public void throwableFromTheCommandShowsThe500Page() throws Exception {
		Properties props = SSOConfig.getInstance().getProperties();
		String driver = props.getProperty("dbgagent.db.driver");
		// A driver class that cannot load makes the login command throw. The shared SSOConfig
		// properties are changed in place, so finally restores the old value for the tests that
		// run later.
		props.setProperty("dbgagent.db.driver", "no.such.Driver");
		try {
			HttpServletRequest req = request(session(), "admin_id", "admin", "pwd", "secret");
			HttpServletResponse res = mock(HttpServletResponse.class);
			verify(dispatch("/login.do", "/sso/jsp/util/errorPage500.jsp", req, res)).forward(req, res);
		} finally {
			props.setProperty("dbgagent.db.driver", driver);
		}
	}
}
