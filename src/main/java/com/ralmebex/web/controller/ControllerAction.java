/*
 * A front controller servlet: init loads the path-to-command mapping once into commandMap, and
 * each GET or POST is looked up by its servlet path, run, and forwarded to the view path the
 * command returns.
 */
package com.ralmebex.web.controller;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Dispatches each *.do request to the CommandProcess that the mapping file (init parameter
 * propertyConfig) names for its path, and forwards to the view path that requestPro returns.
 */
public class ControllerAction extends HttpServlet {
	private static final long serialVersionUID = 1L;

	public Logger logger = Logger.getLogger(this.getClass());

	/**
	 * 요청 경로(/login.do) - 처리 객체
	 */
	private Map<String, CommandProcess> commandMap = new HashMap<String, CommandProcess>();

	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		Properties pr = new Properties();
		// The mapping file's path comes from the init parameter. Each property key is a servlet
		// path and each value a class name, built once with its no-argument constructor and shared
		// by all requests. Any read or reflection failure aborts init with a ServletException.
		try (InputStream is = config.getServletContext().getResourceAsStream(config.getInitParameter("propertyConfig"))) {
			pr.load(is);
			for (String command : pr.stringPropertyNames()) {
				Class<?> commandClass = Class.forName(pr.getProperty(command).trim());
				commandMap.put(command, (CommandProcess) commandClass.getDeclaredConstructor().newInstance());
			}
		} catch (IOException | ReflectiveOperationException e) {
			throw new ServletException(e);
		}
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		requestPro(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		requestPro(request, response);
	}

	private void requestPro(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Set before any parameter is read, so that form values are decoded as UTF-8.
		request.setCharacterEncoding("UTF-8");
		CommandProcess com = commandMap.get(request.getServletPath());
		if (com == null) {
			// A path with no mapping, such as /nothing.do, gets a 404 and is not forwarded.
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		String view = null;
		try {
			view = com.requestPro(request, response);
		} catch (Throwable e) {
			// Any failure in the command, checked or unchecked, is logged here and answered with
			// the 500 page instead of reaching the container.
			logger.error("error = " + e, e);
			view = "/sso/jsp/util/errorPage500.jsp";
		}
		request.getRequestDispatcher(view).forward(request, response);
	}
}
