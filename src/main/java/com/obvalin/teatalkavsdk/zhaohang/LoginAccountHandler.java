/*
 * Builds ACP logon URLs for signed logins and for name/password logins, and reads the server
 * reply. Each value except the address and client version is Base64-encoded with CinBase64.
 * handleOk takes the ACP id from From, reads tid and token from headers 8 and 7 as hex, and sets
 * the flag when header 19 is present. dealWithFailed reports method 0x81 replies itself and then
 * returns false.
 */
package com.obvalin.teatalkavsdk.zhaohang;

import com.dalnetix.cinclientsocial.register.BaseHttpHandler;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.util.CinBase64;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalkavsdk.SDKProfile;

public class LoginAccountHandler extends BaseHttpHandler {
	public void buildUrl(String acpAddress, long type, byte[] arg, String clienVer, String deviceId, String rad, String clientId) {
		// The type is sent as decimal text before encoding, so type 3 is sent as Base64 of "3".
		String loginId = Long.toString(type);
		String signKey = "";
		// If encoding throws, signkey is sent empty.
		try {
			signKey = SDKProfile.isZhaoHang() ? CinBase64.encode(arg) : CinBase64.encode(arg);
		} catch (Exception e) {
		}
		// A null clientId, deviceId or rad throws here; BankRegisterWorker catches it and reports
		// 4003.
		_url = String.format("http://%s/logonbankuser?id=%s&cid=%s&signkey=%s&dev=%s&cver=android_%s&rad=%s",
				acpAddress, CinBase64.encode(loginId.getBytes()), CinBase64.encode(clientId.getBytes()),
				signKey, CinBase64.encode(deviceId.getBytes()), clienVer, CinBase64.encode(rad.getBytes()));
	}

	public void buildUrl(String acpAddress, String loginName, String pwd, String clientId, String clienVer, String deviceId) {
		_url = String.format("http://%s/logonbankuserbypwd?na=%s&pwd=%s&cid=%s&cver=android_%s&dev=%s",
				acpAddress, CinBase64.encode(loginName.getBytes()), CinBase64.encode(pwd.getBytes()), CinBase64.encode(clientId.getBytes()),
				clienVer, CinBase64.encode(deviceId.getBytes()));
	}

	@Override
	public void handleOk(CinMessage ack) {
		Trace.T(ack.toString());

		long acp = ack.From.getInt64();
		String tid = ack.getHeader((byte) 8).getHexString();
		String token = ack.getHeader((byte) 7).getHexString();
		boolean bOldUser = ack.getHeader((byte) 19) != null;
		((LoginAccountListener) _listener).onLoginOK(acp, tid, token, bOldUser);
	}

	@Override
	protected boolean dealWithFailed(CinMessage ack) {
		if (ack != null) {
			if (ack.isMethod((byte) 0x81)) {
				// A reply body becomes "4021:" plus its text; with no body, only "4010" is
				// reported.
				if (ack.getBody() != null) {
					((LoginAccountListener) _listener).onHandleFailed("4021:"
							+ ack.getBody().getString());
				} else {
					((LoginAccountListener) _listener).onHandleFailed(Integer
							.toString(4010));
				}
				return false;
			}
		}
		// A null ack and any method other than 0x81 give true without a callback.
		return true;
	}

	public interface LoginAccountListener extends BaseHttpListener {
		void onLoginOK(long acp, String tid, String token, boolean bOldUser);
	}
}
