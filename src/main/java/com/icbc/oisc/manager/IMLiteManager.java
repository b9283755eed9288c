/*
 * A deprecated singleton facade that forwards focus, user ID, sending and image-download calls to
 * OISCManager, MessageManager and CmpConnectionManager. It also relays message events to a single
 * OnMessageListener. Registering a listener replaces the previous one. Events that arrive while
 * none is registered are dropped by the null checks in the relay methods.
 */
package com.icbc.oisc.manager;

import android.text.TextUtils;

import com.icbc.oisc.datastruct.messageBean.MessageBase;
import com.icbc.oisc.datastruct.messageBean.MessageCommonStandard;
import com.icbc.oisc.datastruct.messageBean.MessageImage;
import com.icbc.oisc.datastruct.messageBean.MessageText;
import com.icbc.oisc.listener.OnMessageListener;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class IMLiteManager {

    /**
     * Holds one receiver at a time. Each setMessageReceiverListener call overwrites it, and
     * removeMessageReceiverListener clears it to null.
     */
    private OnMessageListener listener;

    /**
     * volatile, so the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile IMLiteManager instance;

    private IMLiteManager() {

    }

    public static IMLiteManager getInstance() {
        if (instance == null) {
            synchronized (IMLiteManager.class) {
                if (instance == null) {
                    instance = new IMLiteManager();
                }
            }
        }
        return instance;
    }

    /**
     * The onFocus flag is not passed on; only the list reaches OISCManager.onFocus.
     */
    public void onFocus(ArrayList<Long> focusList, boolean onFocus) {
        OISCManager.getInstance().onFocus(focusList);
    }

    public List<Long> checkPublicAccountFocusState(List<Long> pubilcIdList) {
        return OISCManager.getInstance().checkPublicAccountFocusState(pubilcIdList);
    }

    public long getIMUserId() {
        return OISCManager.getInstance().getIMUserId();
    }

    public MessageText sendTextObj(Long pubilcId, String content, int chatId) {
        return MessageManager.getInstance().sendTextObj(pubilcId, content, chatId);
    }

    public MessageCommonStandard sendICBCMessage(Long pubilcId, String txtTitle, String txtContent,
                                                 String txtUrl, int type) {
        return MessageManager.getInstance().sendICBCMessage(pubilcId, txtTitle, txtContent, txtUrl,
                type);
    }

    /**
     * Returns false without sending when the ID is null or the path is null or empty. Otherwise it
     * returns true once sendPicture is called, without checking any result from that call.
     */
    public boolean sendImage(Long pubilcId, String path, boolean isOriginal, int type) {
        if (pubilcId == null || TextUtils.isEmpty(path)) {
            return false;
        }
        MessageManager.getInstance().sendPicture(pubilcId, path, isOriginal, type);
        return true;
    }

    public void downPackageImage(MessageImage icon_message) {
        MessageManager.getInstance().downPackageImage(icon_message);
    }

    /**
     * Returns the value last stored through CmpConnectionManager.setConnectionStatus, which starts
     * at 0.
     */
    public int getConnStatus() {
        return CmpConnectionManager.getInstance()
                .getConnectionStatus();
    }

    public void setMessageReceiverListener(OnMessageListener listener){
        this.listener = listener;
    }

    /**
     * 移除回调listener
     */
    public void removeMessageReceiverListener(){
        listener=null;
    }

    /**
     * Each relay method checks the listener for null on every event, so it can be removed safely
     * between events.
     */
    public void onMessageSendState(MessageBase messageBase){
        if (listener!=null)
            listener.onMessageSendState(messageBase);
    }

    public void onMessageReceived(MessageBase messageBase){
        if (listener!=null)
            listener.onMessageReceived(messageBase);
    }

    /**
     * 收到工行消息时，调用的callback
     */
    public void onICBCMessageReceived(String jsonString){
        if (listener!=null)
            listener.onICBCMessageReceived(jsonString);
    }
}
