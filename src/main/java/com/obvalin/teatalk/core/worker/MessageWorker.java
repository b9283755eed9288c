/*
 * Routes internal CinMessage requests to this broker, to the message-history worker or to the
 * data-transfer worker, then turns broker callbacks into database updates and
 * CoreService.sendToMain broadcasts. requestReceived picks a path from the Event header, or from
 * header 10 when there is no Event. Stored messages go through handleSendRequest and then
 * sendStoredMessage, which loads the entity through MessageDAO and chooses an upload path or a
 * direct send by its type. The constructor registers this object as its own broker listener, so
 * the send, undo and clear-record callbacks arrive here. Status and progress broadcasts start from
 * the bundle built by getMsgBundle, so receivers find message_id and session_id under the same
 * keys.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.MessageBroker;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.android.api.utils.FinLog;
import com.android.api.utils.android.ToastUtils;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.MessageUtil;
import com.obvalin.teatalk.database.dao.FavoriteMsgDAO;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.model.FavoriteMsgInfo;
import com.obvalin.teatalk.model.chat.MessageForward;
import com.obvalin.teatalk.model.chat.MessageImageText;
import com.obvalin.teatalk.model.chat.MessageImages;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;

public class MessageWorker extends MessageBroker implements MessageBroker.MessageBrokerListener {

    public static final int WORK_EVENT_STOP_UPLOAD = 102;// 停止上传
    public static final int WORK_EVENT_STOP_DOWNLOAD = 103;// 停止下载
    public static final int WORK_EVENT_DOWNLOAD_EMOTICON_INFOS = 104;// 下载表情信息
    public static final int WORK_EVENT_DOWNLOAD_EMOTICON_PACKAGE = 112;// 下载表情包
    public static final int WORK_EVENT_DOWNLOAD_FAVORITE_MSG = 122;// 下载收藏信息
    public static final int WORK_EVENT_DOWNLOAD_FAVORITE_MSG_FILE = 124;//下载收藏的文件
    public static final int WORK_EVENT_DOWNLOAD_MSG_FILE = 125;//下载消息中的文件

    public MessageWorker() {
        super();
        // The worker passes itself as the listener, which is how onSendOk, onSendFailed and the
        // other overridden callbacks below receive results for requests sent through it.
        init(CoreContext.getInstance().mCinClient, this);
    }
    
    public void requestReceived(int transactionId, CinMessage message) {
        // With no Event header, header 10 decides the path. The value 13 sends the message as it
        // is, on the session named by header 18. Any other value treats the message as a request
        // to send one already stored in the database.
        if (message.Event == null) {
            byte ACTION_SEND_REQUEST = 10;
            // 无event时，处理发送消息请求,根据ACTION判断
            if (13L == message.getHeader(ACTION_SEND_REQUEST).getInt64()) {
                
                byte FIELD_SESSION_ID = 18;
                String sessionIdTwo = message.getHeader(FIELD_SESSION_ID).getString();
                // The send goes through a newly constructed MessageWorker, which initialises
                // itself against the shared client in its constructor before sending.
                new MessageWorker().sendRequest((CinRequest) message, sessionIdTwo);
                Trace.T("\u53d1\u9001\u56fe\u65872");
                
            }else {
                
                handleSendRequest(message);
            }
            
            // This return keeps an Event-less message out of the switch below, which reads
            // message.Event directly.
            return;
        }
        
        // The Event value is read as 64 bits and narrowed to int for the switch.
        int messageEvent = (int) message.Event.getInt64();
        switch (messageEvent) {

            // This worker does not handle events 2 through 8; the request is passed on unchanged
            // to the message-history worker.
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            {
                Trace.T("MessageHistory:" + messageEvent);
                CoreContext.getInstance().mCoreDispatcher.getMessageHistoryWorker().sendRequest((CinRequest) message);
                break;
            }
            // Event 1 takes the same path as the Event-less action 13: the session id comes from
            // header 18 and the request is sent through a new MessageWorker.
            case 1:
                Trace.T("\u53d1\u9001\u56fe\u65871");

                byte FIELD_SESSION_ID = 18;
                String sessionIdTwo = message.getHeader(FIELD_SESSION_ID).getString();
                Trace.T("sessionIdTwo:" + sessionIdTwo);
                new MessageWorker().sendRequest((CinRequest) message, sessionIdTwo);
                break;
            // Events 11 and 107 are sent through this broker as they are, without a session id.
            case 11:
                Trace.T("CLEAR_RECORDS");
                sendRequest((CinRequest) message);
                break;
            case 106:
            {
                // 撤消消息
                byte FIELD_MESSAGE_ID = 25;
                // The message id is read from header 25 and then removed, so the outgoing request
                // no longer carries it. The id is passed to sendRequestWithObj alongside the
                // request instead.
                String messageId = message.getHeader(FIELD_MESSAGE_ID).getString();
                message.removeHeaders(FIELD_MESSAGE_ID);
                
                Trace.T("EVENT_UNDO_MESSAGE " + messageId);
                sendRequestWithObj((CinRequest) message, messageId);
            }
            break;
            case WORK_EVENT_STOP_UPLOAD:
            {
                // 处理请求停止上传
                Trace.T("WORK_EVENT_STOP_UPLOAD");
                // Header ids are local to each case: 5 holds the message id here, while
                // stop-download reads the original id from header 7.
                byte FIELD_MESSAGE_ID = 5;
                String messageId = message.getHeader(FIELD_MESSAGE_ID).getString();
                CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().stopUpload(messageId);
                break;
            }

            case WORK_EVENT_STOP_DOWNLOAD:
            {
                // 处理请求停止下载
                Trace.T("WORK_EVENT_STOP_DOWNLOAD");
                byte FIELD_ORIGINAL_ID = 7;
                String originalId = message.getHeader(FIELD_ORIGINAL_ID).getString();
                CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().stopDownload(originalId);
                break;
            }

            case WORK_EVENT_DOWNLOAD_EMOTICON_INFOS:
            {
                Trace.T("WORK_EVENT_DOWNLOAD_EMOTICON_INFOS");
                byte FIELD_CINMACHINE_ETAG = 7;
                byte FILED_CINMACHINE_SIZE = 10;
                byte FILED_CINMACHINE_ADATE = 18;
                byte FILED_CINMACHINE_MDATE = 24;
                byte FILED_CINMACHINE_CDATE = 22;
                
                String url = message.getHeader(FIELD_CINMACHINE_ETAG).getString();
                int index = (int) message.getHeader(FILED_CINMACHINE_SIZE).getInt64();
                long itemId = message.getHeader(FILED_CINMACHINE_ADATE).getInt64();
                int mutilatedId = (int) message.getHeader(FILED_CINMACHINE_CDATE).getInt64();
                // Header 24 is optional and gives a null modifyDate when absent. The other four
                // headers are read without a presence check.
                String modifyDate = message.getHeader(FILED_CINMACHINE_MDATE) != null ? message.getHeader(
                        FILED_CINMACHINE_MDATE).getString() : null;
                CoreContext.getInstance().mCoreDispatcher.getDataTransWorker()
                        .appendEmoticonToDownload(index, itemId, url, mutilatedId, modifyDate);
                break;
            }
            case WORK_EVENT_DOWNLOAD_EMOTICON_PACKAGE:
            {
                Trace.T("WORK_EVENT_DOWNLOAD_EMOTICON_PACKAGE");
                // 处理下载表情
                byte FIELD_CINMACHINE_ETAG = 7;
                byte FILED_CINMACHINE_ADATE = 18;
                byte FILED_CINMACHINE_CDATE = 22;
                byte FILED_CINMACHINE_MDATE = 24;
                
                String etag = message.getHeader(FIELD_CINMACHINE_ETAG).getString();
                int mutilatedId = (int) message.getHeader(FILED_CINMACHINE_CDATE).getInt64();
                long aDate = message.getHeader(FILED_CINMACHINE_ADATE).getInt64();
                // isMutilated records only whether header 24 is present; its value is never read.
                boolean isMutilated=message.containsHeader(FILED_CINMACHINE_MDATE);
                CoreContext.getInstance().mCoreDispatcher.getDataTransWorker()
                        .appendEmoticonPackageToDownload(aDate, etag, mutilatedId,isMutilated);
                break;
            }
            case 107:
                
                sendRequest((CinRequest) message);
                break;
            case WORK_EVENT_DOWNLOAD_FAVORITE_MSG_FILE:
                Trace.T("WORK_EVENT_DOWNLOAD_FAVORITE_MSG_FILE");
                downloadFavoriteFile(message);
                break;
            case WORK_EVENT_DOWNLOAD_MSG_FILE:
                Trace.T("WORK_EVENT_DOWNLOAD_MSG_FILE");
                downloadMessageFile(message);
                break;
            default:
                break;
        }
    }

    /**
     * 触发请求，下载收藏消息中的文件
     */
    private void downloadFavoriteFile(CinMessage message) {
        Trace.T();
        byte FILED_CINMACHINE_ADATE = 5;
        byte FIELD_PAGE_INDEX = 19;
        byte FIELD_IMAGE_INDEX = 22;
        // The favorite is looked up by the header 5 id for the active user, so mActiveUser must be
        // set before this event arrives.
        String messageId = message.getHeader(FILED_CINMACHINE_ADATE).getString();
        long userId = CoreContext.getInstance().mActiveUser.userId;
        FavoriteMsgInfo msg = FavoriteMsgDAO.get(CoreContext.getInstance().getContext().getContentResolver(), messageId, userId);
        int index = (int)message.getHeader(FIELD_PAGE_INDEX).getInt64();
        // Type 10 is cast to MessageImages and downloads the image chosen by header 22 on the page
        // from header 19. Type 14 only traces. Any other type is cast to MessageMultiple, so it
        // must be one or the cast throws.
        if(msg.message.getType() == 10) {
            int imageIndex = (int)message.getHeader(FIELD_IMAGE_INDEX).getInt64();
            CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendFavoriteImagesToDownload(index, (MessageImages)msg.message, imageIndex);
        } else if(msg.message.getType() == 14) {
            Trace.T("error");
        } else {
            CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendFavoriteMsgToDownload((MessageMultiple)msg.message, index);
        }
    }

    /**
     * 触发请求，下载消息中的文件
     */
    private void downloadMessageFile(CinMessage message) {
        Trace.T();
        byte FIELD_SESSION_ID = 18;
        byte FILED_CINMACHINE_ADATE = 5;
        byte FIELD_PAGE_INDEX = 19;
        byte FIELD_IMAGE_INDEX = 22;
        String sessionId = message.getHeader(FIELD_SESSION_ID).getString();
        String messageId = message.getHeader(FILED_CINMACHINE_ADATE).getString();
        int index = (int)message.getHeader(FIELD_PAGE_INDEX).getInt64();
        int imageIndex = 0;
        // Header 22 is optional here; without it the image index stays 0.
        if(message.containsHeader(FIELD_IMAGE_INDEX)) {
            imageIndex = (int)message.getHeader(FIELD_IMAGE_INDEX).getInt64();
        }
        MessageBase msg = MessageDAO.findMessage(CoreContext.getInstance().getContext().getContentResolver(), sessionId, messageId);
        // Types 15, 14 and 56 pass a fixed 1 where the other paths pass the page index, so a
        // header 19 of 3 still gives 1 for them. Type 14 still uses imageIndex. Any type not
        // listed is cast to MessageMultiple.
        if(msg.getType() == 10) {
            CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendMessageMultiImageToDownload(sessionId, (MessageImages)msg, index, imageIndex);
        } else if(msg.getType() == 15) {
            CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendMessageForwardToDownLoad(sessionId, (MessageForward)msg, 1);
        } else if(msg.getType() == 14) {
            CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendMessageImageTextToDownload(sessionId, (MessageImageText)msg, 1, imageIndex);
        } else if(msg.getType() == 56) {
            FinLog.e("aaa", "outlink download start");
            CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendMessageOutLinkToDownload(sessionId, (MessageMultiple)msg, 1);
        } else {
            FinLog.e("aaa", "download start");
            CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendMessageToDownload(sessionId, (MessageMultiple)msg, index);
        }
    }

    /**
     * 处理已缓存消息的请求
     */
    private void handleSendRequest(CinMessage message) {
        Trace.T("");
        byte FIELD_SESSION_ID = 18;
        byte FIELD_MESSAGE_ID = 5;
        byte FILED_CINMACHINE_CDATE = 10;
        byte FILED_CINMACHINE_EXTENDS = 11;
        String sessionId = message.getHeader(FIELD_SESSION_ID).getString();
        String messageId = message.getHeader(FIELD_MESSAGE_ID).getString();
        // requestAction comes from header 10 and is handed unchanged to each send path in
        // sendStoredMessage.
        int requestAction = (int) message.getHeader(FILED_CINMACHINE_CDATE).getInt64();
        String extend_info = null;
        // extend_info stays null when header 11 is absent, and is passed on as null.
        if(message.getHeader(FILED_CINMACHINE_EXTENDS) != null) {
        	extend_info = message.getHeader(FILED_CINMACHINE_EXTENDS).getString();
        }
        sendStoredMessage(requestAction, message, sessionId, messageId, extend_info);
    }

    /**
     * 根据类型，发送消息
     */
    private void sendStoredMessage(int requestAction, CinMessage message, String sessionId, String messageId, String extend_info) {
        Trace.T("");
        ContentResolver mResolver = CoreContext.getInstance().getContext().getContentResolver();
        // The lookup runs before the login check. A message that no longer exists is not sent.
        MessageBase msgEntity = MessageDAO.findMessage(mResolver, sessionId, messageId);
        // Without a logged-in user, the message gets status 3, the same status onSendFailed sets,
        // and nothing is sent.
        if(CoreContext.getInstance().mActiveUser == null) {
            Trace.T("unlogon. failed to send message");
            messageStatusChanged(sessionId, messageId, 3, 0, true, 0);
            return;
        }
        if(msgEntity == null) {
            Trace.T("message not found: " + messageId);
            return;
        }
        // The type checks run in order. Type 6 is matched before needHandleFile, so it is always
        // converted and sent directly and never takes a file path.
        if(msgEntity.getType() == 10) {
            CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendMessageMultiImageToSend(1, 0, requestAction, sessionId, (MessageImages)msgEntity, extend_info);
        } else if(msgEntity.getType() == 6) {
        	sendRequest(MessageUtil.entityToCinMsg(false, requestAction, 
        			CoreContext.getInstance().mActiveUser.userId, extend_info, msgEntity), sessionId);
        } else if(msgEntity.getType() == 56) {
            MessageMultiple tempMsg = (MessageMultiple)msgEntity;
            // Type 56 is queued for upload only when its share type is not 1 and its image id is
            // non-empty. For example, share type 2 with an empty image id goes straight to
            // sendMessageEntity on the dispatcher's message worker.
            if(tempMsg.getShareType() != 1 && !tempMsg.getImageId().equals("")) {
                CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendMessageOutLinkToSend(1, 0, requestAction, sessionId, tempMsg, extend_info);
            } else {
                CoreContext.getInstance().mCoreDispatcher.getMessageWorker().sendMessageEntity(requestAction, msgEntity, sessionId, extend_info);//直接将消息发送出去
            }
            
        } else if(msgEntity.needHandleFile()) {
            // 没有缩略图时不走文件流程，直接发送消息
            if(msgEntity.getType() == 9) {
            	if(TextUtils.isEmpty(((MessageMultiple)msgEntity).getThumbId())) {
            		sendRequest(MessageUtil.entityToCinMsg(false, requestAction,
                    		CoreContext.getInstance().mActiveUser.userId, extend_info, msgEntity), sessionId);
            		// This return stops a type 9 message with no thumb id from also being queued
            		// for upload below.
            		return;
            	}
            }
            if(msgEntity.getType() == 15) {
                // Header 19 equal to 32 in the incoming request sets the entity's resend flag
                // before it is queued. Any other value, or no header, leaves the flag as loaded.
                if (message.containsHeader((byte) 19)) {
                    if (message.getHeader((byte) 19).getInt64() == 32L) {
                        msgEntity.setResend(true);
                    }
                }
                CoreContext.getInstance().mCoreDispatcher.getDataTransWorker().appendMessageForwardToSend(1, requestAction,sessionId, (MessageForward)msgEntity, extend_info);
            } else {
                //需要有上传文件的情况
              if (message.containsHeader((byte) 19)) {
                  if (message.getHeader((byte) 19).getInt64() == 32L) {
                      msgEntity.setResend(true);
                  }
              }
                // Action is 1 when the entity has a thumbnail and 2 when it has none. It goes to
                // appendMessageToSend as the first argument.
                int action = 1;
                if(!msgEntity.hasThumb()) {
                    action = 2;
                }
                CoreContext.getInstance().mCoreDispatcher.getDataTransWorker()
                .appendMessageToSend(action, requestAction,sessionId, (MessageMultiple)msgEntity, extend_info);
            }
        } else {
            
            // Messages that need no file handling are converted directly. Unlike the other direct
            // paths, this one copies header 19 from the incoming request onto the new request when
            // it is present.
            CinRequest cinRequest = MessageUtil.entityToCinMsg(false, requestAction, CoreContext.getInstance().mActiveUser.userId ,extend_info, msgEntity);
            if(message.containsHeader((byte) 19)){
                cinRequest.addHeader(message.getHeader((byte) 19));
            }
            sendRequest(cinRequest, sessionId);
        }
    }

    /**
     * 发送一条已经被存储好的消息体
     *
     * @param requestAction
     * @param entity
     * @param sessionId
     * @param extend_info
     */
	public void sendMessageEntity(int requestAction, MessageBase entity, String sessionId, String extend_info) {
		Trace.T("");
		// Reads mActiveUser.userId with no null check, so it must only be called while a user is
		// logged in. sendStoredMessage checks this before reaching it.
		sendRequest(MessageUtil.entityToCinMsg(false, requestAction, 
    			CoreContext.getInstance().mActiveUser.userId, extend_info, entity), sessionId);
	}

    public void sendRequest(CinMessage message, String sessionId){
        Trace.T("");
        // The cast makes the parameter effectively a CinRequest; any other CinMessage throws
        // ClassCastException here.
        super.sendRequest((CinRequest)message, sessionId);
    }
    
    @Override
    public void onSendOk(String sessionId, String messageId, long date, long serverSequence) {
        Trace.T("messageId is:" + messageId);
        // A successful send stores status 1 with the server sequence and date. A date above 0 also
        // adds datetime to the broadcast.
        messageStatusChanged(sessionId, messageId, 1, serverSequence, true, date);
    }

    @Override
    public void onSendFailed(String sessionId, String messageId, String content, CinTransaction transaction) {
        Trace.T("");
        // Status 3 is written before any quota check, so every failure updates the database even
        // when no quota data follows.
        messageStatusChanged(sessionId, messageId, 3, 0, true, 0);
        // 处理免费短信剩余数量
        byte FIELD_CINMACHINE_CDATE = 10;
        byte ACTION_SEND_MESSAGE = 8;
        // Quotas are updated only when the original request's header 10 equals 8 and the response
        // code is -127. Both quota headers are then read from the response without a presence
        // check.
        if(transaction.request().containsHeader(FIELD_CINMACHINE_CDATE) &&
                (transaction.request().getHeader(FIELD_CINMACHINE_CDATE).getInt64() == ACTION_SEND_MESSAGE)){
            CinResponse response = transaction.response();
            if(response.isResponseCode((byte) -127)){
                byte FIELD_FREE_SMS_DAY_QUOTA = 18;
                byte FIELD_FREE_SMS_MONTH_QUOTA = 22;
                long dayQuota = response.getHeader(FIELD_FREE_SMS_DAY_QUOTA).getInt64();
                long monthQuota = response.getHeader(FIELD_FREE_SMS_MONTH_QUOTA).getInt64();
                CoreContext.getInstance().getSettingManager().getUserSetting().setFreeSMSDayQuota(dayQuota);
                CoreContext.getInstance().getSettingManager().getUserSetting().setFreeSMSMonthQuota(monthQuota);
                Bundle data = new Bundle();
                // KEY carries the day quota and index carries the month quota, the same layout
                // that onFreeSmsQuotaChanged sends.
                data.putLong("KEY", dayQuota);
                data.putLong("index", monthQuota);
                CoreService.sendToMain("NOTIFY_FREE_SMS_QUOTA", 1048579, data);
                //返回错误消息，并给出服务器错误提示
                if (!TextUtils.isEmpty(content)) {
                    ToastUtils.showLongToast(CoreContext.getInstance().getContext(), content);
                }
            }
        }
    }
    
    public static void messageStatusChanged(String sessionId, String messageId, int status, long serverSequence, boolean direction){
        Trace.T("");
        // Date 0 means the broadcast gets no datetime entry.
        messageStatusChanged(sessionId, messageId, status, serverSequence,direction, 0);
    }
    
    public static void messageStatusChanged(String sessionId, String messageId, int status
            , long serverSequence, boolean direction, long date){
        Trace.T("sessid: " + sessionId + " msgid: "+messageId+" status: "+status);
        ContentResolver mResolver = CoreContext.getInstance().getContext().getContentResolver();
        // When direction is true, the send status is updated with the server sequence, that
        // sequence times 100 (so 7 is stored with 700) and the date. When false, only the file
        // status changes, and serverSequence and date are ignored for the database.
        if(direction){//SendMessage
            MessageDAO.updateStatus(mResolver, status, sessionId, messageId, serverSequence, 
            		serverSequence * 100, date);
        }else{//MessageFile
            MessageDAO.updateFileStatus(mResolver, status, sessionId, messageId);
        }
        Bundle data = getMsgBundle(messageId, sessionId);
        data.putInt("status", status);
        data.putBoolean("DIRECTION", direction);
        if(date > 0){
            //如果时间不为空，则更新会话列表数据
            data.putLong("datetime", date);
        }
        CoreService.sendToMain("message_status_changed", 1048577, data);
    }
    
    public static Bundle getMsgBundle(String messageId, String sessionId){
    	Bundle data = new Bundle();
    	data.putString("message_id", messageId);
    	data.putString("session_id", sessionId);
    	return data;
    }
    
    /**
     * @param sessId  文件所属会话的session id
     * @param msgId   文件所属消息的 message id
     * @param process 传输进度
     * @param index   文件序号，小于0时为-1
     * @param direction TRUE 发送文件  FALSE接受文件
     */
    public static void fileProcessChanged(String sessId, String msgId, int process, int index, boolean direction){
    	Trace.T("");
        Bundle bundle = getMsgBundle(msgId, sessId);
        // The progress value goes under the key index, and the file position goes under POSITION.
        // Any negative index becomes -1, so -5 and -1 both give POSITION -1.
        bundle.putInt("index", process);
        if(index >= 0){
            bundle.putInt("POSITION", index);
        }else{
            bundle.putInt("POSITION", -1);
        }
        bundle.putBoolean("DIRECTION", direction);
        CoreService.sendToMain("message_trans_process", 1048577, bundle);
    }
    
    /**
     * 更新消息原图下载进度
     *
     * @param sessId
     * @param msgId
     * @param process
     * @param index
     */
    public static void originDownloadProcessChanged(String sessId, String msgId, int process, int index) {
        Trace.T("");
        Bundle bundle = getMsgBundle(msgId, sessId);
        // Same bundle layout as fileProcessChanged but without DIRECTION, and sent under
        // NOTIFY_ORIGIN_FILE_PROCESS.
        bundle.putInt("index", process);
        if (index >= 0) {
            bundle.putInt("POSITION", index);
        } else {
            bundle.putInt("POSITION", -1);
        }
        CoreService.sendToMain("NOTIFY_ORIGIN_FILE_PROCESS", 1048577, bundle);
    }
    
    public static void fileProcessChanged(String sessId, String msgId, int process, boolean direction){
    	Trace.T("");
        // Delegates with index -1, so POSITION is always -1 for this overload.
        fileProcessChanged(sessId, msgId, process, -1, direction);
    }

    @Override
    public void onReadReplyOk(long requestAction) {
        
        Trace.T("");
    }

    @Override
    public void onReadReplyFailed(long requestAction) {
        
        Trace.T("");
        // A failed read reply is only logged with its action; nothing is stored or broadcast.
        FinLog.i("MessageWorker", "readreply failed:"+requestAction);
    }

    @Override
    public void onFreeSmsQuotaChanged(long dayQuota, long MonthQuota) {
        
        Trace.T("");
        // Stores both quotas in the user settings before broadcasting, so receivers can read the
        // updated settings.
        CoreContext.getInstance().getSettingManager().getUserSetting().setFreeSMSDayQuota(dayQuota);
        CoreContext.getInstance().getSettingManager().getUserSetting().setFreeSMSMonthQuota(MonthQuota);
        Bundle data = new Bundle();
        data.putLong("KEY", dayQuota);
        data.putLong("index", MonthQuota);
        CoreService.sendToMain("NOTIFY_FREE_SMS_QUOTA", 1048579, data);
    }

    @Override
    public void onClearRecordOk() {
        
        Trace.T("");
        // Success and failure share the notification name and differ only in the code: 1048579
        // here and 1048580 in onClearRecordFailed.
        CoreService.sendToMain("NOTIFY_MESSAGE_CLEARRECORD", 1048579, null);
    }

    @Override
    public void onClearRecordFailed() {
        
        Trace.T("");
        CoreService.sendToMain("NOTIFY_MESSAGE_CLEARRECORD", 1048580, null);
    }

    @Override
    public void onUndoMessageOK(long serverSequence, String sessionId) {
        
        Trace.T("");
        ContentResolver mResolver = CoreContext.getInstance().getContext().getContentResolver();
        // The status is set to 6 by server sequence first. The message id is then looked up by the
        // same sequence so both broadcasts can name the message.
        MessageDAO.updateStatusByServerSequence(mResolver, 6, sessionId, serverSequence);
        String messageId = MessageDAO.messageIDFromServerSequence(mResolver, sessionId, serverSequence);
        Trace.T("undo msgID is: "+messageId);
        Bundle bundle = getMsgBundle(messageId, sessionId);
        bundle.putInt("status", 6);
        bundle.putBoolean("DIRECTION", true);
        // DIRECTION is true for an undo confirmed here, while undo entries from the offline list
        // are broadcast with false.
        CoreService.sendToMain("message_status_changed", 1048577, bundle);
        //通知消息：KEY为消息的messageID， token为消息的serverSequence
        Bundle data = new Bundle();
        data.putString("KEY", messageId);
        data.putLong("token", serverSequence);
        data.putString("session_id", sessionId);
        CoreService.sendToMain("NOTIFY_MESSAGE_UNDO_MESSAGE", 1048579, data);
    }

    @Override
    public void onUndoMessageFailed(long serverSequence, String sessionId) {
        
        Trace.T("");
        ContentResolver mResolver = CoreContext.getInstance().getContext().getContentResolver();
        // On failure the database is left unchanged. Only the undo notification is sent, with code
        // 1048580 instead of the 1048579 used on success.
        String messageId = MessageDAO.messageIDFromServerSequence(mResolver, sessionId, serverSequence);
        //通知消息：KEY为消息的messageID， token为消息的serverSequence
        Bundle data = new Bundle();
        data.putString("KEY", messageId);
        data.putLong("token", serverSequence);
        data.putString("session_id", sessionId);
        CoreService.sendToMain("NOTIFY_MESSAGE_UNDO_MESSAGE", 1048580, data);
    }

    @Override
    public void onGetUndoMessageListOK(ArrayList<CinMessage> messages) {
        
        Trace.T(messages.size());
        ContentResolver mResolver = CoreContext.getInstance().getContext().getContentResolver();
        // Each entry names its session by the date key in header 1 and the undone message by the
        // server sequence in header 18; header 2 is only traced. After the loop, one clear request
        // is sent, whether or not any entry matched a session.
        for(CinMessage message : messages){
            long sessionDateKey = message.getHeader((byte) 1).getInt64();
            long dateKey = message.getHeader((byte) 2).getInt64();
            long serverSequence = message.getHeader((byte) 18).getInt64();
            Trace.T(sessionDateKey+" "+dateKey+" "+serverSequence);
            RCSSession session = SessionUtil.findSession(mResolver, sessionDateKey);
            // An entry whose session is not found is skipped, and the remaining entries are still
            // processed.
            if(session == null){
                Trace.T("error session not exist "+sessionDateKey);
                continue;
            }else{
                //update status to undo
                MessageDAO.updateStatusByServerSequence(mResolver, 6, session.getSessionId(), serverSequence);
                String messageId = MessageDAO.messageIDFromServerSequence(mResolver, session.getSessionId(), serverSequence);
                Trace.T("undo msgID is: "+messageId);
                Bundle bundle = getMsgBundle(messageId, session.getSessionId());
                bundle.putInt("status", 6);
                bundle.putBoolean("DIRECTION", false);
                CoreService.sendToMain("message_status_changed", 1048577, bundle);
            }   
        }
        //清空离线撤销消息列表
        requestOfflineUndoClear();
    }

    @Override
    public void onGetUndoMessageListFailed() {
        
        Trace.T();
    }
    
    private void requestOfflineUndoClear(){
        Trace.T();
        // Without an active user there is no userId to build the clear request from, so nothing is
        // sent.
        if(CoreContext.getInstance().mActiveUser == null){
            return;
        }
        sendRequest(clearOfflineUndoMessage(CoreContext.getInstance().mActiveUser.userId));
    }

}
