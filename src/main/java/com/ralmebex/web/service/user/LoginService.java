package com.ralmebex.web.service.user;

import com.ralmebex.web.controller.CommandProcess;
import com.ralmebex.web.db.DBPool;
import com.ralmebex.web.db.SqlQuery;
import com.ralmebex.web.util.Trim;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * 관리자 로그인: admin_id 와 pwd 가 BSSO_ADMIN 의 한 행과 맞으면 세션 KEY 에 admin_id 를 넣는다.
 * 조회 화면들은 이 KEY 가 있어야 응답한다.
 */
public class LoginService implements CommandProcess {
	/**
	 * logger
	 */
	public Logger logger = Logger.getLogger(this.getClass());

	/**
	 * An empty field or no matching row goes back to the login page with a message; a database
	 * error propagates to the controller, which shows the 500 page.
	 */
	public String requestPro(HttpServletRequest req, HttpServletResponse res) throws Throwable {
		String adminId = Trim.get(req.getParameter("admin_id"));
		String pwd = req.getParameter("pwd");

		if (adminId == null || "".equals(adminId) || pwd == null || "".equals(pwd)) {
			req.setAttribute("msg", "아이디와 비밀번호를 입력해 주세요.");
			return "/sso/jsp/login.jsp";
		}

		try (Connection conn = DBPool.getConnection();
				PreparedStatement pstmt = conn.prepareStatement(SqlQuery.LOGIN_QUERY.getCode())) {
			pstmt.setString(1, adminId);
			pstmt.setString(2, pwd);
			try (ResultSet rs = pstmt.executeQuery()) {
				if (!rs.next()) {
					logger.info("login failed: " + adminId);
					req.setAttribute("msg", "아이디 또는 비밀번호가 틀립니다.");
					return "/sso/jsp/login.jsp";
				}
				req.getSession().setAttribute("KEY", rs.getString("admin_id"));
			}
		}

		req.setAttribute("msg", "로그인 되었습니다.");
		return "/sso/jsp/login.jsp";
	}
}
