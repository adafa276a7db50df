/*
 * Echoes the trimmed date range and search parameters back as request attributes and returns the
 * JSP path. No DAO or parser is called. Any exception while reading them returns the 500 page
 * instead.
 */
package com.ralmebex.web.service.user;

import com.ralmebex.web.controller.CommandProcess;
import com.ralmebex.web.util.Trim;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * SSO 서비스 모니터링 화면을 출력하기 위한 서비스
 */

public class ServerMonitoringInfoService implements CommandProcess{
	/**
	 * logger
	 */
	public Logger logger = Logger.getLogger(this.getClass());
	
	public String requestPro(HttpServletRequest req, HttpServletResponse res) throws Throwable {
		
		try {
			String startDate = Trim.get(req.getParameter("start_date"));
			String endDate= Trim.get(req.getParameter("end_date"));
			String searchCondition = Trim.get(req.getParameter("search_condition"));
			String searchRequest = Trim.get(req.getParameter("search_request"));
			
			// The attribute names match the parameter names read above.
			req.setAttribute("start_date", startDate);
			req.setAttribute("end_date", endDate);
			req.setAttribute("search_condition", searchCondition);
			req.setAttribute("search_request", searchRequest);

		}catch(Exception e) {
			logger.error("error = " + e);
			e.printStackTrace();
			return "/sso/jsp/util/errorPage500.jsp";
		}
		
		return "/sso/jsp/info/accessJson.jsp";
	
	}

}
