/*
 * Offers static device helpers: an identifier read from a system property through reflection with
 * a hashed random fallback, plus date formatting, hex and MD5 encoding, and a screen size lookup.
 * Within this class, only getSerialNumber calls getRandomWords, getCurrentDateTime and byteToHex.
 */
package com.talmetec.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DeviceUtils {
	
	public static String getSerialNumber() {
		String serialNumber = null;
		Class<?> c;
		try {
			// SystemProperties is not public API, so it is reached by reflection. Any failure here
			// is caught and leaves serialNumber null. get is static, so the receiver passed to
			// invoke is ignored.
			c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			serialNumber = (String) get.invoke(c, "ro.serialno");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The fallback hashes the current time plus random letters with SHA-1, which gives 40
		// lowercase hex characters. The value differs on every call. If SHA-1 is unavailable, the
		// method returns null.
		if ((serialNumber == null) || serialNumber.isEmpty()) {
			MessageDigest md;
			try {
				String randomWord = getRandomWords(10);
				String currentDateTime = getCurrentDateTime("yyyyMMddHHmmss");
				String key = currentDateTime + randomWord;
				byte[] keyBytes = key.getBytes();
				md = MessageDigest.getInstance("SHA-1");
				md.reset();
				md.update(keyBytes);
				byte[] mdResultBytes = md.digest();
				serialNumber = byteToHex(mdResultBytes);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		return serialNumber;
	}

	public static String getCurrentDateTime(String dateFormatStr) {
		if ((dateFormatStr == null) || dateFormatStr.isEmpty()) {
			dateFormatStr = "yyyy-MM-dd HH:mm:ss";
		}
		// A new formatter is built on each call, using the default locale and time zone, so no
		// formatter is shared between threads.
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormatStr);
		return sdf.format(new Date());
	}

	private static String getRandomWords(int wordNumber) {
		SecureRandom r = new SecureRandom();
		String randomWords = "";
		for (int n = 0; n < wordNumber; n++) {
			// nextInt(8) yields 0 to 7, so each word is 3 to 10 letters long, and ten words give
			// 30 to 100 letters.
			int wordLength = 3 + r.nextInt(8);
			char[] words = new char[wordLength];
			for (int i = 0; i < words.length; i++) {
				words[i] = (char) ('a' + r.nextInt(26));
			}
			randomWords += new String(words);
		}
		return randomWords;
	}

	public static String byteToHex(byte[] b) {
		StringBuffer result = new StringBuffer();
		for (int nn = 0; nn < b.length; nn++) {
			// An unsigned shift followed by a mask isolates the high nibble even for negative
			// bytes: 0xFF widens to -1, and (-1 >>> 4) & 0x0F is 15, which gives 'f'.
			int i = (b[nn] >>> 4) & 0x0F;
			int j = 0;
			// The body runs exactly twice, with j at 0 and then 1: first for the high nibble, then
			// for the low nibble set at the end of the first pass, so 0x3C becomes "3c".
			do {
				if ((i >= 0) && (i <= 9)) {
					result.append((char) ('0' + i));
				} else {
					result.append((char) ('a' + (i - 0x0A)));
				}
				i = b[nn] & 0x0F;
			} while ((j++) < 1);
		}
		return result.toString();
	}
	
	public static String getMd5Digest(String content){
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digestCode = md.digest(content.getBytes());
			// Signum 1 reads the digest as a non-negative number. toString(16) omits leading
			// zeros, so the text is shorter than 32 characters when the digest begins with a zero
			// nibble.
			BigInteger bigInt = new BigInteger(1,digestCode);
			return bigInt.toString(16);
		} catch (NoSuchAlgorithmException e) {
			throw new AssertionError(e);
		}
	}
	
	/**
	 * 获取屏幕大小
	 * 
	 * @param context
	 * @return
	 */
	public static Point getScreenSize(Context context) {
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		Point screenSize = new Point();
		display.getSize(screenSize);
		return screenSize;
	}

}
