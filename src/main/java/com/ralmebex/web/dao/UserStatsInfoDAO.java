/*
 * Counts access-log rows in TS_SSO_LOGREC, grouped by a time period, for reporting. getList turns
 * a period code into a prefix length of ACCESS_TIME and an optional GUBUN result filter. It then
 * derives start and end timestamps, either from the caller's dates or from the current time,
 * builds a grouped COUNT(*) query and turns each row into a LogVO. Each call opens its own
 * connection through DBPool.getConnection and closes it before returning, and getLogger supplies a
 * lazily created shared logger.
 */
package com.ralmebex.web.dao;

import com.ralmebex.web.agent.vo.LogVO;
import com.ralmebex.web.db.DBPool;
import com.ralmebex.web.util.DreamUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.sql.DataSource;

import org.apache.log4j.Logger;

public class UserStatsInfoDAO {
	
	protected static DataSource ds = null;
	/**
	 * volatile so that the double-checked lazy initialization in getLogger publishes a fully built
	 * Logger to other threads.
	 */
	private static volatile Logger logger = null;
	
	/**
	 * The outer test skips locking once the logger is set, and the inner test stops two threads
	 * that both saw null from each creating one.
	 */
	public static Logger getLogger() {
		if(logger == null){
			synchronized (UserStatsInfoDAO.class) {
				if(logger == null){
					logger = Logger.getLogger(UserStatsInfoDAO.class);
				}
			}
		}
		return logger;
	}
    
    /**
     * searchType picks the grouping: 1, empty or null gives hour, 2 year, 3 month and 4 day.
     * searchGubun 2, 3 or 4 filters by SUCCESS, ERROR or LOGOUT, and any other value counts all
     * rows. When fromDate is empty, a default window ending now is used and toDate is ignored. SQL
     * errors are logged, and the list gathered so far is returned instead of the error being
     * thrown.
     */
    public static List<LogVO> getList(String searchType, String searchGubun, String fromDate, String toDate) throws SQLException{
    	PreparedStatement pstmt = null;
    	Connection conn = null;
    	ResultSet rs = null;
    	List<LogVO> list = new ArrayList<LogVO>();
    	System.out.println("searchType = " + searchType);
    	System.out.println("searchGubun = " + searchGubun);
    	System.out.println("fromDate = " + fromDate);
    	System.out.println("toDate = " + toDate);
    	
    	try{
	    	try {
				conn = DBPool.getConnection();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
	    	
	    	StringBuilder sqlBuilder = new StringBuilder();
	    	String req_type = "";
	    	String req_gubun = "";
	    	
	    	// null or empty defaults to hourly grouping, while unlisted codes leave req_type empty
	    	// so that no branch below sets the dates.
	    	if(searchType == null || "".equals(searchType)){
	    		searchType = "1";
	    	}
	    	
	    	if("1".equals(searchType)){
	    		req_type = "time";
	    	}else if("2".equals(searchType)){
	    		req_type = "year";
	    	}else if("3".equals(searchType)){
	    		req_type = "month";
	    	}else if("4".equals(searchType)){
	    		req_type = "day";
	    	}
	    	
	    	if("2".equals(searchGubun)){
	    		req_gubun = "SUCCESS";
	    	}else if("3".equals(searchGubun)){
	    		req_gubun = "ERROR";
	    	}else if("4".equals(searchGubun)){
	    		req_gubun = "LOGOUT";
	    	}
	    	
	    	String dateSeparation = "";
	    	String searchStartDate = "";
	    	String searchEndDate = "";
	    	// Holds the current local time, and the default windows below are built from its
	    	// fields.
	    	Calendar cal = new GregorianCalendar();
	    	
	    	// dateSeparation is how many leading characters of ACCESS_TIME form one group: 4 for
	    	// year, 6 for month, 8 for day and 10 for hour.
	    	if("year".equals(req_type)){
	    		if(fromDate != null && !"".equals(fromDate)){
	    			// Starts at January 1 of fromDate's year, so 20230515 gives 20230101000000,
	    			// and the end is the last second of toDate.
	    			searchStartDate = fromDate.substring(0, 4) + "0101000000";
	    			searchEndDate = toDate + "235959";
	    			dateSeparation = "4";
	    		}else{
	    			searchEndDate = String.valueOf(cal.get(Calendar.YEAR)) + DreamUtil.addZero(cal.get(Calendar.MONTH) + 1) + DreamUtil.addZero(cal.get(Calendar.DAY_OF_MONTH)) + DreamUtil.addZero(cal.get(Calendar.HOUR_OF_DAY)) + DreamUtil.addZero(cal.get(Calendar.MINUTE)) + DreamUtil.addZero(cal.get(Calendar.SECOND));
					// Default window runs from the same instant three years ago up to now.
					searchStartDate = String.valueOf(cal.get(Calendar.YEAR) - 3) + DreamUtil.addZero(cal.get(Calendar.MONTH) + 1) + DreamUtil.addZero(cal.get(Calendar.DAY_OF_MONTH)) + DreamUtil.addZero(cal.get(Calendar.HOUR_OF_DAY)) + DreamUtil.addZero(cal.get(Calendar.MINUTE)) + DreamUtil.addZero(cal.get(Calendar.SECOND));
					dateSeparation = "4";
	    		}
	    	}else if("month".equals(req_type)){
	    		if(fromDate != null && !"".equals(fromDate)){
	    			// Starts on the first of fromDate's month, so 20230515 gives 20230501000000.
	    			searchStartDate = fromDate.substring(0, 6) + "01000000";
	    			searchEndDate = toDate + "235959";
	    			dateSeparation = "6";
	    		}else{
	    			searchEndDate = String.valueOf(cal.get(Calendar.YEAR)) + DreamUtil.addZero(cal.get(Calendar.MONTH) + 1) + DreamUtil.addZero(cal.get(Calendar.DAY_OF_MONTH)) + DreamUtil.addZero(cal.get(Calendar.HOUR_OF_DAY)) + DreamUtil.addZero(cal.get(Calendar.MINUTE)) + DreamUtil.addZero(cal.get(Calendar.SECOND));
					// Default window runs from the same instant one year ago up to now.
					searchStartDate = String.valueOf(cal.get(Calendar.YEAR) - 1) + DreamUtil.addZero(cal.get(Calendar.MONTH) + 1) + DreamUtil.addZero(cal.get(Calendar.DAY_OF_MONTH)) + DreamUtil.addZero(cal.get(Calendar.HOUR_OF_DAY)) + DreamUtil.addZero(cal.get(Calendar.MINUTE)) + DreamUtil.addZero(cal.get(Calendar.SECOND));
	    			dateSeparation = "6";
	    		}
	    	}else if("day".equals(req_type)){
	    		if(fromDate != null && !"".equals(fromDate)){
	    			searchStartDate = fromDate + "000000";
	    			searchEndDate = toDate + "235959";
	    			dateSeparation = "8";
	    		}else{
	    			// The default window starts one month back, and in January the month number
	    			// would drop to 0, so the start is written as December of the previous year
	    			// instead.
	    			if(cal.get(Calendar.MONTH) + 1 == 1){
	    				searchStartDate = String.valueOf(cal.get(Calendar.YEAR) - 1) + "12" + DreamUtil.addZero(cal.get(Calendar.DAY_OF_MONTH)) + DreamUtil.addZero(cal.get(Calendar.HOUR_OF_DAY)) + DreamUtil.addZero(cal.get(Calendar.MINUTE)) + DreamUtil.addZero(cal.get(Calendar.SECOND));
						searchEndDate = String.valueOf(cal.get(Calendar.YEAR)) + DreamUtil.addZero(cal.get(Calendar.MONTH) + 1) + DreamUtil.addZero(cal.get(Calendar.DAY_OF_MONTH)) + DreamUtil.addZero(cal.get(Calendar.HOUR_OF_DAY)) + DreamUtil.addZero(cal.get(Calendar.MINUTE)) + DreamUtil.addZero(cal.get(Calendar.SECOND));
	    			}else{
	    				// Calendar.MONTH is zero-based, so using it without +1 gives the previous
	    				// month's number: in March (value 2) the start month is February.
	    				searchStartDate = String.valueOf(cal.get(Calendar.YEAR)) + DreamUtil.addZero(cal.get(Calendar.MONTH)) + DreamUtil.addZero(cal.get(Calendar.DAY_OF_MONTH)) + DreamUtil.addZero(cal.get(Calendar.HOUR_OF_DAY)) + DreamUtil.addZero(cal.get(Calendar.MINUTE)) + DreamUtil.addZero(cal.get(Calendar.SECOND));
	    				searchEndDate = String.valueOf(cal.get(Calendar.YEAR)) + DreamUtil.addZero(cal.get(Calendar.MONTH) + 1) + DreamUtil.addZero(cal.get(Calendar.DAY_OF_MONTH)) + DreamUtil.addZero(cal.get(Calendar.HOUR_OF_DAY)) + DreamUtil.addZero(cal.get(Calendar.MINUTE)) + DreamUtil.addZero(cal.get(Calendar.SECOND));
	    			}
	    			dateSeparation = "8";
	    		}
	    	}else if("time".equals(req_type)){
	    		if(fromDate != null && !"".equals(fromDate)){
	    			// An explicit range covers whole days, from midnight of fromDate to the last
	    			// second of toDate, grouped by hour.
	    			searchStartDate = fromDate + "000000";
	    			searchEndDate = toDate + "235959";
	    			dateSeparation = "10";
	    		}else{
	    			// The start is the same time one day earlier; on the 1st that day is the last
	    			// of the previous month.
	    			Calendar dayBefore = (Calendar) cal.clone();
	    			dayBefore.add(Calendar.DATE, -1);
	    			// The date parts come from dayBefore, but the time of day comes from cal,
	    			// which add leaves unchanged.
	    			searchStartDate = String.valueOf(dayBefore.get(Calendar.YEAR)) + DreamUtil.addZero(dayBefore.get(Calendar.MONTH) + 1) + DreamUtil.addZero(dayBefore.get(Calendar.DAY_OF_MONTH)) + DreamUtil.addZero(cal.get(Calendar.HOUR_OF_DAY)) + DreamUtil.addZero(cal.get(Calendar.MINUTE)) + DreamUtil.addZero(cal.get(Calendar.SECOND));
					searchEndDate = String.valueOf(cal.get(Calendar.YEAR)) + DreamUtil.addZero(cal.get(Calendar.MONTH) + 1) + DreamUtil.addZero(cal.get(Calendar.DAY_OF_MONTH)) + DreamUtil.addZero(cal.get(Calendar.HOUR_OF_DAY)) + DreamUtil.addZero(cal.get(Calendar.MINUTE)) + DreamUtil.addZero(cal.get(Calendar.SECOND));
	    			dateSeparation = "10";
	    		}
	    	}
	    	
	    	// dateSeparation is spliced into the SQL text because it sets the grouping length, and
	    	// the prefix is aliased ACCESS_TIME so that results list the newest period first.
	    	sqlBuilder.append("SELECT SUBSTR(ACCESS_TIME,1," + dateSeparation + ") AS ACCESS_TIME, COUNT(*) AS COUNT FROM TS_SSO_LOGREC WHERE 1=1");
	    	// The GUBUN clause is added only when a filter was chosen, and this decides the
	    	// placeholder order bound below.
	    	if(req_gubun != null && !"".equals(req_gubun)){
	    		sqlBuilder.append(" AND GUBUN = ?");
	    	}
	    	
	    	sqlBuilder.append(" AND ACCESS_TIME BETWEEN ? AND ?");
	    	
	    	sqlBuilder.append(" GROUP BY SUBSTR(ACCESS_TIME,1," + dateSeparation + ") ORDER BY ACCESS_TIME DESC");
	    	
	    	String sql = sqlBuilder.toString();
	    	
    		getLogger().info("sql = " + sql);
    		pstmt = conn.prepareStatement(sql);
    		// Must mirror the condition at the clause: with the filter, GUBUN is parameter 1 and
    		// the two dates shift to 2 and 3.
    		if(req_gubun != null && !"".equals(req_gubun)){
    			pstmt.setString(1, req_gubun);
    			pstmt.setString(2, searchStartDate);
    			pstmt.setString(3, searchEndDate);
    		}else{
    			pstmt.setString(1, searchStartDate);
    			pstmt.setString(2, searchEndDate);
    		}
    		rs = pstmt.executeQuery();
    		
    		// Adds one LogVO per period prefix, holding the prefix and its row count.
    		while(rs.next()){
    			LogVO vo = new LogVO();
    			vo.setAccesstime(rs.getString("ACCESS_TIME"));
    			vo.setCount(rs.getString("COUNT"));
    			list.add(vo);
    		}
    	}catch(SQLException e){
    		// The error is logged and swallowed, so callers get whatever rows were added before
    		// the failure.
    		getLogger().error("error! = " + e);
    		if(pstmt != null)pstmt.close();
    		if(conn != null)conn.close();
    		if(rs != null)rs.close();
    		e.printStackTrace();
    	} finally {
    		// Runs on every exit, and a failure while closing is only logged.
    		try {
				if(pstmt != null)pstmt.close();
				if(conn != null)conn.close();
				if(rs != null)rs.close();
			} catch (SQLException e) {
				getLogger().error("error! = " + e);
				e.printStackTrace();
			}
    	}
    	
    	return list;
    }

}
