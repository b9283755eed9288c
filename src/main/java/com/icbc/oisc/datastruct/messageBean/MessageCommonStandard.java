/*
 * General message with content type 81 that keeps a raw standard-message string, a JSON string and
 * a message id, and turns send results into a status change. sendOK logs the callback's message id
 * in hex, sets status 2, takes the server time when it is positive and calls statusChanged.
 * sendFailed sets status 3 and calls statusChanged.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.LocalStringUtils;

/**
 * Description: 通用消息定义<br/>
 */

public class MessageCommonStandard extends MessageBase implements Event4Message {

    private String jsonString;

    public String getAllStandardMsg() {
        return allStandardMsg;
    }

    public void setAllStandardMsg(String allStandardMsg) {
        this.allStandardMsg = allStandardMsg;
    }

    private String allStandardMsg;


    public void setClientMessage(ClientMessage clientMessage) {
        this.mClientMessage = clientMessage;
    }

    public ClientMessage getClientMessage(){

        return this.mClientMessage;
    }


    private ClientMessage mClientMessage;

    public MessageCommonStandard(SendMessageSessionBase ownerSession) {
        super(ownerSession);
        this.setMessageContentType(81);
    }


    /**
     * These callbacks are empty, so blocking, quota and revoke outcomes do not change the status.
     */
    @Override
    public void onSendMessageToBlackFriend(ClientMessage clientMessage, long serverTime) {

    }

    @Override
    public void onSendMessageFailedNeedPicVerify(ClientMessage clientMessage) {

    }

    @Override
    public void onSendMessageFailedOverQuota(ClientMessage clientMessage) {

    }

    @Override
    public void onMessageRevokeOk(ClientMessage clientMessage, long serverTime, int revokenState) {

    }

    @Override
    public void onMessageRevokeNotAvailable(ClientMessage clientMessage) {

    }

    @Override
    public void onMessageRevokeFailed(ClientMessage clientMessage, int revokeFailedCause) {

    }

    @Override
    public void sendOK(ClientMessage clientMessage, long serverTime) {
        // Reads the id from the clientMessage argument, so unlike the click messages this path
        // does not need setClientMessage to have been called.
        IMLog.e("tlt sendMessageCommonStandard sendOK,messageID:" + LocalStringUtils.toHex(clientMessage.getMessageId()));
        this.setMessageStatus(2);
        // A zero or negative server time keeps the message's existing time.
        if (serverTime > 0) {
            this.setMessageTime(serverTime);
        }
        // Called last, so anything it reads from this message already has the new status and time.
        this.statusChanged();
    }

    @Override
    public void sendFailed() {
        IMLog.e("tlt sendMessageCommonStandard sendFailed");
        this.setMessageStatus(3);
        this.statusChanged();
    }

    @Override
    public void setMobileNo() {



    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    private String msgid;

    public String getJsonString() {
        return jsonString;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }



}
