/*
 * Loads the in-memory database with log and access-change rows in a known pattern. It then checks
 * the DAOs' list and total queries for every on/off combination of id, date, status and paging
 * filters, the page figures and JSON that the list services put on the request, and concurrent
 * calls. A connection is opened before and closed after each test, while the DAO calls take no
 * connection and read the rows inserted through it.
 */
package com.ralmebex.web.dao;

import static com.ralmebex.web.TestSupport.request;
import static com.ralmebex.web.TestSupport.session;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralmebex.web.TestSupport;
import com.ralmebex.web.agent.vo.LogVO;
import com.ralmebex.web.service.user.AccAccessInfoService;
import com.ralmebex.web.service.user.UserAccessInfoService;
import com.ralmebex.web.util.DreamUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The DAOs' filter branches (search text, date range, status, page bounds, in every combination)
 * and the paging figures.
 */
public class DaoFilterTest {
	/**
	 * Two ids and two days in different months, so a one-month range keeps half the rows.
	 */
	private static final String[] IDS = {"hong", "kim"};
	private static final String[] DAYS = {"20240315", "20240410"};
	private Connection conn;

	@Before
	public void open() throws Exception {
		conn = TestSupport.memoryDb();
	}

	@After
	public void close() throws Exception {
		conn.close();
	}

	/** 2 ids x 2 days x 3 statuses, each row once, at distinct times */
	private void rows(String sql, String[] statuses) throws Exception {
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			// A two-digit counter from 10 gives each row a distinct 14-character time, such as
			// 20240315120010 for the first row.
			int n = 10;
			for (String id : IDS) for (String day : DAYS) for (String status : statuses) {
				ps.setString(1, day + "1200" + n++);
				ps.setString(2, id);
				ps.setString(3, status);
				ps.executeUpdate();
			}
		}
	}

	/** rows matching: ids 2 or 1, days 2 or 1, statuses 3 or 1 */
	private int expected(boolean byId, boolean byDate, boolean byStatus) {
		// 12 rows in all, and each active filter keeps one value of its dimension; for example, id
		// and status on gives 12/2/3 = 2.
		return 12 / (byId ? 2 : 1) / (byDate ? 2 : 1) / (byStatus ? 3 : 1);
	}

	@Test
	public void userAccessListAndTotalBindEveryFilterCombination() throws Exception {
		rows("INSERT INTO TS_SSO_LOGREC(ACCESS_TIME, ID, GUBUN) VALUES(?, ?, ?)", new String[] {"SUCCESS", "ERROR", "LOGOUT"});
		// Bit 0 turns on the id filter, bit 1 the from date, bit 2 the status and bit 3 paging, so
		// 16 masks cover every combination.
		for (int mask = 0; mask < 16; mask++) {
			String cond = (mask & 1) != 0 ? "hong" : null;
			// Here an empty from date means no date filter; the access-change DAO below is given
			// null instead.
			String from = (mask & 2) != 0 ? "20240301" : "";
			// Status 9 means no status filter, and 3 keeps only ERROR rows.
			String gubun = (mask & 4) != 0 ? "3" : "9";
			// Page 0 returns every row, while page 1 caps the list at the size of 10; the total
			// ignores paging.
			int pg = (mask & 8) != 0 ? 1 : 0;
			int n = expected(cond != null, from.length() > 0, !"9".equals(gubun));
			List<LogVO> list = UserAccessInfoDAO.getList("1", cond, gubun, from, "20240331", pg, 10);
			assertEquals("mask " + mask, pg > 0 ? Math.min(n, 10) : n, list.size());
			assertEquals("mask " + mask, n, UserAccessInfoDAO.getListTotal("1", cond, gubun, from, "20240331"));
			for (LogVO vo : list) {
				assertTrue(cond == null || "hong".equals(vo.getUserid()));
				assertTrue(gubun.equals("9") || "ERROR".equals(vo.getGubun()));
				assertTrue(from.isEmpty() || vo.getAccesstime().startsWith("202403"));
			}
		}
	}

	@Test
	public void accAccessListAndTotalBindEveryFilterCombination() throws Exception {
		rows("INSERT INTO TS_SSO_ACCREC(CHANGE_TIME, ID, CHANGE_STATUS) VALUES(?, ?, ?)", new String[] {"Y", "N", "X"});
		for (int mask = 0; mask < 16; mask++) {
			String cond = (mask & 1) != 0 ? "kim" : null;
			String from = (mask & 2) != 0 ? "20240401" : null;
			// Status 4 keeps only rows whose change status is X.
			String gubun = (mask & 4) != 0 ? "4" : null;
			int pg = (mask & 8) != 0 ? 1 : 0;
			int n = expected(cond != null, from != null, gubun != null);
			List<LogVO> list = AccAccessInfoDAO.getList("ID", cond, gubun, from, "20240430", pg, 10);
			assertEquals("mask " + mask, pg > 0 ? Math.min(n, 10) : n, list.size());
			assertEquals("mask " + mask, n, AccAccessInfoDAO.getListTotal("ID", cond, gubun, from, "20240430"));
			for (LogVO vo : list) {
				assertTrue(cond == null || "kim".equals(vo.getUserid()));
				assertTrue(gubun == null || "X".equals(vo.getChange_status()));
			}
		}
	}

	@Test
	public void pagesHoldRowNumRowsNewestFirstAndTheTotalRoundsUp() throws Throwable {
		// 25 rows per table, u10 to u34, with times ending 10 to 34 and the other columns left
		// unset.
		for (String table : new String[] {"TS_SSO_LOGREC(ACCESS_TIME, ID)", "TS_SSO_ACCREC(CHANGE_TIME, ID)"}) {
			try (PreparedStatement ps = conn.prepareStatement("INSERT INTO " + table + " VALUES(?, ?)")) {
				for (int i = 10; i < 35; i++) {
					ps.setString(1, "202403151200" + i);
					ps.setString(2, "u" + i);
					ps.executeUpdate();
				}
			}
		}
		// With no rowNum the page size is 10, so 25 records give ceil(25/10) = 3 pages, and page 3
		// holds the five oldest rows, times 14 down to 10, numbered 1 to 5.
		HttpServletRequest req = request(session("KEY", "admin"), "pg", "3");
		new UserAccessInfoService().requestPro(req, null);
		assertEquals(25, req.getAttribute("totalRecord"));
		assertEquals(3, req.getAttribute("totalPage"));
		String json = (String) req.getAttribute("pString");
		assertTrue(json, json.startsWith("{\"page\":\"3\",\"total\":\"3\",\"records\":\"25\",\"rows\":[{\"id\":\"1\",\"cell\":[\"20240315120014\""));
		// Unset columns come out as empty strings in the cell array.
		assertTrue(json, json.endsWith("{\"id\":\"5\",\"cell\":[\"20240315120010\",\"u10\",\"\",\"\",\"\",\"\"]}]}"));

		// a page size from the grid sets both the page count and the rows of the page
		req = request(session("KEY", "admin"), "pg", "2", "rowNum", "20");
		new UserAccessInfoService().requestPro(req, null);
		json = (String) req.getAttribute("pString");
		assertTrue(json, json.startsWith("{\"page\":\"2\",\"total\":\"2\",\"records\":\"25\",\"rows\":[{\"id\":\"1\",\"cell\":[\"20240315120014\""));
		assertTrue(json, json.contains("{\"id\":\"5\",\"cell\":[\"20240315120010\"") && !json.contains("\"id\":\"6\""));
		// rowNum 5 gives 5 pages, and page 1 holds u34 down to u30; in access-change rows the id
		// comes first and the time last.
		req = request(session("KEY", "admin"), "pg", "1", "rowNum", "5");
		new AccAccessInfoService().requestPro(req, null);
		json = (String) req.getAttribute("pString");
		assertTrue(json, json.startsWith("{\"page\":\"1\",\"total\":\"5\",\"records\":\"25\",\"rows\":[{\"id\":\"1\",\"cell\":[\"u34\""));
		assertTrue(json, json.endsWith("{\"id\":\"5\",\"cell\":[\"u30\",\"\",\"\",\"\",\"20240315120030\"]}]}"));
	}

	@Test
	public void requestsAtTheSameTimeEachGetTheirOwnRows() throws Throwable {
		rows("INSERT INTO TS_SSO_LOGREC(ACCESS_TIME, ID, GUBUN) VALUES(?, ?, ?)", new String[] {"SUCCESS", "ERROR", "LOGOUT"});
		rows("INSERT INTO TS_SSO_ACCREC(CHANGE_TIME, ID, CHANGE_STATUS) VALUES(?, ?, ?)", new String[] {"Y", "N", "X"});
		// Eight threads each repeat five queries 40 times, and every answer has to match the count
		// a single caller gets.
		ExecutorService pool = Executors.newFixedThreadPool(8);
		List<Future<?>> runs = new ArrayList<Future<?>>();
		for (int t = 0; t < 8; t++) {
			runs.add(pool.submit(() -> {
				for (int i = 0; i < 40; i++) {
					// hong with status 3 gives the two ERROR rows, one per day; status 2 in the
					// access-change DAO keeps 12/3 = 4 rows.
					assertEquals(2, UserAccessInfoDAO.getList("1", "hong", "3", "", "", 1, 10).size());
					assertEquals(12, UserAccessInfoDAO.getListTotal("1", null, null, null, null));
					assertEquals(6, AccAccessInfoDAO.getList("ID", "kim", null, null, null, 0, 10).size());
					assertEquals(4, AccAccessInfoDAO.getListTotal("ID", null, "2", null, null));
					// Stats type 4 counts per day, and the rows fall on two days, so there are two
					// buckets.
					assertEquals(2, UserStatsInfoDAO.getList("4", "2", "20240301", "20240430").size());
				}
				return null;
			}));
		}
		pool.shutdown();
		for (Future<?> run : runs) {
			try {
				run.get();
			} catch (ExecutionException e) {
				// Rethrows the worker's own error, so a failed assertion shows its message instead
				// of an ExecutionException.
				throw e.getCause();
			}
		}
	}

	@Test
	public void addZeroPadsZeroForTheStatisticsRanges() {
		// One-digit numbers get a leading zero, and two-digit numbers stay as they are.
		assertEquals("00", DreamUtil.addZero(0));
		assertEquals("07", DreamUtil.addZero(7));
		assertEquals("12", DreamUtil.addZero(12));
	}
}
