/*
 * Splits a flat session-info byte record into fixed-width fields and hands them out as byte arrays
 * or strings. analSessionInfo must succeed before the getters return record data, and until then
 * every field is all zero bytes.
 */
package com.ralmebex.web.agent.client;

public class SessionInfo extends SessionBase{

	byte[]	m_SessionKey		=new byte[KEY_LEN];
	byte[]	m_SessionIV			=new byte[IV_LEN];

	byte[]	m_UserId			=new byte[MAX_ID_LEN];
	byte[]	m_PassWd			=new byte[MAX_PW_LEN];
	byte[]	m_Name		=new byte[MAX_NAME_LEN];
	byte[]	m_EmpNum	=new byte[MAX_EMP_NUM_LEN];
	byte[]	m_SSN			=new byte[MAX_SSN_LEN];
	byte[]	m_Status		=new byte[MAX_STATUS_LEN];
	byte[]	m_DeptCode	=new byte[MAX_DEPT_CODE_LEN];
	byte[]	m_DeptName	=new byte[MAX_DEPT_NAME_LEN];
	byte[]	m_JobName	=new byte[MAX_JOB_NAME_LEN];
	byte[]	m_NotAfter	=new byte[MAX_NOT_AFTER_LEN];

	public	SessionInfo()
	{
	}

	/**
	 * Copies the fields in record order and advances offset by each field's full width, so the
	 * last field starts at 306 and ends at 321. When the check fails it returns false before
	 * copying anything, so the fields keep their previous contents. Bytes past SESSION_INFO_LEN
	 * are ignored.
	 */
	public	boolean analSessionInfo( byte[] _sInfo )
	{
		if( !EamBean.isValid(_sInfo) ||
			_sInfo.length < SESSION_INFO_LEN ) return false;

		int		offset	=0;

		System.arraycopy( _sInfo, 0, m_SessionKey, 0, KEY_LEN );
		offset	+=KEY_LEN;

		System.arraycopy( _sInfo, offset, m_SessionIV, 0, IV_LEN );
		offset	+=IV_LEN;

		System.arraycopy( _sInfo, offset, m_UserId, 0, MAX_ID_LEN );
		offset	+=MAX_ID_LEN;

		System.arraycopy( _sInfo, offset, m_PassWd, 0, MAX_PW_LEN );
		offset	+=MAX_PW_LEN;

		System.arraycopy( _sInfo, offset, m_Name, 0, MAX_NAME_LEN );
		offset	+=MAX_NAME_LEN;

		// only the first MAX_EMP_NUM_LEN-1 bytes are copied; the field still occupies MAX_EMP_NUM_LEN
		System.arraycopy( _sInfo, offset, m_EmpNum, 0, MAX_EMP_NUM_LEN-1 );
		offset	+=MAX_EMP_NUM_LEN;

		System.arraycopy( _sInfo, offset, m_SSN, 0, MAX_SSN_LEN );
		offset	+=MAX_SSN_LEN;

		System.arraycopy( _sInfo, offset, m_Status, 0, MAX_STATUS_LEN );
		offset	+=MAX_STATUS_LEN;

		System.arraycopy( _sInfo, offset, m_DeptCode, 0, MAX_DEPT_CODE_LEN );
		offset	+=MAX_DEPT_CODE_LEN;

		System.arraycopy( _sInfo, offset, m_DeptName, 0, MAX_DEPT_NAME_LEN );
		offset	+=MAX_DEPT_NAME_LEN;

		System.arraycopy( _sInfo, offset, m_JobName, 0, MAX_JOB_NAME_LEN );
		offset	+=MAX_JOB_NAME_LEN;

		System.arraycopy( _sInfo, offset, m_NotAfter, 0, MAX_NOT_AFTER_LEN );

		return true;
	};

	/**
	 * Returns the internal array itself, so a caller who writes to it changes this session's key.
	 */
	public	byte[] getSessionKey() { return m_SessionKey; }
	public	byte[] getSessionIV() { return m_SessionIV; }

	/**
	 * The String spans the whole fixed-width array, including any trailing zero bytes, and decodes
	 * with the platform default charset.
	 */
	public	String getUserID() { return new String(m_UserId); }
	public	String getPassWd() { return new String(m_PassWd); }
	public	String getUserName() { return new String(m_Name); }
	public	String getEmpNum()	{ return new String(m_EmpNum); }
	public	String getSSN() { return new String(m_SSN); }
	public	String getStatus() { return new String(m_Status); }
	public	String getDeptCode() { return new String(m_DeptCode); }
	public	String getDeptName() { return new String(m_DeptName); }
	public	String getJobName() { return new String(m_JobName); }
	public	String getNotAfter() { return new String(m_NotAfter); }
}
