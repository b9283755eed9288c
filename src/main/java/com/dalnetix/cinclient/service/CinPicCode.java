/*
 * Fetches a verification picture from the server and then submits the user's answer for it,
 * sending both requests through the shared client and reporting results through four abstract
 * callbacks. A successful fetch stores the picture id and bytes. checkPicCode sends that stored id
 * along with the code, so a fetch or setPicId must come first. Every failure, whether a bad
 * status, a send error or a timeout, goes through onSendFailed.
 */
package com.dalnetix.cinclient.service;

import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;

/**
 * 操作验证码图片的获取以及验证。
 * @see CinRequest#CinRequest(byte)
 * @see CinRequest#Event
 * @see CinHeader#CinHeader(byte, byte)
 */
public abstract class CinPicCode implements CinTransactionEvent {

	public static final byte Verify_Get = 1;
	public static final byte Verify_Check = 2;
	protected static CinClient _client;

	/**
	 * Set from header 5 of a fetch reply and sent back in header 5 by checkPicCode.
	 */
	String picId;
	byte[] picBytes;

	public static void initialize(CinClient client) {
		_client = client;
	}

	public String getPicId() {
		return picId;
	}

	public void setPicId(String picId) {
		this.picId = picId;
	}

	public byte[] getPicBytes() {
		return picBytes;
	}

	public void setPicBytes(byte[] picBytes) {
		this.picBytes = picBytes;
	}

	/**
	 * 向服务器请求下载验证图片
	 * see {@link com.dalnetix.cintransaction.CinTransactionEvent CinEvent} 
	 * {@link #getCodeOK(String, byte[])} 完成获取验证码图片
	 * {@link #getCodeFailed(String)} 获取验证码图片失败
	 */
	public void getPickCode() {
		CinRequest req = new CinRequest((byte) 23);
		req.addHeader(new CinHeader((byte) 13, Verify_Get));
		req.addHeader(_client.getToSelfHeader());
		CinTransaction trans = _client.createTransaction(req, this);
		trans.sendRequest();
	}

	/**
	 * 提交验证码验证
	 * see {@link com.dalnetix.cintransaction.CinTransactionEvent CinEvent} 
	 * {@link #checkOk()} 验证正确
	 * {@link #checkFailed(String)} 验证失败
	 * @param code 验证码
	 */
	public void checkPicCode(String code) {
		CinRequest req = new CinRequest((byte) 23);
		req.addHeader(new CinHeader((byte) 13, Verify_Check));
		req.addHeader(_client.getToSelfHeader());
		// The typed code goes in header 18 and the id of the picture it answers goes in header 5;
		// picId is null if no fetch has completed and none was set.
		req.addHeader(new CinHeader((byte) 18, code));
		req.addHeader(new CinHeader((byte) 5, picId));
		CinTransaction trans = _client.createTransaction(req, this);
		trans.sendRequest();
	}

	/**
	 * 获取验证码图片OK时调用
	 * @param picId 服务器标识图片的ID
	 * @param picBytes 图片的内容
	 */
	abstract public void getCodeOK(String picId, byte[] picBytes);

	/**
	 * 获取验证码图片失败时调用
	 * @param errorMessage 错误信息
	 */
	abstract public void getCodeFailed(String errorMessage);

	/**
	 * 验证码输入正确时调用
	 */
	abstract public void checkOk();

	/**
	 * 验证码输入错误时调用
	 */
	abstract public void checkFailed(String errorMessage);

	public void onResponseReceived(CinTransaction trans) {
		// -128 为成功响应
		if (trans.response().isResponseCode((byte) -128)) {

			byte event = trans.request().Event.getValue()[0];
			if (event == Verify_Get) {
				// The id and bytes are stored before getCodeOK, so the getters return them during
				// the callback.
				picId = trans.response().getHeader((byte) 5)
						.getString();
				picBytes = trans.response().getBody().getValue();
				getCodeOK(picId, picBytes);
			}
			else if (event == Verify_Check) {
				checkOk();
			}
		}
		else
			onSendFailed(trans);
	}

	public void onSendFailed(CinTransaction trans) {
		byte event = trans.request().Event.getValue()[0];
		String errorMessage;
		// A send failure or timeout may have no response, and then the error text is null;
		// otherwise the text is the response body.
		if (trans.response() == null || trans.response().getBody() == null) {
			errorMessage = null;
		}
		else {
			errorMessage = trans.response().getBody().getString();
		}
		// Events other than the two verify codes get no callback.
		if (event == Verify_Get) {
			getCodeFailed(errorMessage);
		}
		else if (event == Verify_Check) {
			checkFailed(errorMessage);
		}
	}

	public void onTimeout(CinTransaction trans) {
		onSendFailed(trans);
	}

}
