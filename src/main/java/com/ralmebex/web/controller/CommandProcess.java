/*
 * Handler contract: requestPro takes the servlet request and response, returns a String and may
 * throw anything.
 */
package com.ralmebex.web.controller;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface CommandProcess {
	public String requestPro(HttpServletRequest request, HttpServletResponse response) throws Throwable;
}
