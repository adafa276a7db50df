/*
 * Strips leading and trailing space characters only, not tabs or other whitespace. nullDecode
 * screens input first so that the recursive LTrim and RTrim never see an empty string.
 */
package com.ralmebex.web.util;

/**
 * @FileName Trim.java 
 * 좌우 공백 제거.
 */

public class Trim {

	private Trim() {

    }
	
	public static String get(String data) {
	    Trim trim = new Trim();		
	    // Null, empty and all-space input are returned unchanged, e.g. "   " stays "   ".
	    if(!nullDecode(data)) {
    		return String.valueOf(trim.LTrim(trim.RTrim(data)));
    	} else {
    		return data;
    	}
    }
	
	public static int get(int data) {
		Trim trim = new Trim();
		String strdata = String.valueOf(data);
		// An int's string has no spaces, so the parsed result equals data, e.g. 7 gives 7.
		if(!nullDecode(strdata)) {
    		return Integer.parseInt(trim.LTrim(trim.RTrim(strdata)));
    	} else {
    		return data;
    	}
    }
	
	private String LTrim(String str) {
    	// Removes one space per call and recurses; the caller guarantees a non-space character, so
    	// this stops before emptiness.
    	if(" ".equals(String.valueOf(str.charAt(0)))) {
    		str = str.substring(1, str.length());
    		return LTrim(str);
    	} else {
    		return str;
    	}    	
    }
	
	private String RTrim(String str) {
    	if(" ".equals(String.valueOf(str.charAt(str.length()-1)))) {
    		str = str.substring(0, str.length()-1);
    		return RTrim(str);
    	} else {
    		return str;
    	}    	
    }
    
    /**
	 * <PRE>
	 * @see None값은 허용하지 않음... 
	 * </PRE>
	 * @param data
	 * @return boolean
	 */
	private static boolean nullDecode(String data) {
	    if(data != null) {	
	        String value = "";
	        for (int i=0; i<data.length(); i++) 
	        {
	            value += " ";
	        }
	        // The pattern is as many spaces as data has characters, so it matches only all-space
	        // strings, including "".
	        return data.matches(value);
	    } else {
    		return true;
    	}
	}
}
