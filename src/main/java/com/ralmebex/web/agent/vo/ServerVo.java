/*
 * A plain bean whose five fields are all Strings, port included, each with a getter and setter
 * that do no checks.
 */
package com.ralmebex.web.agent.vo;

/**
 * 모니터링 대상 서버 한 대와 그 상태(OK, TOOLKIT, DB, FAIL).
 */
public class ServerVo {
	private String server_name;
	private String server_ip;
	private String server_port;
	private String server_path;
	private String server_status;

	public String getServer_name() {
		return server_name;
	}

	public void setServer_name(String server_name) {
		this.server_name = server_name;
	}

	public String getServer_ip() {
		return server_ip;
	}

	public void setServer_ip(String server_ip) {
		this.server_ip = server_ip;
	}

	public String getServer_port() {
		return server_port;
	}

	public void setServer_port(String server_port) {
		this.server_port = server_port;
	}

	public String getServer_path() {
		return server_path;
	}

	public void setServer_path(String server_path) {
		this.server_path = server_path;
	}

	/**
	 * Holds one of the status words listed on the class, as text; nothing here restricts it to
	 * those words, and it stays null until set.
	 */
	public String getServer_status() {
		return server_status;
	}

	public void setServer_status(String server_status) {
		this.server_status = server_status;
	}
}
