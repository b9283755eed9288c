package com.dalnetix.util;

/**
 * Base64 for CIN values carried in text (HTTP parameters, QR codes): encodes with the standard
 * alphabet and padding, and decodes either alphabet (+/ or -_), padded or not.
 */
public class CinBase64 {

	public static String encode(byte[] data) {
		return data == null ? null : java.util.Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String text) {
		if (text == null) {
			return null;
		}
		String s = text.trim().replace('-', '+').replace('_', '/');
		return java.util.Base64.getMimeDecoder().decode(s);
	}

	/**
	 * Decodes the remaining bytes of a buffer holding Base64 text, such as an HTTP body.
	 */
	public static byte[] decode(java.nio.ByteBuffer text) {
		if (text == null) {
			return null;
		}
		byte[] bytes = new byte[text.remaining()];
		text.get(bytes);
		return decode(new String(bytes, java.nio.charset.StandardCharsets.US_ASCII));
	}
}
