/*
 * Text message with content type 16 that also carries a server user id and a result flag, and
 * holds the ClientMessage it was sent with. It implements Event4Message, but every callback body
 * is empty, so no send, failure or revoke result changes its status, id or time.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;

public class MessageCMPublicText extends MessageBase implements Event4Message {


    private String serverUserId;
    private String resultFlag;


    /**
     * Stored so callers can read it back; none of the callbacks here read it.
     */
    public void setClientMessage(ClientMessage clientMessage) {
        this.mClientMessage = clientMessage;
    }

    public ClientMessage getClientMessage(){

        return this.mClientMessage;
    }

    private ClientMessage mClientMessage;



    private String text;


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getServerUserId() {
        return serverUserId;
    }

    public void setServerUserId(String serverUserId) {
        this.serverUserId = serverUserId;
    }


    public String getResultFlag() {
        return resultFlag;
    }

    public void setResultFlag(String resultFlag) {
        this.resultFlag = resultFlag;
    }




    /**
     * Content type 16 is set before any field is filled in. text, serverUserId and resultFlag stay
     * null until their setters run.
     */
    public MessageCMPublicText(SendMessageSessionBase ownerSession) {
        super(ownerSession);
        this.setMessageContentType(16);
    }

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

    /**
     * Unlike the click messages, a successful send copies neither the message id nor the server
     * time here.
     */
    @Override
    public void sendOK(ClientMessage clientMessage, long serverTime) {

    }

    @Override
    public void sendFailed() {

    }

    @Override
    public void setMobileNo() {

    }


}
