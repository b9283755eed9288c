/*
 * Decodes each notify event's Bundle and applies it to in-process state: session summaries and
 * messages, contacts, connection status, the logon flag and listener callbacks. dealNotify is the
 * entry point. It switches on the type code and calls one handler, most of which read fixed Bundle
 * keys with defaults and forward to DataMonitor, MessageManager, the session manager, the contact
 * manager or the CmpConnectionManager listener. The helper holds no state of its own; everything
 * it changes lives in those shared objects.
 */
package com.icbc.oisc.receiver;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.datastruct.messageBean.MessageBase;
import com.icbc.oisc.imlite.center.DataMonitor;
import com.icbc.oisc.imlite.core.data.SendMessageSessionBase;
import com.icbc.oisc.imlite.core.data.SendMessageSessionSingle;
import com.icbc.oisc.imlite.core.data.datastuct.SessionEntity;
import com.icbc.oisc.imlite.dao.OISCMessageDao;
import com.icbc.oisc.imlite.dao.SessionAndMessageDAO;
import com.icbc.oisc.imlite.manager.ContactManager;
import com.icbc.oisc.manager.CmpConnectionManager;
import com.icbc.oisc.manager.MessageManager;
import com.icbc.oisc.manager.OISCManager;
import com.icbc.oisc.utils.IMLog;
import com.icbc.oisc.utils.UserCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Single shared instance that routes each notify type to its handler. Calls can arrive from
 * several executor threads at once. Only the session, revoke and OISC handlers are synchronized, on this
 * instance.
 */
public class NotifyReceiverHelper {

    /**
     * Created eagerly, so getNotifyReceiverHelper never returns null and needs no locking.
     */
    private static final NotifyReceiverHelper M_HELPER = new NotifyReceiverHelper();

    private NotifyReceiverHelper() {
    }

    public static NotifyReceiverHelper getNotifyReceiverHelper() {
        return M_HELPER;
    }

    /**
     * Unknown codes, including -1 from a missing type extra, reach the default case and are
     * ignored. Most branches read data without a null check, so any type that carries extras needs
     * a non-null Bundle.
     */
    public void dealNotify(int notifyType, Bundle data) {
        switch (notifyType) {
            case NotifyReceiver.NOTIFY_TYPE_DATA_MONITOR:
                handleDataMonitorNotify(data);
                break;
            case NotifyReceiver.NOTIFY_TYPE_SESSION:
                handleSessionNotify(data);
                break;
            case NotifyReceiver.NOTIFY_TYPE_DELETE_PROTRAIT:
                handleDeleteProtraitNotify(data);
                break;
            case NotifyReceiver.NOTIFY_TYPE_CONTACT:
                handleContactFriendNotify(data);
                break;
            case NotifyReceiver.NOTIFY_TYPE_AGREEFRIEND_SEESSION:
                handleAgreeAddFriendNotify(data);
                break;
            case NotifyReceiver.NOTIFY_TYPE_DELETEFRIEND_SESSION:
                handleDeleteFriendNotify(data);
                break;
            case NotifyReceiver.NOTIFY_TYPE_ADDFRIEND:
                handleAddFriendNotify(data);
                break;
            case NotifyReceiver.NOTIFY_TYPE_UPDATE_SYSTEMCONFIG:
                // Only a temp user with a positive id is written back with updateAccount and then
                // cleared; otherwise nothing changes.
                if (IMApp.getInstance().getTempUser().getUserId() > 0) {
                    IMApp.getInstance().getSystemSetting().updateAccount(IMApp.getInstance().getTempUser());
                    IMApp.getInstance().setTempUser(null);
                }
                break;
            case NotifyReceiver.NOTIFY_TYPE_KICK:
                handleKick(data);
                break;
            case NotifyReceiver.NOTIFY_TYPE_REVOKE:
                handleRevokeNotify(data);
                break;
            case NotifyReceiver.NOTIFY_TYPE_DIFFCONTACT:
                handDiffContact(data);
                break;
            case NotifyReceiver.NOTIFY_TYPE_REFRESH_PUBLIC_FRIEND:
                handlePublicFriend(data);
                break;
            case NotifyReceiver.NOTIFY_TYPE_REBIND:
                IMApp.getInstance().bindAIDL();
                break;
            case NotifyReceiver.NOTIFY_TYPE_CONNSTATUS:
                // The status defaults to 0 when missing, which notifyMainAppCMPStatus reports as a
                // failure.
                int connStatus = data.getInt("status", 0);
                // The status is stored before listeners are told, because the failure callback
                // reads it back from CmpConnectionManager.
                CmpConnectionManager.getInstance().setConnectionStatus(connStatus);
                notifyMainAppCMPStatus(connStatus);
                break;
            case NotifyReceiver.NOTIFY_TYPE_LOGON_SUCCESS:
                cmpLogonOk();
                break;
            case NotifyReceiver.NOTIFY_TYPE_LOGON_FAILED:
                cmpLogonFailed();
                break;
            case NotifyReceiver.NOTIFY_TYPE_LOGON_DISCONN:
                handlerCMPDisConn();
                break;
            case NotifyReceiver.NOTIFY_TYPE_LOGOUT_OK:
                onLogOffOk(data);
                break;
            case NotifyReceiver.NOTIFY_TYPE_OISC_MESSAGE:
                handleOISCNotify(data);
                break;
            case NotifyReceiver.NOTIFY_TYPE_ADD_FRIEND_SUCCESS:
                // The user id defaults to 0 when the extra is missing and is passed on as is.
                long userId = data.getLong("ACCOUNT_USER_ID", 0);
                addFriendSuccess(userId);
                break;
            case NotifyReceiver.NOTIFY_TYPE_ICBCMESSAGE:
                String message = data.getString("message");
                MessageManager.getInstance().onICBCMessageReceived(message);
                break;
            default:
                break;
        }
    }

    private void handlerCMPDisConn() {
        // The listener is optional; with none set, the disconnect is dropped.
        if (CmpConnectionManager.getInstance().getOnCmpConnectionListener() != null) {
            CmpConnectionManager.getInstance().getOnCmpConnectionListener().onCmpDisConnected();
        }
    }

    private void notifyMainAppCMPStatus(int connStatus) {
        Log.i("oisc", "connStatus: " + connStatus);
        // 通知应用程序应该产生的行为
        if (connStatus == 2) {
            Log.i("oisc", "CinClientKernel.LOGIN_SUCCESS");
            if (CmpConnectionManager.getInstance().getOnCmpConnectionListener() != null) {
                CmpConnectionManager.getInstance().getOnCmpConnectionListener().onCmpLoginSuccessed(Long.toString(OISCManager.getInstance().getIMUserId()));
            }
        } else if (connStatus == 1) {
            Log.i("oisc", "CinClientKernel.KEEP_ALIVE_OK");
            if (CmpConnectionManager.getInstance().getOnCmpConnectionListener() != null) {
                CmpConnectionManager.getInstance().getOnCmpConnectionListener().onCmpConnectionKeepAlive(Long.toString(OISCManager.getInstance().getIMUserId()));
            }
        } else {
            if (CmpConnectionManager.getInstance().getOnCmpConnectionListener() != null) {
                CmpConnectionManager.getInstance().getOnCmpConnectionListener()
                        .onCmpConnectionFailed(String.valueOf(CmpConnectionManager.getInstance().getConnectionStatus()));
            }
        }
    }

    public void cmpLogonOk() {
        // Success and failure only flip the shared CMP logon flag; disconnect handling goes
        // through the listener instead.
        IMApp.getInstance().setCmpLogon(true);
    }

    public void cmpLogonFailed() {
        IMApp.getInstance().setCmpLogon(false);
    }

    public void onLogOffOk(Bundle bundle) {
        Log.i("oisc", "onLogOffOk() 退出登录");
        // A missing flag reads as false, giving status 0; an active log-off gives 1.
        boolean isActiveLogOff = bundle.getBoolean("onlogoff_flag");
        //状态变量 logoff_flag
        int status = isActiveLogOff ? 1 : 0;
        // The 0/1 status is the payload of this data-listener event.
        DataMonitor.getInstance().notifyDataListener(89,
                1048601, status);
    }

    private void handlePublicFriend(Bundle data) {
        long userId = data.getLong("userId", 0);
        IMApp.getInstance().getContactManager()
                .removeFromPublicFriendList(userId);
    }

    private void handleQrCodeMsg(Bundle data) {
        int dataType = data.getInt("dataType", -1);
        // The string "message" extra is forwarded only when dataType is positive.
        if (dataType > 0) {
            int operationType = data.getInt("operationType", -1);
            String messageContent = data.getString("message");
            DataMonitor.getInstance().notifyDataListener(dataType,
                    operationType, messageContent);
        }
    }

    private void handleDeleteProtraitNotify(Bundle data) {
        long sessionId = data.getLong("sessionID");
    }

    /**
     * The payload type depends on the pair of codes: a long user id for 51 with either of the two
     * operations, an int flag for 53 with 1048582, and null otherwise. A missing or non-positive
     * dataType sends nothing.
     */
    private void handleDataMonitorNotify(Bundle data) {
        int dataType = data.getInt("dataType", -1);
        if (dataType > 0) {
            int operationType = data.getInt("operationType", -1);
            if (dataType == 51 && (operationType == 1048578 || operationType == 1048577)) {
                long userId = data.getLong("message");
                DataMonitor.getInstance().notifyDataListener(dataType, operationType, userId);
            } else if (dataType == 53 && operationType == 1048582) {
                int obj_flag = data.getInt("message");
                DataMonitor.getInstance().notifyDataListener(dataType, operationType, obj_flag);
            } else {
                DataMonitor.getInstance().notifyDataListener(dataType, operationType, null);
            }
        }
    }

    /**
     * Synchronized with the session and revoke handlers, so one event's query and hand-off finish
     * before another of those three events is handled.
     */
    private synchronized void handleOISCNotify(Bundle data) {
        byte[] messageId = data.getByteArray("messageId");
        // The value stored under "messageTo" is the first query argument in both branches below.
        long messageFrom = data.getLong("messageTo");
        boolean isSingleMesssage = data.getBoolean("isSingleMessage");
        List oiscMessages = new ArrayList<>();
        // A single-message event loads one message by id, and the list always gets exactly one
        // entry, whatever queryMessages returns. Otherwise all unread messages for that id are
        // loaded.
        if (isSingleMesssage) {
            oiscMessages.add(OISCMessageDao.getInstance().queryMessages(messageFrom, messageId));
        } else {
            oiscMessages.addAll(OISCMessageDao.getInstance().queryUnreadMessages(messageFrom, null));
        }
        Log.i("oisc", "消息中心未读消息传递到主进程，数量:" + oiscMessages.size());
        // An empty result is not forwarded to MessageManager.
        if (oiscMessages.size() > 0) {
            MessageManager.getInstance().onOISCMessageReceived(oiscMessages);
        }
    }

    /**
     * Updates the displayed session's summary, then delivers the message. Events without a
     * positive sessionId, or for a session that findAndDisplaySessionById cannot return, are
     * ignored.
     */
    private synchronized void handleSessionNotify(Bundle data) {
        Log.i("oisc", "handleSessionNotify()");
        int sessionEntity_typeInt = data.getInt("sessionType", 0);
        long sessionEntity_sessionId = data.getLong("sessionId", 0);

        long sessionEntity_newMessageTime = data.getLong("newMessageTime", 0);
        long sessionEntity_newMessageFrom = data.getLong("newMessageFrom", 0);
        String sessionEntity_newMessageContent = data.getString("newMessageContent");

        int sessionEntity_notReadIntT = data.getInt("notReadCount", 0);
        int sessionEntity_ishaveRemindme = data.getInt("ishaveRemindme", 0);
        boolean isOfflineMessage = data.getBoolean("isOfflineMessage", false);
        String pushContent = data.getString("pushContent");
        String iCBCMessage = data.getString("icbcMessage");

        if (sessionEntity_sessionId > 0) {
            SendMessageSessionBase sessionBase = IMApp.getInstance().getSessionManager()
                    .findAndDisplaySessionById(sessionEntity_sessionId);
            if (sessionBase == null) {
                return;
            }
            sessionBase.getSessionType();
            // Only the value 1 sets the remind-me mark; 0 leaves an earlier mark in place.
            if (sessionEntity_ishaveRemindme == 1) {
                sessionBase.setHave_remind_me(sessionEntity_ishaveRemindme);
            }
            // Only a message at least as new as the stored last one replaces the summary. For
            // example, a stored time of 1000 and an event time of 900 leave the unread count and
            // preview unchanged, while equal times still overwrite.
            if (sessionEntity_newMessageTime >= sessionBase.getLast_message_time()) {
                sessionBase.setNot_read_count(sessionEntity_notReadIntT);
                sessionBase.setLast_message_time(sessionEntity_newMessageTime);// session_lastMessageTime
                sessionBase.setLast_message_content(sessionEntity_newMessageContent);// session_lastMessageContent
                sessionBase.setLast_message_status(8L);// session_lastMessageStatus
                sessionBase
                        .setLast_message_state(1L);// session_lastMessageState
                sessionBase.setLast_message_from(sessionEntity_newMessageFrom);// session_lastMessageFrom
            }
            // The message is reloaded from the DAO by its string id and given this event's
            // offline, push and ICBC values. It is delivered even when the summary above was not
            // updated.
            String messageId = data.getString("messageId");
            IMLog.logInFile("===new=message=in==",
                    "messageID:" + messageId + " messageContent:" + sessionEntity_newMessageContent);
            MessageBase message = SessionAndMessageDAO.getInstance()
                    .queryMessages(messageId, sessionBase);
            message.setIsOffLineMsg(isOfflineMessage);
            message.setPushContent(pushContent);
            message.setICBCMessage(iCBCMessage);
            MessageManager.getInstance().onMessageReceived(message);
        }
    }

    /**
     * Restores the session's last-message fields from the stored session entity, then tells an
     * open single-session listener which message was revoked. Other session kinds get only the
     * field refresh.
     */
    private synchronized void handleRevokeNotify(Bundle data) {
        int sessionEntity_typeInt = data.getInt("sessionType", 0);
        long sessionEntity_sessionId = data.getLong("sessionId", 0);
        String messageId = data.getString("messageId");
        if (sessionEntity_sessionId > 0) {
            SendMessageSessionBase sessionBase = IMApp.getInstance().getSessionManager()
                    .findAndDisplaySessionById(sessionEntity_sessionId);
            if (sessionBase == null) {
                return;
            }
            SessionEntity sessionEntity = SessionAndMessageDAO.getInstance()
                    .querySessionEntity(sessionEntity_sessionId);
            // If no stored entity is found, the summary is left as is, but the listener below is
            // still notified.
            if (sessionEntity != null) {
                sessionBase.setLast_message_time(sessionEntity.getLastMessageTime());
                sessionBase.setLast_message_content(sessionEntity.getLastMessageContent());
                sessionBase.setLast_message_status(sessionEntity.getLastMessageStatus());
                sessionBase.setLast_message_state(sessionEntity.getLastMessageState());
                sessionBase.setLast_message_from(sessionEntity.getLastMessageFrom());
            }
            if (sessionBase instanceof SendMessageSessionSingle) {
                SendMessageSessionSingle.SessionSingleListener sessionSingleListener = ((SendMessageSessionSingle) sessionBase).getSessionSingleListener();
                if (sessionSingleListener != null) {
                    sessionSingleListener.revokeMessageReceive(messageId);
                }
            }
        }
    }

    /**
     * Works like handleDataMonitorNotify, with cache effects added. The 51 case also drops the
     * user's lite card cache. Type 68 removes that user's cached card, and also the self-card
     * cache when the id is the account's own, without notifying DataMonitor.
     */
    private void handleContactFriendNotify(Bundle data) {
        int dataType = data.getInt("dataType", -1);
        if (dataType > 0) {
            int operationType = data.getInt("operationType", -1);
            if (dataType == 51 && (operationType == 1048578 || operationType == 1048577)) {
                long userId = data.getLong("message");
                DataMonitor.getInstance().notifyDataListener(dataType, operationType,
                        userId);
                /** 清除对应用户缓存信息 */
                UserCardAdapter.removeLiteUserCard(userId);
            } else if (dataType == 53
                    && operationType == 1048582) {
                int obj_flag = data.getInt("message");
                DataMonitor.getInstance().notifyDataListener(dataType, operationType,
                        obj_flag);
            } else if (dataType == 68) {
                long userId = data.getLong("message");
                if (userId == IMCore.getSystemSetting().mAccountID) {
                    IMCore.getContactManager().clearSelfCardCache();
                }
                IMCore.getContactManager().getUserCardMap().remove(Long.valueOf(userId));
            } else {
                DataMonitor.getInstance().notifyDataListener(dataType, operationType,
                        null);
            }
        }
    }

    /**
     * Reuses an existing single session with the user, re-adding it to the display list if it is
     * hidden, or creates a new one. It then appends the agreement text as a remind message stamped
     * with the event time, which defaults to 0.
     */
    private void handleAgreeAddFriendNotify(Bundle data) {
        String addFriendMessage = data.getString("content", null);
        long userId = data.getLong("userId", 0);
        long time = data.getLong("time", 0);
        SendMessageSessionSingle sendSess = IMCore.getSessionManager().findSessionSingleByUserIdFromAll(userId);
        if (sendSess == null) {
            sendSess = IMCore.getSessionManager().createSessionSingle(userId,
                    -1, true);
        } else {
            if (!IMCore.getSessionManager().isHaveDisplayList(sendSess)) {
                sendSess.setIs_display(1);
                IMCore.getSessionManager().addToDisplaySession(sendSess, true);
            }
        }
        sendSess.addRemindMsg(addFriendMessage, sendSess, userId, time);
    }

    private void handleDeleteFriendNotify(Bundle data) {
        long userId2 = data.getLong("userId", 0);
        // Robot ids also get their public-party notify cleared; the session is deleted for every
        // id, robot or not.
        if (ContactManager.isRobotId(userId2)) {
            IMApp.getInstance().getContactManager().deletePublcPartyNotify(userId2);
        }
        IMApp.getInstance().getSessionManager().deleteSession(userId2);
    }

    private void handleAddFriendNotify(Bundle data) {
        long userId = data.getLong("userId", 0);
        IMApp.getInstance().getContactManager().addFriendNotify(userId);
    }

    private void handleKick(Bundle data) {
        // Logout comes first, then the status is forced to -96, the same code CMPLoginReceiver
        // treats as a disconnect.
        IMApp.getInstance().logout(0, true);
        CmpConnectionManager.getInstance().setConnectionStatus(-96);
        Log.i("oisc", "handleKick error:" + data.getString("errcode"));
        //在其他设备上登录
        if (data != null && TextUtils.equals("LoginOnOtherDevice", data.getString("errcode"))) {
            DataMonitor.getInstance().notifyDataListener(
                    96,
                    97,
                    data);
        }
    }

    private void handDiffContact(Bundle data) {
        // The friend list is cleared on every event, but the listener is notified only for a
        // positive dataType.
        IMApp.getInstance().getContactManager().clearFriendList();
        int dataType = data.getInt("dataType", -1);
        if (dataType > 0) {
            int operationType = data.getInt("operationType", -1);
            DataMonitor.getInstance().notifyDataListener(dataType, operationType,
                    null);
        }
    }

    private void addFriendSuccess(long userId) {
        // The add-friend listener is optional; with none set, the success is dropped.
        if (OISCManager.getInstance().getAddFriendListener() != null) {
            OISCManager.getInstance().getAddFriendListener().addFriendSuccess(userId);
        }
    }
}
