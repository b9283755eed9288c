/*
 * Message object of content type 51 that tracks the outcome of sending one ClientMessage. The
 * ClientMessage handle is stored with setClientMessage before the send. sendOK and sendFailed then
 * copy its message id onto the message, set the send status and call statusChanged so observers
 * refresh. A send to a blocked friend is forwarded to the base class, and the remaining callbacks
 * do nothing.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.utils.IMLog;

public class MessageNotifyRedGift extends MessageBase implements Event4Message {

    private ClientMessage mClientMessage;

    private int notifyType = 0;

    /**
     * Separate numeric id, read and written only through setId and getId; the send callbacks never
     * touch it.
     */
    long mId;

    public void setId(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }
    public MessageNotifyRedGift(SendMessageSessionBase ownerSession) {
        super(ownerSession);
        setMessageContentType(51);
    }

    @Override
    public void setMobileNo() {

    }

    @Override
    public void onSendMessageToBlackFriend(ClientMessage message, long replyId) {
        super.blockListMsgNotify(this, message);
    }

    @Override
    public void onSendMessageFailedNeedPicVerify(ClientMessage message) {
    }

    @Override
    public void sendFailed() {
        IMLog.i("发送文本消息sendFailed");
        // The id comes from the stored mClientMessage rather than from a callback argument, so
        // setClientMessage has to run before the send reports back.
        setMessageId(mClientMessage.getMessageId());
        // 发送失败
        setMessageStatus(3);
        statusChanged();
    }

    @Override
    public void sendOK(ClientMessage message, long replyId) {
        IMLog.i("发送链接消息sendOK");
        setMessageId(mClientMessage.getMessageId());
        // A reply value of zero or less leaves the existing message time unchanged.
        if (replyId > 0) {
            setMessageTime(replyId);
        }
        // 发送成功
        setMessageStatus(2);
        statusChanged();
    }

    @Override
    public void onSendMessageFailedOverQuota(ClientMessage message) {

    }

    @Override
    public void onMessageRevokeOk(ClientMessage clientMessage, long responseTime, int responseCode) {
    }

    @Override
    public void onMessageRevokeFailed(ClientMessage clientMessage, int responseCode) {
    }

    @Override
    public void onMessageRevokeNotAvailable(ClientMessage clientMessage) {
    }

    public void setClientMessage(ClientMessage clientMessage) {
        mClientMessage = clientMessage;
    }

    public ClientMessage getClientMessage() {
        return mClientMessage;
    }
}
