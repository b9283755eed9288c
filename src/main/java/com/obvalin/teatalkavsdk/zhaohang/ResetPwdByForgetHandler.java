/*
 * Builds a password-reset URL from an id and a new password, and on success reads the ACP id, tid
 * and token the same way the logon handler does. A 0x81 reply reports its body text and returns
 * false; other non-null failures report null.
 */
package com.obvalin.teatalkavsdk.zhaohang;

import com.dalnetix.cinclientsocial.register.BaseHttpHandler;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.util.CinBase64;

public class ResetPwdByForgetHandler extends BaseHttpHandler {
	public void buildUrl(String idbase64, String pwdbase64) {
		// The inputs are Base64-encoded once more here, even though their names already say
		// base64.
		_url = String.format("http://resetpwdbyforget?id=%s&pwd=%s",
				CinBase64.encode(idbase64.getBytes()), CinBase64.encode(pwdbase64.getBytes()));
	}

	@Override
	public void handleOk(CinMessage ack) {

		long acp = ack.From.getInt64();
		String tid = ack.getHeader((byte) 0x08).getHexString();
		String token = ack.getHeader((byte) 0x07).getHexString();

		((ResetPwdByForgetListener) _listener).onLoginOK(acp, tid, token);
	}

	@Override
	protected boolean dealWithFailed(CinMessage ack) {
		if (ack != null) {
			if (ack.isMethod((byte) 0x81)) {
				((ResetPwdByForgetListener) _listener).onHandleFailed(ack
						.getBody() != null ? ack.getBody().getString() : null);
				return false;
			} else {
				((ResetPwdByForgetListener) _listener).onHandleFailed(null);
			}
		}
		return true;
	}

	public interface ResetPwdByForgetListener extends BaseHttpListener {
		void onLoginOK(long acp, String tid, String token);
	}
}
