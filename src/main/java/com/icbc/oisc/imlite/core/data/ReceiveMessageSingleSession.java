package com.icbc.oisc.imlite.core.data;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dalnetix.cinclient.dialog.CinDialog;
import com.dalnetix.cinclient.dialog.ClientFile;
import com.dalnetix.cinclient.dialog.ClientImage;
import com.dalnetix.cinclient.dialog.ClientMessage;
import com.dalnetix.cinclient.dialog.ClientVoice;
import com.dalnetix.cinclient.dialog.Event4Dialog;
import com.dalnetix.cinclient.service.CinUser;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.imlite.core.BroadcastHelper;
import com.icbc.oisc.imlite.core.data.datastuct.MessageEntity;
import com.icbc.oisc.imlite.core.data.datastuct.SessionEntity;
import com.icbc.oisc.imlite.dao.OISCMessageDao;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;
import com.icbc.oisc.provider.IMDBProvider;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.LocalStringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 单人聊天会话
 */
public class ReceiveMessageSingleSession extends ReceiveMessageBaseSession implements Event4Dialog {
    private CinDialog cinDialog;

    public ReceiveMessageSingleSession() {
        setType(1);
    }

    public ReceiveMessageSingleSession(long id) {
        this();
        setId(id);
        setCinDialog(new CinDialog(id, this)); //创建消息列表后默认和1对1发送消息
    }

    public ReceiveMessageSingleSession(SessionEntity sessionEntity) {
        this(sessionEntity.getUserId());
        setNotReadCount(sessionEntity.getNotReadCount());
        setLastMessageId(sessionEntity.getLastMessageId());
        setLastMessageTime(sessionEntity.getLastMessageTime());
    }

    @Override
    public void setCinDialog(CinDialog mCinDialog) {
        this.cinDialog = mCinDialog;
    }

    @Override
    public CinDialog getCinDialog() {
        return cinDialog;
    }

    @Override
    protected MessageEntity generateICBCMessageEntity(ClientMessage clientMessage, String messageType, byte[] message) {
        MessageEntity messageEntity = null;
        String content;
        try {
            content = new String(message, "UTF-8");
            messageEntity = generateCommonStandardMessageEntity(clientMessage, content);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return messageEntity;
    }

    @Override
    public void onMessageReceived(ClientMessage clientMessage) {
        Log.i("oisc","onMessageReceived:"+clientMessage.getMessage());
        MessageEntity messageEntity = generateTextMessageEntity(clientMessage, null);

        messageEntity.setMessageFrom(clientMessage.getPeerId());
        if(messageEntity.getMessageFrom()== IMCore.getSystemSetting().mAccountID) {
            messageEntity.setMessageDirection(1);
            messageEntity.setMessageStatus(2);
        }
        if(SessionAndMessageDAO.getInstance().insertMessage(messageEntity)) {
            if(messageEntity.getMessageDirection() == 2) { //接受到的消息，需要增加未读数，发送回执
                increaseNotReadCount();
                sendReadReplyToICBCMessage(clientMessage.getMessageId());
            }

            String notifyMessage = messageEntity.getNotifyMessage();
            if(!TextUtils.isEmpty(notifyMessage)) {
                messageEntity = generateNotifyMessageEntity(notifyMessage,clientMessage.getDateTime());
                //插入通知消息
                SessionAndMessageDAO.getInstance().insertMessage(messageEntity);
            }
            if(messageEntity.getMessageTime() >= getLastMessageTime()) {
                setLastMessageId(messageEntity.getMessageId());
                setLastMessageTime(messageEntity.getMessageTime());
                SessionAndMessageDAO.getInstance().updateSessionInfo(messageEntity, getType(), getNotReadCount(), false);
                //更新会话信息
            }

            notifyNewMessage(messageEntity,false);
        }

    }

    @Override
    public void onICBCMessageReceived(ClientMessage clientMessage, String messageType, byte[] message) {
        Log.i("oisc","onICBCMessageReceived:"+messageType);
        //1.非OISC消息，按照普通消息处理
        //2.OISC消息存入另外的OISC消息表
        String messageStr = "";
        try {
            messageStr = new String(message,"UTF-8");
        } catch (UnsupportedEncodingException e) {

        }
        JSONObject jsonObject = null;
        try{
            jsonObject = JSONObject.parseObject(messageStr);
        }catch (JSONException e) {
        }

        //还有可能是二部OISC的消息
        if(Constants.isBalanceChangedOpen&&jsonObject!=null&&jsonObject.containsKey("message")&&
                jsonObject.getJSONObject("message").containsKey("oisctype")){
            Log.i("oisc","onICBCMessageReceived() 是消息中心动账消息");
            Log.i("oisc","接收到OISC动帐提醒在线消息");
            int tag = jsonObject.getJSONObject("message").getIntValue("tag");
            OISCMessageBean oiscMessageBean = generateOISCBalanceChangedMessageBean(clientMessage,messageStr,tag);

            if(OISCMessageDao.getInstance().insertMessage(oiscMessageBean)) {
                notifyOISCMessage(oiscMessageBean,true);
                Log.i("oisc","非重复消息");
            }else{
                Log.i("oisc","是重复消息");
            }
            Log.i("oisc",oiscMessageBean.getMessageContent());
            Log.i("oisc",oiscMessageBean.getMessageAttachment());
            Log.i("oisc",LocalStringUtils.byteArray2HEXString(oiscMessageBean.getMessageId()));
            Log.i("oisc","******************************");
        }else if(Constants.isBalanceChangedOpen&&jsonObject!=null&&jsonObject.containsKey("msgtype")
                &&TextUtils.equals(jsonObject.getString("msgtype"),"accountChange")){
            Log.i("oisc","onICBCMessageReceived() 是二部OISC消息");
            Log.i("oisc","接收到OISC动帐提醒在线消息");

            //二部消息子类型转换为动账类型：1->2，3->1，其余不变
            int tag = jsonObject.getJSONObject("message").getIntValue("msgSubtype");
            if (tag == 1){
                tag = 2;
            } else if (tag == 3){
                tag = 1;
            }

            OISCMessageBean oiscMessageBean = generateOISCBalanceChangedMessageBean(clientMessage,messageStr,tag);

            if(OISCMessageDao.getInstance().insertMessage(oiscMessageBean)) {
                notifyOISCMessage(oiscMessageBean,true);
                Log.i("oisc","非重复消息");
            }else{
                Log.i("oisc","是重复消息");
            }
            Log.i("oisc",oiscMessageBean.getMessageContent());
            Log.i("oisc",oiscMessageBean.getMessageAttachment());
            Log.i("oisc",LocalStringUtils.byteArray2HEXString(oiscMessageBean.getMessageId()));
            Log.i("oisc","******************************");
        } else{
            Log.i("oisc","onICBCMessageReceived() 不是动账提醒消息");
            //普通聊天消息
            MessageEntity messageEntity = generateICBCMessageEntity(clientMessage,messageType,message);
            if(messageEntity != null) {
                messageEntity.setMessageFrom(clientMessage.getPeerId());
                messageEntity.setMessageTo(IMCore.getSystemSetting().mAccountID);
                if(messageEntity.getMessageFrom()== IMCore.getSystemSetting().mAccountID) {
                    messageEntity.setMessageDirection(1);
                    messageEntity.setMessageStatus(2);
                }
                if(SessionAndMessageDAO.getInstance().insertMessage(messageEntity)) {
                    if(messageEntity.getMessageDirection() == 2) { //接受到的消息，需要增加未读数，发送回执
                        increaseNotReadCount();
                        sendReadReplyToICBCMessage(clientMessage.getMessageId());
                    }

                    String notifyMessage = messageEntity.getNotifyMessage();
                    if(!TextUtils.isEmpty(notifyMessage)) {
                        messageEntity = generateNotifyMessageEntity(notifyMessage,clientMessage.getDateTime());
                        //插入通知消息
                        SessionAndMessageDAO.getInstance().insertMessage(messageEntity);
                    }
                    if(messageEntity.getMessageTime() >= getLastMessageTime()) {
                        setLastMessageId(messageEntity.getMessageId());
                        setLastMessageTime(messageEntity.getMessageTime());
                        SessionAndMessageDAO.getInstance().updateSessionInfo(messageEntity, getType(), getNotReadCount(), false);
                        //更新会话信息
                    }
                    notifyNewMessage(messageEntity,false);
                }

                //解析出来的消息类型为金融日历或者优惠活动，在OISC消息列表中显示
                if(jsonObject!=null){
                    if(jsonObject.containsKey("msgtype")){
                        String msgtype = jsonObject.getString("msgtype");
                        if("financeCalendar".equalsIgnoreCase(msgtype)){ //金融日历是一种oiscmessage
                            OISCMessageBean oiscMessageBean = generateOISCScheduleMessageBean(clientMessage,messageStr);
                            if(oiscMessageBean.getMessageFrom()!=10090734)
                                return;
                            Log.i("oisc","接收到OISC待办事项在线消息");
                            if(OISCMessageDao.getInstance().insertMessage(oiscMessageBean)) {
                                notifyOISCMessage(oiscMessageBean,true);
                                Log.i("oisc","非重复消息");
                            }else{
                                Log.i("oisc","是重复消息");
                            }
                            Log.i("oisc",oiscMessageBean.getMessageContent());
                            Log.i("oisc",oiscMessageBean.getMessageAttachment());
                            Log.i("oisc",LocalStringUtils.byteArray2HEXString(oiscMessageBean.getMessageId()));
                        }else if("news".equalsIgnoreCase(msgtype)){ //优惠活动是一种oiscmessage
                            OISCMessageBean oiscMessageBean = generateOISCSpecialOfferMessageBean(clientMessage,messageStr);
                            if(oiscMessageBean.getMessageFrom()!=10131400)
                                return;
                            Log.i("oisc","接收到OISC优惠活动在线消息");
                            if(OISCMessageDao.getInstance().insertMessage(oiscMessageBean)) {
                                notifyOISCMessage(oiscMessageBean,true);
                                Log.i("oisc","非重复消息");
                            }else{
                                Log.i("oisc","是重复消息");
                            }
                            Log.i("oisc",oiscMessageBean.getMessageContent());
                            Log.i("oisc",oiscMessageBean.getMessageAttachment());
                            Log.i("oisc",LocalStringUtils.byteArray2HEXString(oiscMessageBean.getMessageId()));
                        }
                        Log.i("oisc","******************************");
                    }
                }
            }
        }

    }

    @Override
    public void onImageReceived(ClientImage clientImage) {
        MessageEntity messageEntity = generateImageMessageEntity(clientImage);
        messageEntity.setMessageFrom(clientImage.get_fromId());
        messageEntity.setMessageTo(IMCore.getSystemSetting().mAccountID);
        if(messageEntity.getMessageFrom() != IMCore.getInstance().getSystemSetting().mAccountID) {
            messageEntity.setMessageDirection(2);
            messageEntity.setMessageStatus(2);
        }else {
            messageEntity.setMessageDirection(1);
            messageEntity.setMessageStatus(2);
        }
        if(SessionAndMessageDAO.getInstance().insertMessage(messageEntity)) {
            if(messageEntity.getMessageDirection() == 2) { //接受到的消息，需要增加未读数，发送回执
                increaseNotReadCount();
                sendReadReplyToICBCMessage(clientImage.getMessageId());
            }

            if(messageEntity.getMessageTime() >= getLastMessageTime()) {
                setLastMessageId(messageEntity.getMessageId());
                setLastMessageTime(messageEntity.getMessageTime());
                SessionAndMessageDAO.getInstance().updateSessionInfo(messageEntity, getType(), getNotReadCount(), false);
                //更新会话信息
            }
            downloadImageMessage(clientImage, messageEntity);
        }

    }

    protected void sendReadReplyToICBCMessage(byte[] msgId) {

        if(getId() == 90000002) {
            List<byte[]> msgIds = new ArrayList<byte[]>();
            msgIds.add(msgId);
            if (msgIds.size() > 0) {
                getCinDialog().readReply(msgIds);
            }
        }
    }

    @Override
    public void onEmoticonReceived(ClientMessage clientMessage, byte[] emoticon) {

    }

    @Override
    public void onMultipleMessageReceived(ClientMessage clientMessage, ClientImage clientImage, boolean flag) {

    }

    @Override
    public void onFileReceived(ClientFile clientFile) {

    }

    @Override
    public void onScratchCardImageReceived(ClientImage imgMsg) {

    }

    @Override
    public void onVoiceReceived(ClientVoice clientVoice) {
        MessageEntity messageEntity = generateVoiceMessageEntity(clientVoice);
        messageEntity.setMessageFrom(clientVoice.getPeerId());
        messageEntity.setMessageTo(IMCore.getSystemSetting().mAccountID);

        if(messageEntity.getMessageFrom()== IMCore.getSystemSetting().mAccountID) {
            messageEntity.setMessageDirection(1);
            messageEntity.setMessageStatus(2);
        }
        if(SessionAndMessageDAO.getInstance().insertMessage(messageEntity)) {
            if(messageEntity.getMessageDirection() == 2) { //接受到的消息，需要增加未读数，发送回执
                increaseNotReadCount();
                sendReadReplyToICBCMessage(clientVoice.getMessageId());
            }
            if(messageEntity.getMessageTime() >= getLastMessageTime()) {
                setLastMessageId(messageEntity.getMessageId());
                setLastMessageTime(messageEntity.getMessageTime());
                SessionAndMessageDAO.getInstance().updateSessionInfo(messageEntity, getType(), getNotReadCount(), false);
                //更新会话信息
            }
            downloadVoiceMessage(clientVoice, messageEntity);
        }
    }

    @Override
    public void onKissMessageReceived(ClientMessage clientMessage) {

    }

    @Override
    public void onRichTextMessageReceived(ClientMessage clientMessage, String richText) {

    }

    @Override
    public void onVideoMessageReceived(ClientMessage clientMessage) {
        MessageEntity messageEntity = generateVideoMessageEntity(clientMessage);
        messageEntity.setMessageFrom(clientMessage.getPeerId());
        messageEntity.setMessageTo(IMCore.getSystemSetting().mAccountID);

        if(IMCore.getSystemSetting().mAccountID == messageEntity.getMessageFrom()) {
            messageEntity.setMessageDirection(1);
            messageEntity.setMessageStatus(2);
        }
        if(SessionAndMessageDAO.getInstance().insertMessage(messageEntity)) {
            if(messageEntity.getMessageDirection() == 2) { //接受到的消息，需要增加未读数，发送回执
                increaseNotReadCount();
                sendReadReplyToICBCMessage(clientMessage.getMessageId());
            }
            if(messageEntity.getMessageTime() >= getLastMessageTime()) {
                setLastMessageId(messageEntity.getMessageId());
                setLastMessageTime(messageEntity.getMessageTime());
                SessionAndMessageDAO.getInstance().updateSessionInfo(messageEntity, getType(), getNotReadCount(), false);
                //更新会话信息
            }
            notifyNewMessage(messageEntity, false);
        }
    }

    @Override
    public void onAVMessageVideoReceived(ClientMessage clientMessage) {

    }

    @Override
    public void onVideoFileReceived(ClientFile clientFile) {

    }

    @Override
    public void onMessageReadReplyOK() {

    }

    @Override
    public void onMessageReadReplyFailed() {

    }

    @Override
    public void onMultipleMessageReceived(ClientMessage clientMessage, ClientVoice clientVoice) {

    }

    @Override
    public void onMultipleMessageReceived(ClientMessage clientMessage, ClientFile clientFile) {

    }

    @Override
    public void onLoactionMessageReceived(ClientMessage clientMessage, long latitude,
                                          long longitude) {

    }

    @Override
    public void onAVMessageVideoOfflineReceived(ArrayList<ClientMessage> clientMessages) {

    }

    @Override
    public void onCardMessageReceived(ClientMessage clientMessage, long cardId, String cardName,
                                      String cardInfo) {

    }

    @Override
    public void onMultipleMessageVideoReceived(ClientMessage clientMessage,
                                               ClientFile clientFile) {

    }

    @Override
    public void notifyMessageRevoke(ClientMessage message) {
        MessageEntity messageEntity = generateRevokeMessageEntity(message);
        boolean ret = SessionAndMessageDAO.getInstance().insertMessage(messageEntity);
        if (!ret){
            //消息广播通知有消息撤销
            Intent intent = new Intent();
            intent.putExtra("sessionType", getType());
            intent.putExtra("sessionId",getId());
            intent.putExtra("messageId", messageEntity.getMessageId());

            if (messageEntity.getMessageId().equals(getLastMessageId())){
                //撤销的消息时最后一条消息，需要修改会话的显示，以及主界面对应会话的显示
                MessageEntity entity = SessionAndMessageDAO.getInstance().updateLastMessageInfo(getId());
                if (entity == null){
                    intent.putExtra("lastMessageContent","");
                    intent.putExtra("lastMessageTime",0L);
                }else {
                    intent.putExtra("lastMessageContent",entity.getMessagePreview());
                    intent.putExtra("lastMessageTime",entity.getMessageTime());
                }
            }
            BroadcastHelper.notifyEvent(13,intent);
        }

    }

    @Override
    public void notifyPublicMessageRevoke(ClientMessage message){

    }

    public void onGetOffline4Package(LinkedList<Object[]> offlineMessages) {
        /*
		 * 基本原理：先将MessageEntity直接插入数据库，然后再通知所有监听者去数据库中获取最新的数据
		 */
        Log.i("oisc","********************************************************************************************************");
        Log.i("oisc","本次离线消息获取数量:"+offlineMessages.size());
        //1、预处理数据，处理OISC消息
        ArrayList<ContentProviderOperation> messagePreHandleAndOISCOp = new ArrayList<ContentProviderOperation>();//OISC消息的ContentProviderOperation
        List<OISCMessageBean> oiscMessageBeanList = new ArrayList<OISCMessageBean>();

        String messageStr = "";
        JSONObject jsonObject = null;
        for (int i = offlineMessages.size() - 1; i >= 0; i--) {
            Object[] objs = offlineMessages.get(i);
            CinUser.MessageType type = (CinUser.MessageType) objs[0];
            if (type == CinUser.MessageType.ICBCMESSAGE) {
                ClientMessage message = (ClientMessage) objs[1];
                //将OISC消息插入OISC消息表
                byte[] messageContent = (byte[]) objs[6];
                messageStr = "";
                try {
                    messageStr = new String(messageContent,"UTF-8");
                } catch (UnsupportedEncodingException e) {

                }
                jsonObject = null;
                try{
                    jsonObject = JSONObject.parseObject(messageStr);
                }catch (JSONException e) {
                }

                //还有可能是消息中心二部的消息
                if(Constants.isBalanceChangedOpen&&jsonObject!=null&&jsonObject.containsKey("message")&&
                        jsonObject.getJSONObject("message").containsKey("oisctype")){
                    int tag = jsonObject.getJSONObject("message").getInteger("tag");
                    OISCMessageBean oiscMessageBean = generateOISCBalanceChangedMessageBean(message,messageStr,tag);
                    //将之保存到消息数据库中
                    messagePreHandleAndOISCOp.add(OISCMessageDao.getInstance().newInsertMessageOp(oiscMessageBean,i));
                    oiscMessageBeanList.add(oiscMessageBean);
                    offlineMessages.remove(i);
                }else if(Constants.isBalanceChangedOpen&&jsonObject!=null&&jsonObject.containsKey("msgtype")
                        &&TextUtils.equals(jsonObject.getString("msgtype"),"accountChange")){

                    //二部消息子类型转换为动账类型：1->2，3->1，其余不变
                    int tag = jsonObject.getJSONObject("message").getIntValue("msgSubtype");
                    if (tag == 1){
                        tag = 2;
                    } else if (tag == 3){
                        tag = 1;
                    }

                    OISCMessageBean oiscMessageBean = generateOISCBalanceChangedMessageBean(message,messageStr,tag);
                    //将之保存到消息数据库中
                    messagePreHandleAndOISCOp.add(OISCMessageDao.getInstance().newInsertMessageOp(oiscMessageBean,i));
                    oiscMessageBeanList.add(oiscMessageBean);
                    offlineMessages.remove(i);

                }else{ //还有可能是其他类型的消息
                    if(jsonObject!=null){
                        if(jsonObject.containsKey("msgtype")) {
                            String msgtype = jsonObject.getString("msgtype");
                            if ("financeCalendar".equalsIgnoreCase(msgtype)) { //金融日历是一种oiscmessage
                                OISCMessageBean oiscMessageBean = generateOISCScheduleMessageBean(message, messageStr);
                                if (oiscMessageBean.getMessageFrom() != 10090734)
                                    continue;
                                //将之保存到消息数据库中
                                messagePreHandleAndOISCOp.add(OISCMessageDao.getInstance().newInsertMessageOp(oiscMessageBean, i));
                                oiscMessageBeanList.add(oiscMessageBean);
                            } else if ("news".equalsIgnoreCase(msgtype)) { //优惠活动是一种oiscmessage
                                OISCMessageBean oiscMessageBean = generateOISCSpecialOfferMessageBean(message, messageStr);
                                if (oiscMessageBean.getMessageFrom() != 10131400)
                                    continue;
                                //将之保存到消息数据库中
                                messagePreHandleAndOISCOp.add(OISCMessageDao.getInstance().newInsertMessageOp(oiscMessageBean, i));
                                oiscMessageBeanList.add(oiscMessageBean);
                            }
                        }
                    }
                }
            }
        }
        Collections.reverse(messagePreHandleAndOISCOp);
        Collections.reverse(oiscMessageBeanList);
        Log.i("oisc","本次离线消息中OISC消息数量:"+oiscMessageBeanList.size());
        for(int i = 0;i<oiscMessageBeanList.size();i++){
            Log.i("oisc","第"+i+"条消息:");
            Log.i("oisc",oiscMessageBeanList.get(i).getMessageContent());
            Log.i("oisc",oiscMessageBeanList.get(i).getMessageAttachment());
            Log.i("oisc", LocalStringUtils.byteArray2HEXString(oiscMessageBeanList.get(i).getMessageId()));
            Log.i("oisc","******************************");
        }
        //结束预处理数据，处理OISC消息
        if (messagePreHandleAndOISCOp.size() > 0) {
            String tableName  = "TABLE_OISC_MESSAGE_" + oiscMessageBeanList.get(0).getMessageTo();
            if (!OISCMessageDao.getInstance().isTableExists(tableName)){
                OISCMessageDao.getInstance().createTable(oiscMessageBeanList.get(0).getMessageTo());//确保OISC消息表存在
            }
            try {
                ContentProviderResult[] insertResults = ContextHelper.getContentResolver().applyBatch(IMDBProvider.AUTHORITY, messagePreHandleAndOISCOp);
                Log.i("oisc","成功入库OISC离线消息数量:"+insertResults.length);
                int index = -1;
                for(int i = 0;i<insertResults.length;i++){
                    if(insertResults[i]!=null){
                        index = i;
                    }
                }
                if (index >= 0) {
                    //在此处通知主体进程
                    Log.i("oisc","广播通知主进程,收到OISC离线消息");
                    OISCMessageBean lastBean = oiscMessageBeanList.get(index);

                    if(insertResults.length > 1)
                    notifyOISCMessage(lastBean,false);
                    else
                    notifyOISCMessage(lastBean,true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(offlineMessages.size() == 0){
            Log.i("oisc","离线拉取的全部是OISC消息");
            return;
        }

        Log.i("oisc","本次离线拉取的消息中非动账消息数量:"+offlineMessages.size());
        //消息表不存在，建表
        SessionAndMessageDAO.getInstance().makeSureMessageTableExist(getId());
        //先批量插入
        ArrayList<ContentProviderOperation> messagePreHandleOp = new ArrayList<ContentProviderOperation>();//预处理数据
        List<MessageEntity> messageEntityList = new ArrayList<MessageEntity>();
        for (int i=0; i<offlineMessages.size(); i++) {
            Object[] objs = offlineMessages.get(i);
            CinUser.MessageType type = (CinUser.MessageType) objs[0];
            ClientMessage message = (ClientMessage) objs[1];
            switch (type) {
                case MESSAGE: {
                    MessageEntity messageEntity = generateTextMessageEntity(message, null);
                    messagePreHandleOp.add(SessionAndMessageDAO.getInstance().newInsertMessageOp(messageEntity, i));
                    messageEntityList.add(messageEntity);
                    break;
                }
                case IMAGE: {
                    ClientImage clientImage = (ClientImage) message;
                    MessageEntity messageEntity = generateImageMessageEntity(clientImage);
                    messagePreHandleOp.add(SessionAndMessageDAO.getInstance().newInsertMessageOp(messageEntity, i));
                    messageEntityList.add(messageEntity);
                    downloadImageMessage(clientImage, messageEntity);
                    break;
                }
                case VOICE: {
                    ClientVoice clientVoice = (ClientVoice) message;
                    MessageEntity messageEntity = generateVoiceMessageEntity(clientVoice);
                    messagePreHandleOp.add(SessionAndMessageDAO.getInstance().newInsertMessageOp(messageEntity, i));
                    messageEntityList.add(messageEntity);
                    downloadVoiceMessage(clientVoice, messageEntity);
                    break;
                }
                case VIDEO: {
                    ClientMessage clientMessage = message;
                    MessageEntity messageEntity = generateVideoMessageEntity(clientMessage);
                    messagePreHandleOp.add(SessionAndMessageDAO.getInstance().newInsertMessageOp(messageEntity, i));
                    messageEntityList.add(messageEntity);
                    break;
                }
                case ICBCMESSAGE: {
                    MessageEntity messageEntity = generateICBCMessageEntity(message,(String)objs[5], (byte[]) objs[6]);
                    if(messageEntity != null) {
                        messagePreHandleOp.add(SessionAndMessageDAO.getInstance().newInsertMessageOp(messageEntity, i));
                        messageEntityList.add(messageEntity);
                    }
                    break;
                }
                default:
                    break;
            }
        }
        if (messagePreHandleOp.size() > 0) {
            try {
                ContentProviderResult[] insertResults = ContextHelper.getContentResolver().applyBatch(IMDBProvider.AUTHORITY, messagePreHandleOp);
                Log.i("oisc","成功入库非OISC动账离线消息数量:"+insertResults.length);
                for (int i=0; i<insertResults.length; i++) {
                    MessageEntity messageEntity = messageEntityList.get(i);
                    messageEntity.setMessageIndex(ContentUris.parseId(insertResults[i].uri));
                    setLastMessageId(messageEntity.getMessageId());
                    setLastMessageTime(messageEntity.getMessageTime());
                    SessionAndMessageDAO.getInstance().updateSessionInfo(messageEntity, getType(), getNotReadCount(), false);
                    notifyNewMessage(messageEntity, true);
                    Log.i("oisc","获取非OISC动账离线消息，通知主进程");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //结束批量插入
    }


}
