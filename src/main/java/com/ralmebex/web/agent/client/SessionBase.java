/*
 * Fixed byte widths of the session-info record fields that SessionInfo slices apart, and their
 * total.
 */
package com.ralmebex.web.agent.client;

class SessionBase {
	public	static final	int	KEY_LEN			=16;
	public	static final	int	IV_LEN			=16;

	public	static final	int	MAX_ID_LEN		=31;
	public	static final	int	MAX_PW_LEN		=65;
	public	static final	int	MAX_NAME_LEN		=21;
	public	static final	int	MAX_EMP_NUM_LEN	=21;
	public	static final	int	MAX_SSN_LEN			=21;
	public	static final	int	MAX_STATUS_LEN	=2;
	public	static final	int	MAX_DEPT_CODE_LEN	=11;
	public	static final	int	MAX_DEPT_NAME_LEN	=51;
	public	static final	int	MAX_JOB_NAME_LEN	=51;
	public	static final	int	MAX_NOT_AFTER_LEN	=15;
	public	static final	int	ACL_LEN		=289;

	/**
	 * Sums to 16+16+31+65+21+21+21+2+11+51+51+15 = 321 bytes, and ACL_LEN is not part of it.
	 */
	public	static final	int	SESSION_INFO_LEN	=KEY_LEN+IV_LEN
												+MAX_ID_LEN
												+MAX_PW_LEN
												+MAX_NAME_LEN
												+MAX_EMP_NUM_LEN
												+MAX_SSN_LEN
												+MAX_STATUS_LEN
												+MAX_DEPT_CODE_LEN
												+MAX_DEPT_NAME_LEN
												+MAX_JOB_NAME_LEN
												+MAX_NOT_AFTER_LEN;
}
