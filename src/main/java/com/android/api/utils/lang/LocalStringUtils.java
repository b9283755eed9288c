/*
 * Treats null, empty and whitespace-only text (anything trim strips) as empty.
 */
package com.android.api.utils.lang;

public class LocalStringUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}
}
