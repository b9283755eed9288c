/*
 * Click event message with content type 15. It carries an event type, an event code and a list of
 * Eventdata entries, and receives send results as an Event4Message. The send callbacks read the
 * message id from the stored ClientMessage, so it must be set before sendOK or sendFailed runs.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.utils.IMLog;

import java.util.ArrayList;

public class MessageCMClick extends MessageBase implements Event4Message {

    /**
     * Stores the outgoing client message. sendOK and sendFailed both call getMessageId on it and
     * throw NullPointerException if it was never set.
     */
    public void setClientMessage(ClientMessage clientMessage) {
        this.mClientMessage = clientMessage;
    }

    public ClientMessage getClientMessage(){

        return this.mClientMessage;
    }

    private ClientMessage mClientMessage;

    public MessageCMClick(SendMessageSessionBase ownerSession) {
        super(ownerSession);
        this.setMessageContentType(15);
    }

    /**
     * Starts as an empty list, so the size getter returns 0 until entries are added.
     */
    private ArrayList<Eventdata> eventdataList = new ArrayList<Eventdata>();
    private String type;
    private String eventcode;

    /**
     * Returns 0 instead of throwing when setEventdataList was given null.
     */
    public long getEventdataListSize() {
        return null == eventdataList ? 0 : eventdataList.size();
    }

    public ArrayList<Eventdata> getEventdataList() {
        return eventdataList;
    }

    public void setEventdataList(ArrayList<Eventdata> eventdataList) {
        this.eventdataList = eventdataList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEventcode() {
        return eventcode;
    }

    public void setEventcode(String eventcode) {
        this.eventcode = eventcode;
    }

    /**
     * The blocked-peer, verification, quota and revoke callbacks are empty, so those outcomes
     * leave this message unchanged.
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
        IMLog.i("发送消息sendOK");
        // Takes the id from the stored client message, not from the clientMessage argument of the
        // callback.
        this.setMessageId(mClientMessage.getMessageId());
        String questionID = IMApp.getInstance().CMAIMessageId;
        String eventcode = IMApp.getInstance().CMEventCode;
    }

    @Override
    public void sendFailed() {
        IMLog.i("发送消息sendFailed");
        this.setMessageId(mClientMessage.getMessageId());
        this.setMessageStatus(3);

        MessageManagerAiservice msg = null;
        if (msg != null) {
            msg.setMessageContent("发送消息sendFailed");
        }
    }

    @Override
    public void setMobileNo() {



    }
}
