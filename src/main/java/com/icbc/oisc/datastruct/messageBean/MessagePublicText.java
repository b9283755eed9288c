/*
 * Public text message of content type 11. It holds the text, the client type, client version and
 * OS type strings, and the ClientMessage used to send it. Its send callbacks only log: sendOK
 * writes the message id as a hex string and sendFailed writes a fixed line, and neither sets a
 * status or calls statusChanged. The block-list, verification, quota and revoke callbacks are
 * empty.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.LocalStringUtils;

/**
 * 文本消息
 */
public class MessagePublicText extends MessageBase implements Event4Message {

	/**
	 * Kept only for getClientMessage; the callbacks use their own argument instead.
	 */
	private ClientMessage mClientMessage;

	private String text;
	
	private String clientType;
	private String clientVersion;
	private String osType;


	@Override
	public void setMobileNo() {

	}

	public MessagePublicText(SendMessageSessionBase ownerSession) {
		super(ownerSession);
		setMessageContentType(11);
	}

	public void setClientMessage(ClientMessage clientMessage) {
		mClientMessage = clientMessage;
	}

	public ClientMessage getClientMessage() {
		return mClientMessage;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}




	@Override
	public void onSendMessageToBlackFriend(ClientMessage message, long replyId) {
	}

	@Override
	public void onSendMessageFailedNeedPicVerify(ClientMessage message) {
	}

	/**
	 * A failure is only logged; the message status stays as it was.
	 */
	@Override
	public void sendFailed() {
		IMLog.e("tlt sendFailed MessageID");
	}

	@Override
	public void sendOK(ClientMessage message, long replyId) {
		// The id is read from the callback argument rather than from the stored mClientMessage.
		IMLog.e("tlt sendOK MessageID:"
				+ LocalStringUtils.byteArray2HEXString(message.getMessageId()));
	}

	@Override
	public void onSendMessageFailedOverQuota(ClientMessage message) {
		
	}

	@Override
	public void onMessageRevokeOk(ClientMessage clientMessage,
			long responseTime, int responseCode) {
		
	}

	@Override
	public void onMessageRevokeFailed(ClientMessage clientMessage,
			int responseCode) {
		
	}

	@Override
	public void onMessageRevokeNotAvailable(ClientMessage clientMessage) {
		
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String clientVersion) {
		this.clientVersion = clientVersion;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

}
