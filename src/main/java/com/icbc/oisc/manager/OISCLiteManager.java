package com.icbc.oisc.manager;

import android.app.Application;

import com.icbc.oisc.datastruct.messageBean.MessageCommonStandard;
import com.icbc.oisc.datastruct.messageBean.MessageImage;
import com.icbc.oisc.datastruct.messageBean.MessageText;
import com.icbc.oisc.listener.InitListener;
import com.icbc.oisc.listener.KickedOutListener;
import com.icbc.oisc.listener.LogoutListener;
import com.icbc.oisc.listener.OnMessageListener;

import java.util.ArrayList;

public class OISCLiteManager {
    private static volatile OISCLiteManager instance = null;

    private OISCLiteManager(){}

    public static OISCLiteManager getInstance() {
        if (instance == null) {
            synchronized (OISCLiteManager.class) {
                if (instance == null) {
                    instance = new OISCLiteManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化消息中心。
     * @param platform 平台分类
     * @param envType  环境类型
     */
    public void initMessageCenter(final Application application, final String platform, final int envType) {
        OISCManager.getInstance().initMessageCenter(application, platform, envType);
    }

    /**
     * 登录消息中心
     * @param userIdType 登录用户ID类型
     * @param isReconnect 是否重连
     */
    public void loginMessageCenter(final int userIdType, final String username,final String pwd, final String token, final boolean isUrgent, final long groupId, final boolean isReconnect, final InitListener initListener) {
        OISCManager.getInstance().loginMessageCenter(userIdType, username, pwd, token, isUrgent, groupId, isReconnect, false, initListener);
    }

    /**
     * 客户端被踢下线时的回调监听。
     */
    public void setKickedOutListener(KickedOutListener kickedOutListener) {
        OISCManager.getInstance().setKickedOutListener(kickedOutListener);
    }

    /**
     * 删除被踢时的监听器。
     */
    public void removeKickedOutListener() {
        OISCManager.getInstance().removeKickedOutListener();
    }

    public void onFocus(ArrayList<Long> users){
        OISCManager.getInstance().onFocus(users);
    }

    public void unFocus(ArrayList<Long> users){
        OISCManager.getInstance().unFocus(users);
    }

    /**
     * 退出登录
     */
    public void logout(){
        OISCManager.getInstance().logout();
    }

    /**
     注销监听器
     */
    public void setLogoutListener(LogoutListener listener) {
        OISCManager.getInstance().setLogoutListener(listener);
    }

    public void removeLogoutListener() {
        OISCManager.getInstance().removeLogoutListener();
    }


    public void setMessageReceiveListener(OnMessageListener listener) {
        IMLiteManager.getInstance().setMessageReceiverListener(listener);
    }

    public void removeMessageReceiverListener() {
        IMLiteManager.getInstance().removeMessageReceiverListener();
    }

    //用户设置相关
    /**
     * 指定用户（群或单聊）是否在通知栏显示
     */
    public boolean isNoNotify(long userId){

        return OISCManager.getInstance().isNoNotify(userId);
    }

    /**
     * 设置用户（群或单聊）是否在通知栏显示
     */
    public void setNoNotify(long userId, int isNoNotifyValue){

        OISCManager.getInstance().setNoNotify(userId, isNoNotifyValue);
    }

    /**
     * 指定用户（群或单聊）是否接收消息
     */
    public boolean isReceiveMsg(long userId){

        return OISCManager.getInstance().isReceiveMsg(userId);
    }

    /**
     * 设置用户（群或单聊）是否接收消息
     */
    public void setIsReceiveMsg(long userId, int isReceiveMsgValue){

        OISCManager.getInstance().setIsReceiveMsg(userId, isReceiveMsgValue);
    }

    public long getIMUserId(){

        return OISCManager.getInstance().getIMUserId();
    }


    /**
     * 向指定客户发送定制格式的文本消息
     */
    public MessageText sendTextObj(Long userIndex, String words,int pushType) {

        return MessageManager.getInstance().sendTextObj(userIndex, words, pushType);
    }

    /**
     * 发送工行助手消息
     *
     * @param url 跳转链接
     * @param summary 消息摘要
     */
    public MessageCommonStandard sendICBCMessage(Long userIndex, String tittle, String url, String summary, int type){

        return MessageManager.getInstance().sendICBCMessage(userIndex, tittle, url, summary, type);
    }

    /**
     * 发送图片消息。
     * @param entireFileUri 文件路径。
     * @param pushType  发送模式
     */
    public boolean sendImage(Long userIndex, String entireFileUri, boolean isProgressive, final int pushType) {
        return IMLiteManager.getInstance().sendImage(userIndex, entireFileUri, isProgressive, pushType);
    }

    public void downPackageImage(MessageImage MessageImage) {

        MessageManager.getInstance().downPackageImage(MessageImage);
    }

    public int getConnectionStatus(){

        return CmpConnectionManager.getInstance().getConnectionStatus();
    }

    public void tryConnectCmp(){

        CmpConnectionManager.getInstance().tryConnectCmp();
    }
}
