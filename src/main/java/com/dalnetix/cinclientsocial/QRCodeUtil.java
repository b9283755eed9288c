/*
 * Builds and reads QR code strings that carry a serialized CinMessage: a caller-given prefix
 * followed by the Base64 of the message bytes. The message's method byte marks the kind (user or
 * group), and numbered headers hold the values. Every reader goes through getMsgFromCode, which
 * drops everything up to the last "/" before decoding, so a prefix ending in "/" is ignored on the
 * way back.
 */
package com.dalnetix.cinclientsocial;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageReader;
import com.dalnetix.util.CinBase64;

public class QRCodeUtil {
	public static final byte QR_TYPE_REG = 0x01;
	public static final byte QR_TYPE_UNKNOWN = 0x00;
	public static final byte QR_TYPE_USER = 0x10;
	public static final byte QR_TYPE_GROUP = 0x11;

	/**
	 * The user code holds only header 1 set to uid, e.g. getUserQRCode("x/", 7) gives "x/"
	 * followed by the Base64 of that one-header message.
	 */
	public static String getUserQRCode(String prefix, final long uid) {
		StringBuilder sb = new StringBuilder();
		CinMessage msg = new CinMessage(QR_TYPE_USER);
		msg.addHeader(new CinHeader((byte) 1, uid));
		sb.append(prefix);
		sb.append(CinBase64.encode(msg.toBytes()));
		return sb.toString();
	}

	/**
	 * Header 1 holds gid, header 2 key and header 3 subject, and the readers below fetch these
	 * same header numbers back.
	 */
	public static String getGroupQRCode(String prefix, final long gid, final long key, String subject) {
		StringBuilder sb = new StringBuilder();
		CinMessage msg = new CinMessage(QR_TYPE_GROUP);
		msg.addHeader(new CinHeader((byte) 1, gid));
		msg.addHeader(new CinHeader((byte) 2, key));
		msg.addHeader(new CinHeader((byte) 3, subject));
		sb.append(prefix);
		sb.append(CinBase64.encode(msg.toBytes()));
		return sb.toString();
	}

	/**
	 * Returns QR_TYPE_UNKNOWN for a code that fails to decode or parse, otherwise whatever method
	 * byte the message carries, which need not be one of the constants.
	 */
	public static byte getQRType(String code) {
		CinMessage msg = getMsgFromCode(code);
		if (msg == null)
			return QR_TYPE_UNKNOWN;
		return msg.getMethod();
	}

	/**
	 * Any failure, including an unparsable code or a missing header 1, yields -1, so this result
	 * cannot be told apart from a stored id of -1.
	 */
	public static long getIdFromCode(String code) {
		try {
			return getMsgFromCode(code).getHeader((byte) 1).getInt64();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Unlike getChinnel, a code without header 2 returns null here without printing a stack trace.
	 */
	public static String getChannelIdFromCode(String code) {
		try {
			CinHeader h = getMsgFromCode(code).getHeader((byte) 2);
			if (h == null)
				return null;
			return h.getString();
		} catch (Exception e) {
			return null;
		}
	}

	public static long getSourceIdFromCode(String code) {
		try {
			return getMsgFromCode(code).getHeader((byte) 1).getInt64();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public static String getUserNameFromCode(String code) {
		try {
			return getMsgFromCode(code).getHeader((byte) 3).getString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * A null code or any decode or parse failure returns null rather than throwing.
	 */
	public static CinMessage getMsgFromCode(String code) {
		CinMessage m = null;
		try {
			String[] ss = code.split("/");
			byte[] b = CinBase64.decode(ss[ss.length - 1]);
			m = CinMessageReader.parse(b);
		} catch (Exception e) {
			// not a valid QR code; fall through and return null
		}
		return m;
	}

	/**
	 * Nothing is caught here, so a null msg throws to the caller.
	 */
	public static String getKeyFromQRMsg(CinMessage msg) {
		return msg.getHeader((byte) 2).getString();
	}

	public static String getDeviceIdFromQRMsg(CinMessage msg) {
		return msg.getHeader((byte) 1).getString();
	}

	public static String getChinnel(String code) {
		try {
			return getMsgFromCode(code).getHeader((byte) 2).getString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
