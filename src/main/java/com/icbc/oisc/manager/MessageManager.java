package com.icbc.oisc.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.datastruct.messageBean.MessageBase;
import com.icbc.oisc.datastruct.messageBean.MessageCommonStandard;
import com.icbc.oisc.datastruct.messageBean.MessageImage;
import com.icbc.oisc.datastruct.messageBean.MessageText;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.core.data.SendMessageSessionSingle;
import com.icbc.oisc.imlite.core.data.SessionPublicAccount;
import com.icbc.oisc.imlite.dao.OISCMessageDao;
import com.icbc.oisc.imlite.data.UserEnvCreator;
import com.icbc.oisc.listener.NewOISCMessageListener;
import com.icbc.oisc.saf.SAFManager;
import com.icbc.oisc.utils.BitmapUtils;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.FileUtils;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.MyCompressBitUtils;
import com.icbc.oisc.utils.NotificationHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MessageManager {

    private static volatile MessageManager instance = null;
    private MessageImage messageImage = null;
    private int unReadOISCMessageCount;
    private List<NewOISCMessageListener> oiscMessageListeners;
    private MessageManager() {
        oiscMessageListeners = new ArrayList<>();
    }

    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    public MessageText sendTextObj(Long toUserId, String words, int type) {
        MessageText msgTextObj = null;
        if(toUserId == null || TextUtils.isEmpty(words)){
            return msgTextObj;
        }
        int sessionType = IMApp.getInstance().getContactManager().getSessionTypeByUserId(toUserId);
        if (sessionType == 3) {//公众号消息
            SessionPublicAccount session = (SessionPublicAccount) IMApp.getInstance().getSessionManager().findSessionSingleByUserIdFromAll(toUserId);
            if (session == null) {
                session = IMApp.getInstance().getSessionManager().createSessionPublicAccount(toUserId, -1, true);
            }
            msgTextObj = session.sendTextMessage(words, 1, null, type);
        } else if (IMApp.getInstance().getContactManager().getSessionTypeByUserId(toUserId) == 1) {//联系人
            msgTextObj = sendText(toUserId, words, type);
        }
        return msgTextObj;
    }

    public MessageText sendText(Long userIndex, String words, int type) {
        SendMessageSessionSingle session = IMApp.getInstance().getSessionManager().findSessionSingleByUserIdFromAll(userIndex);
        if (session == null) {
            session = IMApp.getInstance().getSessionManager().createSessionSingle(userIndex, -1, true);
        }
        return session.sendTextMessage(words, 1, null, type);
    }

    public MessageCommonStandard sendICBCMessage(Long toUserIndex, String url,String tittle, String summary, int type) {
        MessageCommonStandard msgCommonObj = null;
        if (toUserIndex == null || TextUtils.isEmpty(summary)){
            return msgCommonObj;
        }
        int sessionType = IMApp.getInstance().getContactManager().getSessionTypeByUserId(toUserIndex);
        if (sessionType == 3) {//公众号消息
            SessionPublicAccount session = (SessionPublicAccount) IMApp.getInstance().getSessionManager().findSessionSingleByUserIdFromAll(toUserIndex);
            if (session == null) {
                session = IMApp.getInstance().getSessionManager().createSessionPublicAccount(toUserIndex, -1, true);
            }
            msgCommonObj = session.sendCommonStandardMessage(toUserIndex, url,tittle, summary, false, 0, "", type);
        } else if (IMApp.getInstance().getContactManager().getSessionTypeByUserId(toUserIndex) == 1) {//联系人
            SendMessageSessionSingle session = IMApp.getInstance().getSessionManager().findSessionSingleByUserIdFromAll(toUserIndex);
            if (session == null) {
                session = IMApp.getInstance().getSessionManager().createSessionSingle(toUserIndex, -1, true);
            }
            msgCommonObj = session.sendCommonStandardMessage(toUserIndex, url,tittle, summary, false, 0, "", type);
        }
        return msgCommonObj;
    }


    public MessageImage sendPicture(final Long userIndex, final String entireFileUri, final boolean isProgressive, final int type) {
        messageImage = null;
        if (userIndex == null || TextUtils.isEmpty(entireFileUri)) {
            return messageImage;
        }
        AsyncTask<Void,MessageImage,MessageImage> sendImageTask = new AsyncTask<Void, MessageImage, MessageImage>() {

            @Override
            protected void onPostExecute(MessageImage result) {
                //将结果设置到class attribute
                messageImage = result;
            }

            @Override
            protected MessageImage doInBackground(Void... arg0) {
                MessageImage msgImageObj = null;
                try {
                    //通过Uri获得文件名
                    String fileName = "";
                    if (SAFManager.getInstance().isContentScheme(entireFileUri)) {
                        fileName = SAFManager.getInstance().getBitmapDisplayName(ContextHelper.getContext(), Uri.parse(entireFileUri));
                    } else {
                        fileName = entireFileUri;
                    }
                    //缩略图临时文件路径，用于发送图片时候的处理
                    String filePath = entireFileUri;
                    String saveFileName = UserEnvCreator.ABS_IMAGE_DIR + String.valueOf(System.currentTimeMillis()+"Thumb.jpg");
                    byte[] fullImageData =null;
                    if (fileName.toUpperCase().endsWith(".JPG") || fileName.toUpperCase().endsWith(".PNG") || fileName.toUpperCase().endsWith(".JPEG")) {
                        Uri imageUri = Uri.parse(entireFileUri);
                        msgImageObj = saveThumbDataAndRefreshAdapter(userIndex, filePath, saveFileName, imageUri);
                        //发送图片中
                        imageSending(msgImageObj);
                        if(MyCompressBitUtils.longPic(ContextHelper.getContext(),filePath)){//如果是长图
                            fullImageData = MyCompressBitUtils.getCompressedImage(ContextHelper.getContext(),entireFileUri);
                        }else{
                            fullImageData = BitmapUtils.getResizedImageData(ContextHelper.getContext(), imageUri, 75, 800, 800, false);
                        }
                    } else {
                        Uri imageUri = Uri.parse(entireFileUri);
                        msgImageObj = saveThumbDataAndRefreshAdapter(userIndex, filePath, saveFileName, imageUri);
                        //发送图片中
                        imageSending(msgImageObj);
                        if(MyCompressBitUtils.longPic(ContextHelper.getContext(),filePath)){//如果是长图
                            fullImageData = MyCompressBitUtils.getCompressedImage(ContextHelper.getContext(),entireFileUri);
                        }else{
                            fullImageData = BitmapUtils.getResizedImageData(ContextHelper.getContext(), imageUri, 75, 800, 800, false);
                        }
                    }
                    if (isProgressive) {
                        msgImageObj.getClientImage().setProgressive(false);//是否渐进
                        msgImageObj = getSession(userIndex).sendFullImageMessage(filePath, fullImageData, saveFileName, msgImageObj, type);
                    } else {
                        msgImageObj.getClientImage().setProgressive(false);
                        msgImageObj = getSession(userIndex).sendImageMessage(fullImageData, msgImageObj,0,null, type);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (msgImageObj != null) {//已显示为发送中的消息置为发送失败
                        msgImageObj.setMessageStatus(MessageBase.MessageState_Send_Failed);
                        msgImageObj.statusChanged();
                    }
                    msgImageObj = null;
                }
                return msgImageObj;
            }

        };
        sendImageTask.execute();
        return messageImage;
    }

    //下载图片
    public void downPackageImage(MessageImage messageImage) {
        messageImage.downPackageImage(messageImage);
    }

    private MessageImage saveThumbDataAndRefreshAdapter(Long userIndex, String filePath, String saveFileName, Uri imageUri) throws IOException {
        MessageImage msgImageObj;//生成图片略缩图并保存
        byte[] thumbImageData = BitmapUtils.getResizedImageData(ContextHelper.getContext(), imageUri, 75, 400, 400, true);
        Bitmap bitmap = BitmapFactory.decodeByteArray(thumbImageData, 0, thumbImageData.length, BitmapUtils.getBitmapOptions());
        FileUtils.saveByteToData(ContextHelper.getContext(), bitmap, saveFileName);
        //创建缩略图消息对象
        msgImageObj = getSession(userIndex).makeThumhImageMessage(filePath, saveFileName,"");
        return msgImageObj;
    }

    private SendMessageSessionBase getSession(Long userIndex){
        SendMessageSessionBase session = null;
        int sessionType = IMApp.getInstance().getContactManager().getSessionTypeByUserId(userIndex);
        if (sessionType == 3) {//公众号消息
            session = IMApp.getInstance().getSessionManager().findSessionSingleByUserIdFromAll(userIndex);
            if (session == null) {
                session = IMApp.getInstance().getSessionManager().createSessionPublicAccount(userIndex, -1, true);
            }
        } else if (IMApp.getInstance().getContactManager().getSessionTypeByUserId(userIndex) == 1) {//联系人
            session = IMApp.getInstance().getSessionManager().findSessionSingleByUserIdFromAll(userIndex);
            if (session == null) {
                session = IMApp.getInstance().getSessionManager().createSessionSingle(userIndex, -1, true);
            }
        }
        return session;
    }

    private void imageSending(MessageImage messageImage) {
        onMessageSendState(messageImage);
    }


    public void onMessageSendState(final MessageBase messageBase) {
        Handler mHandler=new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {//在主线程中执行
                if(messageBase != null){
                    IMLog.i("oisc","MessageManager onMessageSendState:"+ messageBase.getMessageStatus());
                }
                IMLiteManager.getInstance().onMessageSendState(messageBase);
            }
        });
    }

    public void onMessageReceived(final MessageBase messageBase) {
        Handler mHandler=new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {//在主线程中执行
                if(messageBase == null){
                    return ;
                }else{
                    Log.i("oisc","MessageManager onMessageReceived:"+ messageBase.getMessageContent());
                }
                IMLiteManager.getInstance().onMessageReceived(messageBase);
            }
        });
    }

    public void onICBCMessageReceived(final String message) {
        Handler mHandler=new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {//在主线程中执行
                Log.i("oisc","onICBCMessageReceived:"+ message);
                IMLiteManager.getInstance().onICBCMessageReceived(message);
            }
        });
    }

    public void onOISCMessageReceived(final List<OISCMessageBean> messages) {
        List<Integer> oiscMsgTypes = new ArrayList<>(Arrays.asList(1, 3, 4));
        final int unReadMsgCount = OISCMessageDao.getInstance().queryUnReadMessagesCount(OISCManager.getInstance().getIMUserId(), oiscMsgTypes);

        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (oiscMessageListeners.size() != 0) {

                    for (NewOISCMessageListener listener : oiscMessageListeners) {

                        listener.newOISCMessageReceive(messages);
                    }
                } else {

                    Log.i("oisc", "未读消息数量:" + unReadMsgCount);
                    MessageManager.getInstance().setUnReadOISCMessageCount(unReadMsgCount);

                    if (OISCManager.getInstance().getUnreadMessageListener() != null) {
                        OISCManager.getInstance().getUnreadMessageListener().unreadMessageUpdate(unReadMsgCount);
                    }
                }

                //判断是否选择了声音
                Log.i("zcc", "准备播放声音和震动");

                UserCard userCard = IMApp.getInstance().getContactManager().getSelfCard();
                if (userCard == null) {
                    return;
                }

                if (userCard.getNewsNoticeSwitchFromSQLite(2L) == 1) {
                    NotificationHelper.playRingTone();
                    Log.i("zcc", "播放了声音");
                }

                if (userCard.getNewsNoticeSwitchFromSQLite(4L) == 1) {
                    NotificationHelper.playVibrate();
                    Log.i("zcc", "播放了震动");
                }
            }
        });
    }

    public void setNewOISCMessageListener(NewOISCMessageListener listener){

        oiscMessageListeners.add(listener);
    }

    public void removeNewOISCMessageListener(NewOISCMessageListener listener){

        oiscMessageListeners.remove(listener);
    }

    public void setUnReadOISCMessageCount(int count){

        unReadOISCMessageCount = count;
    }

    public int getUnReadOISCMessageCount(){

        Log.i("oisc", "获取当前未读消息数量:" + unReadOISCMessageCount);
        return unReadOISCMessageCount;
    }

}
