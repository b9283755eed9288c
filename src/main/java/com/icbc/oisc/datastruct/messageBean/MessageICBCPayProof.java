/*
 * Holds a pay-proof message as a prebuilt standardized message body with content type 81, together
 * with the ClientMessage it is sent with. Every Event4Message callback is empty, so a send outcome
 * changes neither the id, the time nor the status of this object.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;

public class MessageICBCPayProof extends MessageBase implements Event4Message{
    private ClientMessage mClientMessage;
    private String allStandardMsg;// 标准化消息体

    public String getAllStandardMsg() {
        return allStandardMsg;
    }

    public void setAllStandardMsg(String allStandardMsg) {
        this.allStandardMsg = allStandardMsg;
    }

    /**
     * None of this class's callbacks read the stored ClientMessage.
     */
    public void setClientMessage(ClientMessage msg) {
        mClientMessage = msg;
    }

    public ClientMessage getClientMessage() {
        return mClientMessage;
    }

    /**
     * Unlike the link and red packet messages, only the content type is set here, not the message
     * content.
     */
    public MessageICBCPayProof(SendMessageSessionBase messageSession) {
        super(messageSession);
        setMessageContentType(81);
    }

    @Override
    public void setMobileNo() {

    }

    @Override
    public void sendFailed() {

    }

    @Override
    public void sendOK(ClientMessage srcMsg, long serverTime) {

    }

    @Override
    public void onSendMessageToBlackFriend(ClientMessage sourceSrcMsg,
                                           long serverTime) {

    }

    @Override
    public void onSendMessageFailedNeedPicVerify(
            ClientMessage clientMessage) {

    }

    @Override
    public void onSendMessageFailedOverQuota(ClientMessage clientMessage) {

    }

    @Override
    public void onMessageRevokeOk(ClientMessage clientMessage, long estimatedRevokeTime, int revokedMsgId) {

    }

    @Override
    public void onMessageRevokeNotAvailable(ClientMessage clientMessage) {

    }

    @Override
    public void onMessageRevokeFailed(ClientMessage clientMessage, int result) {

    }
}
