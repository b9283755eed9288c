/*
 * Cleans phone numbers down to digits and strips the +86 country prefix.
 */
package com.android.api.utils.business;

public class PhoneNumberUtil {

	/**
	 * Keeps the digits and a leading +.
	 */
	public static String filterPhoneNumber(String number) {
		if (number == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < number.length(); i++) {
			char c = number.charAt(i);
			// A plus is kept only as the first kept character: "+86 12-34" gives "+861234", while
			// "1+2" gives "12".
			if (Character.isDigit(c) || (c == '+' && sb.length() == 0)) {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The filtered number without the country prefixes +86 and 0086.
	 */
	public static String format(String number) {
		String n = filterPhoneNumber(number);
		if (n == null) {
			return null;
		}
		// Continuing the example, "+861234" becomes "1234".
		if (n.startsWith("+86")) {
			return n.substring(3);
		}
		if (n.startsWith("0086")) {
			return n.substring(4);
		}
		return n;
	}
}
