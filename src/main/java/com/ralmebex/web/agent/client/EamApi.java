/*
 * Client that calls a remote gateway over a plain TCP socket and turns its replies into Java
 * values. Each public remote call runs the same sequence: init opens a fresh connection,
 * composeMessage or makeMessage fills the outgoing message, writeMessage sends it, readMessage
 * fills the reply, and a finally block closes the socket. Request bodies are strings of tagged
 * values such as <s0,name,index>value</s0>, with list values in <s1> tags joined by szField.
 * Replies with a positive status carry a table inside <s2...>...</s2>; EamString.getMetrics splits
 * it on szField and szLine, and row 0 is read as column names. Every call overwrites the shared
 * socket, stream and message fields, so one call on an instance must finish before the next
 * starts.
 */
package com.ralmebex.web.agent.client;

import com.ralmebex.web.agent.api.SSOApiBase;
import com.ralmebex.web.agent.config.SSOConfig;
import com.ralmebex.web.agent.rpc.RpcContentHandlerSB;
import com.ralmebex.web.agent.rpc.SSORpcConfig;
import com.ralmebex.web.agent.rpc.SSORpcException;
import com.ralmebex.web.agent.rpc.common.TypeFactory;
import com.ralmebex.web.agent.rpc.common.TypeFactoryImpl;
import com.ralmebex.web.agent.rpc.serializer.TypeSerializer;
import com.ralmebex.web.agent.vo.EamDefaultVO;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EamApi extends SSOApiBase {
    /**
     * Leaves the company code, gateway address, port and timeout unset, so the setters must supply
     * them before any remote call can open a connection.
     */
    public EamApi() {
	}



	/**
	 * Port and timeout arrive as text and are parsed at once, so a non-numeric value throws
	 * NumberFormatException here rather than at the first call.
	 */
	public EamApi( String compCode, String gw_ip, String gw_port, String timeout ) {
		this.compCode = compCode;
		this.gw_ip = gw_ip;
		this.gw_port = Integer.parseInt( gw_port );
		// The timeout is later passed to Socket.setSoTimeout, so it is in milliseconds and 0 means
		// reads wait without limit.
		this.gw_timeout = Integer.parseInt( timeout );

   	}//end constructor

	/**
	 * Returns the raw integer flag from getRoleFlag, which the checkReadable-style methods can
	 * then test without another round trip.
	 */
	public int getRoleValue( String user_id, String role_cd ) throws Exception {
		return getRoleFlag( user_id, role_cd );
	}//end getRoleValue()

	/**
	 * Any positive flag counts as a right, whatever its bits; 0, which getRoleFlag also returns
	 * for every empty or missing reply, counts as none.
	 */
	public boolean checkRightByID( String user_id, String role_cd ) throws Exception {
		int role_flag = getRoleFlag( user_id, role_cd );
		if( role_flag > 0 )
			return true;
		else
			return false;
	}//end checkRightByID()

	/**
	 * Costs one gateway round trip, then tests bit 0 of the returned flag through checkPermission.
	 */
	public boolean checkReadableByID( String user_id, String role_cd ) throws Exception {
		int role_flag = getRoleFlag( user_id, role_cd );
		return checkPermission( role_flag, modes[0] );
	}//end checkReadableByID()

	/**
	 * Same as checkReadableByID but tests bit 1 of the flag.
	 */
	public boolean checkModifiableByID( String user_id, String role_cd ) throws Exception {
		int role_flag = getRoleFlag( user_id, role_cd );
		return checkPermission( role_flag, modes[1] );
	}//end checkModifiableByID()

	/**
	 * Same as checkReadableByID but tests bit 2 of the flag.
	 */
	public boolean checkWritableByID( String user_id, String role_cd ) throws Exception {
		int role_flag = getRoleFlag( user_id, role_cd );
		return checkPermission( role_flag, modes[2] );
	}//end checkWritableByID()

	/**
	 * Same as checkReadableByID but tests bit 3 of the flag.
	 */
	public boolean checkDeletableByID( String user_id, String role_cd ) throws Exception {
		int role_flag = getRoleFlag( user_id, role_cd );
		return checkPermission( role_flag, modes[3] );
	}//end checkDeletableByID()

	/**
	 * Local only: tests bit 0 of a flag already obtained, for example from getRoleValue, with no
	 * network call.
	 */
	public boolean checkReadable( int role_flag ) throws Exception {
		return checkPermission( role_flag, modes[0] );
	}//end checkReadable()

	public boolean checkModifiable( int role_flag ) throws Exception {
		return checkPermission( role_flag, modes[1] );
	}//end checkModifiable()

	public boolean checkWritable( int role_flag ) throws Exception {
		return checkPermission( role_flag, modes[2] );
	}//end checkWritable

	public boolean checkDeletable( int role_flag ) throws Exception {
		return checkPermission( role_flag, modes[3] );
	}//end checkDeletable

	/**
	 * Asks the gateway for the user's flag on one role and reads it from the first data row, first
	 * column, of the reply table. A non-positive status, a reply with no <s2> content, a
	 * single-value result or a table with only a header row all give 0, as does an empty cell.
	 */
	private int getRoleFlag( String user_id, String role_cd ) throws Exception {

		int role_flag = 0;
		try {
			// Opens a new socket for this call alone; the finally block below closes it on every
			// path, including the early returns.
			init();
			String sbody = "<s0,GetRoleFlag,0>" + compCode + "</s0><s0,GetRoleFlag,1>" + user_id
				+ "</s0><s0,GetRoleFlag,2>" + role_cd + "</s0>";
			composeMessage( sapicodes[0], sbody );
			writeMessage();
			readMessage();
			if( wmin.status <= 0 ) {
				return 0;
			}//end if
			String[][] gcmap;
			String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
			int i = xmlstream.indexOf(">");
			if( i == -1 ) {
				return 0;
			}//end if
			xmlstream =  xmlstream.substring( i + 1 );
			// getMetrics yields String[] when the text is not a full table and String[][]
			// otherwise; only the two-dimensional form is read.
			Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
			if (obj instanceof String[]) {
				return 0;
			} else {
				gcmap = (String[][])obj;
			}//end if
			// Row 0 holds column names, so fewer than two rows means there is no data row to read.
			if( gcmap.length <= 1 ) {
				return 0;
			}//end if
			// A cell that is not a number makes parseInt throw, and the catch below turns that
			// into a plain Exception carrying only the message.
			role_flag = ( gcmap[1][0].equals("") ) ? 0 : Integer.parseInt( gcmap[1][0] );
			return role_flag;
		} catch( Exception e ) {
			// Wrapping keeps only the message text, not the original exception type or stack.
			throw new Exception( "getRoleFlag.Exception  : " + e.getMessage() );
		} finally {
			if( clientSocket != null )
				clientSocket.close();
		}//end try
	}//end getRoleFlag()

	/**
	 * Tests one bit of roleFlag, with mode n meaning bit n counted from the least significant end.
	 * Example: roleFlag 5 is "101" with length 3; mode 0 gives index 2, which is '1', so true;
	 * mode 1 gives index 1, which is '0', so false; mode 3 gives index -1, so false.
	 */
	private boolean checkPermission( int roleFlag, int checkedMode) throws Exception {

		// toBinaryString drops leading zeros, so the string is as short as the highest set bit; a
		// negative flag gives the full 32-character two's-complement form.
		String strFlag = Integer.toBinaryString(roleFlag);

		int len = strFlag.length();
		int chkDx = (len - 1) - checkedMode;
		// A mode above the highest set bit falls off the front of the string, and that bit is
		// zero, so the result is false.
		if (chkDx < 0 ) return false;

		if (strFlag.charAt(chkDx) == '1'){
			return true;
		} else {
			return false;
		}//end if
	}//end checkPermission()


	/**
	 * Returns the first data row of the reply as an array sized by the header row, or null for a
	 * non-positive status or a reply without data rows.
	 */
	public String[] getUser( String user_id ) throws Exception {
		try {
			init();
			String strBody = "<s0,getUser,0>" + compCode + "</s0><s0,getUser,1>" + user_id + "</s0>";
			composeMessage( sapicodes[1], strBody );
			writeMessage();
			readMessage();
			if( wmin.status <= 0) {
				return null;
			}//end if
			String[][] gcmap;
			String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
			int i = xmlstream.indexOf(">");
			if( i == -1 ) {
				return null;
			}//end if
			xmlstream =  xmlstream.substring( i + 1 );
			Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
			if (obj instanceof String[]) {
				return null;
			} else {
				gcmap = (String[][])obj;
			}//end if
			if( gcmap.length <= 1 ) {
				return null;
			}//end if
			// The row is copied up to the header's width, so a data row shorter than the header
			// raises an index error, which the catch wraps.
			int len = gcmap[0].length;
			String[] userInfo = new String[len];
			for( int j = 0; j < len; j++ ) {
				userInfo[j] = gcmap[1][j];
			}//end for
			return userInfo;
		} catch( Exception e ) {
			throw new Exception( "getUser.Exception  : " + e.getMessage() );
		} finally {
			if( clientSocket != null )
				clientSocket.close();
		}//end try
	}//end getUser()

	/**
	 * Sends comp_code after the instance's own compCode and returns column 0 of each data row, in
	 * reply order.
	 */
	public String[] getLegacyTypes( String comp_id ) throws Exception {
		try {
			init();
			String strBody = "<s0,getLegacyTypes,0>" + compCode + "</s0><s0,getLegacyTypes,1>" + comp_id + "</s0>";
			composeMessage( sapicodes[2], strBody );
			writeMessage();
			readMessage();
			if( wmin.status <= 0) {
				return null;
			}//end if
			String[][] gcmap;
			String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
			int i = xmlstream.indexOf(">");
			if( i == -1 ) {
				return null;
			}//end if
			xmlstream =  xmlstream.substring( i + 1 );
			Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
			if (obj instanceof String[]) {
				return null;
			} else {
				gcmap = (String[][])obj;
			}//end if
			if( gcmap.length <= 1 ) {
				return null;
			}//end if
			// The header row is skipped, so the array holds one entry per data row; for example, 4
			// table rows give 3 entries.
			String[] legacyInfo = new String[gcmap.length - 1];
			for( int j = 0; j < legacyInfo.length; j++ ) {
				legacyInfo[j] = gcmap[j + 1][0];
			}//end for
			return legacyInfo;
		} catch( Exception e ) {
			throw new Exception( "getLegacyTypes.Exception  : " + e.getMessage() );
		} finally {
			if( clientSocket != null )
				clientSocket.close();
		}//end try
	}//end getLegacyTypes()

	/**
	 * Sends user fields as single values, with the role and group code arrays as joined lists. It
	 * returns -1 only for a negative reply status and 1 otherwise, so status 0 counts as success.
	 * A null array fails in the loops below, and the catch wraps the error.
	 */
	public int addUserInfo( String user_id, String user_nm, String dept_cd, String tel_nm, String email,
						String level_cd, String remark, String ext_flag, String[] role_cd, String[] ugrp_cd ) throws Exception {
		try {
			String role_info = "";
			String ugrp_info = "";
			// Each code is followed by szField, including the last, so {"R1","R2"} becomes
			// "R1@@@R2@@@" and an empty array sends an empty list.
			for( int i = 0; i < role_cd.length; i++ ) {
				role_info += role_cd[i] + szField;
			}//end for

			for( int i = 0; i < ugrp_cd.length; i++ ) {
				ugrp_info += ugrp_cd[i] + szField;

			}

			// The lists are built before init, so the socket is opened only once the body parts
			// are ready.
			init();
			String strBody = "<s0,addUserInfo,0>" + compCode + "</s0><s0,addUserInfo,1>" + user_id
					+ "</s0><s0,addUserInfo,2>" + user_nm + "</s0><s0,addUserInfo,3>" + dept_cd + "</s0><s0,addUserInfo,4>" + tel_nm
					+ "</s0><s0,addUserInfo,5>" + email + "</s0><s0,addUserInfo,6>" + level_cd + "</s0><s0,addUserInfo,7>" + remark
					+ "</s0><s0,addUserInfo,8>" + ext_flag
					+ "</s0><s1,addUserInfo,9>" + role_info + "</s1><s1,addUserInfo,10>" + ugrp_info + "</s1>";
			composeMessage( sapicodes[3], strBody );
			writeMessage();
			readMessage();
			// Status가 0보다 작으면 에러를 의미
			if( wmin.status < 0 ) 	return -1;
			return 1;
		} catch( Exception e ) {
			throw new Exception( "addUgrpMember.Exception  : " + e.getMessage() );
		} finally {
			if( clientSocket != null )
				clientSocket.close();
		}//end try
	}//end addUserInfo()

	/**
	 * Returns the gateway's reply status unchanged, leaving the caller to interpret it.
	 */
	public int setUserPassword( String user_id, String oldPazz, String newPazz ) throws Exception {
		try {
			init();
			String strBody = "<s0,setUserPassword,0>" + compCode + "</s0><s0,setUserPassword,1>" + user_id
					+ "</s0><s0,setUserPassword,2>" + oldPazz + "</s0><s0,setUserPassword,3>" + newPazz + "</s0>";
			composeMessage( sapicodes[4], strBody );
			writeMessage();
			readMessage();
			return wmin.status;
		} catch( Exception e ) {
			throw new Exception( "addUgrpMember.Exception  : " + e.getMessage() );
		} finally {
			if( clientSocket != null )
				clientSocket.close();
		}//end try
	}//end setUserPassword()

	/**
	 * Maps the reply status: negative throws with the reply body as the message, 2 gives true, and
	 * any other value, 1 included, gives false.
	 */
	public boolean checkAllowAllUser( String rsc_code ) throws Exception {
		try {
			init();
			String strBody = "<s0,checkAllowAllUser,0>" + compCode + "</s0><s0,checkAllowAllUser,1>" + rsc_code + "</s0>";
			composeMessage( sapicodes[5], strBody );
			writeMessage();
			readMessage();
			// This exception is caught by the catch below and wrapped again, so its message
			// carries the method prefix twice.
			if( wmin.status < 0 ) 			throw new Exception( "checkAllowAllUser.Exception  : " + wmin.body );
			if( wmin.status == 1 )			return false;
			else if( wmin.status != 2 )		return false;
			return true;
		} catch( Exception e ) {
			throw new Exception( "checkAllowAllUser.Exception  : " + e.getMessage() );
		} finally {
			if( clientSocket != null )
				clientSocket.close();
		}//end try
	}//end checkAllowAllUser()

	/**
	 * Returns column 0 of every data row, one entry per row, or null when the status is not
	 * positive or there is no data row.
	 */
	public String[] getAllowIDListByResc( String rsc_code ) throws Exception {
		try {
			init();
			String strBody = "<s0,getAllowIDListByResc,0>" + compCode + "</s0><s0,getAllowIDListByResc,1>" + rsc_code + "</s0>";
			composeMessage( sapicodes[6], strBody );
			writeMessage();
			readMessage();
			if( wmin.status <= 0) {
				return null;
			}//end if
			String[][] gcmap;
			String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
			int i = xmlstream.indexOf(">");
			if( i == -1 ) {
				return null;
			}//end if
			xmlstream =  xmlstream.substring( i + 1 );
			Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
			if (obj instanceof String[]) {
				return null;
			} else {
				gcmap = (String[][])obj;
			}//end if
			if( gcmap.length <= 1 ) {
				return null;
			}//end if
			String[] userId = new String[gcmap.length - 1];
			for( int j = 0; j < userId.length; j++ ) {
				userId[j] = gcmap[j + 1][0];
			}//end for
			return userId;
		} catch( Exception e ) {
			throw new Exception( "getAllowIDListByResc.Exception  : " + e.getMessage() );
		} finally {
			if( clientSocket != null )
				clientSocket.close();
		}//end try
	}//end getAllowIDListByResc()

	/**
	 * Like getRoleFlag but returns a boolean, and it parses the cell with no empty-string check,
	 * so an empty first cell raises NumberFormatException instead of giving false.
	 */
	public boolean chkRoleValue( String user_id, String role_cd ) throws Exception {
		try {
			init();
			String strBody = "<s0,chkRoleValue,0>" + compCode + "</s0><s0,chkRoleValue,1>" + user_id
					+ "</s0><s0,chkRoleValue,2>" + role_cd + "</s0>";
			composeMessage( sapicodes[7], strBody );
			writeMessage();
			readMessage();
			if( wmin.status <= 0) {
				return false;
			}//end if
			String[][] gcmap;
			String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
			int i = xmlstream.indexOf(">");
			if( i == -1 ) {
				return false;
			}//end if
			xmlstream =  xmlstream.substring( i + 1 );
			Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
			if (obj instanceof String[]) {
				return false;
			} else {
				gcmap = (String[][])obj;
			}//end if
			if( gcmap.length <= 1 ) {
				return false;
			}//end if
			boolean isValid = Integer.parseInt( gcmap[1][0] ) > 0;
			return isValid;
		} catch( Exception e ) {
			throw new Exception( "chkRoleValue.Exception  : " + e.getMessage() );
		} finally {
			if( clientSocket != null )
				clientSocket.close();
		}//end try
	}//end chkRoleValue()

	/**
	 * Sends the fixed third value "A" with the user id and returns column 1 of every data row.
	 */
	public String[] getUseableAppls( String user_id ) throws Exception {
		try {
			init();
			// The literal "A" is sent as the third parameter on every call; callers cannot change
			// it.
			String strBody = "<s0,getUseableAppls,0>" + compCode + "</s0><s0,getUseableAppls,1>" + user_id + "</s0><s0,getUseableAppls,2>A</s0>";
			composeMessage( sapicodes[8], strBody );
			writeMessage();
			readMessage();
			if( wmin.status <= 0) {
				return null;
			}//end if
			String[][] gcmap;
			String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
			int i = xmlstream.indexOf(">");
			if( i == -1 ) {
				return null;
			}//end if
			xmlstream =  xmlstream.substring( i + 1 );
			Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
			if (obj instanceof String[]) {
				return null;
			} else {
				gcmap = (String[][])obj;
			}//end if
			if( gcmap.length <= 1 ) {
				return null;
			}//end if
			String[] applInfo = new String[gcmap.length - 1];
			for( int j = 0; j < applInfo.length; j++ ) {
				applInfo[j] = gcmap[j + 1][1];
			}//end for
			return applInfo;
		} catch( Exception e ) {
			throw new Exception( "getUseableAppls.Exception  : " + e.getMessage() );
		} finally {
			if( clientSocket != null )
				clientSocket.close();
		}//end try
	}//end getUseableAppls()

	/**
	 * Same flow as getUseableAppls, with its own command, and also returns column 1 of each data
	 * row.
	 */
	public String[] getUseableResourceGroups( String user_id ) throws Exception {
		try {
			init();
			String strBody = "<s0,getUseableResourceGroups,0>" + compCode + "</s0><s0,getUseableResourceGroups,1>" + user_id + "</s0>"
					+ "<s0,getUseableResourceGroups,2>A</s0>";
			composeMessage( sapicodes[9], strBody );
			writeMessage();
			readMessage();
			if( wmin.status <= 0) {
				return null;
			}//end if
			String[][] gcmap;
			String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
			int i = xmlstream.indexOf(">");
			if( i == -1 ) {
				return null;
			}//end if
			xmlstream =  xmlstream.substring( i + 1 );
			Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
			if (obj instanceof String[]) {
				return null;
			} else {
				gcmap = (String[][])obj;
			}//end if
			if( gcmap.length <= 1 ) {
				return null;
			}//end if
			String[] rescInfo = new String[gcmap.length - 1];
			for( int j = 0; j < rescInfo.length; j++ ) {
				rescInfo[j] = gcmap[j + 1][1];
			}//end for
			return rescInfo;
		} catch( Exception e ) {
			throw new Exception( "getUseableResourceGroups.Exception  : " + e.getMessage() );
		} finally {
			if( clientSocket != null )
				clientSocket.close();
		}//end try
	}//end getUseableResourceGroups()

	/**
	 * Same flow as getUseableResourceGroups, with its own command; column 1 of each data row is
	 * returned.
	 */
	public String[] getUseableResources( String user_id ) throws Exception {
		try {
			init();
			String strBody = "<s0,getUseableResources,0>" + compCode + "</s0><s0,getUseableResources,1>" + user_id
					+ "</s0><s0,getUseableResources,2>A</s0>";
			composeMessage( sapicodes[10], strBody );
			writeMessage();
			readMessage();
			if( wmin.status <= 0) {
				return null;
			}//end if
			String[][] gcmap;
			String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
			int i = xmlstream.indexOf(">");
			if( i == -1 ) {
				return null;
			}//end if
			xmlstream =  xmlstream.substring( i + 1 );
			Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
			if (obj instanceof String[]) {
				return null;
			} else {
				gcmap = (String[][])obj;
			}//end if
			if( gcmap.length <= 1 ) {
				return null;
			}//end if
			String[] rescInfo = new String[gcmap.length - 1];
			for( int j = 0; j < rescInfo.length; j++ ) {
				rescInfo[j] = gcmap[j + 1][1];
			}//end for
			return rescInfo;
		} catch( Exception e ) {
			throw new Exception( "getUseableResources.Exception  : " + e.getMessage() );
		} finally {
			if( clientSocket != null )
				clientSocket.close();
		}//end try
	}//end getUseableResources()



	/**
	 * Sends eighteen single values: compCode at index 0, then each argument in order, with index
	 * 17 carrying fax. A null argument is sent as the text "null" by string concatenation. It
	 * returns 1 for a reply status of zero or more and -1 for a negative one.
	 */
	public int addUser ( String user_id, String uranamel, String uranamef, String email ,String deptcode ,String addpost, String httel ,String tel ,String levelcode ,String ext_flag ,String sms ,String viepost, String group1 ,String group2 ,String group3 ,String group4, String fax ) throws Exception {
		// The body is built before the try, so nothing here is wrapped by the catch; only the
		// network steps are.
		StringBuffer sb = new StringBuffer();
			sb.append ( "<s0,addUser,0>" + compCode );
			sb.append ( "</s0><s0,addUser,1>" + user_id );
			sb.append ( "</s0><s0,addUser,2>" + uranamel );
			sb.append ( "</s0><s0,addUser,3>" + uranamef );
			sb.append ( "</s0><s0,addUser,4>" + email );
			sb.append ( "</s0><s0,addUser,5>" + deptcode );
			sb.append ( "</s0><s0,addUser,6>" + addpost );
			sb.append ( "</s0><s0,addUser,7>" + httel );
			sb.append ( "</s0><s0,addUser,8>" + tel );
			sb.append ( "</s0><s0,addUser,9>" + levelcode );
			sb.append ( "</s0><s0,addUser,10>" + ext_flag );
			sb.append ( "</s0><s0,addUser,11>" + sms );
			sb.append ( "</s0><s0,addUser,12>" + viepost );
			sb.append ( "</s0><s0,addUser,13>" + group1 );
			sb.append ( "</s0><s0,addUser,14>" + group2 );
			sb.append ( "</s0><s0,addUser,15>" + group3 );
			sb.append ( "</s0><s0,addUser,16>" + group4 );
			sb.append ( "</s0><s0,addUser,17>" + fax + "</s0>");
			try{
				init();
				composeMessage( codes[0], sb.toString() );
				writeMessage();
				readMessage();
				if( wmin.status >= 0 ) 	return 1;
				else	return -1;
			}catch(Exception e){
			throw new Exception( "addUser.Exception  : " + e.getMessage() );
			} finally {
           		if( clientSocket != null )
					clientSocket.close();
			}//end try
	}//end addUser()

	/**
	 * Mirrors addUser field for field, using its own command code and the setUser tag name in
	 * every value.
	 */
	public int setUser ( String user_id, String uranamel ,String uranamef , String email ,String deptcode ,String addpost, String httel ,String tel ,String levelcode ,String ext_flag ,String sms ,String viepost, String group1 ,String group2 ,String group3 ,String group4, String fax) throws Exception {
		StringBuffer sb = new StringBuffer();
			sb.append ( "<s0,setUser,0>" + compCode );
			sb.append ( "</s0><s0,setUser,1>" + user_id );
			sb.append ( "</s0><s0,setUser,2>" + uranamel );
			sb.append ( "</s0><s0,setUser,3>" + uranamef );
			sb.append ( "</s0><s0,setUser,4>" + email );
			sb.append ( "</s0><s0,setUser,5>" + deptcode );
			sb.append ( "</s0><s0,setUser,6>" + addpost );
			sb.append ( "</s0><s0,setUser,7>" + httel );
			sb.append ( "</s0><s0,setUser,8>" + tel );
			sb.append ( "</s0><s0,setUser,9>" + levelcode );
			sb.append ( "</s0><s0,setUser,10>" + ext_flag );
			sb.append ( "</s0><s0,setUser,11>" + sms );
			sb.append ( "</s0><s0,setUser,12>" + viepost );
			sb.append ( "</s0><s0,setUser,13>" + group1 );
			sb.append ( "</s0><s0,setUser,14>" + group2 );
			sb.append ( "</s0><s0,setUser,15>" + group3 );
			sb.append ( "</s0><s0,setUser,16>" + group4 );
			sb.append ( "</s0><s0,setUser,17>" + fax + "</s0>");
			try{
				init();
				composeMessage( codes[1], sb.toString() );
				writeMessage();
				readMessage();
				if( wmin.status >= 0 ) return 1;
				else return -1;
			}catch(Exception e){
			throw new Exception( "setUser.Exception  : " + e.getMessage() );
			} finally {
           		if( clientSocket != null )
					clientSocket.close();
			}//end try
	}
	/**
	 * Returns 1 for any non-negative reply status and -1 otherwise; the reply body is not read.
	 */
	public int removeUser ( String user_id ) throws Exception {
			try{
				init();
				String strBody = "<s0,removeUser,0>" + compCode + "</s0><s0,removeUser,1>" + user_id + "</s0>";
				composeMessage( codes[2], strBody );
				writeMessage();
				readMessage();
				if( wmin.status >= 0 ) 			return 1;
				else 	return -1;
			}catch(Exception e){
			throw new Exception( "removeUser.Exception  : " + e.getMessage() );
			} finally {
           		if( clientSocket != null )
					clientSocket.close();
			}//end try
	}//end removeUser()

	/**
	 * Both arrays are joined into szField-terminated lists, as in addUserInfo. Their lengths are
	 * not compared, so the gateway receives whatever pairing the two arrays give.
	 */
	public int addLegacyInfo ( String comp_code ,String legacy ,String[] lgcyInfo ,String[] value ) throws Exception {
		try{
				String lgcyFieldList = "";
				String valueList = "";
				// comp_code is sent at index 1 in addition to the instance's own compCode at index
				// 0.
				for (int i=0;i<lgcyInfo.length;i++) lgcyFieldList+=lgcyInfo[i] + szField;
				for (int i=0;i<value.length;i++) 	valueList+=value[i] + szField;
				init();
				String strBody = "<s0,addLegacyInfo,0>" + compCode + "</s0><s0,addLegacyInfo,1>" + comp_code + "</s0><s0,addLegacyInfo,2>" + legacy +
					"</s0><s1,addLegacyInfo,3>" + lgcyFieldList +
					"</s1><s1,addLegacyInfo,4>" + valueList + "</s1>";
				composeMessage( codes[3], strBody );
				writeMessage();
				readMessage();
				// Status가 0보다 작으면 에러를 의미
				if( wmin.status < 0 ) 	return -1;
				return 1;
			}catch(Exception e){
			throw new Exception( "addLegacyInfo.Exception  : " + e.getMessage() );
		} finally {
				if( clientSocket != null )
					clientSocket.close();
		}//end try
	}//end addLegacyInfo()

	/**
	 * Same body layout as addLegacyInfo under the setLegacyInfo tag, with its own command code.
	 */
	public int setLegacyInfo ( String comp_code ,String legacy ,String[] lgcyInfo ,String[] value ) throws Exception {
			try{
				String lgcyFieldList = "";
				String valueList = "";
				for (int i=0;i<lgcyInfo.length;i++) lgcyFieldList+=lgcyInfo[i] + szField;
				for (int i=0;i<value.length;i++) 	valueList+=value[i] + szField;
				init();
				String strBody = "<s0,setLegacyInfo,0>" + compCode + "</s0><s0,setLegacyInfo,1>" + comp_code + "</s0><s0,setLegacyInfo,2>" + legacy +
					"</s0><s1,setLegacyInfo,3>" + lgcyFieldList +
					"</s1><s1,setLegacyInfo,4>" + valueList +  "</s1>";
				composeMessage( codes[4], strBody );
				writeMessage();
				readMessage();
				// Status가 0보다 작으면 에러를 의미
				if( wmin.status < 0 ) 	return -1;
				return 1;
			}catch(Exception e){
			throw new Exception( "setLegacyInfo.Exception  : " + e.getMessage() );
		} finally {
				if( clientSocket != null )
					clientSocket.close();
		}//end try
	}//end setLegacyInfo()


	/**
	 * The body sends user_id at index 1 and ugrp_code at index 2, the reverse of the parameter
	 * order.
	 */
	public int addUgrpMember ( String ugrp_code,String user_id ) throws Exception {
			try{
				init();
				String strBody = "<s0,addUgrpMember,0>" + compCode + "</s0><s0,addUgrpMember,1>" + user_id +
					"</s0><s0,addUgrpMember,2>" + ugrp_code + "</s0>";
				composeMessage( codes[5], strBody );
				writeMessage();
				readMessage();
				if( wmin.status >= 0 ) 			return 1;
				else 	return -1;
			}catch(Exception e){
			throw new Exception( "addUgrpMember.Exception  : " + e.getMessage() );
			} finally {
           		if( clientSocket != null )
					clientSocket.close();
			}//end try
	}//end addUgrpMemeber()

	/**
	 * Builds a map from column 0 to column 1 of each data row. A repeated key keeps the later
	 * row's value, and a null key or value makes Hashtable.put throw, which the catch wraps.
	 */
	public Hashtable getApplList () throws Exception {
		try{
				init();
				String strBody = "<s0,getApplList,0>" + compCode + "</s0>";
				composeMessage( codes[6], strBody );
				writeMessage();
				readMessage();
				if( wmin.status <= 0) 			return null;
				String[][] gcmap;
				String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
				int i = xmlstream.indexOf(">");
				if( i == -1 ) 	return null;
				xmlstream =  xmlstream.substring( i + 1 );
				Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
				if (obj instanceof String[]) return null;
				else	gcmap = (String[][])obj;
				if( gcmap.length <= 1 ) return null;
				Hashtable tb = new Hashtable();
				for (int k=0,len=gcmap.length-1;k<len;k++) {
					tb.put(gcmap[k+1][0],gcmap[k+1][1]);
				}//end for
					return tb;
		}catch(Exception e){
			throw new Exception( "getApplList.Exception  : " + e.getMessage() );
		} finally {
				if( clientSocket != null )
					clientSocket.close();
		}//end try
	}//end getApplList()

	/**
	 * Builds a map from column 2 to column 3 of each data row, so each row must have at least four
	 * cells.
	 */
	public Hashtable getDeptList () throws Exception {
		try{
				init();
				String strBody = "<s0,getDeptList,0>" + compCode + "</s0>";
				composeMessage( codes[7], strBody );
				writeMessage();
				readMessage();
				if( wmin.status <= 0) 			return null;
				String[][] gcmap;
				String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
				int i = xmlstream.indexOf(">");
				if( i == -1 ) 	return null;
				xmlstream =  xmlstream.substring( i + 1 );
				Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
				if (obj instanceof String[]) return null;
				else	gcmap = (String[][])obj;
				if( gcmap.length <= 1 ) return null;
				Hashtable tb = new Hashtable();
				for (int k=0,len=gcmap.length-1;k<len;k++) {
					tb.put(gcmap[k+1][2] ,gcmap[k+1][3]);
				}//end for
					return tb;
		}catch(Exception e){
			throw new Exception( "getApplList.Exception  : " + e.getMessage() );
		} finally {
				if( clientSocket != null )
					clientSocket.close();
		}//end try
	}//end getDeptList()

	/**
	 * Joins column 1 and column 2 of each data row as key=value pairs, each followed by "&". For
	 * example, rows (x,a,1) and (x,b,2) give "a=1&b=2&", trailing ampersand included.
	 */
	public String getLegacy ( String comp_code ,String legacy ) throws Exception {
			try{
				init();
				String strBody = "<s0,getLegacy,0>" + compCode + "</s0><s0,getLegacy,1>" + comp_code + "</s0><s0,getLegacy,2>" + legacy + "</s0>";
				composeMessage( codes[8], strBody );
				writeMessage();
				readMessage();
				if( wmin.status <= 0) 			return null;
				String[][] gcmap;
				String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
				int i = xmlstream.indexOf(">");
				if( i == -1 ) 	return null;
				xmlstream =  xmlstream.substring( i + 1 );
				Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
				if (obj instanceof String[]) return null;
				else	gcmap = (String[][])obj;
				if( gcmap.length <= 1 ) return null;
				StringBuffer sb = new StringBuffer();
				for( int k = 0,len=gcmap.length-1; k < len; k++ ) {
					sb.append(gcmap[k+1][1]+"="+gcmap[k+1][2]+"&");
				}//end for
				return sb.toString();
			}catch(Exception e){
			throw new Exception( "getLegacy.Exception  : " + e.getMessage() );
			} finally {
           		if( clientSocket != null )
					clientSocket.close();
			}//end try
	}//end getLegacy()

	/**
	 * Sends user and resource codes and maps column 1 to column 2 of each data row; repeated keys
	 * keep the last row's value.
	 */
	public Hashtable getChildRescList ( String user_id , String rsc_code ) throws Exception {
			try{
				init();
				String strBody = "<s0,getChildRescList,0>" + compCode + "</s0><s0,getChildRescList,1>" + user_id + "</s0>"+"<s0,getChildRescList,2>" + rsc_code + "</s0>";
				composeMessage( codes[9], strBody );
				writeMessage();
				readMessage();
				if( wmin.status <= 0) 			return null;
				String[][] gcmap;
				String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
				int i = xmlstream.indexOf(">");
				if( i == -1 ) 	return null;
				xmlstream =  xmlstream.substring( i + 1 );
				Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
				if (obj instanceof String[]) return null;
				else	gcmap = (String[][])obj;
				if( gcmap.length <= 1 ) return null;
				Hashtable tb = new Hashtable();
				for (int k=0,len=gcmap.length-1;k<len;k++) {
					tb.put(gcmap[k+1][1],gcmap[k+1][2]);
				}//end for
					return tb;
			}catch(Exception e){
			throw new Exception( "getChildRescList.Exception  : " + e.getMessage() );
			} finally {
           		if( clientSocket != null )
					clientSocket.close();
			}//end try
	}//end getChildRescList()



	/**
	 * These setters only store values; they take effect at the next init, which every remote call
	 * runs first.
	 */
	public void setCompCode( String compCode ) {
		this.compCode = compCode;
	}

	public String getCompCode(  ) {
		return this.compCode;
	}

	/**
	 * A changed address, port or timeout applies from the next call, because each call opens its
	 * own socket.
	 */
	public void setGatewayIp( String gateway_ip ) {
		gw_ip = gateway_ip;
	}//end setGatewayIp()

	public String getGatewayIp() {
		return gw_ip;
	}//end getGatewayIp()

	public void setGatewayPort( int gateway_port ) {
		gw_port = gateway_port;
	}//end setGatewayPort()

	public int getGatewayPort() {
		return gw_port;
	}//end getGatewayPort()

	public void setGatewayTimeout( int gateway_timeout ) {
		gw_timeout = gateway_timeout;
	}//end setGatewayTimeout()

	public int getGatewayTimeout() {
		return gw_timeout;
	}//end getGatewayTimeout()

	/**
	 * Replaces the socket, both streams and both message objects on every call, and rebuilds
	 * config from SSOConfig. An earlier socket is only closed by its own call's finally block.
	 */
	private void init() throws Exception, IOException {
		// The constructor connects at once, so an unreachable gateway fails here with an
		// IOException before any message is built.
		clientSocket = new Socket( gw_ip, gw_port );
		// Applies to every later read on this socket, so a slow reply makes readMessage throw
		// SocketTimeoutException.
		clientSocket.setSoTimeout(gw_timeout);
		din = new DataInputStream( clientSocket.getInputStream() );
		dout = new DataOutputStream( clientSocket.getOutputStream() );
		wmin = new EamNetMessage();
		wmout = new EamNetMessage();

		// Rebuilt on every call so that calldbg and makeBody see the current shared configuration.
		config = new SSORpcConfig(SSOConfig.getInstance());
	}//end init()

	/**
	 * The outgoing status is always 1. len holds the character count, but writeMessage computes
	 * and sends its own byte count instead.
	 */
	private void composeMessage( String command, String body ) {
		wmout.command = command;
		wmout.status = 1;
		wmout.body = body;
		wmout.len = body.length();
	}//end composeMessage()

	/**
	 * Reads one reply frame: 8 command bytes, a 4-byte status, a 4-byte body length, then exactly
	 * that many body bytes. readFully blocks until every byte arrives or throws EOFException when
	 * the stream ends early.
	 */
	private void readMessage() throws java.io.IOException, Exception, OutOfMemoryError {
		// The command field is fixed at 8 bytes, matching the 8-character command strings that
		// writeMessage sends.
		byte[] commandb = new byte[8];
		StringBuffer xml_stream = new StringBuffer();
		din.readFully( commandb );
		wmin.command = new String(commandb);
		logger.debug("[R]Command = " + wmin.command);
		// DataInputStream.readInt reads big-endian, matching DataOutputStream.writeInt on the
		// sending side.
		wmin.status = din.readInt();
		logger.debug("[R]Status = " + wmin.status);
		wmin.len = din.readInt();
		logger.debug("[R]Length = " + wmin.len);
		// The buffer is sized straight from the length field, so a very large value can raise
		// OutOfMemoryError and a negative one NegativeArraySizeException.
		byte[] bodyb = new byte[wmin.len];
		din.readFully( bodyb );
		// The body is decoded as KSC5601, the same charset writeMessage encodes with.
		wmin.body = new String( bodyb, "KSC5601" );
		logger.debug("[R]Body = " + wmin.body);
	}//end readMessage()

	/**
	 * Sends one request frame in the same layout readMessage expects: the command, the status, the
	 * body length in bytes, then the body.
	 */
	private void writeMessage() throws java.io.IOException, Exception, OutOfMemoryError  {
		// Encodes the body as KSC5601 and re-reads those bytes as ISO-8859-1, so each byte becomes
		// one char. writeBytes then writes each char's low byte, which sends the encoded bytes
		// unchanged.
		String tempBody = new String( wmout.body.getBytes("KSC5601"), "8859_1" );
		// This is the byte count after encoding, not wmout.len: a character that encodes to two
		// bytes adds 2 here.
		int len = tempBody.length();

		// writeBytes keeps only the low byte of each char, which is exact because the command
		// codes are plain ASCII.
		dout.writeBytes( wmout.command );
		logger.debug("[W]Command = " + wmout.command);
		dout.writeInt(wmout.status);
		logger.debug("[W]Status = " + wmout.status);
		dout.writeInt(len);
		logger.debug("[W]Length = " + len);

		dout.writeBytes(tempBody);
		// 암호 변경 요청의 본문(기존/신규 암호)은 남기지 않는다
		logger.debug("[W]Body = " + (wmout.command.equals(sapicodes[4]) ? "(setUserPassword)" : wmout.body));

		// Nothing is guaranteed sent until flush, and readMessage relies on the request having
		// gone out before it blocks.
		dout.flush();
	}//end writeMessage()


	/**
	 * Chooses a serializer from typeFactory for the value's runtime type and writes the value into
	 * sbhandler under methodName. A type with no serializer raises SSORpcException naming the
	 * class.
	 */
	protected void writeValue(String methodName, Object pObject)
		throws SSORpcException {

		TypeSerializer serializer =
		typeFactory.getSerializer( config, pObject );
		if (serializer == null) {
			throw new SSORpcException("Unsupported Java type: "
			+ pObject.getClass().getName());
	    }
	    // Appends to the shared sbhandler, so makeBody must create a fresh handler before the
	    // first value is written.
	    serializer.write( sbhandler, methodName, pObject );
	}//end writeValue()

	/**
	 * Serializes every parameter into a fresh handler and returns the text it collected. When the
	 * list is empty, or its first item is null or the empty string, the result is "" and no value
	 * is written.
	 */
	private String makeBody( String methodName, List params )  throws SSORpcException {

		// A new handler per body keeps values from an earlier call out of this one.
		sbhandler = new RpcContentHandlerSB(config);
		sbhandler.startDocument();

		// Only the first item is checked here; nulls later in the list are replaced below, not
		// rejected.
		if ( params.size() != 0 && params.get(0) != null ) {
			if(params.get(0).equals("")){
				logger.debug("param is space");
				return "";
			}//end if
		} else {
			logger.debug("param is null");
			return "";
		}//end if

		Object[] nParams = params.toArray();
		for ( int i = 0; i < nParams.length; i++ ) {
			// A null parameter is sent as an empty string, which also keeps writeValue from
			// reaching getClass on null.
			if (nParams[i] == null) {
				nParams[i] = "";
			}//end if
			writeValue(methodName, nParams[i]);
		}//end for
		logger.debug("[W]Body = " + sbhandler.getSBBuffer());
		return sbhandler.getSBBuffer();

	}//end makeBody()

	/**
	 * Like composeMessage, but the body comes from the typed serializers, and len is the character
	 * count of that body.
	 */
	private void makeMessage( String methodName, String command, List params ) throws SSORpcException {
		String rtnBody = makeBody(methodName, params);

		wmout.command = command;
		wmout.status = 1;
		wmout.body = rtnBody;
		wmout.len = rtnBody.length();
	}//end makeMessage()


	/**
	 * Accepts a null array without error, but rejects an empty array and any null element, naming
	 * the index in the message.
	 */
	private void checkParameter( Object[] params ) throws SSORpcException {
		if ( params == null ) return;

		if ( params.length == 0 ) {
			throw new SSORpcException("Illegal parameter!!");
		}//end if

		for ( int i = 0; i < params.length; i++ ) {
			if ( params[i] == null ) {
				throw new SSORpcException("Illegal parameter!! " + "parameter[" + i + "] is null");
			}//end if
		}//end for
	}//end checkParameter()

	/**
	 * Runs one generic call: it opens the connection, looks up the command code for methodName in
	 * config, builds the body, then sends and reads. It does not close the socket; commonMethod's
	 * finally block does.
	 */
	private void calldbg( String methodName, List params ) throws java.io.IOException, Exception, OutOfMemoryError  {
   		if (methodName == null) {
			throw new NullPointerException( "The method name must not be null.");
		}//end if

		// init must run first because it creates config, wmout and the streams that the next steps
		// use.
		init();

		// The command code comes from configuration by method name rather than from the fixed
		// arrays in this class.
		String cmdCd = config.getCommandCode(methodName);
		logger.debug("[W]Command = " + cmdCd);

		makeMessage( methodName, cmdCd, params );

		writeMessage();
		readMessage();
	}//end calldbg()


    /**
     * Sends an empty body and joins column 0 of every data row with no separator, so rows "A" and
     * "B" give "AB".
     */
    public String getHousCode () throws Exception {

		try{
				init();
				String strBody = "";
				composeMessage( admncodes[8], strBody );
				writeMessage();
				readMessage();
				if( wmin.status <= 0) 			return null;
				String[][] gcmap;
				String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
				int i = xmlstream.indexOf(">");
				if( i == -1 ) 	return null;
				xmlstream =  xmlstream.substring( i + 1 );
				Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
				if (obj instanceof String[]) return null;
				else	gcmap = (String[][])obj;
				if( gcmap.length <= 1 ) return null;
				int len = gcmap.length-1;
				StringBuffer hous = new StringBuffer();
					// Reuses i, the index of the closing bracket of the <s2 tag, as the loop
					// counter, because that index is no longer needed.
					for (i = 0; i<len;i++ ) {
						hous.append(gcmap[i+1][0]);
					}//end for
				return hous.toString();
		}catch(Exception e){
        throw new Exception( "getHousCode.Exception  : " + e.getMessage() );
        } finally {
           if( clientSocket != null )
                clientSocket.close();
        }//end try
    }//end getHousCode()

	/**
	 * Unlike the other calls, this body sends only user_id, with no instance compCode. It joins
	 * column 0 of every data row with no separator.
	 */
	public String getCompCode (String user_id ) throws Exception {

		try{
				init();
				String strBody = "<s0,getCompCode,0>" + user_id + "</s0>";
				composeMessage( admncodes[9], strBody );
				writeMessage();
				readMessage();
				if( wmin.status <= 0) 			return null;
				String[][] gcmap;
				String xmlstream = EamString.getMid(wmin.body,"<s2","</s2>");
				int i = xmlstream.indexOf(">");
				if( i == -1 ) 	return null;
				xmlstream =  xmlstream.substring( i + 1 );
				Object obj =  EamString.getMetrics (xmlstream, szField, szLine);
				if (obj instanceof String[]) return null;
				else	gcmap = (String[][])obj;
				if( gcmap.length <= 1 ) return null;
				int len = gcmap.length-1;
				StringBuffer codes = new StringBuffer();
					for (i = 0; i<len;i++ ) {
						codes.append(gcmap[i+1][0]);
					}//end for
				return codes.toString();
		}catch(Exception e){
        throw new Exception( "getHousCode.Exception  : " + e.getMessage() );
        } finally {
           if( clientSocket != null )
                clientSocket.close();
        }//end try
    }//end getCompCode()


	/**
	 * Generic call returning an EamDefaultVO. The reply status and raw body are always set; a list
	 * of row maps is added only when a data table is found. Each map has column names as keys and
	 * that row's cells as values.
	 */
	public EamDefaultVO commonMethod(String methodname, List param_list) throws Exception {

		List resultMethodL = null;
		HashMap colnameMap = null;
		EamDefaultVO eamDefaultVo = null;

		resultMethodL = new ArrayList();
		eamDefaultVo = new EamDefaultVO();

		try {
			calldbg( methodname, param_list );

			// Status and body are stored before any parsing, so callers get the raw reply even
			// when the early returns below fire.
			eamDefaultVo.setResult_status(wmin.status);
			eamDefaultVo.setResult_data(wmin.body);

			// A status of 0 or below means there are no rows to parse.
			if(wmin.status < 1){
				return eamDefaultVo;
			}//end if

			// Bodies of 10 characters or fewer are treated as carrying no table and are returned
			// without parsing.
			if(wmin.body.length() <= 10){
				return eamDefaultVo;
			}//end if

			String nStr = EamString.getMid(wmin.body,"<s2","</s2>");
			int i = nStr.indexOf(">");
			if( i == -1 ) return eamDefaultVo;

			nStr =  nStr.substring( i + 1 );

			String[][] gcmap;
			Object obj =  EamString.getMetrics (nStr, szField, szLine);
			if (obj instanceof String[]) {
				return eamDefaultVo;
			}//end if
			else{
				gcmap = (String[][])obj;
			}//end else
			if( gcmap.length <= 1 ) return eamDefaultVo;

			// The header row sets the column count, so every data row must have at least that many
			// cells.
			int colsize = gcmap[0].length;
			int datalength = gcmap.length-1;

			for (int k = 0; k < datalength; k++ ){ // rows - 1
				colnameMap = new HashMap();
				String compareStr = null;
				// The duplicate-name suffix starts again at 2 for each row, so every row's map
				// gets the same keys.
				int chckcol = 2;

				for (int h = 0; h < colsize ; h++){ // cols
					
					// duplicate column names get a numeric suffix starting at 2
					if ( colnameMap.containsKey( gcmap[0][h] ) ) {
						compareStr = gcmap[0][h]+chckcol;
						chckcol++;
					}else{
						compareStr = gcmap[0][h];
					}					
					
					// Example: headers ID, NAME, ID, ID give keys ID, NAME, ID2 and ID3, so no
					// cell is overwritten; null cells are stored as "".
					colnameMap.put(compareStr,( gcmap[k+1][h] == null ? "" : gcmap[k+1][h]));
				}
				resultMethodL.add(colnameMap);
			}

			eamDefaultVo.setResult_list(resultMethodL);

			return eamDefaultVo;

		}catch(Exception e){
	        // The message starts with the requested method name, so a failure shows which generic
	        // call failed.
	        throw new Exception( methodname + ".Exception  : " + e.getMessage() );
	    } finally {
	       // Closes the socket that calldbg opened, on success, on early return and on failure
	       // alike.
	       if( clientSocket != null )
	            clientSocket.close();
	    }//end try
	}// End commonMethod





	public String converStr(String input) {

		String strRtn = "";

		return strRtn;
	}// End Convert
	

	
	/**
	 * Separates fields within a row, both when reply tables are split and when list parameters are
	 * joined for requests.
	 */
	public static final String szField = "@@@";
	/**
	 * Separates rows in reply tables when getMetrics splits them.
	 */
	public static final String szLine = "&&&";

 	protected final Log logger = LogFactory.getLog(getClass());


	/**
	 * Picks a serializer by value type for writeValue; one instance is kept for the object's
	 * lifetime.
	 */
	private TypeFactory typeFactory = new TypeFactoryImpl();
	private String compCode;
	private String gw_ip;
	private int gw_port;
	private int gw_timeout;

	/**
	 * Rebuilt by every init call from the shared SSOConfig instance.
	 */
	private SSORpcConfig config;

    /**
     * Reassigned by each init and closed in each public call's finally block; it stays null until
     * the first call.
     */
    public Socket clientSocket;
    /**
     * wmin holds the latest reply and wmout the latest request; both are replaced on every init.
     */
    public EamNetMessage wmin, wmout;
    public DataInputStream din;
    public DataOutputStream dout;
    public String strVal;
	private StringBuffer bodyBuffer;

	private RpcContentHandlerSB sbhandler = null;
    /**
     * Indexed by position in the methods above, such as index 0 for the role flag query and index
     * 4 for the password change, whose body writeMessage keeps out of the log.
     */
    private static final String[] sapicodes = {"SAPI0000","SAPI0001","SAPI0002","SAPI0003","SAPI0004","SAPI0005","SAPI0006","SAPI0007","SAPI0008","SAPI0009","SAPI0010"};
    /**
     * Command codes for the user, legacy, group, application, department and resource calls,
     * indexed by position in those methods.
     */
    private static final String[] codes = {"USER0015","USER0016","USER0017","LGCY0003","LGCY0004","UGRP0008","APPL0001","DEPT0001","LGCY0000","RESC0001"};
	private static final String[] usercodes = {"USER0000","USER0001","USER0002","USER0003","USER0004","USER0005","USER0006","USER0007","USER0008","USER0009","USER0010","USER0011","USER0012","USER0013","USER0014","USER0018"};
	private static final String[] certcodes = {"CERT0000","CERT0001","CERT0002","CERT0003","CERT0004","CERT0005","CERT0006","CERT0007","CERT0008","CERT0009","CERT0010"};
	private static final String[] deptcodes = {"DEPT0000","DEPT0001","DEPT0002","DEPT0003","DEPT0004","DEPT0005","DEPT0006","DEPT0007","DEPT0008","DEPT0009","DEPT0010","DEPT0011" };
	private static final String[] ugrpcodes = {"UGRP0000","UGRP0001","UGRP0002","UGRP0003","UGRP0004","UGRP0005","UGRP0006","UGRP0007","UGRP0008","UGRP0009","UGRP0010","UGRP0011","UGRP0012" };
	private static final String[] resccodes = {"RESC0000","RESC0001","RESC0002","RESC0003","RESC0004","RESC0005","RESC0006","RESC0007"};
	private static final String[] rgrpcodes = {"RGRP0000","RGRP0001","RGRP0002","RGRP0003","RGRP0004","RGRP0005","RGRP0006","RGRP0007"};
	private static final String[] applcodes = {"APPL0000","APPL0001","APPL0002","APPL0003","APPL0004","APPL0005","APPL0006","APPL0007","APPL0008","APPL0009"};
	private static final String[] apodcodes = {"APOD0000","APOD0001","APOD0002","APOD0003","APOD0004"};
	private static final String[] rolecodes = {"ROLE0000","ROLE0001","ROLE0002","ROLE0003","ROLE0004","ROLE0005","ROLE0006","ROLE0007","ROLE0008","ROLE0009","ROLE0010","ROLE0011","ROLE0012","ROLE0013"};
	private static final String[] lgcycodes = {"LGCY0000","LGCY0001","LGCY0002","LGCY0003","LGCY0004","LGCY0005"};
	/**
	 * Only indexes 8 and 9 are used in this class, by getHousCode and getCompCode(String).
	 */
	private static final String[] admncodes = {"ADMN0000","ADMN0001","ADMN0002","ADMN0003","ADMN0004","ADMN0005","ADMN0006","ADMN0007","ADMN0008","ADMN0009"};
	private static final String[] urpycodes = {"URPY0000","URPY0001","URPY0002","URPY0003","URPY0004","URPY0005","URPY0006","URPY0007","URPY0008"};
	private static final String[] adpycodes = {"ADPY0000","ADPY0001","ADPY0002","ADPY0003","ADPY0004","ADPY0005","ADPY0006","ADPY0007","ADPY0008","ADPY0009","ADPY0010","ADPY0011"};
	private static final String[] reptcodes = {"REPT0000","REPT0001","REPT0002","REPT0003","REPT0004","REPT0005","REPT0006","REPT0007","REPT0008","REPT0009","REPT0010","REPT0011","REPT0012","REPT0013","REPT0014","REPT0015","REPT0016","REPT0017","REPT0018","REPT0019","REPT0020","REPT0021","REPT0022","REPT0023","REPT0024","REPT0025","REPT0026","REPT0027","REPT0028","REPT0029","REPT0030"};
	private static final String[] sasvcodes = {"SASV0000"};
	//권한 체크 순차
	private static final int[] modes = {0,1,2,3};

}//end class
