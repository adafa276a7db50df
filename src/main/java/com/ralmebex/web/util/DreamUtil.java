package com.ralmebex.web.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @FileName DreamUtil.java
 * 작성된 Platform 에서 공통 사용하는 Util
 */

public class DreamUtil {

	
	/**
	 * <PRE>
	 * @see 현재 날짜를 구한다.
	 * </PRE>
	 * @param format String (yyyy:년도, MM:월, dd:일자, hh:시간 ...)
	 * @param fLocale Locale
	 * @return String
	 */
	public static String getCurrentDate( String format, Locale fLocale ){

	        // Formats the time of the call with the given pattern and locale. For example,
	        // "yyyyMMdd" gives eight digits.
	        String formatStr = null;

	        // Simple 데이터 포맷을 지정한다.
	        SimpleDateFormat formater = new SimpleDateFormat(format, fLocale);

	        // 현재의 날짜 및 시간을 저장하는 Date 객체를 생성한다.
	        Date date = new Date();

	        // 데이터 포맷에 따라 문자열로 변환한다.
	        formatStr = formater.format(date);

	        return formatStr;
	}

	/**
	 * <PRE>
	 * @see 1자리 숫자(00~09)는 앞에 0을 붙여 처리한다.
	 * 단, 0 보다 작은 값은 예외처리함.
	 * </PRE>
	 * @param data int
	 * @return String
	 */
	public static String addZero(int data) {
		// Pads 0 to 9 to two digits, so 0 gives "00", 7 gives "07" and 12 stays "12". A negative
		// value throws NullPointerException.
		if(data >= 0) {
			return (data < 10) ? "0" + String.valueOf(data) : String.valueOf(data);
		} else {
			throw new NullPointerException("error! = Integer data is illegal");
		}		
	}
}
