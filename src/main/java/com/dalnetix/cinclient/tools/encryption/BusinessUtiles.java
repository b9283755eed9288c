package com.dalnetix.cinclient.tools.encryption;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The logon's proofs and the session cipher of the socket process.
 * <p>
 * The logon sends SHA-256(MD5(password) + challenge) as its token, a fresh client code as its body
 * and the HMAC-SHA256 of that code (keyed by the code) in header 33; the server proves it read the
 * code by returning the same HMAC in header 33. The keys given to updateKey then make the session
 * key (the first 8 bytes of their MD5), and a message whose header 35 holds an 8-byte random has its
 * bodies sent DES/CBC encrypted with that random as the IV.
 */
public class BusinessUtiles {

	private static final SecureRandom random = new SecureRandom();

	private static byte[] clientCode;
	private static byte[] sessionKey;

	public static synchronized void updateKey(byte[] sessionId, byte[] key, byte[] ticketId, byte[] ticketEx) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			for (byte[] part : new byte[][] { sessionId, key, ticketId, ticketEx }) {
				if (part != null) {
					md5.update(part);
				}
			}
			sessionKey = Arrays.copyOf(md5.digest(), 8);
		} catch (Exception e) {
			sessionKey = null;
		}
	}

	public static synchronized void cleanKey() {
		sessionKey = null;
	}

	/**
	 * A fresh 8-byte random for header 35.
	 */
	public static byte[] getRandom() {
		byte[] bytes = new byte[8];
		random.nextBytes(bytes);
		return bytes;
	}

	public static byte[] getTokenSHA256(byte[] md5Password, byte[] challenge) throws Exception {
		MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
		sha256.update(md5Password);
		if (challenge != null) {
			sha256.update(challenge);
		}
		return sha256.digest();
	}

	/**
	 * A new client code for this logon.
	 */
	public static synchronized byte[] getCodeForRSA() {
		clientCode = new byte[16];
		random.nextBytes(clientCode);
		return clientCode.clone();
	}

	public static synchronized byte[] getCodeForHMACSHA256() throws Exception {
		if (clientCode == null) {
			getCodeForRSA();
		}
		return hmac(clientCode);
	}

	public static synchronized boolean checkCodeTOHMACSHA256(byte[] serverCode) throws Exception {
		return clientCode != null && serverCode != null && MessageDigest.isEqual(hmac(clientCode), serverCode);
	}

	private static byte[] hmac(byte[] code) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(code, "HmacSHA256"));
		return mac.doFinal(code);
	}

	public static byte[] desEncode(byte[] data, CinMessage message) {
		return crypt(Cipher.ENCRYPT_MODE, data, message);
	}

	/**
	 * Gives the data back unchanged when there is no session key, no 8-byte random in the last header
	 * 35 of the message, or the data does not decrypt.
	 */
	public static byte[] desDecode(byte[] data, CinMessage message) {
		return crypt(Cipher.DECRYPT_MODE, data, message);
	}

	private static byte[] crypt(int mode, byte[] data, CinMessage message) {
		byte[] key = sessionKey;
		// the last header 35: the socket adds a fresh one before it sends
		java.util.ArrayList<CinHeader> randoms = message == null ? null : message.getHeaders((byte) 35);
		CinHeader ivHeader = randoms == null || randoms.isEmpty() ? null : randoms.get(randoms.size() - 1);
		if (data == null || key == null || ivHeader == null || ivHeader.getValueLength() != 8) {
			return data;
		}
		try {
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(key, "DES"), new IvParameterSpec(ivHeader.getValue()));
			return cipher.doFinal(data);
		} catch (Exception e) {
			return data;
		}
	}
}
