/*
 * Reads the TS_SSO_ACCREC table through connections from DBPool: getList returns matching rows as
 * LogVO objects, one page at a time, and getListTotal counts the rows that the same filters match.
 * Both methods build their SQL from the same optional filters: a LIKE on one allowed column, a
 * CHANGE_TIME range and a CHANGE_STATUS code. Each also records which filters were appended in a
 * status string of digits. That string then picks the branch that binds the placeholders in the
 * order they were appended. The two methods share only the lazily created logger, and each call
 * opens and closes its own connection, statement and result set.
 */
package com.ralmebex.web.dao;

import com.ralmebex.web.agent.vo.LogVO;
import com.ralmebex.web.db.DBPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

//조회
public class AccAccessInfoDAO {
	
	/* 변수선언 */
	protected static DataSource ds = null;
	
	/**
	 * Created on first use by getLogger; volatile so that a thread reading it outside the
	 * synchronized block sees a fully built logger.
	 */
	private static volatile Logger logger = null;
											  
    /**
     * Double-checked lazy creation: the unlocked null test skips the lock once the logger exists,
     * and the second test inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public static Logger getLogger(){
      if(logger == null){
        synchronized(AccAccessInfoDAO.class){
          if(logger == null){
            logger = Logger.getLogger(AccAccessInfoDAO.class);
          } 
        } 
      } 
      
      return logger;
    }
    
	/**
	 * 전체 리스트를 조회하는 메소드
	 * @throws SQLException 
	 */
	public static List<LogVO> getList(String searchConGubun, String searchCondition, String searchGubun, String startDate, String endDate, int pg, int rowNum) throws SQLException
	{   
		
		/* 변수선언 */
		PreparedStatement pstmt = null;
		Connection conn = null;
		ResultSet rs = null;
		List<LogVO> list = new ArrayList<LogVO>();
		// Returns at most rowNum rows for page pg, newest CHANGE_TIME first; pg of 0 or less returns
		// every matching row. A query error is logged and not rethrown, so the caller gets the
		// rows read so far.
		LogVO logVO = null;
		String sql = "";
		
		/* 검색을위한변수선언 */
		String status = "";
		// req_type holds the CHANGE_STATUS value to filter on; status gets one digit per filter
		// appended, in append order: 1 keyword, 2 date range, 3 status code, 4 page range.
		String req_type = "";
				
		try
		{	
				
			/* 커넥션 연결 */
			try {
				conn = DBPool.getConnection();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}	
						
			StringBuilder str = new StringBuilder();
			// The sorted query is wrapped twice so that ROWNUM is numbered after ORDER BY has
			// sorted the rows and, under the alias RNUM, can be range-filtered in the outer query;
			// filtering ROWNUM at the level where it is assigned would not allow a start above 1.
			str.append("SELECT * FROM (SELECT ROWNUM RNUM, AA.* FROM(");
			// WHERE 1=1 lets every optional filter be appended the same way, each with a leading
			// AND.
			str.append("SELECT * FROM TS_SSO_ACCREC WHERE 1=1");
						
			// searchGubun 2, 3 and 4 select CHANGE_STATUS values Y, N and X; any other value, null
			// included, leaves req_type empty and adds no status filter.
			if ("2".equals(searchGubun)) {
				req_type ="Y";
			}else if ("3".equals(searchGubun)) {
				req_type ="N";
			}else if ("4".equals(searchGubun)) {
				req_type ="X";
			}
			
			// The column filter is added only for a non-empty keyword; searchConGubun 1 becomes
			// ID, 2 becomes SITE_URL, and anything other than those codes or the two column names
			// falls back to ID, because a column name cannot be a bind parameter and goes into the
			// SQL text itself.
			if (searchCondition != null && !"".equals(searchCondition))
			{
				if ("1".equals(searchConGubun)) 
				{
					searchConGubun = "ID";
				}
				else if ("2".equals(searchConGubun)) 
				{                  
					searchConGubun = "SITE_URL";
				}
				else if (!"ID".equals(searchConGubun) && !"SITE_URL".equals(searchConGubun))
				{
					// 컬럼명은 쿼리에 직접 들어가므로 알려진 컬럼만 허용
					searchConGubun = "ID";
				}
				status += "1";
				// The keyword is bound later wrapped in %, so it matches anywhere in the column:
				// keyword ab binds %ab%.
				str.append(" AND " + searchConGubun + " LIKE ?");
			}   
			
			
			System.out.println("req_type ::: " + req_type);
			//시간 입력되는 곳과 유형쪽
			if ((startDate != null && !"".equals(startDate)) && (endDate != null && !"".equals(endDate)))
			{
				// The date filter needs both ends; a start date without an end date, or the
				// reverse, adds nothing.
				status += "2";
				// The bound dates get a time of 000000 or 235959 appended, so the range runs from
				// the start of startDate to the last second of endDate.
				str.append(" AND TO_DATE(CHANGE_TIME,'yyyymmddhh24miss') BETWEEN TO_DATE(?, 'yyyymmddhh24miss') AND TO_DATE(?, 'yyyymmddhh24miss')");
				
			}
			if (req_type != null && !"".equals(req_type)) {
				status += "3";
				str.append(" AND CHANGE_STATUS = ?");
				
			}
			str.append(" ORDER BY CHANGE_TIME DESC"); 
			// The paging condition goes after the closing of both subqueries because RNUM exists
			// only at the outer level.
			str.append(") AA) WHERE 1=1");
			
			/*
			 * 페이징처리를위한 쿼리
			 */
			if(pg > 0)
			{
				// Digit 4 comes last and only for a positive pg, so with pg 0 or below start and
				// end are still computed but never bound.
				status += "4";
				str.append(" AND RNUM >= ? AND RNUM <=?");
			}
			
			sql = str.toString();

			/* 페이징처리 */
			int start = (pg * rowNum) - rowNum + 1;
			// rowNum rows per page: pg 3 at 10 rows gives start 21 and end 30.
			int end = pg * rowNum;
			
			
			Logger pageLog = getLogger();
			pageLog.info("sql = " + sql);
			System.out.println("sql = " + sql);
			
			// Every placeholder must be bound before executeQuery; the branches below match the
			// whole status string, so each combination of filters needs its own branch with
			// indexes in append order.
			pstmt  = conn.prepareStatement(sql);
			
			System.out.println("status ::: " +status);
			
			// An empty status means no filter was appended and nothing needs binding.
			if("".equals(status))
			{
				System.out.println(" CONDITION IS not thing");
			}
			
			// searchCondition, startDate, endDate, status, req_type
			//검색어
			if("1".equals(status))
			{
				System.out.println("1 ");
				System.out.println("searchCondition ::: " + searchCondition);
				pstmt.setString(1, "%" + searchCondition + "%");
				
			}
			if("2".equals(status))
			{
				System.out.println("2 ");
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				pstmt.setString(1, startDate + " 000000");
				pstmt.setString(2, endDate + " 235959");
			}
			//상태
			if("3".equals(status))
			{
				System.out.println("3 ");
				System.out.println("req_type" + req_type);
				pstmt.setString(1, req_type);
				
			}
			// Paging alone binds start and end as parameters 1 and 2: pg 2 at 10 rows binds 11 and
			// 20.
			if("4".equals(status))
			{
				System.out.println("4 ");
				System.out.println("start = " + start);
				System.out.println("end = " + end);
				pstmt.setInt(1, start);
				pstmt.setInt(2, end);
			}
			// With more filters the indexes shift: for 12 the keyword is parameter 1 and the dates
			// are 2 and 3.
			if("12".equals(status))
			{
				System.out.println("12 ");
				System.out.println("searchCondition ::: " + searchCondition);
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setString(2, startDate + " 000000");
				pstmt.setString(3, endDate + " 235959");
				
			}
			if("13".equals(status))
			{
				System.out.println("13 ");
				System.out.println("searchCondition ::: " + searchCondition);
				System.out.println("req_type" + req_type);
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setString(2, req_type);
			}
			if("14".equals(status))
			{
				System.out.println("14 ");
				System.out.println("searchCondition ::: " + searchCondition);
				System.out.println("start = " + start);
				System.out.println("end = " + end);
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setInt(2, start);
				pstmt.setInt(3, end);
			}
			if("23".equals(status))
			{
				System.out.println("23 ");
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				System.out.println("req_type" + req_type);
				pstmt.setString(1, startDate + " 000000");
				pstmt.setString(2, endDate + " 235959");
				pstmt.setString(3, req_type);
			}
			if("24".equals(status))
			{
				System.out.println("24 ");
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				System.out.println("start = " + start);
				System.out.println("end = " + end);
				pstmt.setString(1, startDate + " 000000");
				pstmt.setString(2, endDate + " 235959");
				pstmt.setInt(3, start);
				pstmt.setInt(4, end);
			}
			if("34".equals(status))
			{
				System.out.println("34 ");
				System.out.println("req_type" + req_type);
				System.out.println("start = " + start);
				System.out.println("end = " + end);
				pstmt.setString(1, req_type);
				pstmt.setInt(2, start);
				pstmt.setInt(3, end);
			}
			if("123".equals(status))
			{
				System.out.println("123 ");
				System.out.println("searchCondition ::: " + searchCondition);
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				System.out.println("req_type" + req_type);
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setString(2, startDate + " 000000");
				pstmt.setString(3, endDate + " 235959");
				pstmt.setString(4, req_type);
			}
			if("124".equals(status))
			{
				System.out.println("124 ");
				System.out.println("searchCondition ::: " + searchCondition);
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				System.out.println("start = " + start);
				System.out.println("end = " + end);
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setString(2, startDate + " 000000");
				pstmt.setString(3, endDate + " 235959");
				pstmt.setInt(4, start);
				pstmt.setInt(5, end);
			}
			if("134".equals(status))
			{
				System.out.println("124 ");
				System.out.println("searchCondition ::: " + searchCondition);
				System.out.println("req_type" + req_type);
				System.out.println("start = " + start);
				System.out.println("end = " + end);
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setString(2, req_type);
				pstmt.setInt(3, start);
				pstmt.setInt(4, end);
			}
			if("234".equals(status))
			{
				System.out.println("234 ");
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				System.out.println("req_type" + req_type);
				System.out.println("start = " + start);
				System.out.println("end = " + end);
				pstmt.setString(1, startDate + " 000000");
				pstmt.setString(2, endDate + " 235959");
				pstmt.setString(3, req_type);
				pstmt.setInt(4, start);
				pstmt.setInt(5, end);
			}
			// All four filters give six placeholders: keyword, the two dates, status code, then
			// the first and last row number of the page.
			if("1234".equals(status))
			{
				System.out.println("1234 ");
				System.out.println("searchCondition ::: " + searchCondition);
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				System.out.println("req_type" + req_type);
				System.out.println("start = " + start);
				System.out.println("end = " + end);
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setString(2, startDate + " 000000");
				pstmt.setString(3, endDate + " 235959");
				pstmt.setString(4, req_type);
				pstmt.setInt(5, start);
				pstmt.setInt(6, end);
			}
			

			// Digits are always appended in ascending order, so status is one of sixteen strings,
			// and each one, the empty one included, has a branch above.
			rs = pstmt.executeQuery();	

			// Each row becomes a new LogVO in CHANGE_TIME descending order; RNUM and any selected
			// column not read here are ignored.
			while (rs.next()) 
			{
				logVO = new LogVO();
				
				logVO.setUserid			(rs.getString("ID"));
				logVO.setLegacy_id		(rs.getString("LEGACY_ID"));
				logVO.setSite_url			(rs.getString("SITE_URL"));
				logVO.setChange_time			(rs.getString("CHANGE_TIME"));
				logVO.setChange_status		(rs.getString("CHANGE_STATUS"));
								
				list.add(logVO);	
			}
			
		} 
		catch (SQLException e) 
		{	
			getLogger().error("error! = "+e);
			if(pstmt != null) pstmt.close();
			if(conn != null) conn.close();
			if(rs != null) rs.close();
			e.printStackTrace();
		}finally {
			/* 각종 인스턴스와 커넥션 객체를 반환한다. */
			try {

				// Close errors are logged and swallowed so they do not replace the list being
				// returned.
				if(pstmt != null) pstmt.close();
				if(conn != null) conn.close();
				if(rs != null) rs.close();
			
			} catch (SQLException e) {
				getLogger().error("error! = "+e);
				e.printStackTrace();
			}
			
		}
		
		// An empty list means either no row matched or the query failed.
		return list;
		
	}
	
	
	/**
	 * 검색 조건에 맞는 전체 건수를 조회하는 메소드
	 * @throws SQLException 
	 */
	public static int getListTotal(String searchConGubun, String searchCondition, String searchGubun, String startDate, String endDate ) throws SQLException
	{   
		
		/* 변수선언 */
		PreparedStatement pstmt = null;
		Connection conn = null;
		ResultSet rs = null;
		// Stays 0 when the query fails, since an SQLException from the query is logged and not
		// rethrown.
		int totalRow = 0;
		String sql = "";
		
		/* 검색을위한변수선언 */
		String status = "";
		String req_type = "";
				
		try
		{	
				
			/* 커넥션 연결 */
			try {
				conn = DBPool.getConnection();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}	
						
			StringBuilder str = new StringBuilder();
			// No ordering or ROWNUM wrapper here: with the same arguments the count equals the
			// number of rows getList returns when pg is 0 or less, since both apply the same
			// keyword, date and status filters.
			str.append("SELECT COUNT(*) AS COUNT FROM TS_SSO_ACCREC WHERE 1=1");
						
			// Same status-code mapping as getList; without the paging digit 4, status here is one
			// of eight strings, and each has a branch below.
			if ("2".equals(searchGubun)) {
				req_type ="Y";
			}else if ("3".equals(searchGubun)) {
				req_type ="N";
			}else if ("4".equals(searchGubun)) {
				req_type ="X";
			}
			
			// Same column mapping as getList; changing it in one method only would make this count
			// disagree with the listed rows.
			if (searchCondition != null && !"".equals(searchCondition))
			{
				if ("1".equals(searchConGubun)) 
				{
					searchConGubun = "ID";
				}
				else if ("2".equals(searchConGubun)) 
				{                  
					searchConGubun = "SITE_URL";
				}
				else if (!"ID".equals(searchConGubun) && !"SITE_URL".equals(searchConGubun))
				{
					// 컬럼명은 쿼리에 직접 들어가므로 알려진 컬럼만 허용
					searchConGubun = "ID";
				}
				status += "1";
				str.append(" AND " + searchConGubun + " LIKE ?");
			}   
			
			//시간 입력되는 곳과 유형쪽
			if ((startDate != null && !"".equals(startDate)) && (endDate != null && !"".equals(endDate)))
			{
				status += "2";
				str.append(" AND TO_DATE(CHANGE_TIME,'yyyymmddhh24miss') BETWEEN TO_DATE(?, 'yyyymmddhh24miss') AND TO_DATE(?, 'yyyymmddhh24miss')");
				
			}
			if (req_type != null && !"".equals(req_type)) {
				status += "3";
				str.append(" AND CHANGE_STATUS = ?");
				
			}
			
			sql = str.toString();
			
			Logger pageLog = getLogger();
			pageLog.info("sql = " + sql);
			System.out.println("sql = " + sql);
			
			pstmt  = conn.prepareStatement(sql);
			
			System.out.println("status ::: " +status);
			System.out.println("req_type ::: " +req_type);
			
			if("".equals(status))
			{
				System.out.println(" CONDITION IS not thing");
			}
			
			// searchCondition, startDate, endDate, status, req_type
			//검색어
			if("1".equals(status))
			{
				System.out.println("1 ");
				pstmt.setString(1, "%" + searchCondition + "%");
				
			}
			if("2".equals(status))
			{
				System.out.println("2 ");
				pstmt.setString(1, startDate + " 000000");
				pstmt.setString(2, endDate + " 235959");
			}
			//상태
			if("3".equals(status))
			{
				System.out.println("3 ");
				pstmt.setString(1, req_type);
				
			}
			// Indexes follow append order as in getList: for 13 the keyword is parameter 1 and the
			// status code is 2.
			if("12".equals(status))
			{
				System.out.println("12 ");
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setString(2, startDate + " 000000");
				pstmt.setString(3, endDate + " 235959");
				
			}
			if("13".equals(status))
			{
				System.out.println("13 ");
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setString(2, req_type);
			}
			
			if("23".equals(status))
			{
				System.out.println("23 ");
				pstmt.setString(1, startDate + " 000000");
				pstmt.setString(2, endDate + " 235959");
				pstmt.setString(3, req_type);
			}
			
			if("123".equals(status))
			{
				System.out.println("123 ");
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setString(2, startDate + " 000000");
				pstmt.setString(3, endDate + " 235959");
				pstmt.setString(4, req_type);
			}
			

			rs = pstmt.executeQuery();	

			// COUNT(*) without GROUP BY returns exactly one row, so the result of next is not
			// checked.
			rs.next();
			totalRow = rs.getInt(1);
			
		} 
		catch (SQLException e) 
		{	
			getLogger().error("error! = "+e);
			if(pstmt != null) pstmt.close();
			if(conn != null) conn.close();
			if(rs != null) rs.close();
			e.printStackTrace();
		}finally {
			/* 각종 인스턴스와 커넥션 객체를 반환한다. */
			try {

				// Close errors are logged and swallowed, leaving totalRow as read.
				if(pstmt != null) pstmt.close();
				if(conn != null) conn.close();
				if(rs != null) rs.close();
			
			} catch (SQLException e) {
				getLogger().error("error! = "+e);
				e.printStackTrace();
			}
			
		}
		
		return totalRow;
		
	}
}
