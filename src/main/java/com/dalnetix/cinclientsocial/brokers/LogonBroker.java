/*
 * Runs the two-step logon handshake and reports its outcome to the client's event object.
 * `challenge()` sends the user id and language. When that succeeds, `onResponseOk` stores the
 * server key from the reply and calls `logon()`. `logon()` sends the client details and an MD5
 * digest built from the user id, token, server key and password. The logon reply is unpacked from
 * its headers and its nested body into three event callbacks. Failures are mapped to register,
 * force-update or generic logon-failed events.
 */
package com.dalnetix.cinclientsocial.brokers;

import com.dalnetix.cinclientsocial.entity.CinUser;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.enterprise.addin.log.Trace;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class LogonBroker extends BaseBroker {
	public static final byte EVENT_CHALLENGE = 0x01;
	public static final byte EVENT_LOGON = 0x02;
	public static final byte EVENT_KICK_OTHER_CLIENT = 0x03;
	public static final byte EVENT_LOGOFF = 0x05;
	public static final byte EVENT_RECONNECT = 127;
	/**
	 * Must be set through `setUser` before `challenge()`, because `challenge`, `logon` and
	 * `buildAuthDigest` all read it without a null check.
	 */
	private CinUser user;
	/**
	 * Filled from header 18 of the challenge reply and read by `buildAuthDigest`, so `logon()` is
	 * only meaningful after a successful challenge.
	 */
	private byte[] serverKey;

	public LogonBroker() {

	}

	public void setUser(CinUser user) {
		this.user = user;
	}

	public void challenge() {
		Trace.T(hashCode());
		// Every logon event uses request method 7; `onRespNotOk` relies on this to ignore failures
		// of other methods.
		CinRequest req = getRequest((byte) 7, EVENT_CHALLENGE);
		addHeader(req, (byte) 1, user.getUserId());
		addHeader(req, (byte) 26, user.getLanguage());
		sendRequest(req);
	}

	private void logon() {
		Trace.T(hashCode());
		CinRequest req = getRequest((byte) 7, EVENT_LOGON);
		addHeader(req, (byte) 26, user.getLanguage());
		addHeader(req, (byte) 23, user.getDescription());
		addHeader(req, (byte) 10, user.getClientType());
		addHeader(req, (byte) 21, user.getClientVersion());
		addHeader(req, (byte) 19, user.getOem());
		addHeader(req, (byte) 20, user.getDeviceId());
		addHeader(req, (byte) 8, buildAuthDigest());
		sendRequest(req);

	}

	// MD5(userId bytes + token + server key) followed by MD5(password)
	private byte[] buildAuthDigest() {
		Trace.T(user.getUserId());
		Trace.T("server key: " + serverKey);
		Trace.T("user token: ***");

		MessageDigest digest;
		try {
			// If MD5 is unavailable the method returns null, and that null is what `logon()`
			// passes as header 8.
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			return null;
		}

		// The user-id bytes, token bytes and server key together must fit in these 64 bytes, or
		// `put` throws `BufferOverflowException`.
		ByteBuffer bb = ByteBuffer.allocate(64);
		// 加fingerprint
		int length = 8 - Long.numberOfLeadingZeros(user.getUserId()) / 8;
		byte[] bytes1 = new byte[length];
		// Writes the id lowest byte first, so 0x1234 becomes {0x34, 0x12}.
		for (int i = 0; i < length; i++) {
			bytes1[i] = (byte) (user.getUserId() >>> (i * 8));
		}
		bb.put(bytes1);// 加fingerprint
		bb.put(CinHelper.toByteArray(user.getToken()));// 加token
		bb.put(serverKey);
		// Copies only the bytes actually written, so the unused tail of the 64-byte buffer is not
		// hashed.
		byte[] tmp = new byte[bb.position()];
		bb.flip();
		bb.get(tmp, 0, tmp.length);
		// `digest()` resets the `MessageDigest`, which lets the same instance hash the password
		// below.
		byte[] qwe = digest.digest(tmp);
		// Two 16-byte MD5 results fill exactly 32 bytes, so `array()` returns just the two hashes
		// back to back.
		bb = ByteBuffer.allocate(32);
		bb.put(qwe);
		bb.put(digest.digest(CinHelper.toByteArray(user.getPassword())));
		return bb.array();
	}

	@Override
	public void onResponseOk(CinTransaction transaction, CinResponse response) {
		Trace.T(hashCode());
		switch (getEvent(transaction)) {
		case EVENT_CHALLENGE:
			Trace.T(hashCode() + " 1");
			// The key is stored before `logon()` because the digest in that request is built from
			// it.
			serverKey = getValue(response, (byte) 18);
			logon();

			break;
		case EVENT_LOGON:
			Trace.T(hashCode() + " 2");
			// Timestamp, presence status and session key come from top-level headers; the
			// remaining settings come from a message nested in the body.
			long timestamp = getLong(response, (byte) 11);
			int presence_status = ((int) getLong(response, (byte) 12));
			byte[] sessionKey = getValue(response, (byte) 9);
			long VersionOfCinVersionId = 0;
			long VersionOfSingleChatStatusInfoLst = 0;
			long maxBitmapSize = 0;
			long vision_infomation = 0;
			// Defaults used when the body lacks a header: -1 for `resolution`, 0 for the rest.
			long resolution = -1;
			int countForAllGroup = 0;
			long InputWarningThreshold = 0;
			int countForAllSession = 0;
			long VersionOfGroupInfo = 0;
			CinMessage bodymg = CinHelper.parseMsgFromBody(response.getBody());
			// Header types not listed are skipped, and if a type repeats, its last value wins.
			for (CinHeader headers : bodymg.getHeaders()) {
				switch (headers.getType()) {
				case 5:
					countForAllSession = (int) headers.getInt64();
					break;
				case 6:
					maxBitmapSize = headers.getInt64();
					break;
				case 7:
					countForAllGroup = (int) headers.getInt64();
					break;
				case 8:
					resolution = headers.getInt64();
					break;
				case 9:
					InputWarningThreshold = headers.getInt64();
					break;
				case 10:
					VersionOfSingleChatStatusInfoLst = headers.getInt64();
					break;
				case 11:
					vision_infomation = headers.getInt64();
					break;
				case 13:
					VersionOfCinVersionId = headers.getInt64();
					break;
				case 15:
					VersionOfGroupInfo = headers.getInt64();
					break;
				default:
					break;
				}
			}
			// The same parsed values feed three callbacks in this order, and several of them, such
			// as `resolution`, reach more than one callback.
			_client.getEvent().onLogonOK(presence_status, sessionKey,
					VersionOfSingleChatStatusInfoLst, vision_infomation, resolution);
			_client.getEvent().getInfoFromServer(timestamp, countForAllSession,
					countForAllGroup, maxBitmapSize, VersionOfCinVersionId,
					VersionOfGroupInfo);
			_client.getEvent().getSettingFromServer(resolution,
					InputWarningThreshold, VersionOfSingleChatStatusInfoLst,
					vision_infomation);

			break;
		case EVENT_KICK_OTHER_CLIENT:
			break;
		case EVENT_LOGOFF:
			break;
		case EVENT_RECONNECT:
			break;
		default:
			break;
		}
	}

	@Override
	public void onRespNotOk(byte statuCode, CinTransaction transaction) {
		Trace.T(hashCode() + " ");
		CinRequest req = transaction.request();
		// Failures of requests whose method is not 7 are not logon traffic and are dropped here.
		if (!req.isMethod((byte) 7))
			return;
		int event = getEvent(transaction);
		switch (event) {
		case EVENT_CHALLENGE:
			Trace.T(hashCode() + " 1");
			_client.getEvent().onLogonFailed();
			break;
		case EVENT_LOGON:
			Trace.T(hashCode() + " 2");
			// Response codes -124 and -127 mean the user must register. A null response skips both
			// special checks and ends in `onLogonFailed`.
			if (transaction.response() != null
					&& (transaction.response().isResponseCode((byte) -124) || transaction
							.response()
							.isResponseCode((byte) -127))) {
				_client.getEvent().needToRegister(getErrMsg(transaction));
			} else if (transaction.response() != null
					&& transaction.response().isResponseCode((byte) -123)) {
				// The string in the second body (index 1) of the failure response is handed to
				// `forceUpdate` as the update URL.
				String url = transaction.response().getBodys().get(1)
						.getString();
				_client.getEvent().forceUpdate(getErrMsg(transaction), url);
			} else {
				_client.getEvent().onLogonFailed();
			}
			break;
		default:
			break;
		}
	}

}
