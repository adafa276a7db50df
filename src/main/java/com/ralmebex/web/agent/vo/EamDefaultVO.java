package com.ralmebex.web.agent.vo;

import java.util.List;

/**
 * EAM 공통 메소드 결과: 게이트웨이 상태값, 받은 본문, 행마다 컬럼명-값 HashMap 의 목록.
 */
public class EamDefaultVO {
	private int result_status;
	private String result_data;
	private List result_list;

	public int getResult_status() {
		return result_status;
	}

	public void setResult_status(int result_status) {
		this.result_status = result_status;
	}

	public String getResult_data() {
		return result_data;
	}

	public void setResult_data(String result_data) {
		this.result_data = result_data;
	}

	public List getResult_list() {
		return result_list;
	}

	public void setResult_list(List result_list) {
		this.result_list = result_list;
	}
}
