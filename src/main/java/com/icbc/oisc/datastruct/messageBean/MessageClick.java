/*
 * Click event message with content type 9 whose send callback records a reaction on an earlier
 * assistant reply. When the click is sent, sendOK finds the assistant message named by the
 * application's AIMessageId in the peer's single session. It rewrites the feedback or transhuman
 * field of every answer according to EventCode, saves the message through the DAO and notifies the
 * owner session's listener. setClientMessage must be called before either send callback, since
 * both read the message id from it.
 */
package com.icbc.oisc.datastruct.messageBean;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.core.data.SendMessageSessionSingle;
import com.icbc.oisc.imlite.core.data.SessionPublicAccount;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;
import com.icbc.oisc.utils.IMLog;

import java.util.ArrayList;

public class MessageClick extends MessageBase implements Event4Message {

    private String eventcode;
    private String type;


    public void setClientMessage(ClientMessage clientMessage) {
        this.mClientMessage = clientMessage;
    }

    public ClientMessage getClientMessage(){

        return this.mClientMessage;
    }

    private ClientMessage mClientMessage;

    public MessageClick(SendMessageSessionBase ownerSession) {
        super(ownerSession);
        this.setMessageContentType(9);
    }
    private ArrayList<Eventdata> eventdataList = new ArrayList<Eventdata>();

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
        this.setMessageId(mClientMessage.getMessageId());
        String questionID = IMApp.getInstance().AIMessageId;
        String eventcode = IMApp.getInstance().EventCode;
        // Any failure in the lookup, cast, update or listener call is caught and printed. The
        // callback never throws, but it may stop partway.
        try {
            SendMessageSessionSingle session = IMApp.getInstance().getSessionManager().findSessionSingleByUserId(clientMessage.getPeerId());
            // The stored message is cast to MessageAiservice. A null result or a different message
            // type ends in the catch block with nothing saved.
            MessageAiservice msg = (MessageAiservice) SessionAndMessageDAO.getInstance().queryMessages(questionID, session);

            //将消息的评价字段值修改
            for (int i=0 ; i<msg.getAnswersListSize();i++) {
                // Event code "0" or "1" copies that value into feedback, and "2" sets transhuman
                // to "1". Any other code, or null, leaves the answers as they were. Example: code
                // "2" with three answers sets transhuman on all three and writes tipFlag true
                // three times.
                if ("0".equals(eventcode)) {
                    msg.getAnswersList().get(i).setFeedback("0");
                }else if ("1".equals(eventcode)) {
                    msg.getAnswersList().get(i).setFeedback("1");
                }else if ("2".equals(eventcode)) {
                    msg.getAnswersList().get(i).setTranshuman("1");
                    // Writes tipFlag true into the private tipFlagFile preferences; commit writes
                    // synchronously on this thread.
                    SharedPreferences preferences = IMApp.getInstance().getApplicationContext().getSharedPreferences("tipFlagFile", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("tipFlag",true);
                    editor.commit();
                }
            }
            // The time and status 2 are set on this click message, while the update below saves
            // the assistant message msg.
            if (serverTime > 0) {
                this.setMessageTime(serverTime);
            }

            this.setMessageStatus(2);
            SessionAndMessageDAO.getInstance().updateMessage(msg);

            // The cast comes after updateMessage. If the owner session is not a
            // SessionPublicAccount, the answers are already saved and only the listener call is
            // skipped.
            SessionPublicAccount ownerSession = (SessionPublicAccount) this.getOwnerSession();
            if (ownerSession.getSessionSingleListener() != null){
                ownerSession.getSessionSingleListener().messageStatusChanged(msg);
            }



        }catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void sendFailed() {
        IMLog.i("发送消息sendFailed");
        this.setMessageId(mClientMessage.getMessageId());
       this.setMessageStatus(3);

        MessageAiservice msg = null;
        if (msg != null) {
            msg.setMessageContent("发送消息sendFailed");
        }
    }

    @Override
    public void setMobileNo() {

    }


}
