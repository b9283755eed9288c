package com.dalnetix.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SimpleDateUtil {

	public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	public static String convert2String(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
	}
}
