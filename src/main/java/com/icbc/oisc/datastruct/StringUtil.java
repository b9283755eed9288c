/*
 * Collects static string helpers: joining and splitting, first-match and global replacement with
 * HTML escaping, padding, prefix trimming, a hand-built UTF-8 encoder, stream readers and regex
 * validators. The HTML escaping methods delegate to replaceAll, getDate pads each field through
 * addZero, and the contact-list letter helpers build on isLetterString and isChinese to map names
 * to letters or "#". getStreamString reads kBUFFSIZE chunks and may carry one byte from one read
 * to the next, while getStreamStringUTF8 buffers every byte before decoding. No method keeps state
 * between calls.
 */
package com.icbc.oisc.datastruct;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类StringUtil.java的实现描述：字符串处理实用类
 * 
 */
public class StringUtil {

	public StringUtil() {
	}

	/**
	 * Builds ",a,b" by prefixing each element's toString with a comma, then drops the first
	 * character; an empty list yields "" and each element must be non-null.
	 */
	public static String listToString(List strList) {
		Iterator it = strList.iterator();
		String str = "";
		while (it.hasNext()) {
			str += ("," + it.next().toString());
		}
		if (str.length() > 0) {
			return str.substring(1);
		} else {
			return str;
		}

	}

	public static String[] split(String inputStr, String sep) {
		StringTokenizer st = new StringTokenizer(inputStr, sep);
		int i = 0;
		// countTokens sizes the array up front. Each character of sep is its own delimiter and
		// empty tokens are skipped, so split("a,,b", ",") gives [a, b].
		String[] departureResult = new String[st.countTokens()];
		while (st.hasMoreTokens()) {
			String strToken = st.nextToken();
			departureResult[i] = strToken;
			i++;
		}

		return departureResult;
	}

	/**
	 * @param chars
	 *            需要转换的String
	 * @return 转换后的byte数组
	 */
	public static byte[] gbkToUtf8(String chars) {

		// The second pass must classify each char exactly as the first pass did, or it would write
		// past or short of the reserved bytes.
		char[] utfBytes = chars.toCharArray(); // 将字符串 转换成 char []
		byte[] unicodeBytes = null;
		int byteCount = 0;
		// First pass sizes the array exactly. A char that the platform default charset encodes in
		// one byte costs 1, any other below U+0800 costs 2, the rest cost 3.
		for (int i = 0; i < utfBytes.length; i++) {
			String binaryStr = String.valueOf(utfBytes[i]);
			if (binaryStr.getBytes().length == 1) {
				byteCount += 1;
			} else if (utfBytes[i] < 0x800) {
				byteCount += 2;
			} else {
				byteCount += 3;
			}
		}
		unicodeBytes = new byte[byteCount];
		int unicodeBytesLength = 0;
		for (int i = 0; i < utfBytes.length; i++) {
			String binaryStr = String.valueOf(utfBytes[i]);
			if (binaryStr.getBytes().length == 1) {
				unicodeBytes[unicodeBytesLength++] = binaryStr.getBytes()[0];
			} else if (utfBytes[i] < 0x800) {
				// Two-byte form: 110 plus the top five of eleven bits, then 10 plus the low six,
				// so U+00E9 reaching here gives 0xC3 0xA9.
				unicodeBytes[unicodeBytesLength++] = (byte) (0xC0 | (utfBytes[i] >> 6));
				unicodeBytes[unicodeBytesLength++] = (byte) (0x80 | (utfBytes[i] & 0x3F));
			} else {
				binaryStr = Integer.toBinaryString(utfBytes[i]); // 转换成二进制码，此时已得到binaryStr
				StringBuffer tempSb = new StringBuffer();
				// 二进制码不足16位时，在前面补0至16位，以便后续按固定位置插入UTF-8的前缀位
				for (int j = 0; j < 16 - binaryStr.length(); j++) {
					tempSb.append("0");
				}
				tempSb.append(binaryStr);
				tempSb.insert(0, "1110"); // 0和16是插入字符串的起始位置，如为(2,"130")则是在字符串第二位插入字符串"130"
				// Worked case U+4E2D: the padded bits 0100111000101101 become 11100100 10111000
				// 10101101 after the three inserts, which is 0xE4 0xB8 0xAD; each insert shifts
				// later positions, hence 8 and 16.
				tempSb.insert(8, "10");
				tempSb.insert(16, "10");
				// 将二进制码分三部份切割开来，此时的substring中参数不可随意，跟刚才插入的字符串的length相关
				String binaryStrOne = tempSb.substring(0, 8);
				String binaryStrTwo = tempSb.substring(8, 16);
				String binaryStrThree = tempSb.substring(16);
				// 转换二进制码为十进制byte码
				byte ByteOne = Integer.valueOf(binaryStrOne, 2).byteValue();
				// byteValue keeps the low eight bits, so 0xE4 (228) is stored as -28 with the same
				// bit pattern.
				byte ByteTwo = Integer.valueOf(binaryStrTwo, 2).byteValue();
				byte ByteThree = Integer.valueOf(binaryStrThree, 2).byteValue();
				unicodeBytes[unicodeBytesLength++] = ByteOne;
				unicodeBytes[unicodeBytesLength++] = ByteTwo;
				unicodeBytes[unicodeBytesLength++] = ByteThree;
			}
		}
		return unicodeBytes;
	}

	/**
	 * 将字符串 str中出现的第一个 oldstr替换为　newstr
	 * 
	 * @param str
	 * @param oldstr
	 * @param newstr
	 * @return
	 */
	public static String replaceFirst(String str, String oldstr, String newstr) {
		// Only the earliest match is replaced: replaceFirst("a-b-c", "-", "+") gives "a+b-c"; with
		// no match str comes back unchanged.
		int i = str.indexOf(oldstr);

		if (i < 0) {
			return str;
		}

		str = str.substring(0, i) + newstr
				+ str.substring(i + oldstr.length(), str.length());
		return str;
	}

	/**
	 * 将字符串 str中出现的第一个 oldstr替换为　newstr ,处理html特殊字符＃等
	 * 
	 * @param str
	 * @param oldstr
	 * @param newstr
	 * @return
	 */
	public static String replaceFirstForHTML(String str, String oldstr,
			String newstr) {
		int i = str.indexOf(oldstr);
		// 处理html特殊字符
		String oldTagArray[] = new String[] { "#", ">", "<", "\"" };
		String newTagArray[] = new String[] { "&#35;", "&#62;", "&#60;",
				"&#34;" };
		if (i < 0) {
			return str;
		}
		// Only the replacement text is escaped, with "#" handled first; replacing "X" in "aX" with
		// "<b>" yields "a&#60;b&#62;".
		for (int index = 0; index < oldTagArray.length; index++) {
			if (newstr.indexOf(oldTagArray[index]) >= 0) {
				newstr = StringUtil.replaceAll(newstr, oldTagArray[index],
						newTagArray[index]);
			}
		}
		str = str.substring(0, i) + newstr
				+ str.substring(i + oldstr.length(), str.length());
		return str;
	}

	/**
	 * 处理字符串中的html TAG 字符＃\<\>\"
	 * 
	 * @param strBeProcess
	 * @return
	 */
	public static String replaceHTMLTag(String strBeProcess) {
		if (strBeProcess == null || strBeProcess.length() == 0) {
			return strBeProcess;
		}

		// 处理html特殊字符
		String oldTagArray[] = new String[] { "#", ">", "<", "\"" };
		// "#" must stay first: every later entity contains "#", and escaping "#" afterwards would
		// turn "&#62;" into "&&#35;62;".
		String newTagArray[] = new String[] { "&#35;", "&#62;", "&#60;",
				"&#34;" };
		// The indexOf check only skips a rebuild when that character is absent; "a<b" becomes
		// "a&#60;b".
		for (int index = 0; index < oldTagArray.length; index++) {
			if (strBeProcess.indexOf(oldTagArray[index]) >= 0) {
				strBeProcess = StringUtil.replaceAll(strBeProcess,
						oldTagArray[index], newTagArray[index]);
			}
		}

		return strBeProcess;
	}

	/**
	 * 将字符串中的oldstr全部替换为newstr
	 * 
	 * @param str
	 * @param oldstr
	 * @param newstr
	 * @return
	 */
	public static String replaceAll(String str, String oldstr, String newstr) {
		StringBuffer stringBuffer = new StringBuffer();
		int beginIndex = 0;
		int endIndex = 0;
		int length = oldstr.length();
		// Scanning resumes after the replaced text, so matches never overlap or include inserted
		// text: replaceAll("aaa", "aa", "b") gives "ba".
		for (endIndex = str.indexOf(oldstr, beginIndex); true; endIndex = str
				.indexOf(oldstr, beginIndex)) {
			if (endIndex == -1) {
				break;
			}

			stringBuffer.append(str.substring(beginIndex, endIndex)).append(
					newstr);
			beginIndex = endIndex + length;
		}

		// Appends the tail after the last match; when a match ends the string there is nothing
		// left to add.
		if (beginIndex < str.length()) {
			stringBuffer.append(str.substring(beginIndex));
		}
		return stringBuffer.toString();
	}

	/**
	 * 字符串填充
	 * 
	 * @param baseStr
	 *            原来的字符串
	 * @param sizeStr
	 *            以其长度作为要填充到的位数
	 * @param filled
	 *            填充字符
	 * @return
	 */
	public static String fillString(String baseStr, String sizeStr,
			String filled) {
		// Pads on the left until baseStr reaches sizeStr's length: fillString("7", "000", "0")
		// gives "007". A longer baseStr is not cut, and a multi-character filled is prepended
		// whole each time, so the result can exceed the target.
		int sizeLength = sizeStr.length();
		int baseLength = baseStr.length();

		if (baseLength != sizeLength) {
			for (int i = 0; i < (sizeLength - baseLength); i++) {
				baseStr = filled + baseStr;
			}
		}
		return baseStr;
	}

	/**
	 * 字符左填充
	 * 
	 * @param str
	 * @param sizeLength
	 * @param filled
	 * @return
	 */
	public static String lFillString(String str, int sizeLength, String filled) {
		int baseLength = str.length();

		if (baseLength != sizeLength) {
			for (int i = 0; i < (sizeLength - baseLength); i++) {
				str = filled + str;
			}
		}
		return str;
	}

	/**
	 * 字符串右填充
	 * 
	 * @param str
	 * @param sizeLength
	 * @param filled
	 * @return
	 */
	public static String rFillString(String str, int sizeLength, String filled) {
		// Appends filled on the right: rFillString("ab", 4, " ") gives "ab  "; a longer str is
		// returned as is.
		int baseLength = str.length();

		if (baseLength != sizeLength) {
			for (int i = 0; i < (sizeLength - baseLength); i++) {
				str = str + filled;
			}
		}
		return str;
	}

	/**
	 * 字符串去除左边指定字符串
	 * 
	 * @param original
	 * @param oldstr
	 * @return
	 */
	public static String lTrim(String original, String oldstr) {
		// Null or empty input on either side returns original unchanged.
		if (oldstr == null || "".equals(oldstr) || original == null
				|| "".equals(original)) {
			return original;
		}

		int beginIndex = 0;
		int endIndex = 0;
		int length = oldstr.length();
		// Advances endIndex only while oldstr sits exactly at it, so only leading copies go:
		// lTrim("000120", "0") stops at index 3 and returns "120".
		for (beginIndex = original.indexOf(oldstr, endIndex); beginIndex != -1
				&& beginIndex == endIndex; beginIndex = original.indexOf(oldstr,
				endIndex)) {
			endIndex = endIndex + length;
		}

		return original.substring(endIndex);
	}

	/**
	 * 长度为16位或以95588开头的账号原样返回，否则去掉末尾两位
	 * 
	 * @param accNo
	 * @return
	 */
	public static String trimAccNo(String accNo) {
		if (accNo.length() == 16 || accNo.startsWith("95588")) {
			return accNo;
		}
		// Other inputs lose their last two characters, so they need at least two: an 18-character
		// number becomes 16.
		return accNo.substring(0, accNo.length() - 2);

	}

	/**
	 * Case-insensitive membership test; every array entry must be non-null, and a null checkTarget
	 * gives false.
	 */
	public static boolean findValue(String checkStr[], String checkTarget) {

		for (int i = 0; i < checkStr.length; i++) {
			if (checkStr[i].equalsIgnoreCase(checkTarget)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 去除字符串内以":"开头的注释行
	 * 
	 * @param infoStr
	 * @return
	 */
	public static String RemoveComment(String infoStr) {
		String line = new String();
		String result = new String();
		// StringTokenizer drops empty lines and each kept line is re-terminated, so "a\n:x\n\nb"
		// becomes "a\nb\n".
		StringTokenizer lines = new StringTokenizer(infoStr, "\n");
		while (lines.hasMoreTokens()) {
			line = lines.nextToken();
			// Only a colon at position 0 marks a comment; a colon later in the line keeps it.
			if (line.indexOf(":") != 0) {
				result = result + line + "\n";
			}
		}
		return result;
	}

	public static String addBr(String infoStr) {

		String line = new String();
		String result = new String();
		StringTokenizer lines = new StringTokenizer(infoStr, "\n");
		while (lines.hasMoreTokens()) {
			line = lines.nextToken();
			// Each line is prefixed, so "a\nb" becomes "<br>a<br>b" and blank lines disappear.
			result += "<br>" + line;
		}

		return result;
	}

	public static String getDate() {
		Calendar now = Calendar.getInstance();

		// Local time as yyyy-MM-dd HH:mm:ss; Calendar.MONTH counts from 0, hence the +1.
		String date = now.get(Calendar.YEAR) + "-"
				+ addZero("" + (now.get(Calendar.MONTH) + 1)) + "-"
				+ addZero("" + now.get(Calendar.DAY_OF_MONTH)) + " "
				+ addZero("" + now.get(Calendar.HOUR_OF_DAY)) + ":"
				+ addZero("" + now.get(Calendar.MINUTE)) + ":"
				+ addZero("" + now.get(Calendar.SECOND));
		return date;
	}

	private static String addZero(String input) {
		if (input.length() < 2) {
			return "0" + input;
		} else
			return input;

	}

	/**
	 * 小数点后保留位数 length,不足补零, input参数不是double的数字，返回0
	 * 
	 * @param input
	 * @return
	 */
	public static String convertDecimal(String input, int length) {

		if (input == null || "".equals(input)) {
			return "0";
		}

		try {
			// Only input containing a dot is reformatted: convertDecimal("12", 2) returns "12"
			// unchanged, while "3.1" with length 3 becomes "3.100".
			if (input.indexOf(".") > -1) {
				double aaa = Double.parseDouble(input);
				String posString = "";
				for (int i = 0; i < length; i++) {
					posString += "0";
				}
				if (posString.length() > 0) {
					posString = "." + posString;
				}
				// For length 2 the pattern is "0.00", so "3.14159" becomes "3.14" under
				// DecimalFormat's default half-even rounding; length 0 rounds to a whole number,
				// and a parse failure returns "0" from the catch.
				DecimalFormat df = new DecimalFormat("0" + posString);
				input = df.format(aaa);
			}

		} catch (Exception e) {

			return "0";
		}

		return input;
	}

	/**
	 * 字符串重复
	 * 
	 * @param strOld
	 *            原字符串
	 * @param intTimes
	 *            重复次数
	 * @return
	 */
	public static String duplicateString(String strOld, int intTimes) {
		String strRet = "";
		if (intTimes > 0) {
			for (int intI = 0; intI < intTimes; intI++) {
				strRet = strRet + strOld;
			}
		}
		return strRet;
	}

	/**
	 * 从inputStream里获取String
	 * 
	 * @param inputStream
	 * @return
	 * @throws Exception
	 */
	public static String getStreamString(InputStream inputStream)
			throws Exception {
		// Decodes each chunk with the platform default charset, keeping back a byte that would
		// split a two-byte character between reads.
		int length;
		StringBuffer stringBuffer = new StringBuffer("");

		byte[] buffer = new byte[kBUFFSIZE];
		// One byte larger than buffer so a carried byte fits ahead of a full chunk.
		byte[] buffer2 = new byte[kBUFFSIZE + 1];
		// A carried byte is always negative, so 0 means nothing is pending.
		byte lastByte = 0;
		// 末尾高位字节的计数，每次读取重新计算
		int byteCount = 0;
		length = inputStream.read(buffer, 0, kBUFFSIZE);

		while (length > 0) {
			byteCount = 0;

			if (length == kBUFFSIZE) {
				// Only a full chunk is checked: counts trailing bytes with the high bit set, which
				// are negative as Java bytes.
				for (int pos = kBUFFSIZE; (pos > 0) && (buffer[pos - 1] < 0); pos--) {
					byteCount++;
				}
			}

			byte nextLastByte = 0;
			// An odd count leaves the last byte unpaired, so it is withheld and prepended next
			// round: three trailing high bytes keep one back, two keep none.
			if (byteCount % 2 == 1) {
				length--;
				nextLastByte = buffer[kBUFFSIZE - 1];
			}

			String strTemp = "";
			if (lastByte != 0) {
				// 第一个保存上次最后一个byte
				System.arraycopy(buffer, 0, buffer2, 1, length);
				buffer2[0] = lastByte;
				strTemp = new String(buffer2, 0, ++length);
			} else {
				strTemp = new String(buffer, 0, length);
			}

			lastByte = nextLastByte;

			stringBuffer.append(strTemp);
			length = inputStream.read(buffer, 0, kBUFFSIZE);
		}

		return stringBuffer.toString();
	}

	private static final int kBUFFSIZE = 1024;

	private static final int kBUFFSIZEIVR = 5 * 1024;

	/**
	 * 从inputStream里按UTF-8编码获取String
	 * 
	 * @param inputStream
	 * @return
	 * @throws Exception
	 */
	public static String getStreamStringUTF8(InputStream inputStream)
			throws Exception {
		int length;
		StringBuffer stringBuffer = new StringBuffer("");

		byte[] buffer = new byte[kBUFFSIZEIVR];
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();

		// Collecting all bytes before decoding keeps a UTF-8 sequence split across reads whole.
		length = inputStream.read(buffer, 0, kBUFFSIZEIVR);

		while (length > 0) {
			byteStream.write(buffer, 0, length);
			length = inputStream.read(buffer, 0, kBUFFSIZEIVR);
		}

		String strTemp = "";

		strTemp = new String(byteStream.toByteArray(), "UTF-8");

		stringBuffer.append(strTemp);

		return stringBuffer.toString();
	}

	public static boolean isDigit(String strNum) {
		// matches() needs the whole string to be digits: "123" passes, "" and "12a" fail, and null
		// throws.
		Pattern pattern = Pattern.compile("\\d+");
		Matcher matcher = pattern.matcher(strNum);
		return matcher.matches();
	}

	/** 以非零数字开头的数，最多带两位小数 */
	public static boolean isDigitWithAtMost2fraction(String str) {
		// The first digit must be 1-9, so "0.5" and "05" fail, "10.25" passes and "1.234" fails
		// for three decimals.
		Pattern pattern = Pattern.compile("^([1-9][0-9]*)+(\\.[0-9]{1,2})?$");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	public static boolean isValidDateFormat(String date) {
		// Checks shape only, so month and day ranges are not tested and "9999-99-99" passes.
		Pattern pattern = Pattern.compile("^\\d{4}\\-\\d{2}\\-\\d{2}$");
		Matcher matcher = pattern.matcher(date);
		return matcher.matches();
	}

	/**
	 * 获取首字母
	 * 
	 * @param inputString
	 * @return
	 */
	public static String getFristLetterByName(String inputString) {
		if (TextUtils.isEmpty(inputString)) {
			return "";
		}
		// Mixed input maps only its first character, so "a1" gives "A" and a name starting with a
		// Chinese character gives "#".
		if (isLetterString(inputString)) {
			return inputString.substring(0, 1).toUpperCase();
		} else {

			return getPinyinByChar(inputString.charAt(0)).substring(0, 1);
		}

	}

	/**
	 * 获取每个字符的首字母
	 * 
	 * @param inputString
	 * @return
	 */
	public static String getFirstLetterByFullName(String inputString) {
		if (TextUtils.isEmpty(inputString)) {
			return "";
		}

		String firstLetterString = "";
		for (int i = 0; i < inputString.length(); i++) {
			firstLetterString += getPinyinByChar(inputString.charAt(i))
					.substring(0, 1);
		}

		if ("".equals(firstLetterString)) {
			return "#";
		}

		return firstLetterString;
	}

	// 英文字母返回其大写形式，其他字符返回#
	public static String getPinyinByChar(Character inputChar) {
		// Only ASCII letters pass isLetterString, so digits and Chinese characters both become
		// "#".
		if (isLetterString(String.valueOf(inputChar))) {
			return String.valueOf(inputChar).toUpperCase();
		} else {
			return "#";
		}
	}

	/**
	 * 在通讯录返回汉字首字母 若不存在则为#
	 */
	public static String getFullLetterByFullName(String inputString) {
		if (inputString == null) {
			return "";
		}
		if (isLetterString(inputString)) {
			return inputString;
		}

		String firstLetterString = "";

		for (int i = 0; i < inputString.length(); i++) {
			// Characters in the isChinese range go through getPinyinWithInnerCodeByChar, which
			// returns "#" for them; others are copied, so "李Lee1" gives "#Lee1".
			if (isChinese(inputString.charAt(i))) {
				firstLetterString += getPinyinWithInnerCodeByChar(
						inputString.charAt(i), true);
			} else {
				firstLetterString += inputString.substring(i, i + 1);
			}
		}

		// Reached with empty input, where the loop adds nothing, so "" maps to "#".
		if ("".equals(firstLetterString)) {
			return "#";
		}

		return firstLetterString;
	}

	/**
	 * Characters outside this block, such as CJK punctuation, count as not Chinese.
	 */
	public static boolean isChinese(Character inputChar) {
		// Bounds are 0x4E00, included, and 0x9FFF, excluded.
		if (inputChar.charValue() >= 19968 && inputChar.charValue() < 40959) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 在手机联系人返回汉字首字母 若不存在则为#
	 */
	public static String getFullLetterByFullNameMobileContact(String inputString) {
		if (inputString == null) {
			return "";
		}
		if (isLetterString(inputString)) {
			return inputString;
		}

		String firstLetterString = "";

		for (int i = 0; i < inputString.length(); i++) {
			if (isChinese(inputString.charAt(i))) {
				firstLetterString += getPinyinWithInnerCodeByChar(
						inputString.charAt(i), false);
			} else {
				firstLetterString += inputString.substring(i, i + 1);
			}
		}

		if ("".equals(firstLetterString)) {
			return "#";
		}

		return firstLetterString;
	}

	// 英文字母原样返回，其他字符返回#
	public static String getPinyinWithInnerCodeByChar(Character inputChar,
			boolean isStr) {
		if (isLetterString(String.valueOf(inputChar))) {
			return String.valueOf(inputChar);
		} else {
			return "#";
		}

	}

	// 返回字符的十六进制内部码
	public static String getInnerCode(Character inputChar) {

		// Lowercase hex without padding: 'A' gives "41" and U+4E2D gives "4e2d".
		return Integer.toHexString(inputChar);

	}

	/**
	 * 判断字符串是否全部由英文字母构成
	 * 
	 * @param inputString
	 * @return
	 */
	public static boolean isLetterString(String inputString) {
		if (inputString == null) {
			return false;
		}

		// ASCII letters only; null and the empty string both give false.
		return Pattern.compile("^[A-Za-z]+$").matcher(inputString).matches();
	}
	
    /**
     * 判断传入字符串是否为全部由数字组成，返回真或假
     */
    public static boolean isNumericString(String inputString) {
        if (inputString == null)
            return false;

        return Pattern.compile("^[0-9]+$").matcher(inputString).matches();
    }

	/** 工行统一身份号规则 9位数字 */
	private static final String ICBC_UNIAUTH_ID_RULE = "[0-9]{9}";

	/**
	 * 是否工行统一身份号
	 * 
	 * @param inputStr
	 * @return
	 */
	public static boolean isICBC_Uniauth_ID(String inputStr) {
		// matches() spans the whole input, so the unanchored rule accepts exactly nine digits;
		// null throws.
		return Pattern.compile(ICBC_UNIAUTH_ID_RULE).matcher(inputStr)
				.matches();
	}

	/**
	 * 验证用户名是否合法(4-20位英文字母和数字，下划线构成)
	 * 
	 * @param userName
	 * @return
	 */
	public static boolean checkUserName(String userName) {

		if (userName == null)
			return false;

		return Pattern.compile("^[A-Za-z0-9_]{4,20}$").matcher(userName)
				.matches();
	}

	/**
	 * 是否全部为_
	 * 
	 * @param inputString
	 * @return
	 */
	public static boolean isAll_(String inputString) {
		if (inputString == null) {
			return false;
		}

		return Pattern.compile("^[_]+$").matcher(inputString).matches();
	}

	/**
	 * 计算 字符串长度 中文计1个长度 英文数字 计0.5个长度
	 * 
	 * @return
	 */
	public static long calculateLength(CharSequence c) {
		double len = 0;
		for (int i = 0; i < c.length(); i++) {
			int tmp = (int) c.charAt(i);
			// Codes 1-126 count half, 0, 127 and all others count one; Math.round rounds halves
			// up, so "abc" (1.5) gives 2.
			if (tmp > 0 && tmp < 127) {
				len += 0.5;
			} else {
				len++;
			}
		}
		return Math.round(len);
	}
}
