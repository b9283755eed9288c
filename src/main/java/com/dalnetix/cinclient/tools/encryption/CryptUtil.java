package com.dalnetix.cinclient.tools.encryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digests for the logon: the user name goes out as the SHA-1 of the user key, in hex.
 */
public class CryptUtil {

	public static String encryptSHAtoHex(byte[] data) {
		if (data == null) {
			return null;
		}
		try {
			return toHex(MessageDigest.getInstance("SHA-1").digest(data));
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}

	static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
