/*
 * Posts an authorization request for a group or public account and returns two values from the
 * JSON reply through IWebPageAuthorizeResult. request builds a brace-delimited body and picks the
 * URL from the saved settings. handleOk(ByteBuffer) reads the reply text with getTag.
 */
package com.obvalin.teatalkavsdk.zhaohang;

import com.dalnetix.cinclientsocial.register.BaseHttpHandler;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.settings.CommonSetting;

import java.nio.ByteBuffer;

public class WebPageAuthorize extends BaseHttpHandler {

	IWebPageAuthorizeResult resultListener;

	/**
	 * groupOrPublic 5 adds publicid and uses the web-page URL, and 2 adds groupid and uses the
	 * group URL. Other values add neither key and use the built-in URL. Example: (2, 7, 9, "c",
	 * "x") gives the body "{\ngroupid:7,\nid:9,\nchannelid:c,\ncode:'x'\n}".
	 */
	public void request(int groupOrPublic, long groupOrPublicId, long imsi, String channelId, String code, IWebPageAuthorizeResult resultListener) {
		this.resultListener = resultListener;

		CommonSetting s = RCSAppContext.getInstance().getSettingManager().getCommonSetting();
		StringBuffer sb = new StringBuffer();
		sb.append("{\n");
		String url = null;
		/**
		 * public
		 */
		if (groupOrPublic == 5) {
			sb.append("publicid:").append(groupOrPublicId).append(",\n");
			url = s.getWebPageAuthorizedUrl();
			/**
			 * 群
			 */
		} else if (groupOrPublic == 2) {
			sb.append("groupid:").append(groupOrPublicId).append(",\n");
			url = s.getGroupAuthorizedUrl();
		}
		sb.append("id:").append(imsi).
				append(",\nchannelid:");

		sb.append(channelId).append(",\n");
		sb.append("code:'");
		sb.append(code).append("'\n");
		sb.append("}");

		_url = url;

		// 未获取到鉴权接口url时使用默认地址
		if (null == _url) {
			_url = "http://10.10.206.194:9110/authorization.action";
		}

		_requestBody = sb.toString().getBytes();

		_userAgent = "CinMessage";

		// HTTP failures go to onFailed with the handler's error text; an exception from handlePost
		// itself gives an empty message.
		setListener(new BaseHttpListener() {

			@Override
			public void onHandleFailed(String err) {
				WebPageAuthorize.this.resultListener.onFailed(err);
			}

		});

		try {
			handlePost();
		} catch (Exception e) {
			this.resultListener.onFailed("");
		}
	}

	/**
	 * Removes begin and then returns the text up to the next tag, deleting both, so repeated calls
	 * use up the buffer. Example: on {"data":"abc","token":"xyz"}, the data key returns "abc" and
	 * leaves {"","token":"xyz"}. It returns null if either marker is missing.
	 */
	private String getTag(StringBuffer sb, String begin, String tag) {
		int startIndex = sb.indexOf(begin);
		if (startIndex < 0)
			return null;
		sb.delete(startIndex, startIndex + begin.length());
		int endIndex = sb.indexOf(tag, startIndex);
		if (endIndex < 0)
			return null;
		String value = sb.substring(startIndex, endIndex);
		sb.delete(startIndex, endIndex + tag.length());
		return value;
	}

	@Override
	public void handleOk(ByteBuffer body) {
		// The whole backing array is decoded with the default charset.
		StringBuffer sb = new StringBuffer(new String(body.array()));
		String token = getTag(sb, "data\":\"", "\"");
		String sign = getTag(sb, "token\":\"", "\"");
		// The data value goes to onSuc as the first argument and the token value as the second;
		// both must be present.
		if (token != null && sign != null) {
			resultListener.onSuc(token, sign);
			return;
		}
		// With no message field, onFailed receives null.
		String msg = getTag(sb, "\"message\":\"", "\"");
		Trace.T("parse error data ");
		resultListener.onFailed(msg);
	}

	@Override
	public void handleOk(CinMessage response) {
	}

	public interface IWebPageAuthorizeResult {
		public void onSuc(String msg, String status);

		public void onFailed(String errorMsg);
	}

}
