/*
 * Text-message bean with content type 1 that handles the chat client's Event4Message callbacks.
 * The ClientMessage given to setClientMessage supplies the server message id. Send results copy
 * that id into the bean, set a status code and call statusChanged. Revoke results either build a
 * new text bean carrying the id for revokeMessage, or report failure. setClientMessage has to run
 * before these callbacks arrive for the id to be filled in.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.ToastUtils;

import java.util.ArrayList;

public class MessageText extends MessageBase implements Event4Message {

	private ClientMessage mClientMessage;

	public MessageText(SendMessageSessionBase ownewSession) {
		super(ownewSession);
		setMessageContentType(MessageConst.MESSAGE_CONTENT_TYPE_1);
	}

	public void setClientMessage(ClientMessage clientMessage) {
		mClientMessage = clientMessage;
	}

	public ClientMessage getClientMessage() {
		return mClientMessage;
	}

	/**
	 * On success, status 2 is set. The server time replaces the local one only when dateTime is
	 * positive, so zero or a negative value keeps the existing time.
	 */
	@Override
	public void sendOK(ClientMessage message, long dateTime) {
		IMLog.i("发送文本消息sendOK");
		if (mClientMessage != null) {
			setMessageId(mClientMessage.getMessageId());
		}
		setMessageStatus(2);

		if (dateTime > 0) {
			setMessageTime(dateTime);
		}

		statusChanged();

	}

	/**
	 * Status 3 on failure, after taking the id from the stored client message if one was set.
	 */
	@Override
	public void sendFailed() {
		IMLog.i("发送文本消息sendFailed");
		if (mClientMessage != null) {
			setMessageId(mClientMessage.getMessageId());
		}
		setMessageStatus(3);

		statusChanged();

	}

	@Override
	public void onSendMessageToBlackFriend(ClientMessage message, long dateTime) {
		super.blockListMsgNotify(this, message);
	}

	@Override
	public void onSendMessageFailedNeedPicVerify(ClientMessage mDialogMessage) {

	}

	@Override
	public void onSendMessageFailedOverQuota(ClientMessage mDialogMessage) {

	}

	@Override
	public void setMobileNo() {

	}

	/**
	 * Joins ids with commas: [5, 7] builds "5,7," and then trims it to "5,7". The comma check
	 * keeps a null or empty list at "" rather than calling substring(0, -1), which would throw.
	 */
	public String formatHaveRemindUserIds(ArrayList<Long> haveRemindUserIds) {
		String noticeIds = "";
		if (haveRemindUserIds != null) {
			for (Long temp : haveRemindUserIds) {
				noticeIds += temp.longValue() + ",";
			}
			// drop the trailing separator
			if (noticeIds.lastIndexOf(",") != -1) {
				noticeIds = noticeIds.substring(0, noticeIds.length() - 1);
			}
		}
		return noticeIds;
	}

	/**
	 * Only revokeType 1 is acted on, and the new bean's id comes from the stored mClientMessage,
	 * not from the callback argument.
	 */
	@Override
	public void onMessageRevokeOk(ClientMessage clientMessage, long dateTime,
			int revokeType) {
		if (revokeType == 1) {
			MessageText message = new MessageText(getOwnerSession());
			message.setMessageId(mClientMessage.getMessageId());
			message.setMessageContentType(MessageConst.MESSAGE_CONTENT_TYPE_1);
			revokeMessage(message);
		}

	}

	@Override
	public void onMessageRevokeFailed(ClientMessage message, int revokeType) {
		if (revokeType == 1) {
			ToastUtils.toast("消息撤回失败");
			revokeFailed();
		}
	}

	@Override
	public void onMessageRevokeNotAvailable(ClientMessage message) {
		revokeNotAvailable();
	}
}
