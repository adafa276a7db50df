/*
 * Returns a paged search as JSON for a grid, with the six columns listed below. A request without
 * a "KEY" session attribute is turned away first. Otherwise the trimmed search parameters go to
 * UserAccessInfoDAO twice, once for the total match count and once for the page selected by pg and
 * rowNum. jqgridPaserDB builds the JSON string, which is stored with the paging and search state
 * as request attributes for the returned JSP.
 */
package com.ralmebex.web.service.user;

import com.ralmebex.web.agent.parser.jsonParser;
import com.ralmebex.web.controller.CommandProcess;
import com.ralmebex.web.dao.UserAccessInfoDAO;
import com.ralmebex.web.util.Trim;
import com.ralmebex.web.util.exception.NotExistSessionException;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * 사용자의 로그인 상태 및 db insert,update,delete정보를 조회 하기 위한 서비스
 */

public class UserAccessInfoService implements CommandProcess{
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
			
			// Only a null value fails the check, by throwing NotExistSessionException; any
			// non-null string passes.
			String sessionKey = (String) session.getAttribute("KEY");
			
			//로그아웃 시키기..
			if (sessionKey != null) {
			} else {
				throw new NotExistSessionException();
			}	
			
			/****************** 검색 조건 START *******************/	
			String searchConGubun = Trim.get(req.getParameter("search_congubun"));
			String searchCondition = Trim.get(req.getParameter("search_condition"));
			String searchGubun = Trim.get(req.getParameter("search_gubun"));
			
			String startDate = Trim.get(req.getParameter("from_date"));
			String endDate= Trim.get(req.getParameter("to_date"));
			/****************** 검색 조건 END *******************/

			/****************** 페이징 관련 START *******************/
			
			//처음 접속한 현재 페이지 
			int pg = 1;
			//표현되는 Row 수.
			int rowNum = 10;
			int totalRecord;
					
			
			//페이지 번호가 전달된 경우에만 반영
			if(req.getParameter("pg") != null) {
				// The parameter is parsed before trimming, so a padded or non-numeric value throws
				// NumberFormatException and leads to the 500 page.
				pg = Trim.get(Integer.parseInt(req.getParameter("pg")));
			}
			
			if(req.getParameter("rowNum") != null) {
				rowNum = Trim.get(Integer.parseInt(req.getParameter("rowNum")));
			}			
			
			//전체 검색 건수를 구한다.
			totalRecord = UserAccessInfoDAO.getListTotal(searchConGubun, searchCondition, searchGubun, startDate, endDate);
			// Ceiling division: 31 records at 10 rows give 3 + 1 = 4 pages, 30 give 3. A rowNum of
			// 0 throws ArithmeticException.
			int totalPage = ((totalRecord % rowNum) == 0) ? (totalRecord / rowNum):((totalRecord / rowNum) + 1);
			

			/****************** 페이징 관련 END *******************/
			
			List list = UserAccessInfoDAO.getList(searchConGubun, searchCondition, searchGubun, startDate, endDate, pg, rowNum);

			
			// A null list is reported but not stopped here; it is handed to the parser as is.
			if(list == null) {
				System.out.println("UAIS pString is null");
			}
			
			// Order matters, since this list is passed with the rows to jqgridPaserDB.
			key.add("accesstime");
			key.add("userid");
			key.add("name");
			key.add("gubun");
			key.add("contents");
			key.add("userip");
			pString = Jparser.jqgridPaserDB(key, list, pg, totalPage, totalRecord);

			
			req.setAttribute("pg", pg);
			req.setAttribute("totalRecord", totalRecord);
			req.setAttribute("totalPage", totalPage);
			req.setAttribute("search_congubun", searchConGubun);
			req.setAttribute("search_condition", searchCondition);
			req.setAttribute("search_gubun", searchGubun);
			req.setAttribute("start_date", startDate);
			req.setAttribute("end_date", endDate);
			
		}catch(NotExistSessionException ne){
			logger.error("error = " + ne);
			ne.printStackTrace();
			// Handled ahead of the generic catch, so a missing session goes to the forward page
			// rather than the 500 page.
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
