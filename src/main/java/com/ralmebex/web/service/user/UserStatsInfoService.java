/*
 * Returns grouped counts as JSON for a grid, with no paging. A request is first checked for a
 * "KEY" session attribute. UserStatsInfoDAO is then asked for rows by search type, gubun and date
 * range. jqgridPaser turns the rows into a string under the two keys below, which is stored with
 * the search state for the returned JSP.
 */
package com.ralmebex.web.service.user;

import com.ralmebex.web.agent.parser.jsonParser;
import com.ralmebex.web.controller.CommandProcess;
import com.ralmebex.web.dao.UserStatsInfoDAO;
import com.ralmebex.web.util.Trim;
import com.ralmebex.web.util.exception.NotExistSessionException;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * WEB(Access/Upload/Download/Valid/Scan)의 통계 현황 을 조회 하기 위한 서비스
 */


public class UserStatsInfoService implements CommandProcess{
	/**
	 * logger
	 */
	public Logger logger = Logger.getLogger(this.getClass());
	
	private jsonParser Jparser = new jsonParser();
	
	@SuppressWarnings("unchecked")
	public String requestPro(HttpServletRequest req, HttpServletResponse res) throws Throwable {
		
		String pString = "";
		List key = new ArrayList();
		
		try {
			HttpSession session = req.getSession();
			
			// A null attribute throws NotExistSessionException, leading to the session forward
			// page.
			String sessionKey = (String) session.getAttribute("KEY");
			
			//로그아웃 시키기..
			if (sessionKey != null) {
			} else {
				throw new NotExistSessionException();
			}	
			
			/****************** 검색 조건 START *******************/	
			String searchType = Trim.get(req.getParameter("search_type"));
			String searchGubun = Trim.get(req.getParameter("search_gubun"));
			
			String fromDate = Trim.get(req.getParameter("from_date"));
			String toDate= Trim.get(req.getParameter("to_date"));
			/****************** 검색 조건 END *******************/

			List list = UserStatsInfoDAO.getList(searchType, searchGubun, fromDate, toDate);

			
			// A null list is only reported and still goes to jqgridPaser.
			if(list == null) {
				System.out.println("USIS pString is null");
			}
			
			// Only these two keys are passed, unlike the paged services.
			key.add("accesstime");
			key.add("count");
			pString = Jparser.jqgridPaser(key, list);
			
			// Prints the JSON string to standard output on every successful request.
			System.out.println("UAIS pString = " + pString);
			
			// The dates are stored as from_date and to_date, not as start_date and end_date.
			req.setAttribute("search_type", searchType);
			req.setAttribute("search_gubun", searchGubun);
			req.setAttribute("from_date", fromDate);
			req.setAttribute("to_date", toDate);
			
		}catch(NotExistSessionException ne){
			logger.error("error = " + ne);
			ne.printStackTrace();
			return "/sso/jsp/util/sessionForward.jsp";
		}catch(Exception e) {
			logger.error("error = " + e);
			e.printStackTrace();
			return "/sso/jsp/util/errorPage500.jsp";
		}
		
		/****************** 파싱한 JSON값 보내주기 ************************/
		req.setAttribute("pString", pString);
		
		return "/sso/jsp/info/accessJson.jsp";
	
	}

}
