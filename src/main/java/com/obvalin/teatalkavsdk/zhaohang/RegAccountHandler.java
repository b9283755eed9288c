/*
 * Builds ACP register URLs, either from a raw id or from name, password, mobile and a hashed
 * secret, and reads the new user id from the reply. Failures go to the listener's onHandleFailed:
 * a 0x81 reply passes its body text, and other non-null replies pass null.
 */
package com.obvalin.teatalkavsdk.zhaohang;

import com.dalnetix.cinclientsocial.register.BaseHttpHandler;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.util.CinBase64;
import com.obvalin.enterprise.addin.log.Trace;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RegAccountHandler extends BaseHttpHandler {
	public void buildUrl(String acpAddress, byte[] id, String clientVer, String deviceId, String rad, String clientId) {
		// Unlike the other values, the id bytes go into the URL as raw text, not Base64.
		_url = String.format(
				"http://%s/registerbankuser?id=%s&cid=%s&cver=android_%s&dev=%s",
				acpAddress, new String(id), CinBase64.encode(clientId.getBytes()), clientVer,
				CinBase64.encode(deviceId.getBytes()));
		Trace.T(_url);
	}

	public void buildUrlWithMB(String acpAddress, String name, String pwd,
			String mb, String secret, String clientId, String clienVer,
			String deviceId, String domain) throws NoSuchAlgorithmException {

		MessageDigest md = MessageDigest.getInstance("MD5");
		// 双重MD5后Base64编码
		String secretDigest = CinBase64.encode(md.digest(md.digest((secret + domain).getBytes())));
		_url = String
				.format("http://%s/registerbankuserbypwd?na=%s&pwd=%s&mb=%s&cid=%s&rad=%s&cver=android_%s&dev=%s",
						acpAddress, CinBase64.encode(name.getBytes()),
						CinBase64.encode(pwd.getBytes()),
						CinBase64.encode(mb.getBytes()),
						CinBase64.encode(clientId.getBytes()), secretDigest, clienVer,
						CinBase64.encode(deviceId.getBytes()));
		Trace.T("buildUrlWithMB  " + acpAddress);
	}

	@Override
	public void handleOk(CinMessage ack) {
		long userId = 0;
		// userId stays 0 when header 0x01 is missing.
		if (ack.containsHeader((byte) 0x01)) {
			userId = ack.getHeader((byte) 0x01).getInt64();
		}
		((RegAccountListener) _listener).onRegAccountOK(userId);
	}

	@Override
	protected boolean dealWithFailed(CinMessage ack) {
		if (ack != null) {
			if (ack.isMethod((byte) 0x81)) {
				((RegAccountListener) _listener).onHandleFailed(ack.getBody() != null ? ack.getBody().getString() : null);
				// Only 0x81 returns false; other non-null replies are reported with null and still
				// return true.
				return false;
			} else {
				((RegAccountListener) _listener).onHandleFailed(null);
			}
		}
		return true;
	}

	public interface RegAccountListener extends BaseHttpListener {
		void onRegAccountOK(long userId);
	}

}
