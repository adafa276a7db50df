package com.ralmebex.web.agent.client;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * Static string helpers; most throw NullPointerException on null input.
 */
public final class EamString {

	/**
	 * iLength beyond the string length throws StringIndexOutOfBoundsException.
	 */
	public static String getLeft(String sParam, int iLength) {

		sParam = sParam.substring(0, iLength);

		return sParam;
	}

	/**
	 * Purpose: 문자칼 왼쪽에서 사전식으로 주어진 sStr 전까지 잘라서 리턴한다
	 * 
	 * @param sParam
	 * @param sStr
	 * @return
	 * @exception none
	 */
	public static String getLeft(String sParam, String sStr) {

		int iIndex = sParam.indexOf(sStr);

		if (iIndex == -1) {
			return sParam;
		}

		sParam = sParam.substring(0, iIndex);

		return sParam;
	}

	/**
	 * Returns the last iLength characters.
	 */
	public static String getRight(String sParam, int iLength) {
		sParam = sParam.substring((sParam.length() - iLength), sParam.length());
		return sParam;
	};

	/**
	 * Purpose: 문자칼 오른쪽에서 사전식으로 주어진 sStr 부터 오른쪽을 리턴한다
	 * getRight("a=b=c", "=") returns "b=c".
	 * 
	 * @param sParam
	 * @param sStr
	 * @return
	 * @exception none
	 */
	public static String getRight(String sParam, String sStr) {

		int iIndex = sParam.indexOf(sStr);

		if (iIndex == -1) {
			return sParam;
		}
		sParam = sParam.substring((iIndex + sStr.length()), sParam.length());
		return sParam;
	}

	/**
	 * Purpose: 주어진 포지션(스트링)부터 리턴
	 * 
	 * @param sParam
	 * @param iPosition
	 * @param iEndPosistion
	 * @return
	 * @exception none
	 */
	public static String getMid(String sParam, int iPosition, int iEndPosistion) {

		// The third argument is a length, not an end: getMid("abcdef", 1, 3) returns "bcd".
		return sParam.substring(iPosition, (iEndPosistion + iPosition));
	}

	/**
	 * Purpose : 사전식 문자열을 잘라 리턴한다.
	 * 
	 * @param sParam
	 * @param sStart
	 * @param sEnd
	 * @return
	 * @exception none
	 */
	public static String getMid(String sParam, String sStart, String sEnd) {

		// The result keeps sStart but not sEnd: getMid("x[ab]y", "[", "]") returns "[ab". null if
		// either is absent.
		int iStartIndex = sParam.indexOf(sStart);

		if (iStartIndex == -1) {
			return null;
		}

		int iEndIndex = sParam.indexOf(sEnd, iStartIndex + sStart.length());

		if (iEndIndex == -1) {
			return null;
		}

		return sParam.substring(iStartIndex, iEndIndex);
	};

	/**
	 * Purpose: 문자열을 문자기준으로 읽어서 리턴한다.
	 * 
	 * @param sBase
	 * @param sKey
	 * @return
	 * @exception
	 */
	public static String[] getSplit_(String sBase, String sKey) {

		// Keeps a trailing empty piece: "a,b," gives ["a", "b", ""]. sKey must be non-empty, or
		// the loop never ends. Any exception gives null.
		int iIndex = 0;

		Vector vRet = new Vector();
		try {

			iIndex = sBase.indexOf(sKey);
			if (iIndex == -1) {
				vRet.addElement(sBase);
			} else {
				do {
					iIndex = sBase.indexOf(sKey);

					vRet.addElement(sBase.substring(0, iIndex));
					sBase = sBase.substring(iIndex + sKey.length(), sBase.length());

				} while (sBase.indexOf(sKey) > -1);

				vRet.addElement(sBase);
			}

		} catch (Exception e) {
			System.out.println(e.toString());
			return null;
		}

		String[] sRet = new String[vRet.size()];
		vRet.copyInto(sRet);

		return sRet;
	};

	/**
	 * Purpose: 문자열을 문자기준으로 읽어서 리턴한다.
	 * 
	 * @param sBase
	 * @param sKey
	 * @return
	 * @exception none
	 */
	public static String[] getSplit(String sBase, String sKey) {

		// Like getSplit_, but drops the trailing empty piece: "a,b," gives ["a", "b"]. A leading
		// separator still gives a leading "".
		int iIndex = 0;

		Vector vRet = new Vector();
		try {

			iIndex = sBase.indexOf(sKey);
			if (iIndex == -1) {
				vRet.addElement(sBase);
			} else {
				do {
					iIndex = sBase.indexOf(sKey);

					vRet.addElement(sBase.substring(0, iIndex));
					sBase = sBase.substring(iIndex + sKey.length(), sBase.length());

				} while (sBase.indexOf(sKey) > -1);

				if (sBase.length() > 0) {
					vRet.addElement(sBase);
				}
			}

		} catch (Exception e) {
			System.out.println(e.toString());
			return null;
		}

		String[] sRet = new String[vRet.size()];
		vRet.copyInto(sRet);

		return sRet;
	};

	/**
	 * Purpose: 문자열길이만큼 공백을 붙인다.
	 * 
	 * @param sFullDataVal
	 * @param sKeyVal
	 * @param iKeySize
	 * @return sFullDataVal
	 * @exception none
	 */
	public static String addBlankValue(String sFullDataVal, String sKeyVal, int iKeySize) {
		// Pads by repeating sKeyVal, so a sKeyVal longer than one character overshoots iKeySize.
		// ("ab", " ", 5) gives "ab   "; longer input is cut.
		if (sFullDataVal.length() == iKeySize) {
			return sFullDataVal;
		} else if (sFullDataVal.length() > iKeySize) {
			return sFullDataVal.substring(0, iKeySize);
		}

		for (int i = 0, iSize = iKeySize - sFullDataVal.length(); i < iSize; i++)
			sFullDataVal += sKeyVal;

		return sFullDataVal;
	}

	/**
	 * Purpose: 문자열에서 key값을 제거 한다.
	 * 
	 * @param sVal
	 * @param sRemoveVal
	 * @return sVal
	 * @exception none
	 */
	public static String removeBlankValue(String sVal, String sRemoveVal) {

		// Cuts at the first match and drops everything after it: ("ab  cd", "  ") gives "ab".
		int iIndex = sVal.indexOf(sRemoveVal);

		if (iIndex == -1) {
			return sVal;
		}

		return sVal.substring(0, iIndex);
	}

	/**
	 * Purpose: 와이즈파싱: 주어진 필드번호 (ex: 필드1) (ex: 값0) (ex: 필드2) (ex: 값2) ...
	 * 
	 * @param sBase
	 * @param sName
	 * @param sSep
	 * @return
	 * @exception none
	 */
	public static String getWiseParse(String sBase, String sName, String sSep) {

		/* 필드명과 값의 구분자 삽입 */
		String sKey = sName + "=";
		/* 최상 리턴 */
		String sRet = null;
		/* 시작, 끝 인덱스 */
		int iIndex, iStart, iEnd;

		// Only sBase is upper-cased, so sName must already be upper case to match. The key is
		// found as a plain substring and also matches inside XNM=. ("id=7;nm=x", "NM", ";") gives
		// "x"; an empty value gives null.
		iIndex = iStart = iEnd = 0;

		/* 값이 있을 경우 여 */
		if (sBase.length() > 0) {

			/* 필드명과 값을 분리 */
			iIndex = sBase.toUpperCase().indexOf(sKey);

			/* 인덱스가 -1이 아닐 경우 여 */
			if (iIndex != -1) {
				/* 1. 시작위치 얻음 */
				iStart = iIndex + sKey.length();

				/* 2. 끝위치 얻음 */
				iEnd = sBase.indexOf(sSep, iStart);
				/* 구분자가 없을 경우 끝까지 */
				if (iEnd == -1) {
					iEnd = sBase.length();
				}

				/* 3. 주어진 위치에서 데이터 리턴 */
				sRet = sBase.substring(iStart, iEnd);
				/* 길이가 없으면 반드시 null */
				if (sRet.length() < 1) {
					sRet = null;
				}
			}
		}

		return sRet;
	}

	/**
	 * Purpose: 한글 변환 8859_1 --> KSC5601 한다(입력)
	 * 
	 * @param ksc5601
	 * @return KSC5601
	 * @exception none
	 */
	public static String E2K(String ksc5601) {
		String ret = null;
		if (ksc5601 == null) {
			return null;
		}

		try {
			// Reads each char as one ISO-8859-1 byte and decodes the bytes as KSC5601; K2E does
			// the reverse. An unknown charset returns the input as is.
			ret = new String(ksc5601.getBytes("8859_1"), "KSC5601");
		} catch (UnsupportedEncodingException ue) {

			ret = ksc5601;
		}
		return ret;
	}

	/**
	 * Purpose: 한글 변환 KSC5601 --> 8859_1 한다(출력)
	 * 
	 * @param n8859_1
	 * @return 8859_1
	 * @exception none
	 */
	public static String K2E(String n8859_1) {
		String ret = null;
		if (n8859_1 == null) {
			return null;
		}

		try {
			ret = new String(n8859_1.getBytes("KSC5601"), "8859_1");
		} catch (UnsupportedEncodingException ue) {
			ret = n8859_1;
		}

		return ret;
	}

	/**
	 * Purpose: 스택정보 String으로 저장한다.
	 * 
	 * @param e
	 * @return
	 * @exception none
	 */
	public static String getStackTrace(Throwable e) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintWriter writer = new PrintWriter(out);
		e.printStackTrace(writer);
		// The flush is needed before toString, or buffered text is lost.
		writer.flush();
		return out.toString();
	}

	/**
	 * Purpose: String 문자열을 SQL IN 구문으로 변경
	 * 
	 * @param sBase
	 * @param sSep
	 * @return
	 * @exception none
	 */
	public static String str2in(String sBase, String sSep) {
		// Quotes each piece and doubles inner quotes: "a,b'c" gives 'a','b''c'. Empty sBase gives
		// ''.
		String sRet = "";
		String[] sBaseRet = EamString.getSplit(sBase, sSep);

		String[] sGend_data = new String[sBaseRet.length];

		for (int i = 0; i < sGend_data.length; i++) {
			sGend_data[i] = replace(sBaseRet[i], "'", "''");
			if (i == 0) {
				sRet = "'" + sGend_data[i] + "'";
			} else {
				sRet += ",'" + sGend_data[i] + "'";
			}
		}
		return sRet;
	}

	/**
	 * Purpose: 문자열 관련 메소드
	 * 
	 * @param str
	 * @param pattern
	 * @param replace
	 * @return
	 * @exception none
	 */
	public static String replace(String str, String pattern, String replace) {
		int s = 0;
		int e = 0;
		StringBuffer result = new StringBuffer();

		// One recursion level per match. pattern must be non-empty, or recursion never ends.
		// Inserted text is never searched again.
		if ((e = str.indexOf(pattern)) == -1) {
			return str;
		}
		result.append(str.substring(s, e) + replace);
		// A match at the very end leaves nothing to process.
		if (e + pattern.length() < str.length()) {
			result.append(replace(str.substring(e + pattern.length(), str.length()), pattern, replace));
		}

		return result.toString();
	}

	/**
	 * Purpose: new Line을 "<br>"로 변환한다.
	 * 
	 * @param str
	 * @return
	 * @exception none
	 */
	public static String nToBr(String str) {

		// In "\r\n" the \r stays.
		String sTmp = replace(str, "\n", "<BR>");

		return sTmp;
	}

	/**
	 * Purpose: 숫치타입 ###,###,###.##
	 * 
	 * @param iNum
	 * @return
	 * @exception none
	 */
	public static String formatNum(int iNum) {
		return new DecimalFormat("###,###,###,###,###").format(iNum);
	}

	/**
	 * Purpose: 숫치타입 ###,###,###.##
	 * 
	 * @param iNum
	 * @return
	 * @exception none
	 */
	public static String formatNum(long iNum) {
		return new DecimalFormat("###,###,###,###,###").format(iNum);
	}

	/**
	 * Purpose: 숫치타입 ###,###,###.##
	 * 
	 * @param iNum
	 * @return
	 * @exception none
	 */
	public static String formatNum(double iNum) {
		// Always two decimals, and no leading zero below 1: 1234.5 gives "1,234.50", 0.5 gives
		// ".50".
		return new DecimalFormat("###,###,###,###,###.00").format(iNum);
	}

	/**
	 * Purpose: 숫치타입 ###,###,###.##으로 주어진 iLength 만큼 ##을 설정한다
	 * 
	 * @param iNum
	 * @param iLength
	 * @return
	 * @exception none
	 */
	public static String formatNum(double iNum, int iLength) {
		// Shows exactly iLength decimal places.
		String sTmp = "###,###,###,###,###.";
		for (int i = 0; i < iLength; i++) {
			sTmp += "0";
		}
		return new DecimalFormat(sTmp).format(iNum);
	}

	/**
	 * Purpose: 스트링값의 형식을 xxxx/xx/xx로 변환한다.
	 * 
	 * @param str
	 * @return
	 * @exception none
	 */
	public static String dateStr(String str) {
		// Expects at least 8 characters: "12345678" gives "1234/56/78". Blank input comes back
		// unchanged.
		if (str.trim().equals(""))
			return str;
		String sTmp = str.substring(0, 4) + "/" + str.substring(4, 6) + "/" + str.substring(6, 8);
		return sTmp;
	}

	/**
	 * Purpose: idx 열의 값이 val 과 같은 첫 행의 인덱스를 찾는다. 없으면 -1.
	 * 
	 * @param array
	 * @param idx
	 * @param val
	 * @return
	 * @exception none
	 */

	public static int getIndex(String[][] array, int idx, String val) {
		// Every row needs column idx; a null cell throws NullPointerException.
		for (int i = 0; i < array.length; i++) {
			// 필드값 중 일치하는 필드값이 있으면 해당 인덱스 반환
			if (array[i][idx].equals(val)) {
				return i;
			}
		}
		return -1;
	} // end fn.

	/**
	 * Purpose: Null 값으로 채워진 배열의인자를 없애 버린다.
	 * 
	 * @param inData
	 * @return
	 * @exception none
	 */
	public static String[] OrgValue(String[] inData) {

		// Counts first, then copies, keeping order.
		int iSize = 0;
		for (int i = 0; i < inData.length; i++) {
			if (inData[i] == null) {
				continue;
			}
			iSize = iSize + 1;
		}

		String[] sRet = new String[iSize];

		int iPos = 0;
		for (int i = 0; i < inData.length; i++) {
			if (inData[i] != null) {
				sRet[iPos++] = inData[i];
			}
		}

		return sRet;
	}

	/**
	 * Purpose: Null 값으로 채워진 배열의인자를 없애 버린다.
	 * 
	 * @param inData
	 * @param iArr
	 * @return
	 * @exception none
	 */
	public static String[][] OrgValueArray(String[][] inData, int iArr) {

		int iSize = 0;
		Vector vCol = new Vector();
		for (int i = 0; i < inData.length; i++) {
			// A row is kept only when column 0 is non-null, and each kept row needs at least iArr
			// columns.
			if (inData[i][0] != null) {

				iSize = iSize + 1;
				vCol.addElement(Integer.toString(i));
			}
		}
		String[] sCol = new String[vCol.size()];

		vCol.copyInto(sCol);

		String[][] sRet = new String[iSize][iArr];

		for (int i = 0; i < iSize; i++) {
			for (int j = 0; j < iArr; j++) {
				sRet[i][j] = inData[Integer.parseInt(sCol[i])][j];
			}
		}

		return sRet;
	}

	/**
	 * Purpose: sKey2 로 행을, sKey1 로 열을 나눈다. 행이 하나면 String[], 아니면 String[][] 를 리턴한다.
	 * 
	 * @param sBase
	 * @param sKey1
	 * @param sKey2
	 * @return
	 * @exception none
	 */
	public static Object getMetrics(String sBase, String sKey1, String sKey2) {
		Vector vRet = new Vector();

		String[] sBaseRet = getSplit(sBase, sKey2);

		for (int i = 0; i < sBaseRet.length; i++) {
			String[] sRet1 = getSplit(sBaseRet[i], sKey1);
			vRet.addElement(sRet1);
		}

		// The result type varies: String[] for one row, String[][] otherwise, so callers must
		// check it.
		if (vRet.size() == 1) {
			return vRet.elementAt(0);
		}

		String[][] sRet = new String[vRet.size()][];
		vRet.copyInto(sRet);
		return sRet;

	};

	/**
	 * Purpose: 문자칼 가운대 스트링이 여러개 있을 경우 사전식으로 주어진 sStr 전까지 잘라서 리턴한다
	 * 
	 * @param sBase
	 * @param start
	 * @param end
	 * @return
	 * @exception none
	 */
	public static String[] getAllMid(String sBase, String start, String end) {
		Vector vRet = new Vector();
		int iStartIndex = 0, iEndIndex = 0;

		while (true) {
			iStartIndex = sBase.indexOf(start);
			if (iStartIndex == -1) {
				break;
			}

			iEndIndex = sBase.indexOf(end, iStartIndex + start.length());
			if (iEndIndex == -1) {
				break;
			}

			// Each piece keeps the start marker but not the end marker. It is cut out with its end
			// marker, and the text is rejoined and searched again. "a<x>b<y>" with "<" and ">"
			// gives ["<x", "<y"].
			String Head = sBase.substring(0, iStartIndex);
			String mid = sBase.substring(iStartIndex, iEndIndex);
			String sTemp = sBase.substring(iEndIndex + end.length());
			sBase = Head + sTemp;
			vRet.addElement(mid);
		}
		// null, not an empty array, when nothing matches.
		String[] sRet1 = null;
		if (vRet.size() > 0) {
			sRet1 = new String[vRet.size()];
			vRet.copyInto(sRet1);
		}
		return sRet1;
	}

}
