/*
 * Holds the SQL statements for admin accounts, admin login logging, report searches and IP/MAC
 * registration in one place. Each constant carries its text, read through getCode, and callers
 * prepare it and bind the ? placeholders in the order they appear.
 */
package com.ralmebex.web.db;

public enum SqlQuery {
	
	ADMINSEARCH_QUERY("select pwd, admin_id, corp_num, admin_level, email, admin_nm, tel, dept_cd from BSSO_ADMIN"),
	LOGIN_QUERY("select pwd, admin_id, corp_num, admin_level, email, admin_nm, tel, dept_cd from BSSO_ADMIN where admin_id = ? and pwd = ?"),
	ADMINDELETE_QUERY("delete BSSO_ADMIN where admin_id = ?"),
	IDCHECK_QUERY("select admin_id from BSSO_ADMIN where admin_id = ?"),
	ADMININSERT_QUERY("insert into BSSO_ADMIN(pwd, admin_id, corp_num, admin_level, email, admin_nm, tel, dept_cd) values (?, ?, ?, ?, ?, ?, ?, ?)"),
	ADMINMODIFYSEARCH_QUERY("select pwd, admin_id, corp_num, admin_level, email, admin_nm, tel, dept_cd from BSSO_ADMIN where admin_id = ?"),
	/**
	 * Has nine placeholders: the first eight set the row and the last matches the current
	 * admin_id, so an admin's id can itself be changed.
	 */
	ADMINMODIFY_QUERY("update BSSO_ADMIN set pwd=?, admin_id=?, corp_num=?, admin_level=?, email=?, admin_nm=?, tel=?, dept_cd=? where admin_id=?"),
	/**
	 * Both queries end in WHERE 1=1 so that callers can append AND conditions without checking
	 * which one comes first.
	 */
	LOGSEARCH_QUERY("SELECT * FROM TS_SSO_REPORT WHERE 1=1"),
	GETTOTAL_ROW("SELECT COUNT(*) AS COUNT FROM TS_SSO_REPORT WHERE 1=1 "),
	/**
	 * log_time is filled by the database's sysdate, so only five values are bound.
	 */
	INSERTLOGINLOG("insert into BSSO_ADMINLOG(log_ip, log_id, log_name, log_time, check_status, memo) values (?, ?, ?, sysdate, ?, ?)"),

	AUTHENTICATION_QUERY("select a.SN_NUM, a.IP_FLAG, a.MAC_FLAG, b.IP_INFO, b.LOG_DATE from BSSO_IP_MAC a, BSSO_IP_MANAGE b where a.SN_NUM = b.SN_NUM and a.SN_NUM = ? order by b.LOG_DATE asc"),
	IP_MANAGE_INSERT_QUERY("insert into bsso_ip_manage(SN_NUM, IP_INFO, LOG_DATE) values (?, ?, sysdate)"),
	IP_MAC_INSERT_QUERY("insert into BSSO_IP_MAC(SN_NUM, IP_FLAG, MAC_FLAG, LOG_DATE) values (?, ?, ?, sysdate)"),
	IP_MAC_UPDATE_QUERY("update BSSO_IP_MAC set IP_FLAG = ?, MAC_FLAG = ?, UPDATE_DATE = sysdate where SN_NUM = ?"),
	IP_MAC_EXIST("select sn_num from BSSO_IP_MAC where sn_num = ?"),
	IP_MANAGE_DELETE_QUERY("delete BSSO_IP_MANAGE where sn_num=? and ip_info=?");
	
    private String code;
     
    private SqlQuery(String code) {
        this.code = code;

    }
     
    public String getCode(){
        return code;
    }
}
