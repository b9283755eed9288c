/*
 * Static helpers shared across the client: hex and UUID encoding, and symmetric encryption of
 * message bodies under a key derived from a token and a per-message key. They also derive a
 * 32-byte registration key from user, domain, realm and password, parse encoded CinMessages, and
 * classify numeric ids by range. None of the helpers keep state except the public token field,
 * which holds whatever a caller last assigned.
 */
package com.dalnetix.cinclient;

import com.dalnetix.cinclientsocial.brokers.MessageBroker;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageReader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class CinHelper {
	public final static byte DefaultResponseCode = 0x00;
	public final static byte[] ByteArray0 = new byte[] { (byte) '\0' };
	public final static String EmptyString = "";

	/**
	 * The active user's token; message bodies are encrypted under it and a per-message key.
	 */
	public static byte[] token;

	/**
	 * The result is 32 lowercase hex characters from 16 random bytes.
	 */
	public static String getHexUUID() {
		return bytes2Hex(getUUID());
	}

	public static String bytes2Hex(byte[] bytes) {
		return bytes2String(bytes).toLowerCase();
	}

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * Encrypts a message body with the cipher the message names, under MD5(token + key).
	 */
	public static byte[] getEncodeToken(byte[] data, byte[] token, byte[] key, MessageBroker.MESSAGE_ENC_TYPE type) {
		return crypt(Cipher.ENCRYPT_MODE, data, token, key, type);
	}

	/**
	 * The plain body, or null when it does not decrypt.
	 */
	public static byte[] getDecodeToken(byte[] data, byte[] token, byte[] key, MessageBroker.MESSAGE_ENC_TYPE type) {
		return crypt(Cipher.DECRYPT_MODE, data, token, key, type);
	}

	/**
	 * The NONE type returns the input array unchanged. Otherwise the key is MD5(token then key),
	 * which is 16 bytes and so gives a 128-bit SM4 or AES key in ECB mode with PKCS5 padding; a
	 * null token or key is simply left out of the digest. Any exception in either direction, such
	 * as a wrong key while decrypting, yields null.
	 */
	private static byte[] crypt(int mode, byte[] data, byte[] token, byte[] key, MessageBroker.MESSAGE_ENC_TYPE type) {
		if (type == MessageBroker.MESSAGE_ENC_TYPE.NONE) {
			return data;
		}
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			if (token != null) {
				md5.update(token);
			}
			if (key != null) {
				md5.update(key);
			}
			byte[] secret = md5.digest();
			Cipher cipher;
			if (type == MessageBroker.MESSAGE_ENC_TYPE.SMS4) {
				// SM4 is obtained from a BouncyCastle provider instance passed directly, so the
				// provider need not be registered globally.
				cipher = Cipher.getInstance("SM4/ECB/PKCS5Padding", new BouncyCastleProvider());
				cipher.init(mode, new SecretKeySpec(secret, "SM4"));
			} else {
				cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
				cipher.init(mode, new SecretKeySpec(secret, "AES"));
			}
			return cipher.doFinal(data);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The low 64 bits are written before the high ones, so the bytes are not in the standard UUID
	 * order. array() returns the whole 16-byte backing array regardless of flip.
	 */
	public static byte[] getUUID() {
		UUID uuid = UUID.randomUUID();
		ByteBuffer buffer = ByteBuffer.allocate(16);
		buffer.putLong(uuid.getLeastSignificantBits());
		buffer.putLong(uuid.getMostSignificantBits());
		buffer.flip();
		return buffer.array();
	}

	/**
	 * Produces two uppercase hex digits per byte; for example, {0x0F, (byte) 0xFF} gives "0FFF",
	 * and an empty array gives an empty string.
	 */
	public static String bytes2String(byte[] bytes) {
		StringBuilder hs = new StringBuilder();
		for (byte b : bytes) {
			hs.append(String.format("%02X", b));
		}
		return hs.toString();
	}

	/**
	 * Reads two hex digits per byte and ignores a trailing odd character, so "abc" gives the
	 * single byte 0xAB.
	 */
	public static byte[] toByteArray(String str) {
		str = str.toLowerCase();
		byte[] result = new byte[str.length() / 2];
		for (int i = 0, j = 0; i < result.length; i++, j = j + 2) {
			result[i] = (byte) (((byte) (Character.digit(str.charAt(j), 16) & 0xFF) << 4) | ((byte) (Character
					.digit(str.charAt(j + 1), 16) & 0xFF)));
		}
		return result;
	}

	/**
	 * Returns 32 bytes. The first 16 are MD5(SHA-1(4-byte little-endian userName followed by SHA-1
	 * of "domain:realm")), filling 4 + 20 = 24 bytes. The last 16 are
	 * MD5(MD5("userName@domain:realm") followed by the password), in a 40-byte buffer. A password
	 * shorter than 24 bytes leaves zero padding in that buffer, and a longer one overflows it, so
	 * null is returned after the stack trace is printed. userName is cut to its low 32 bits.
	 */
	public static byte[] mkRegKey(long userName, String domain, String realm,
			byte[] password) {
		byte[] sharekey = null;
		try {
			MessageDigest sha1 = MessageDigest.getInstance("SHA");
			MessageDigest md5 = MessageDigest.getInstance("MD5");

			// Step 1: shardKey
			ByteBuffer buf1 = ByteBuffer.allocate(24);

			// word1 = userName
			buf1.put(intToByteArray((int) userName));

			// word2~6 = SHA1(domain + ":" + realm);
			String reStr = domain + ":" + realm;
			byte[] reB = reStr.getBytes("UTF-8");
			byte[] reSHA1 = sha1.digest(reB);
			buf1.put(reSHA1);

			byte[] shardKey = md5.digest(sha1.digest((buf1.array())));

			// Step 2: header
			ByteBuffer buf2 = ByteBuffer.allocate(40);
			String headerStr = userName + "@" + domain + ":" + realm;
			byte[] headerB = headerStr.getBytes("UTF-8");
			buf2.put(md5.digest(headerB));
			buf2.put(password);

			byte[] header = md5.digest(buf2.array());

			ByteBuffer buf = ByteBuffer.allocate(32);
			buf.put(shardKey);
			buf.put(header);

			sharekey = buf.array();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sharekey;
	}

	/**
	 * Writes the value little-endian; for example, 0x01020304 becomes {04, 03, 02, 01}.
	 */
	public static byte[] intToByteArray(int value) {
		byte[] src = new byte[4];
		src[0] = (byte) ((value) & 0xFF);
		src[1] = (byte) ((value >> 8) & 0xFF);
		src[2] = (byte) ((value >> 16) & 0xFF);
		src[3] = (byte) ((value >> 24) & 0xFF);
		return src;
	}

	public static ArrayList<CinBody> getBodysFromBytes(byte[] bytes){
		CinMessage result=CinMessageReader.parse( bytes);
		return result.getBodys();
	}
	
	public static CinMessage parseMsgFromBody(CinBody body){
		return CinMessageReader.parse( body.getValue() );
	}
	
	/**
	 * These ranges have exclusive bounds: change ids are 1,000,000,000,000 to 9,999,999,999,999,
	 * and group ids are 900,000,000,000 to 900,999,999,999.
	 */
	public static boolean isChangeId(long objectUserId) {
		return objectUserId > 999999999999l && objectUserId < 10000000000000l;
	}

	public static boolean isGroupId(long objectUserId) {
		return objectUserId > 899999999999l && objectUserId < 901000000000l;
	}

	/**
	 * Public ids run from 10,000,001 to 99,999,998, because both bounds are excluded.
	 */
	public static boolean isPublicId(long objectUserId) {
		return objectUserId > 10000000 && objectUserId < 99999999;
	}
}
