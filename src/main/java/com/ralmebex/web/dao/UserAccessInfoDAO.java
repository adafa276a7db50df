/*
 * Reads the TS_SSO_LOGREC access log table through pooled JDBC connections, either as one page of
 * rows or as a count of matching rows. getList and getListTotal build the same WHERE clause from
 * the same inputs: a text match on a chosen column, a date range and a GUBUN value mapped from a
 * code. getList also wraps the query in a ROWNUM subquery to cut out one page. Each optional
 * condition appends a digit to a status string in a fixed order, and that string picks the branch
 * that binds parameters, so placeholder order and binding order must stay in step. The methods
 * share only the lazily created logger, and each call opens and closes its own connection,
 * statement and result set.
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

/**
 * <pre>
 * com.ralmebex.web.dao 
 *    |_ UserAccessInfoDAO
 * 
 * </pre>
 * 사용자 접근 정보를 조회하기 위한 클래스
 */
public class UserAccessInfoDAO {
	protected static DataSource ds; // DataSource구현체
	/**
	 * volatile makes a thread that skips the lock in getLogger see a fully published reference
	 * rather than a half-initialised one.
	 */
	private static volatile Logger logger = null;

	public static Logger getLogger(){

		// The outer check avoids taking the lock once the logger exists; the inner check stops a
		// second thread that was waiting on the lock from assigning again.
		if (logger == null)
			synchronized(UserAccessInfoDAO.class){
				if (logger == null)
					logger = Logger.getLogger(UserAccessInfoDAO.class);
			}
		return logger;

	}
	/**
	 * Returns one page of log rows, newest ACCESS_TIME first. pg is a 1-based page number and
	 * rowNum the page size; when pg is 0 or less, no RNUM bounds are added and every matching row
	 * is returned. Empty or null filters add no condition.
	 */
	public static List<LogVO> getList(String searchConGubun, String searchCondition, String searchGubun, String startDate, String endDate,
			int pg, int rowNum) throws SQLException{
		PreparedStatement pstmt = null; // SQL 처리로 사용한다.
		Connection conn = null; // DB 컨넥션
		ResultSet rs = null; // SQL 조회문을 처리할때 사용한다.
		List <LogVO> list = new ArrayList<LogVO>();
		try{
			// SQL Conditional Processing
			// status의 (paramater 순서-해당번호  조건)이 다 붙여진다.
			LogVO vo;
			// status collects the digits 1 (text search), 2 (date range), 3 (GUBUN) and 4 (paging)
			// in that order, so "124" means search text, dates and paging with five placeholders.
			String status = "";
			String sql = null;
			String req_type = "";
			try {
				conn = DBPool.getConnection();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			StringBuilder searchSQL = new StringBuilder();//SQL 생성을 위한  StringBuilder 객체 생성
			searchSQL.append("SELECT * FROM (SELECT ROWNUM RNUM, AA.* FROM(");
			searchSQL.append("SELECT * FROM TS_SSO_LOGREC WHERE 1=1");
			// searchGubun codes 2, 3 and 4 map to the stored GUBUN values; any other code leaves
			// req_type empty, so no GUBUN filter is added.
			if("2".equals(searchGubun))
				req_type="SUCCESS";
			else if("3".equals(searchGubun))
				req_type="ERROR";
			else if("4".equals(searchGubun))
				req_type="LOGOUT";
			
			if (searchCondition != null && !"".equals(searchCondition)) {
				// Codes 1 and 2 pick the ID or NAME column. Any other value that already looks
				// like an identifier is used as the column name itself.
				if ("1".equals(searchConGubun)) searchConGubun = "ID";
				else if ("2".equals(searchConGubun)) searchConGubun = "NAME";
				// 컬럼명은 SQL에 직접 붙으므로 식별자 형태만 허용한다.
				else if (searchConGubun != null && !searchConGubun.matches("[A-Za-z_][A-Za-z0-9_]*")) searchConGubun = "ID";
				status += "1";
				// The column name goes into the SQL text, while the search value is bound later
				// with % on both sides, giving a contains match.
				searchSQL.append(" AND " + searchConGubun + " LIKE ?");
			}
			System.out.println("req_type ::: "+req_type);
			// The range is applied only when both dates are given; a single date on its own is
			// ignored.
			if (startDate != null && !"".equals(startDate) && endDate != null && !"".equals(endDate)) {
				status += "2";
				searchSQL.append(" AND TO_DATE(ACCESS_TIME,'yyyymmddhh24miss') BETWEEN TO_DATE(?, 'yyyymmddhh24miss')"
                        +" AND TO_DATE(?, 'yyyymmddhh24miss')");
			}
			if (req_type != null && !"".equals(req_type)) {
				status += "3";
				searchSQL.append(" AND GUBUN = ?");
			}
			// The ordering sits inside the inner subquery so that ROWNUM, assigned in the next
			// level out, numbers rows newest first.
			searchSQL.append(" ORDER BY ACCESS_TIME DESC");
			// The RNUM filter has to sit in an outer query because ROWNUM is assigned as rows are
			// returned. WHERE 1=1 lets the paging clause start with AND.
			searchSQL.append(") AA) WHERE 1=1");
			if(pg>0) {
				status += "4";
				searchSQL.append(" AND RNUM >= ? AND RNUM <=?");
			}
			sql = searchSQL.toString();
			// Pages are rowNum rows each and RNUM starts at 1. For example, pg=3 at 10 rows gives
			// end=30 and start=21.
			int end = pg*rowNum;
			int start = end-rowNum+1;
			

			getLogger().info("sql = " + sql);
			System.out.println("sql = " + sql);
			// The statement is prepared only after the SQL string is complete, because the number
			// of placeholders depends on which conditions were added.
			pstmt = conn.prepareStatement(sql);
			//조건 처리부.
			System.out.println("status ::: "+ status);
			// Only one of the following blocks matches a given status. Each binds values in the
			// order their placeholders were appended. An empty status binds nothing.
			if("".equals(status))
				System.out.println(" CONDITION IS not thing");
			if("1".equals(status)) {
				System.out.println("1 ");
				System.out.println("searchCondition ::: " + searchCondition);
				pstmt.setString(1, "%" + searchCondition + "%");
			}
			if ("2".equals(status)) {
				System.out.println("2 ");
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				// Dates are expected as day values. The suffixes stretch the range from the first
				// second of the start day to the last second of the end day, so a one-day search
				// covers the whole day.
				pstmt.setString(1, startDate + " 000000");
				pstmt.setString(2, endDate + " 235959");
			}
			if ("3".equals(status)) {
				System.out.println("3 ");
				System.out.println("req_type" + req_type);
				pstmt.setString(1, req_type);
			}
			if("4".equals(status)) {
				System.out.println("4 ");
				System.out.println("start = "+start);
				System.out.println("end = "+end);
				// Paging bounds always come last, because the RNUM clause is appended after the
				// inner query is closed.
				pstmt.setInt(1, start);
				pstmt.setInt(2, end);
			}
			if("12".equals(status)) {
				System.out.println("12 ");
				System.out.println("searchCondition ::: " + searchCondition);
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setString(2, startDate + " 000000");
				pstmt.setString(3, endDate + " 235959");
			}
			if("13".equals(status)) {
				System.out.println("13 ");
				System.out.println("searchCondition ::: " + searchCondition);
				System.out.println("req_type"+req_type);
				pstmt.setString(1,"%" + searchCondition + "%");
				pstmt.setString(2, req_type);
			}
			if("14".equals(status)) {
				System.out.println("14 ");
				System.out.println("searchCondition ::: " + searchCondition);
				System.out.println("start = " + start);
				System.out.println("end = "+end);
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setInt(2, start);
				pstmt.setInt(3, end);
			}
			if ("23".equals(status)) {
				System.out.println("23 ");
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				System.out.println("req_type"+req_type);
				pstmt.setString(1, startDate + " 000000");
				pstmt.setString(2, endDate + " 235959");
				pstmt.setString(3, req_type);
			}
			if ("24".equals(status)) {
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
			if ("34".equals(status)) {
				System.out.println("34 ");
				System.out.println("req_type" + req_type);
				System.out.println("start = " + start);
				System.out.println("end = " + end);
				pstmt.setString(1, req_type);
				pstmt.setInt(2, start);
				pstmt.setInt(3, end);
			}
			if("123".equals(status)) {
				System.out.println("123 ");
				System.out.println("searchCondition ::: " + searchCondition);
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				System.out.println("req_type"+req_type);
				pstmt.setString(1,"%"+searchCondition+"%" );
				pstmt.setString(2, startDate + " 000000");
				pstmt.setString(3, endDate + " 235959");
				pstmt.setString(4, req_type);
			}
			if("124".equals(status)) {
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
			if("134".equals(status)) {
				System.out.println("134 ");
				System.out.println("searchCondition ::: " + searchCondition);
				System.out.println("req_type"+req_type);
				System.out.println("start = " + start);
				System.out.println("end = " + end);
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setString(2, req_type);
				pstmt.setInt(3, start);
				pstmt.setInt(4, end);
			}
			if("234".equals(status)) {
				System.out.println("234 ");
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				System.out.println("req_type"+req_type);
				System.out.println("start = " + start);
				System.out.println("end = " + end);
				pstmt.setString(1, startDate + " 000000");
				pstmt.setString(2, endDate + " 235959");
				pstmt.setString(3, req_type);
				pstmt.setInt(4, start);
				pstmt.setInt(5, end);
			}
			// With every condition active there are six placeholders: search text, two dates,
			// GUBUN, then start and end.
			if("1234".equals(status)) {
				System.out.println("1234 ");
				System.out.println("searchCondition ::: " + searchCondition);
				System.out.println("startDate ::: " + startDate);
				System.out.println("endDate ::: " + endDate);
				System.out.println("req_type"+req_type);
				System.out.println("start = " + start);
				System.out.println("end = " + end);
				pstmt.setString(1, "%"+searchCondition+"%");
				pstmt.setString(2, startDate + " 000000");
				pstmt.setString(3, endDate + " 235959");
				pstmt.setString(4, req_type);
				pstmt.setInt(5, start);
				pstmt.setInt(6, end);
			}
	
			rs = pstmt.executeQuery();
			// Each row is copied into a new LogVO, and the list keeps the query's newest-first
			// order. If nothing matches, the list is empty.
			while (rs.next()) {
				vo = new LogVO();
				vo.setAccesstime(rs.getString("ACCESS_TIME"));
				vo.setUserip(rs.getString("USER_IP"));
				vo.setGubun(rs.getString("GUBUN"));
				vo.setUserid(rs.getString("ID"));
				vo.setName(rs.getString("NAME"));
				vo.setContents(rs.getString("CONTENTS"));
			    list.add(vo);
			}
		}
		catch (SQLException e) {
			// The error is logged and the objects are closed here, then the same SQLException is
			// rethrown to the caller. The finally block still runs afterwards.
			getLogger().error("error! = " + e);
			if(pstmt!=null)pstmt.close();
			if(conn!=null)conn.close();
			if(rs!=null)rs.close();
			e.printStackTrace();
			throw e;
		} finally {
			try {
				// Errors raised while closing are only logged, so they do not replace the returned
				// list or the exception already thrown.
				if(pstmt!=null)pstmt.close();
				if(conn!=null)conn.close();
				if(rs!=null)rs.close();

			} catch (SQLException e) {
				getLogger().error("error! = " + e);
				e.printStackTrace();
			}
		}
		return list;
	}
	/**
	 * Counts the rows that match the same filters as getList, with no paging, so it gives the
	 * total across all the pages getList returns for the same filter arguments.
	 */
	public static int getListTotal(String searchConGubun, String searchCondition, String searchGubun, String startDate, String endDate) throws SQLException{
		PreparedStatement pstmt = null; // SQL 처리로 사용한다.
		Connection conn = null; // DB 컨넥션
		ResultSet rs = null; // SQL 조회문을 처리할때 사용한다.
		int totalRow = 0;
		try{
			// SQL Conditional Processing
			// status의 (paramater 순서-해당번호  조건)이 다 붙여진다.
			String status = "";
			String sql = null;
			String req_type="";
			try {
				conn = DBPool.getConnection();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			StringBuilder searchSQL = new StringBuilder();//SQL 생성을 위한  StringBuilder 객체 생성
			// Only three conditions exist here, so status ranges from "" to "123" and never
			// contains 4.
			searchSQL.append("SELECT COUNT(*) AS COUNT FROM TS_SSO_LOGREC WHERE 1=1");
			if("2".equals(searchGubun))
				req_type="SUCCESS";
			else if("3".equals(searchGubun))
				req_type="ERROR";
			else if("4".equals(searchGubun))
				req_type="LOGOUT";
			
			if (searchCondition != null && !"".equals(searchCondition)) {
				// Column selection and the identifier check match getList, so the count and the
				// listing filter on the same column.
				if ("1".equals(searchConGubun)) searchConGubun = "ID";
				else if ("2".equals(searchConGubun)) searchConGubun = "NAME";
				// 컬럼명은 SQL에 직접 붙으므로 식별자 형태만 허용한다.
				else if (searchConGubun != null && !searchConGubun.matches("[A-Za-z_][A-Za-z0-9_]*")) searchConGubun = "ID";
				status += "1";
				searchSQL.append(" AND " + searchConGubun + " LIKE ?");
			}
			if (startDate != null && !"".equals(startDate) && endDate != null && !"".equals(endDate)) {
				status += "2";
				searchSQL.append(" AND TO_DATE(ACCESS_TIME,'yyyymmddhh24miss') BETWEEN TO_DATE(?, 'yyyymmddhh24miss')"
                        +" AND TO_DATE(?, 'yyyymmddhh24miss')");
			}
			if (req_type != null && !"".equals(req_type)) {
				status += "3";
				searchSQL.append(" AND GUBUN = ?");
			}
			sql = searchSQL.toString();

			getLogger().info("sql = " + sql);
			System.out.println("sql = " + sql);
			pstmt = conn.prepareStatement(sql);
			//조건 처리부.
			System.out.println("status ::: "+ status);
			System.out.println("req_type ::: "+ req_type);
			// The binding branches mirror getList's branches without paging, again binding values
			// in placeholder order.
			if("".equals(status))
				System.out.println("CONDITION IS not thing");
			if("1".equals(status)) {
				System.out.println("1 ");
				pstmt.setString(1, "%" + searchCondition + "%");
			}
			if ("2".equals(status)) {
				System.out.println("2 ");
				pstmt.setString(1, startDate + " 000000");
				pstmt.setString(2, endDate + " 235959");
			}
			if ("3".equals(status)) {
				System.out.println("3 ");
				pstmt.setString(1, req_type);
			}
			if("12".equals(status)) {
				System.out.println("12 ");
				pstmt.setString(1, "%" + searchCondition + "%");
				pstmt.setString(2, startDate + " 000000");
				pstmt.setString(3, endDate + " 235959");
			}
			if("13".equals(status)) {
				System.out.println("13 ");
				pstmt.setString(1,"%" + searchCondition + "%");
				pstmt.setString(2, req_type);
			}
			if ("23".equals(status)) {
				System.out.println("23 ");
				pstmt.setString(1, startDate + " 000000");
				pstmt.setString(2, endDate + " 235959");
				pstmt.setString(3, req_type);
			}
			if("123".equals(status)) {
				System.out.println("123 ");
				pstmt.setString(1,"%"+searchCondition+"%" );
				pstmt.setString(2, startDate + " 000000");
				pstmt.setString(3, endDate + " 235959");
				pstmt.setString(4, req_type);
			}
	
			rs = pstmt.executeQuery();
			// COUNT(*) without GROUP BY returns exactly one row, so the single next() call
			// positions the cursor on the total.
			rs.next();
			totalRow = rs.getInt(1);
		}
		catch (SQLException e) {
			getLogger().error("error! = " + e);
			if(pstmt!=null)pstmt.close();
			if(conn!=null)conn.close();
			if(rs!=null)rs.close();
			e.printStackTrace();
			throw e;
		} finally {
			try {
				// Close failures are logged and swallowed, as in getList.
				if(pstmt!=null)pstmt.close();
				if(conn!=null)conn.close();
				if(rs!=null)rs.close();

			} catch (SQLException e) {
				getLogger().error("error! = " + e);
				e.printStackTrace();
			}
		}
		// Returns 0 when no rows match.
		return totalRow;
	}
}
