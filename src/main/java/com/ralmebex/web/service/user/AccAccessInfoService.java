/*
 * Returns a paged search over the rows behind the five columns listed below as JSON for a grid. A
 * request without a "KEY" session attribute is turned away first. Otherwise the trimmed search
 * parameters go to AccAccessInfoDAO twice, once for the total match count and once for one page of
 * rows. jqgridPaserDB turns the rows into a string, which is stored with the search state as
 * request attributes for the JSP whose path is returned.
 */
package com.ralmebex.web.service.user;

import com.ralmebex.web.agent.parser.jsonParser;
import com.ralmebex.web.controller.CommandProcess;
import com.ralmebex.web.dao.AccAccessInfoDAO;
import com.ralmebex.web.util.Trim;
import com.ralmebex.web.util.exception.NotExistSessionException;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 *  Accounting을 통해 모니터링하는 담당자가  서비스별 배너 접근권한  부여 현황을 확인하는 것을 결과를 보여주기 위한 서비스
 */

public class AccAccessInfoService implements CommandProcess{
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
			
			// A null "KEY" ends in NotExistSessionException, which the first catch turns into the
			// session forward page.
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
				// The raw, untrimmed parameter is parsed, so "x" or " 2" throws
				// NumberFormatException and the request goes to the 500 page.
				pg = Trim.get(Integer.parseInt(req.getParameter("pg")));
			}
			
			if(req.getParameter("rowNum") != null) {
				rowNum = Trim.get(Integer.parseInt(req.getParameter("rowNum")));
			}			
			
			//전체 검색 건수를 구한다.
			totalRecord = AccAccessInfoDAO.getListTotal(searchConGubun, searchCondition, searchGubun, startDate, endDate);
			// Rounds up: 25 records at 10 rows give 2 + 1 = 3 pages, 20 give 2 and 0 give 0. A
			// rowNum of 0 throws ArithmeticException, which reaches the 500 page.
			int totalPage = ((totalRecord % rowNum) == 0) ? (totalRecord / rowNum):((totalRecord / rowNum) + 1);
			

			/****************** 페이징 관련 END *******************/  
			
			List list = AccAccessInfoDAO.getList(searchConGubun, searchCondition, searchGubun, startDate, endDate, pg, rowNum);

			
			// A null list is only reported on standard output and is still passed to the parser.
			if(list == null) {
				System.out.println("UAIS pString is null");
			}
			
			// These column names, in this order, are passed with the rows to jqgridPaserDB.
			key.add("userid");
			key.add("site_url");
			key.add("legacy_id");
			key.add("change_status");
			key.add("change_time");
			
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
			// This catch comes before the general one, so session failures reach this page and not
			// the 500 page.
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
