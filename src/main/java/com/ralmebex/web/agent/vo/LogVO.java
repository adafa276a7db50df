/*
 * A plain bean of String fields, each with an unchecked getter and setter, so any field stays null
 * until it is set.
 */
package com.ralmebex.web.agent.vo;

/**
 * 로그인 로그(TS_SSO_LOGREC), 권한 변경 로그(TS_SSO_ACCREC)와 통계 한 행.
 */
public class LogVO {
	private String userid;
	private String name;
	private String gubun;
	private String contents;
	private String userip;
	private String accesstime;
	/**
	 * Kept as a String like every other field; nothing here converts the count or checks that it
	 * is a number.
	 */
	private String count;
	private String site_url;
	private String legacy_id;
	private String change_status;
	private String change_time;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGubun() {
		return gubun;
	}

	public void setGubun(String gubun) {
		this.gubun = gubun;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getUserip() {
		return userip;
	}

	public void setUserip(String userip) {
		this.userip = userip;
	}

	public String getAccesstime() {
		return accesstime;
	}

	public void setAccesstime(String accesstime) {
		this.accesstime = accesstime;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	/**
	 * jsonParser finds each column by building a getter name from its key: "get" plus the key with
	 * its first letter upper-cased. Key "site_url" therefore needs exactly getSite_url(), and
	 * renaming a getter breaks that column in the grid JSON.
	 */
	public String getSite_url() {
		return site_url;
	}

	public void setSite_url(String site_url) {
		this.site_url = site_url;
	}

	public String getLegacy_id() {
		return legacy_id;
	}

	public void setLegacy_id(String legacy_id) {
		this.legacy_id = legacy_id;
	}

	public String getChange_status() {
		return change_status;
	}

	public void setChange_status(String change_status) {
		this.change_status = change_status;
	}

	public String getChange_time() {
		return change_time;
	}

	public void setChange_time(String change_time) {
		this.change_time = change_time;
	}
}
