/*
 * Represents a red packet message. Setters fill the bonus fields, formatMsgToJsonString turns them
 * into a "bonus" JSON payload, and sendOK and sendFailed record the send result on this object.
 * Both callbacks take the message id from the ClientMessage passed to setClientMessage, so that
 * call must come first. Sends to a blocked recipient are handed to blockListMsgNotify, and the
 * remaining callbacks do nothing.
 */
package com.icbc.oisc.datastruct.messageBean;

import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.Event4Message;
import com.icbc.oisc.R;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.utils.IMLog;

public class MessageICBCRedGiftMessage extends MessageBase implements Event4Message {
    private String type; /* 红包类型 */
    private String bonusid; /* 红包id，标识一个红包 */
    private String producer; /* 发红包的人 */
    private String consumer; /* 抢红包的人 */
    private String bless; /* 祝福语 */
    private String finishFlag; /* 红包是否已抢完 */
    private String validtime; /* 红包时间 */

    /**
     * Null until setClientMessage runs; sendOK and sendFailed read the message id from it.
     */
    private ClientMessage mClientMessage;

    /**
     * Each null field becomes an empty string, and every value goes through escapeJson inside
     * quotes, so all seven keys always appear. With only type set to 1 and bless set to hi, the
     * result is
     * {"msgtype":"bonus","bonus":{"type":"1","bonusid":"","producer":"","consumer":"","bless":"hi","validtime":"","finishFlag":""}}.
     */
    public String formatMsgToJsonString() {
        String typeStr = "";
        if (getType() != null)
            typeStr = getType();

        String bonusidStr = "";
        if (getBonusid() != null)
            bonusidStr = getBonusid();

        String producerStr = "";
        if (getProducer() != null)
            producerStr = getProducer();
        String consumerStr = "";
        if (getConsumer() != null)
            consumerStr = getConsumer();

        String blessStr = "";
        if (getBless() != null)
            blessStr = getBless();

        String validtimeStr = "";
        if (getValidtime() != null)
            validtimeStr = getValidtime();

        String finishFlagStr = "";
        if (getFinishFlag() != null)
            finishFlagStr = getFinishFlag();

        // Escaping happens here as the string is joined, not when the locals are assigned. The
        // closing quote of finishFlag and the inner brace are appended together.
        return "{"
                    + "\"msgtype\":\"" + "bonus" + "\","
                    + "\"bonus\":{"
                        + "\"type\":\"" + escapeJson(typeStr) + "\","
                        + "\"bonusid\":\"" + escapeJson(bonusidStr) + "\","
                        + "\"producer\":\"" + escapeJson(producerStr) + "\","
                        + "\"consumer\":\"" + escapeJson(consumerStr) + "\","
                        + "\"bless\":\"" + escapeJson(blessStr) + "\","
                        + "\"validtime\":\"" + escapeJson(validtimeStr) + "\","
                        + "\"finishFlag\":\"" + escapeJson(finishFlagStr)
        			+ "\"}"
        +"}";
    }

    @Override
    public void setMobileNo() {

    }

    public void setClientMessage(ClientMessage msg) {
        mClientMessage = msg;
    }

    public ClientMessage getClientMessage() {
        return mClientMessage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBonusid() {
        return bonusid;
    }

    public void setBonusid(String bonusid) {
        this.bonusid = bonusid;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    public String getConsumer() {
        return consumer;
    }

    public void setConsumer(String consumer) {
        this.consumer = consumer;
    }

    public String getBless() {
        return bless;
    }

    public void setBless(String bless) {
        this.bless = bless;
    }

    public String getFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(String finishFlag) {
        this.finishFlag = finishFlag;
    }

    public String getValidtime() {
        return validtime;
    }

    public void setValidtime(String validtime) {
        this.validtime = validtime;
    }

    /**
     * Sets content type 50 and stores the notification_redgift string from the application
     * instance as the message content. The bonus data travels only in the JSON payload.
     */
    public MessageICBCRedGiftMessage(SendMessageSessionBase messageSession) {
        super(messageSession);
        setMessageContentType(50);
        setMessageContent(IMApp.getInstance().getString(R.string.notification_redgift));
    }

    @Override
    public void sendFailed() {
        IMLog.i("发送红包消息sendFailed");
        // Reads the id from mClientMessage rather than from an argument, then sets status 3 and
        // signals the change last.
        setMessageId(mClientMessage.getMessageId());
        setMessageStatus(3);
        this.statusChanged();
    }

    @Override
    public void sendOK(ClientMessage srcMsg, long serverTime) {
        IMLog.i("发送红包消息sendOK");
        setMessageId(mClientMessage.getMessageId());
        // Only a positive server time replaces the message time; zero keeps the existing one.
        if(serverTime > 0) {
            setMessageTime(serverTime);
        }
        setMessageStatus(2);
        this.statusChanged();
    }

    /**
     * The picture-verification, over-quota and revoke callbacks are left empty for red packet
     * messages.
     */
    @Override
    public void onSendMessageFailedNeedPicVerify(
            ClientMessage clientMessage) {

    }

    @Override
    public void onSendMessageFailedOverQuota(ClientMessage clientMessage) {

    }

    @Override
    public void onSendMessageToBlackFriend(ClientMessage sourceSrcMsg,
                                           long serverTime) {
        // serverTime is ignored; only this message and the source ClientMessage are passed on.
        super.blockListMsgNotify(this, sourceSrcMsg);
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
