/*
 * Splits a string into trimmed tokens with StringTokenizer: spiltWith always splits on commas and
 * ignores its second argument, while spiltString treats each character of its second argument as a
 * separate delimiter.
 */
package com.ralmebex.web.agent.util;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class StringUtil {
	
	public static String[] spiltWith(String oper, String str){
		
		// oper는 목록단위로 컴마로 구분한다. str은 사용하지 않는다.
		StringTokenizer st = new StringTokenizer(oper, ",");
		
		// Empty tokens between adjacent delimiters are skipped by StringTokenizer, so "a,,b" gives
		// two elements.
		ArrayList array = new ArrayList();
		
		while(st.hasMoreTokens()){
			 array.add(st.nextToken().trim());
		}
		
		String[] results = new String[array.size()];
		array.toArray(results);
		
		return results;
	}
	
	/**
	 * 해당 문자열을 str기준으로 tokenizer하는 method
	 */
	public static String[] spiltString(String oper, String str){
		
		// Example: oper "a; b,c" with str ";," gives the tokens a, b and c.
		StringTokenizer st = new StringTokenizer(oper, str);
		
		ArrayList arrlist = new ArrayList();
		
		while(st.hasMoreTokens()){
			 arrlist.add(st.nextToken().trim());
		}
		
		String[] results = new String[arrlist.size()];
		arrlist.toArray(results);
		
		return results;
	}
}
