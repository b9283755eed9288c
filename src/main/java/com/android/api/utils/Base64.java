package com.android.api.utils;

/**
 * Standard Base64 with padding and no line breaks.
 */
public class Base64 {

	public static String encode(byte[] data) {
		return data == null ? null : java.util.Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String text) {
		return text == null ? null : java.util.Base64.getMimeDecoder().decode(text);
	}
}
