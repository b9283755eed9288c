/*
 * Parses numeric strings and converts money amounts between fen and yuan as strings. Bad input
 * gives 0 or the input string back instead of an exception.
 */
package com.icbc.oisc.utils;

import android.text.TextUtils;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class NumberUtils {

	public static int parserString2Int(String num){
		if (!TextUtils.isEmpty(num)) {
			try {
				// The string is parsed as a double and truncated, so "12.9" gives 12 and "-3.7"
				// gives -3. Empty or unparsable input gives 0.
				return (int) Double.parseDouble(num);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return 0;
	}
	
	public static float parserString2Float(String num){
		if (!TextUtils.isEmpty(num)) {
			try {
				// Empty or unparsable input falls through to the 0 return below.
				return Float.parseFloat(num);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		
		return 0.00f;
	}

	/**
	 * 分转元
	 * 10000  -->  100.00
	 * 1	--> 0.01 
	 * 99999999999  999999999.99
	 * @param fen
	 */
	public static String fenToYuan(String fen) {

		NumberFormat nf = NumberFormat.getInstance();
		double yuan = 0.00;
		try {
			// Example: "10000" parses to 10000 and is divided by 100, giving 100.0. It is
			// formatted as "100", parsed again, and then printed with %.2f as "100.00". "1" gives
			// "0.01".
			yuan = nf.parse(fen).doubleValue() / 100;
			nf.setGroupingUsed(false);
			nf.setMaximumFractionDigits(2);
			String decimals = nf.format(yuan);
			return String.format(Locale.US, "%.2f", nf.parse(decimals).doubleValue());
		} catch (ParseException e) {
			e.printStackTrace();
			// On a parse failure, the input string is returned unchanged.
			return fen;
		}
	}
	
	/**
	 * 元转分
	 * 100.00 --> 10000
	 * 0.99 --> 99
	 * @param yuan
	 */
	public static String yuanToFen(String yuan){
		NumberFormat nf = NumberFormat.getInstance();
		double fen = 0.00;
		try {
			// Example: "0.99" times 100 is about 99.0 in double arithmetic. Formatting with no
			// fraction digits rounds it to "99", and "100.00" gives "10000".
			fen = nf.parse(yuan).doubleValue() * 100;
			nf.setGroupingUsed(false);
			nf.setMaximumFractionDigits(0);
			return nf.format(fen);
		} catch (ParseException e) {
			e.printStackTrace();
			// On a parse failure, the input string is returned unchanged.
			return yuan;
		}
	}
}
