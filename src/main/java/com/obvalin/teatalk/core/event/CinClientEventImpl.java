/*
 * Turns events from the CIN client into local state changes and notices for the main process. Each
 * callback writes settings, contacts, groups, organizes or messages through CoreContext and the
 * DAOs, then posts one or more notices with CoreService.sendToMain, and some also queue broker
 * messages on a worker taken from CoreContext.mCoreDispatcher. Group and organize membership, name
 * and owner changes also store a text notice in that group's chat session, through
 * addNotifyTextToSession or addTextToSession, which create the session and its message table on
 * first use. logoff hands the actual logout to a one-shot TimerTask. needToRegister and
 * forceUpdate log out at once on the calling thread. All shared state lives in the CoreContext
 * singleton, so any callback that reads mActiveUser or mCoreDispatcher relies on those having been
 * set up first.
 */
package com.obvalin.teatalk.core.event;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.CinClientEvent;
import com.dalnetix.cinclientsocial.brokers.CardBroker;
import com.dalnetix.cinclientsocial.brokers.GroupBroker;
import com.dalnetix.cinclientsocial.brokers.OrganizeBroker;
import com.dalnetix.cinclientsocial.entity.ConfUserInfoEntity;
import com.dalnetix.cinclientsocial.entity.MessageBase;
import com.dalnetix.cinclientsocial.entity.PublicPPMessageEntity;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.android.api.utils.android.ProcessUtil;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.config.Const;
import com.obvalin.teatalk.core.worker.FavoriteMsgSyncer;
import com.obvalin.teatalk.core.worker.MessageWorker;
import com.obvalin.teatalk.core.worker.ProfileWatcherWorker;
import com.obvalin.teatalk.core.worker.PublicWorker;
import com.obvalin.teatalk.core.worker.SessionUtil;
import com.obvalin.teatalk.database.dao.GroupDAO;
import com.obvalin.teatalk.database.dao.GroupMappingDAO;
import com.obvalin.teatalk.database.dao.MessageDAO;
import com.obvalin.teatalk.database.dao.OrganizeDAO;
import com.obvalin.teatalk.database.dao.OrganizeMappingDAO;
import com.obvalin.teatalk.database.dao.OrganizeNotifyDAO;
import com.obvalin.teatalk.database.dao.PublicDAO;
import com.obvalin.teatalk.database.dao.SessionDAO;
import com.obvalin.teatalk.database.dao.UserAccountDAO;
import com.obvalin.teatalk.database.dao.contact.ContactNotificationDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.database.dao.social.SocialContactNotifyDAO;
import com.obvalin.teatalk.model.Organize;
import com.obvalin.teatalk.model.OrganizeNotify;
import com.obvalin.teatalk.model.RCSGroup;
import com.obvalin.teatalk.model.chat.MessageFactory;
import com.obvalin.teatalk.model.chat.MessageText;
import com.obvalin.teatalk.model.chat.RCSSession;
import com.obvalin.teatalk.model.chat.SessionFactory;
import com.obvalin.teatalk.model.social.SocialContactNotify;
import com.obvalin.teatalk.receiver.FinAlarmReceiver;
import com.obvalin.teatalk.settings.CommonSetting;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalkavsdk.SDKProfile;
import com.obvalin.teatalkavsdk.guagua.database.provider.ProviderExecSQL;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 *
 *cincient事件实现类
 *
 */
public class CinClientEventImpl implements CinClientEvent {

    /**
     * Runs after a successful logon. It stores the credential, marks the network state as 2, and
     * resets the alarm retry count that onLogonFailed builds up. It then clears the
     * favorite-message syncer cache, tells the group worker it is connected, schedules the next
     * alarm, and announces the logon before it requests the user's own card and copies the DND and
     * setting values.
     */
    @Override
    public void onLogonOK(int ClientId, byte[] aSIP, long DNDStart, long DNDInterval, long aSettingValue) {
        FinLog.e("login","login logon ok:"+System.currentTimeMillis());
        // The int client id is widened once to long and reused for setNextFinAlarm below.
        long temClientId = (long)ClientId;
        Trace.T(temClientId);
        // The credential is stored as the hex text of the aSIP bytes produced by
        // CinHelper.bytes2Hex.
        CoreContext.getInstance().getSettingManager().getUserSetting().setCredential(CinHelper.bytes2Hex(aSIP));
        // State 2 is the value written on success. onLogonFailed writes 0, and -1 when the network
        // is bad.
        CoreContext.netWorkState.setNetworkState((byte) 2);
        FinAlarmReceiver.resetRetryCount();
        CoreContext.getInstance().mCoreDispatcher.getFavorMsgSyncer().clearCache();
        CoreContext.getInstance().mCoreDispatcher.getGroupWorker().onConnected();
        
        FinLog.d("Network","Network state: step >> onLogonOK");
        FinAlarmReceiver.setNextFinAlarm(CoreContext.getInstance().getContext(), temClientId);
        CoreService.sendToMain("NOTIFY_CINCLIENT_LOGON", Const.NOTIFY_TYPE.SUCCESS);
        
        long userId = CoreContext.getInstance().mActiveUser.userId;
        // The stored self card version goes into CardBroker.takeCard together with the user id.
        // reverseContactChanged and onOrganizeBuddyUpdate pass 0 instead for other users.
        long cardVersion = CoreContext.getInstance().getSettingManager().getUserSetting().getSelfCardVersion();
        CoreContext.getInstance().mCoreDispatcher.getCardWorker().sendMessage(CardBroker.takeCard(userId,cardVersion));

        
        UserSetting settting = CoreContext.getInstance().getSettingManager().getUserSetting();
        settting.setDNDInterval(DNDInterval);
        settting.setDNDStart(DNDStart);
        // A negative aSettingValue leaves the stored setting value unchanged. The DND start and
        // interval are overwritten every time.
        if (aSettingValue >= 0) {
            settting.setSettingValue(aSettingValue);
        }
        CoreContext.getInstance().startBuriedPoint();
        ProfileWatcherWorker.navCheck();
        // Offline organize messages are requested only when SDKProfile.isZhaoHang() returns false.
        // The request goes to the organize worker for the active user.
        if (!SDKProfile.isZhaoHang()) {
            CoreContext.getInstance()
                    .mCoreDispatcher
                    .getOrganizeWorker()
                    .sendMessage(OrganizeBroker.getOfflineMessage(CoreContext.getInstance().mActiveUser.userId));
        }
        
    }

    /**
     * Copies the four server values into UserSetting and sends no notice. Unlike
     * onDNDSettingChanged, it does not reload the alert managers.
     */
    @Override
    public void getSettingFromServer(long switchValue, long switchVersion, long dnd_start, long dnd_interval) {
        UserSetting setting = CoreContext.getInstance().getSettingManager().getUserSetting();
        setting.setDNDInterval(dnd_interval);
        setting.setDNDStart(dnd_start);
        setting.setSwitchValue(switchValue);
        setting.setSwtichVersion(switchVersion);
    }
    
    /**
     * On a failed logon it sets state 0 and drops the connection. It then branches on
     * isNetworkBad: if the network is fine, it schedules a retry alarm after
     * FinAlarmReceiver.getRetryExpire(); if the network is bad, it resets the retry count and
     * moves the state to -1 instead.
     */
    @Override
    public void onLogonFailed() {
        Trace.T("Network state: step >> onLogonFailed");
        CoreContext.netWorkState.setNetworkState((byte) 0);
        // mCinClient is checked for null before disconnect, so a failure that arrives before any
        // client exists does not throw.
        if (CoreContext.getInstance().mCinClient != null)
            CoreContext.getInstance().mCinClient.disconnect(false);
        
        if (!CoreContext.netWorkState.isNetworkBad()) {
            Trace.T(" net fine");
            FinAlarmReceiver.setNextFinAlarm(CoreContext.getInstance().getContext(), FinAlarmReceiver.getRetryExpire());
        } else {
            Trace.T(" net bad");
            FinAlarmReceiver.resetRetryCount();
            CoreContext.netWorkState.setNetworkState((byte) -1);
        }
    }
    
    /**
     * A null or empty message is replaced by the force-logout resource string. When that resource
     * id is 0, the built-in Chinese text is used instead. NOTIFY_PRE_LOG_OUT is posted before the
     * logout is scheduled, so it always comes first.
     */
    @Override
    public void logoff(String errorMessage) {
    	FinLog.d("Network","cinclientevent--logoff");
        if (errorMessage == null || (errorMessage != null && errorMessage.length() == 0)) {
            int resId = CoreContext.getInstance().mResouceMessage.getNotificationForceLogout();
            errorMessage = resId != 0 ? CoreContext.getInstance().getContext().getString(resId)
                    : ("您的设备被强制下线了，如果不是你本人的操作，请注意帐号安全。");
        }
        CoreService.sendToMain("NOTIFY_PRE_LOG_OUT", 0);
        
        scheduleLogout(errorMessage);
    }

    /**
     * Each call creates its own Timer, and the task runs once on that timer's thread after a 5 ms
     * delay. Because of this, logoff returns to the caller before CoreContext.logout runs.
     */
    private void scheduleLogout(String errorMessage) {
        Timer timer = new Timer();
        LogoutTask task = new LogoutTask();
        task.message = errorMessage;
        timer.schedule(task, 5);
    }

    /**
     * A one-shot task that carries the logoff message. It saves the message into CommonSetting,
     * then logs out, then posts NOTIFY_LOG_OFF with the message under "content".
     */
    private class LogoutTask extends TimerTask {

        /**
         * Set by scheduleLogout before the task is scheduled. logoff has already replaced a null
         * or empty value.
         */
        String message;

        @Override
        public void run() {
            // 保存退出信息
            if (null != CoreContext.getInstance().getSettingManager()) {
                // Each link is checked for null, so a missing setting manager or common setting
                // only skips the saving step. The logout still happens.
                CommonSetting commonSetting = CoreContext.getInstance().getSettingManager().getCommonSetting();
                if (null != commonSetting) {
                    // The show flag and the text are stored together, so any reader that sees the
                    // flag also finds the message.
                    commonSetting.setIsShowLogOffErrorMsg(true);
                    commonSetting.setLogOffErrorMsg(message);
                }
            }
            

            // The logout runs after the message is saved, so the saved text survives into whatever
            // reads it after logout.
            CoreContext.getInstance().logout();
            Bundle data2 = new Bundle();
            data2.putString("content", message);
            CoreService.sendToMain("NOTIFY_LOG_OFF", 0, data2);
        }

    }

    /**
     * Handles three cases. isAll clears the whole blacklist and sends an empty bundle. A block
     * first tries to update an existing row by phone, or by user id when there is no phone and the
     * id is above zero, and otherwise inserts a row keyed by mobile. An unblock updates by user id
     * only.
     */
    @Override
    public void blacklistChanged(boolean isAll, long seqId, boolean blacked, long userId, String name, String mobile) {
        Trace.T(isAll + " " + blacked + " " + userId + " " + name + " " + mobile);
        // The branch fixes this code, and it is passed unchanged as the type of
        // NOTIFY_HANDLE_BLACK_LIST.
        int action;
        Bundle data = new Bundle();
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();

        if (isAll) {
            // clear all
            RCSContactDataDAO.clearBlackList(cr);
            action = 1048581;
        } else {
            data.putLong("user_id", userId);
            data.putString("phone_number", mobile);

            boolean update = false;
            if (blacked) {
                // The phone number takes priority over the user id. For example, mobile "139..."
                // with userId 42 updates by phone only, and id 42 is not consulted.
                if (!TextUtils.isEmpty(mobile)) {
                    update = RCSContactDataDAO.updateBlackStateByPhoneNumber(cr, mobile, true);
                } else if (userId > 0) {
                    update = RCSContactDataDAO.updateBlackStateByUserId(cr, userId, true);
                }

                // If no row was updated, including the case where mobile is empty and userId is 0,
                // insertOrUpdate writes a new row with is_black 1 keyed by the mobile value.
                if (!update) {
                    ContentValues values = new ContentValues();
                    values.put("user_id", userId);
                    values.put("mobile_num", mobile);
                    values.put("rcs_name", name);
                    values.put("is_black", 1);
                    Trace.T("insert black " + userId + " " + mobile);
                    RCSContactDataDAO.insertOrUpdate(cr, values, mobile);
                }
                action = 1048576;
            } else {
                // An unblock matches on the user id only. A contact that was blocked by phone
                // alone with userId 0 gets no match here.
                RCSContactDataDAO.updateBlackStateByUserId(cr, userId, false);
                action = 1048578;
            }
        }

        CoreService.sendToMain("NOTIFY_HANDLE_BLACK_LIST", action, data);
    }

    /**
     * Stores the new avatar id, then asks the card worker for the thumbnail of the user's own id
     * and that avatar id.
     */
    @Override
    public void selfAvatarChanged(String avatar_status, byte[] aAvatarThumbData) {
        CoreContext.getInstance().getSettingManager().getUserSetting().setSelfAvatarId(avatar_status);
        long selfUserId = CoreContext.getInstance().mActiveUser.userId;
        CoreContext.getInstance().mCoreDispatcher.getCardWorker().sendMessage(CardBroker.getAvatarThumb(selfUserId, avatar_status));
    }

    @Override
    public void onContactListChanged(long newLiveContactVersion, List<Long> addedSeqIdList, List<CinMessage> modifyList,
            List<Long> deledContactSeqIdList) {

    }

    @Override
    public void onContactListNotify(ArrayList<Long> userId, ArrayList<String> sipName, ArrayList<String> phone) {

    }

    @Override
    public void onPhoneBookChanged(long version) {
        
    }
    /**
     * Handles a contact who has become active. It upserts the contact keyed by mobile with
     * active_status 1, posts an id refresh for that one user, and records both a contact
     * notification and a social notify. It then raises the new-social flag, posts two notices, and
     * requests the contact's card.
     */
    @Override
    public void reverseContactChanged(long versionId, long dpId, String mobile, String name) {
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        //update or insert contact.
        ContentValues values = new ContentValues();
        values.put("user_id", dpId);
        values.put("mobile_num", mobile);
        values.put("active_status", 1);
        // rcs_name is written only when a name arrives, so an empty name never replaces the stored
        // one.
        if (!TextUtils.isEmpty(name))
            values.put("rcs_name", name);

        RCSContactDataDAO.insertOrUpdate(cr, values, mobile);
        
        Trace.F(" NOTIFY_USER_ID_REFRESH");
        ArrayList<Long> list = new ArrayList<Long>();
        list.add(dpId);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("user_id_list", list);
        // The refresh bundle carries a one-element list holding dpId under "user_id_list".
        CoreService.sendToMain("NOTIFY_USER_ID_REFRESH", 1048581, bundle1);

        //notify activate
        ContactNotificationDAO.insert(cr, dpId, mobile);

        // The notify is unread with type 0 and gets a fresh hex UUID as its message id. The same
        // id is sent under "message_id" in NOTIFY_NEW_USER_ACTIVATE.
        SocialContactNotify notify = new SocialContactNotify();
        notify.dateTime = System.currentTimeMillis();
        notify.isRead = false;
        notify.fromId = dpId;
        notify.type = 0;
        notify.rcsName = name;
        notify.messageId = CinHelper.getHexUUID();
        SocialContactNotifyDAO.insert(cr, notify);

        Bundle data = new Bundle();
        data.putString("message_id", notify.messageId);
        data.putLong("user_id", dpId);
        data.putString("phone_number", mobile);
        /**
         * 好友激活后需要设置 “通讯录好友与朋友圈” 通知为新信息，
         */
        CoreContext.getInstance().getSettingManager().getUserSetting().setNewSocialNotify(true);
        CoreService.sendToMain("NOTIFY_SOCIAL_NEW_NOTIFY", Const.NOTIFY_TYPE.SUCCESS);
        CoreService.sendToMain("NOTIFY_NEW_USER_ACTIVATE", Const.NOTIFY_TYPE.SUCCESS, data);
        // Card version 0 is passed to CardBroker.takeCard for the newly active contact.
        CoreContext.getInstance().mCoreDispatcher.getCardWorker().sendMessage(CardBroker.takeCard(dpId, 0));
    }

    /**
     * A non-empty buddyList means the listed members were removed: each one's mapping row is
     * deleted and the notice uses the remove text with their names. An empty list means the single
     * user_id quit, and the notice uses the exit text with the name argument. If the active user
     * is among the removed members, the local group, its mappings, its session and its message
     * table are deleted, NOTIFY_GROUP_QUIT is posted, and the method returns before any
     * member-changed notice or session text.
     */
    @Override
    public void onGroupBuddyLeave(long group_id, long version, long user_id, String name,
                                    HashMap<Long, String> buddyList) {

        // Every group callback that has this check returns without any effect when groups are
        // disabled in SDKProfile.
        if (!SDKProfile.isGroupEnabled()) { return; }

        String operatorName = name;

        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        long selfUserId = CoreContext.getInstance().mActiveUser.userId;
        Bundle data = new Bundle();
        data.putLong("group_id", group_id);
        ArrayList<Long> uidList = new ArrayList<Long>();
        boolean deleted = false;
        // buddyList must not be null, because its size selects the branch.
        int number = buddyList.size();
        if (number > 0) {
            deleted = true;
            Iterator<Map.Entry<Long, String>> it = buddyList.entrySet().iterator();

            StringBuilder invitedNames = new StringBuilder("");
            while (it.hasNext()) {
                Map.Entry<Long, String> entry = it.next();
                long uid = entry.getKey();
                uidList.add(uid);
                invitedNames.append(entry.getValue()).append(",");
                // Members are handled in HashMap iteration order. Those visited before the active
                // user already lose their own mapping rows before the whole group is removed.
                if (selfUserId == uid) {
                    // 如果自己被删除了，那么直接删除本地群和聊天信息.返回。
                    GroupDAO.delete(cr, group_id);
                    // All GroupMappingDAO writes in this class take the GroupMappingDAO.SyncTag
                    // lock, the same lock as the rawInsert in onGroupBuddyUpdate.
                    synchronized (GroupMappingDAO.SyncTag) {
                        GroupMappingDAO.delete(cr, group_id);
                    }
                    RCSSession session = SessionDAO.getSession(cr, group_id);
                    if (session != null) {
                        SessionDAO.delete(cr, group_id);
                        // The message table name is "message" plus the session id, the same name
                        // that addNotifyTextToSession creates.
                        ProviderExecSQL.deleteTable(cr, "message" + session.getSessionId());
                    }
                    CoreService.sendToMain("NOTIFY_GROUP_QUIT", Const.NOTIFY_TYPE.SUCCESS, data);
                    return;
                } else {
                    // 普通群组成语删除逻辑、
                    synchronized (GroupMappingDAO.SyncTag) {
                        GroupMappingDAO.delete(cr, group_id, uid);
                    }
                }
            }
            Trace.T("grouptest 删除 " + group_id + " : " + invitedNames.toString());
            // Drops the trailing comma left by the loop. For example, {5:"A", 7:"B"} builds "A,B,"
            // and becomes "A,B" (the order follows the HashMap).
            String name2 = invitedNames.substring(0, invitedNames.length() - 1).toString();
            operatorName = name2;
        } else {
            // 把退群的成员从群成员关系表删除
            synchronized (GroupMappingDAO.SyncTag) {
                GroupMappingDAO.delete(cr, group_id, user_id);
            }
            uidList.add(user_id);
            Trace.T("grouptest 退出 " + group_id + " : " + user_id);
        }

        data.putSerializable("user_id", uidList);
        CoreService.sendToMain("NOTIFY_GROUP_MEMBER_CHANGED", 1048578, data);

        // When the resource id is non-zero, the resource is formatted with operatorName. When it
        // is 0, a built-in Chinese pattern is used. After a removal, operatorName holds the joined
        // names of the removed members and no longer the sender's name.
        String displayContent = null;
        if (deleted) {
            int msgRes = CoreContext.getInstance().mResouceMessage.getNotificationChatRemove();
            displayContent = (msgRes != 0) ? CoreContext.getInstance().getContext().getString(msgRes, operatorName) : String.format("%s被移出了群",
                    operatorName);
        } else {
            int msgRes = CoreContext.getInstance().mResouceMessage.getNotificationChatExit();
            displayContent = (msgRes != 0) ? CoreContext.getInstance().getContext().getString(msgRes, operatorName) : String.format("%s退出了群",
                    operatorName);
        }
        addNotifyTextToSession(group_id, displayContent);

    }

    /**
     * Adds members to a group. It builds parallel id and name lists from buddyList, fast-inserts
     * the contacts, raw-inserts the mapping rows, posts card and member-changed notices, and
     * stores a join notice in the group session.
     */
    @Override
    public void onGroupBuddyUpdate(long group_id, long version, long user_id, String name,
                                       HashMap<Long, String> buddyList, boolean autojoin) {
        if (!SDKProfile.isGroupEnabled()) { return; }

        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();

        ArrayList<Long> uidList = new ArrayList<Long>();
        ArrayList<String> rnList = new ArrayList<String>();
        // invitedNamesKAKA collects the display names for the notice text. invitedNamesIDS
        // collects the ids for the trace line only.
        StringBuilder invitedNamesKAKA = new StringBuilder("");
        StringBuilder invitedNamesIDS = new StringBuilder("");

        Iterator<Map.Entry<Long, String>> it = buddyList.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Long, String> entry = it.next();
            uidList.add(entry.getKey());
            rnList.add(entry.getValue());
            invitedNamesKAKA.append(entry.getValue()).append(",");
            invitedNamesIDS.append(entry.getKey()).append(",");
        }

        
        // 插入群成员信息
        Trace.T("grouptest 加入 " + group_id + " : " + invitedNamesIDS.toString());
        // The contact insert and the mapping insert each take their own DAO lock, one after the
        // other, and neither is held across both.
        synchronized (RCSContactDataDAO.TAG) {
            RCSContactDataDAO.fastInsert(uidList, rnList);
        }

        // 插入群群成员关系表
        synchronized (GroupMappingDAO.SyncTag) {
            Trace.T("GroupMappingDAO rawinert " + uidList.size());
            GroupMappingDAO.rawInsert(group_id, uidList);
        }

        Bundle data = new Bundle();
        data.putSerializable("user_id_list", uidList);
        // The same id list goes under both "user_id_list" and "original".
        data.putSerializable("original", uidList);
        CoreService.sendToMain("NOTIFY_GET_MANY_CARD", Const.NOTIFY_TYPE.SUCCESS, data);

        Bundle data2 = new Bundle();
        data2.putLong("group_id", group_id);
        data2.putSerializable("user_id", uidList);
        CoreService.sendToMain("NOTIFY_GROUP_MEMBER_CHANGED", 1048577, data2);

        String displayContent = null;
        
        // The text is built only when mNewsAlertManager exists. Otherwise displayContent stays
        // null and is still passed to addNotifyTextToSession.
        if(CoreContext.getInstance().mNewsAlertManager != null){
            // The resource is chosen with !autojoin. In the fallback text, autojoin true gives
            // "names被name加入了群", and false gives the shared-QR-code wording. For example, names A,B
            // with name C and autojoin true gives "A,B被C加入了群".
            int msgRes = CoreContext.getInstance().mResouceMessage.getNotificationGroupJoin(!autojoin);
            displayContent = (msgRes == 0) ?
                    (autojoin) ? invitedNamesKAKA.substring(0, invitedNamesKAKA.length()-1).toString()+"被"+name+"加入了群"
                            : invitedNamesKAKA.substring(0, invitedNamesKAKA.length()-1).toString()+"通过"+name+"分享的二维码加入了群"
                            : CoreContext.getInstance().getContext().getString(msgRes, invitedNamesKAKA.substring(0, invitedNamesKAKA.length()-1).toString(), name);
        }
        addNotifyTextToSession(group_id, displayContent);
    }

    /**
     * Updates the local record with the new name, max count and intro, creating the record with
     * version 0 if it is not there. It then posts NOTIFY_GROUP_UPDATE and stores a rename notice
     * in the session.
     */
    @Override
    public void onGroupInfoChanged(long group_id, long version, String groupName, long new_group_version, int groupMaxCount, String name, String intro) {
        if (!SDKProfile.isGroupEnabled()) { return; }
        Trace.T("grouptest 版本 " + new_group_version);
        RCSGroup group = GroupDAO.getGroup(null, group_id);
        if (group == null) {
            group = new RCSGroup();
            group.version = 0;
        }

        group.groupId = group_id;
        group.groupName = groupName;
        group.groupMaxCount = groupMaxCount;
        group.intro = intro;

        GroupDAO.updateInfo(CoreContext.getInstance().getContext().getContentResolver(), group);

        Bundle data2 = new Bundle();
        data2.putLong("group_id", group_id);
        CoreService.sendToMain("NOTIFY_GROUP_UPDATE", 1048577, data2);

        String displayContent = null;
        int msgRes = CoreContext.getInstance().mResouceMessage.getNotificationGroupName();
        // The resource or the built-in pattern takes the operator name first and the new group
        // name second.
        displayContent = (msgRes == 0) ? String.format("%1$s更改群名称为%2$s", name, groupName) : CoreContext.getInstance().getContext().getString(msgRes, name, groupName);
        // The intro is appended to the notice only when SDKProfile.isZhaoHang() returns false.
        if (!SDKProfile.isZhaoHang()) {
            displayContent = displayContent + "，群描述为" + intro;
        }
        addNotifyTextToSession(group_id, displayContent);
        
    }

    /**
     * Returns at once when the group is not stored locally. Otherwise it saves the new creator id
     * and posts NOTIFY_GROUP_UPDATE. A session notice is added only when the new creator is the
     * active user.
     */
    @Override
    public void onGroupCreaterChangedNotify(long groupId, long userId, long newClientVersion, long switchValue) {
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        RCSGroup group = GroupDAO.getGroup(cr, groupId);
        if (group == null) {
            return;
        }
        group.creatorId = userId;
        GroupDAO.update(cr, group);

        Bundle data = new Bundle();
        data.putLong("group_id", groupId);
        CoreService.sendToMain("NOTIFY_GROUP_UPDATE", 1048577, data);

        // With no active user, selfuid stays 0, so the notice is shown only if userId is also 0.
        long selfuid = 0;
        if (CoreContext.getInstance().mActiveUser != null) {
            selfuid = CoreContext.getInstance().mActiveUser.userId;
        }
        Trace.T("group creater change userId : " + userId + "and self id: " + selfuid);
        if (selfuid == userId) {
            String displayContent = null;
            int msgRes = CoreContext.getInstance().mResouceMessage.getGroupCreaterChanged();
            displayContent = (msgRes == 0) ? "您已经变成本群群主" : CoreContext.getInstance().getContext().getString(msgRes);
            addNotifyTextToSession(groupId, displayContent);

        }

    }

    /**
     * Creates the group only when no local record exists, so a repeated join event changes
     * nothing. A new record is followed by GroupBroker.initialize with version 0 on the group
     * worker and a NOTIFY_GROUP_CREATED notice.
     */
    @Override
    public void onGroupJoined(long groupId, long aSIPId, String name, int maxCount, String informerName) {
        if (!SDKProfile.isGroupEnabled()) { return; }
        RCSGroup group = new RCSGroup();
        group.groupId = groupId;
        group.groupMaxCount = maxCount;
        group.groupName = name;

        if (GroupDAO.getGroup(CoreContext.getInstance().getContext().getContentResolver(), groupId) == null) {
            GroupDAO.insert(CoreContext.getInstance().getContext().getContentResolver(), group);

            CoreContext.getInstance().mCoreDispatcher.getGroupWorker().sendMessage(GroupBroker.initialize(groupId, 0));   

            Bundle data = new Bundle();
            data.putLong("group_id", groupId);
            CoreService.sendToMain("NOTIFY_GROUP_CREATED", 1048576, data);
        }
    }

    /**
     * Stores set as the group's message type, then posts NOTIFY_GROUP_UPDATE.
     */
    @Override
    public void onGroupSetChanged(long groupId, int set) {
        if (!SDKProfile.isGroupEnabled()) { return; }
        GroupDAO.updateMessageType(CoreContext.getInstance().getContext().getContentResolver(), groupId, set);

        Bundle data2 = new Bundle();
        data2.putLong("group_id", groupId);
        CoreService.sendToMain("NOTIFY_GROUP_UPDATE", 1048577, data2);
    }

    /**
     * Like onGroupJoined, but the inserted record holds only the id, and the notice is a list
     * refresh. An existing group is left untouched and no notice is sent.
     */
    @Override
    public void onGroupJoinedSyncNotify(long groupId) {
        if (!SDKProfile.isGroupEnabled()) { return; }
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        RCSGroup g = GroupDAO.getGroup(cr, groupId);
        if (g == null) {
            g = new RCSGroup();
            g.groupId = groupId;
            GroupDAO.insert(cr, g);

            CoreContext.getInstance().mCoreDispatcher.getGroupWorker().sendMessage(GroupBroker.initialize(groupId, 0));
            
            CoreService.sendToMain("NOTIFY_GROUP_LIST_REFRESH", true);
        }
    }

    @Override
    public void getInfoFromServer(long version, int contactCount, int locationCount, long downloadVersion, long timeStamp, long totalSize) {

    }

    /**
     * Writes the new DND start and interval, then reloads the message settings of the three alert
     * managers so they use the new values. isSet is not read.
     */
    @Override
    public void onDNDSettingChanged(boolean isSet, long DNDStart, long DNDInterval) {
        UserSetting settting = CoreContext.getInstance().getSettingManager().getUserSetting();
        settting.setDNDInterval(DNDInterval);
        settting.setDNDStart(DNDStart);
        CoreContext.getInstance().mNewsAlertManager.reloadMsgSetting();
        CoreContext.getInstance().mSocialContactNotificationManager.reloadMsgSetting();
        CoreContext.getInstance().mSocialContentNotificationManager.reloadMsgSetting();
        CoreService.sendToMain("NOTIFY_SET_DND_RESULT", true);
    }

    @Override
    public void onFavoriteMsgChanged(boolean add, long favorseq, long sessionId, byte[] objlsit) {
    	
    	// Returns without queueing anything while the dispatcher is missing.
    	if (CoreContext.getInstance().mCoreDispatcher == null) return;
    	
        // The change is queued on the favorite syncer, the same object whose cache onLogonOK
        // clears.
        CoreContext.getInstance().mCoreDispatcher.getFavorMsgSyncer().addOper(new FavoriteMsgSyncer.FavorNotificationOper(add, favorseq, sessionId, objlsit));
    }

    /**
     * Passes the change to the system contact observer unchanged.
     */
    @Override
    public void onFavoriteContactChanged(long favorseq, ArrayList<CinBody> objlsit) {
        CoreContext.getInstance().mSysContactObserver.favoriteContactChanged(favorseq, objlsit);
    }

    /**
     * Acts only on a locally known organize. Type 0 records notify type 10 and sets the admin to
     * adminUserId. Any other type records notify type 11 and resets the admin to 0. The three
     * notices then share one bundle.
     */
    @Override
    public void upDataAdminNotify(long groupId, long fromUserId, long adminUserId, int type) {
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        Organize organize = OrganizeDAO.getOrganize(cr, groupId);
        if (null != organize) {
            OrganizeNotify notify = new OrganizeNotify();
            notify.groupId = groupId;
            notify.fromUserId = fromUserId;
            notify.isRead = 0;
            if(type == 0){
                notify.type = 10;
                organize.admin = adminUserId;
            } else {
                notify.type = 11;
                organize.admin = 0;
            }
            OrganizeDAO.updateInfo(cr, organize);
            OrganizeNotifyDAO.insert(cr, notify);
            Bundle bundle = new Bundle();
            bundle.putLong("organize_id", groupId);
            bundle.putLong("user_id", adminUserId);
            CoreService.sendToMain("NOTIFY_ORGANIZE_NOTIFY", 1048576, bundle);
            CoreService.sendToMain("NOTIFY_ORGANIZE_UPDATA_ADMIN_RECEIVED", Const.NOTIFY_TYPE.SUCCESS, bundle);
            CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH", Const.NOTIFY_TYPE.SUCCESS,bundle);
        }
    }

    /**
     * UI界面显示提示语句
     * 
     * @param aSessionID, 群id，转成会话ID
     * @param text ： 提示文本
     */
    private void addNotifyTextToSession(long aSessionID, String text) {
        MessageText msg = (MessageText) MessageFactory.createMessage(1, CinHelper.getHexUUID());
        msg.setContent(text);
        msg.setRead(true);
        msg.setSequence(0);

        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        RCSSession session;
        // A new session starts its notice at local sequence 1. An existing session takes
        // MessageDAO.getMaxLocalSequence plus one: a current maximum of 57 gives this
        // notice 58.
        long localSequence = 1;
        // Stays 1048576 for an existing session and becomes 1048582 when the session is created
        // here. The value is passed as the type of message_received.
        int code = 1048576;

        // The lock is the string literal "SessionDAO". Identical literals are the same object in
        // Java, so this method and addTextToSession serialize on it when they look up and create
        // sessions.
        synchronized ("SessionDAO") {
            // get Session by id. 找不到就新建一个
            session = SessionDAO.getSession(cr, aSessionID);
            if (session == null) {
                // New sessions are created with type 2 for the group id. The message table is then
                // created with IF NOT EXISTS, so an existing table is kept.
                session = SessionFactory.createSession(aSessionID, 2);
                SessionDAO.insert(cr, session);
                // 创建对应的消息表。
                ProviderExecSQL.execSQL(CoreContext.getInstance().getContext().getContentResolver(),
                        String.format("CREATE TABLE IF NOT EXISTS message%s (msg_id TEXT,msg_direction INTEGER,msg_content TEXT,msg_type INTEGER,msg_from INT64,msg_to INT64,msg_datatime INT64,msg_local_datatime INT64,msg_thumb_status INTEGER,msg_status INTEGER,msg_file_status INTEGER,msg_read INTEGER,msg_sequence INT64,msg_local_sequence INT64,msg_delete INTEGER,msg_tos BLOB,msg_multimedia BLOB,message_listen INTEGER DEFAULT 0,message_at INTEGER DEFAULT 0,message_atuserids TEXT);",
                                session.getSessionId()));

                code = 1048582;
            } else {
                localSequence = MessageDAO.getMaxLocalSequence(cr, session.getSessionId()) + 1;
            }
        }
        msg.setLocalSequence(localSequence);
        msg.setLocalDatetime(System.currentTimeMillis());
        msg.setDatetime(System.currentTimeMillis());
        msg.setDirection(1);

        // The message is inserted after the lock is released, using the session id string.
        MessageDAO.insert(cr, msg, session.getSessionId());

        Bundle data;
        data = MessageWorker.getMsgBundle(msg.getMessageId(), session.getSessionId());
        // Only this method puts the text under "content". addTextToSession sends the bundle
        // without it.
        data.putString("content", text);
        CoreService.sendToMain("message_received", code, data);
    }

    /**
     * UI界面显示提示语句
     * 
     * @param aSessionID, 群id，转成会话ID
     * @param text ： 提示文本
     */
    private void addTextToSession(long aSessionID, String text) {
        MessageText msg = (MessageText) MessageFactory.createMessage(1, CinHelper.getHexUUID());
        msg.setContent(text);
        msg.setRead(true);
        msg.setSequence(0);

        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        RCSSession session;
        long localSequence = 1;
        int code = 1048576;

        synchronized ("SessionDAO") {
            // get Session by id. 找不到就新建一个
            session = SessionDAO.getSession(cr, aSessionID);
            if (session == null) {
                session = SessionFactory.createSession(aSessionID, 2);
                SessionDAO.insert(cr, session);
                // 创建对应的消息表。
                ProviderExecSQL.execSQL(CoreContext.getInstance().getContext().getContentResolver(),
                        String.format("CREATE TABLE IF NOT EXISTS message%s (msg_id TEXT,msg_direction INTEGER,msg_content TEXT,msg_type INTEGER,msg_from INT64,msg_to INT64,msg_datatime INT64,msg_local_datatime INT64,msg_thumb_status INTEGER,msg_status INTEGER,msg_file_status INTEGER,msg_read INTEGER,msg_sequence INT64,msg_local_sequence INT64,msg_delete INTEGER,msg_tos BLOB,msg_multimedia BLOB,message_listen INTEGER DEFAULT 0,message_at INTEGER DEFAULT 0,message_atuserids TEXT);",
                                session.getSessionId()));

                code = 1048582;
            } else {
                localSequence = MessageDAO.getMaxLocalSequence(cr, session.getSessionId()) + 1;
            }
        }
        msg.setLocalSequence(localSequence);
        msg.setLocalDatetime(System.currentTimeMillis());
        msg.setDatetime(System.currentTimeMillis());
        msg.setDirection(1);

        MessageDAO.insert(cr, msg, session.getSessionId());

        Bundle data;
        data = MessageWorker.getMsgBundle(msg.getMessageId(), session.getSessionId());
        CoreService.sendToMain("message_received", code, data);
    }


    /**
     * Stores the last-seen visibility flag and posts a notice whose payload is true. The other
     * three toggles below follow the same pattern.
     */
    @Override
    public void onSetLastSeenChanged(boolean isSet) {
        CoreContext.getInstance().getSettingManager().getUserSetting().setLastSeenVisiable(isSet);
        CoreService.sendToMain("NOTIFY_SET_LAST_SEEN_VISIABLE", true);
    }

    /**
     * Stores the message-preview flag and posts its notice.
     */
    @Override
    public void onMessagePreviewChanged(boolean isSet) {
        CoreContext.getInstance().getSettingManager().getUserSetting().setMessagePreview(isSet);
        CoreService.sendToMain("NOTIFY_SET_MESSAGE_PREVIEW", true);
    }

    /**
     * Stores the social content alert flag and posts its notice.
     */
    @Override
    public void onSetReceiveContentChanged(boolean isSet) {
        CoreContext.getInstance().getSettingManager().getUserSetting().setSocialContentNotifyAlert(isSet);
        CoreService.sendToMain("NOTIFY_SET_SOCIAL_CONTENT_NOTIFY", true);
    }

    /**
     * Stores the social contact alert flag and posts its notice.
     */
    @Override
    public void onSetReceiveFriendChanged(boolean isSet) {
        CoreContext.getInstance().getSettingManager().getUserSetting().setSocialContactNotifyAlert(isSet);
        CoreService.sendToMain("NOTIFY_SET_SOCIAL_CONTACT_NOTIFY", true);
    }

    /**
     * Presence changes are only forwarded. The user id, the online flag and the last-seen time go
     * into the bundle, and nothing is stored.
     */
    @Override
    public void onClientStatusChanged(long userId, boolean isOnline, long lastSeen) {
        Bundle data = new Bundle();
        data.putLong("user_id", userId);
        data.putBoolean("status", isOnline);
        data.putLong("datetime", lastSeen);
        CoreService.sendToMain("NOTIFY_CLIENT_STATUS_CHANGED", 1048581, data);
    }

    /**
     * Stores both quotas, then posts them with the daily value under "KEY" and the monthly value
     * under "index".
     */
    @Override
    public void onFreeSmsQuotaChange(long day, long month) {
        CoreContext.getInstance().getSettingManager().getUserSetting().setFreeSMSDayQuota(day);
        CoreContext.getInstance().getSettingManager().getUserSetting().setFreeSMSMonthQuota(month);

        Bundle data = new Bundle();
        data.putLong("KEY", day);
        data.putLong("index", month);
        CoreService.sendToMain("NOTIFY_FREE_SMS_QUOTA", Const.NOTIFY_TYPE.SUCCESS, data);
    }

    
    /**
     * cid is stored as the kickoff warning only when it is not empty. The account status is
     * updated and the user is logged out synchronously, without logoff's timer, before
     * NOTIFY_LOG_OUT carries cid under "error_msg".
     */
    @Override
    public void needToRegister(String cid) {
        if(!TextUtils.isEmpty(cid))
            CoreContext.getInstance().getSettingManager().getCommonSetting().setKickoffWarning(cid);

        FinLog.d("Network","Network state: step >> needToRegister");
        UserAccountDAO.updateStatus(CoreContext.getInstance().getContext().getContentResolver());
        CoreContext.getInstance().logout();
        Bundle data = new Bundle();
        data.putString("error_msg", cid);
        CoreService.sendToMain("NOTIFY_LOG_OUT", 1048581, data);

    }

    /**
     * Logs out first. A null or empty text then becomes the updates-note resource, or a built-in
     * Chinese line when the resource id is 0. The text and URL are saved in CommonSetting and
     * posted with NOTIFY_ONLY_UPGRADE.
     */
    @Override
    public void forceUpdate(String strippedText, String urls) {	
    	FinLog.d("Network","Network state: step >> needToRegister");   	
   	    CoreContext.getInstance().logout();
        Bundle data = new Bundle();
        data.putString("address", urls);
        if( strippedText == null ||  ((strippedText != null ) && strippedText.length() == 0))
        {
	        int msgRes = CoreContext.getInstance().mResouceMessage.getNotificationUpdatesNote();
	        strippedText = (msgRes != 0) ? CoreContext.getInstance().getContext().getString(msgRes) : ("最新发布！快快来更新吧！");
        }
        // Saving the upgrade data is skipped when the setting manager or common setting is null,
        // but the notice is still sent.
        if(null != CoreContext.getInstance().getSettingManager()){
        	CommonSetting commonSetting = CoreContext.getInstance().getSettingManager().getCommonSetting();
        	if(null != commonSetting){
        		commonSetting.setIsShowForceUpgradeErrorMsg(true);
        		commonSetting.setForceUpgradeErrorMsg(strippedText);
        		commonSetting.setForceUpgradeDownloadUrl(urls);
        	}
        }
        data.putString("content", strippedText);
        CoreService.sendToMain("NOTIFY_ONLY_UPGRADE", 1048583, data);
    }

    /**
     * Sets the PC upload flag. If the main process is not running, the upload page is opened
     * directly; if it is running, the main process is told to show the notice.
     */
    @Override
    public void onPCUploadContactNotify() {
        CoreContext.getInstance().getSettingManager().getCommonSetting().setPCUploadContact(true);
        if (!ProcessUtil.isRunning( CoreContext.getInstance().getContext(), Const.ProcessName.PROCESS_MAIN)) {
            openPcUploadContactPage();
        } else {
            CoreService.sendToMain("NOTIFY_PC_UPLOAD_CONTACT_NOTIFICATION", 1, null);
        }
    }

    /**
     * 打开"同步联系人给PC"通知页面
     */
    private static void openPcUploadContactPage() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The activity is reached by this action alone, and the extras bundle is empty.
        intent.setAction("com.obvalin.teatalk.pc.call.upload.contact");
        intent.putExtras(bundle);
        CoreContext.getInstance().getContext().startActivity(intent);
    }
    
    /**
     * Clears the PC upload flag that onPCUploadContactNotify set.
     */
    @Override
    public void onPCCancelUploadContactNotify() {
        CoreContext.getInstance().getContext();
        CoreContext.getInstance().getSettingManager().getCommonSetting().setPCUploadContact(false);
    }
    

    /**
     * Clears the same flag when the PC goes offline.
     */
    @Override
    public void onPCOfflineUploadContactNotify() {
        CoreContext.getInstance().getContext();
        CoreContext.getInstance().getSettingManager().getCommonSetting().setPCUploadContact(false);
    }


	/**
	 * Clears the user-id-obtained flag in UserSetting.
	 */
	@Override
	public void onGetUserIdNotify() {
		Trace.F();
		CoreContext.getInstance().getSettingManager().getUserSetting().setGetUserIdOK(false);
	}


	/**
	 * The conference and VoIP callbacks below store nothing. Each one only repackages its
	 * arguments into a bundle and posts it with type 0. Here key goes under "KEY" and strdata
	 * under "token".
	 */
	@Override
	public void onConf200Notify(long from, long to, String key, String strdata) {
		Bundle data = new Bundle();
		data.putLong("from", from);
		data.putLong("to", to);
		data.putString("KEY", key);
		data.putString("token", strdata);
		CoreService.sendToMain("NOTIFY_CONF_200", 0, data);

	}


	/**
	 * The message argument is posted under "KEY" and the phone number under "MOBILE_PHONE".
	 */
	@Override
	public void onVOIP200Notify(String mobile_phone, String message, String token) {
		Bundle data = new Bundle();
		data.putString("MOBILE_PHONE", mobile_phone);
		data.putString("KEY", message);
		data.putString("token", token);
		CoreService.sendToMain("NOTIFY_VOIP_200", 0, data);
	}


	/**
	 * Posts the conference end with its from, to and key.
	 */
	@Override
	public void onConfBye(long from, long to, String key) {
		Bundle data = new Bundle();
		data.putLong("from", from);
		data.putLong("to", to);
		data.putString("KEY", key);
		CoreService.sendToMain("NOTIFY_CONF_BYE", 0, data);
		
	}


	/**
	 * Posts the VoIP end with the phone number and key.
	 */
	@Override
	public void onVoipBye(String mobilePhone, String key) {
		Bundle data = new Bundle();
		data.putString("MOBILE_PHONE", mobilePhone);
		data.putString("KEY", key);
		CoreService.sendToMain("NOTIFY_VOIP_BYE", 0, data);
	}


	/**
	 * addOrDeleteMember is posted under "KEY" next to the two conference ids.
	 */
	@Override
	public void onConfDeleteNotify(long fromConfId, long toConfId, String addOrDeleteMember) {
	    Bundle data = new Bundle();
        data.putLong("from", fromConfId);
        data.putLong("to", toConfId);
        data.putString("KEY", addOrDeleteMember);
        CoreService.sendToMain("NOTIFY_CONF_DELETE_NOTIFY", 0, data);
	}


	/**
	 * The add-or-delete style goes under "index" and the attendee list under "list", which is
	 * serialized into the bundle.
	 */
	@Override
	public void onConfAttendeeAddOrDeleteNotify(long fromConfId, long toConfId,
			long styleOfAddOrDelete, ArrayList<ConfUserInfoEntity> list) {
		FinLog.i("zdtest0825", "onConfAttendeeAddOrDeleteNotify..fromConfId : " + fromConfId);
	    Bundle data = new Bundle();
        data.putLong("from", fromConfId);
        data.putLong("to", toConfId);
        data.putLong("index", styleOfAddOrDelete);
        data.putSerializable("list", list);
        CoreService.sendToMain("NOTIFY_CONF_ATTENDEE_ADD_OR_DELETE_NOTIFY", 0, data);
	}


    /**
     * Forwards a public-account message unchanged. The raw message id bytes go under "message_id"
     * and the entity list under "content".
     */
    @Override
    public void onPublicReceiveMsgNotify(long fromPublicId,long toUserId,
    		byte[] msgId,long content_type,
    		ArrayList<PublicPPMessageEntity> list) {
    	Bundle data = new Bundle();
        data.putLong("from", fromPublicId);
        data.putLong("to", toUserId);
        data.putLong("type", content_type);
        data.putByteArray("message_id", msgId);
        data.putSerializable("content", list);
        CoreService.sendToMain("NOTIFY_PUBLIC_RECEIVE_MSG_NOTIFY", Const.NOTIFY_TYPE.SUCCESS, data);
    }
    
    
    /**
     * A follow upserts the public account row with attention and message receipt both set to 1,
     * then asks the public worker for its card info. An unfollow deletes the row. Either way,
     * NOTIFY_PUBLIC_SET_FOCUS reports publicId and the new state.
     */
    @Override
    public void onPublicSetFocus(long publicId, boolean isFocus) {
        ContentValues contentValues = new ContentValues();
        if (isFocus) {
            // 关注
            contentValues.put("public_is_attentive", 1);
            contentValues.put("public_isreveive_message", 1); // 关注时默认接收消息
            PublicDAO.insertOrUpdateOne(CoreContext.getInstance().getContext().getContentResolver(), publicId, contentValues);
            CoreContext.getInstance().mCoreDispatcher.getPublicWorker()
                    .sendMessage(
                            PublicWorker.requestPublicCardInfo(CoreContext.getInstance().mActiveUser.userId, publicId));

        } else {
            // 取消关注
            PublicDAO.deleteOne(CoreContext.getInstance().getContext().getContentResolver(), publicId);
        }
        
        Bundle data = new Bundle();
        data.putLong("PUBLIC_ID", publicId);
        data.putBoolean("KEY", isFocus);
        CoreService.sendToMain("NOTIFY_PUBLIC_SET_FOCUS", Const.NOTIFY_TYPE.SUCCESS, data);
    }

    /**
     * Marks a message as withdrawn. The session is found by id and the call returns if it is
     * missing. The message id is resolved from the server sequence passed as localSequence. If the
     * stored message is already deleted, nothing changes; otherwise its status becomes 6, it is
     * marked read, and message_status_changed reports status 6.
     */
    @Override
    public void onUndoMessage(long sessionId, long imdn_Id, long localSequence) {
        Trace.T(sessionId + " " + imdn_Id + " " + localSequence);
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        RCSSession session = SessionUtil.findSession(cr, sessionId);
        if (session == null) {
            Trace.T("error session not exist " + sessionId);
            return;
        }
        //如果本地消息已经被删除就直接跳过
        String msgID = MessageDAO.messageIDFromServerSequence(cr, session.getSessionId(), localSequence);
        MessageBase msg = MessageDAO.findMessage(cr,session.getSessionId(), msgID);
        // This check needs a found message. When no message matches, msg is null and the status
        // update still runs.
        if(msg != null && msg.isDelete()){
            return;
        }
            
        MessageDAO.updateStatusByServerSequence(cr, 6, session.getSessionId(), localSequence);
        
        // 调用接口获取到msgid 通知ui
        Trace.T("undo msgID is: "+msgID);
        MessageDAO.readMessage(cr, session.getSessionId(), msgID);
        MessageDAO.findMessage(cr, session.getSessionId(), msgID) ;
        
        long selfUserId = 0;
        if(CoreContext.getInstance().mActiveUser != null){
            selfUserId = CoreContext.getInstance().mActiveUser.userId;
        }
        Bundle data = new Bundle();
        data.putString("message_id", msgID);
        data.putString("session_id", session.getSessionId());
        data.putInt("status", 6);
        data.putBoolean("DIRECTION", false);
        
        CoreService.sendToMain("message_status_changed", 1048577, data);
    }

    /**
     * Records an unread organize notify of type 1 that carries the inviter and the organize name,
     * then posts NOTIFY_ORGANIZE_NOTIFY without a bundle.
     */
    @Override
    public void onOrganizeJoined(long groupId, long userId, String organizeName, int groupMaxCount, String userName) {
        Organize organize = new Organize();
        organize.groupId = groupId;
        organize.groupMaxCount = groupMaxCount;
        organize.groupName = organizeName;
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        OrganizeNotify organizeNotify = new OrganizeNotify();
        organizeNotify.groupId = groupId;
        organizeNotify.fromUserId = userId;
        organizeNotify.fromUserName = userName;
        organizeNotify.groupName = organizeName;
        organizeNotify.isRead = 0;
        organizeNotify.type = 1;
        OrganizeNotifyDAO.insert(cr, organizeNotify);
        CoreService.sendToMain("NOTIFY_ORGANIZE_NOTIFY", 1048576);

    }
    
    /**
     * Records an unread notify of type 7. The rejected user is stored as fromUserId and the admin
     * as approveUserId. Two notices then share the same bundle.
     */
    @Override
    public void onRejectNotify(long groupId, long userId, long adminId, long rejectUserId) {
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        OrganizeNotify organizeNotify = new OrganizeNotify();
        organizeNotify.groupId = groupId;
        organizeNotify.fromUserId = rejectUserId;
        organizeNotify.approveUserId = adminId;
        organizeNotify.isRead = 0;
        organizeNotify.type = 7;
        OrganizeNotifyDAO.insert(cr, organizeNotify);
        Bundle data = new Bundle();
        data.putLong("organize_id", groupId);
        data.putLong("user_id", adminId);
        data.putLong("reject_user_id", rejectUserId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_NOTIFY", 1048576, data);
        CoreService.sendToMain("NOTIFY_ORGANIZE_REJECT", Const.NOTIFY_TYPE.SUCCESS, data);
    }

    /**
     * Ignores an organize that is not stored locally. Otherwise it deletes the organize, records
     * notify type 8, and posts the notify and dismiss notices.
     */
    @Override
    public void onDismissNotify(long groupId, long userId) {
        Bundle data = new Bundle();
        data.putLong("organize_id", groupId);
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        Organize dismissOrganize = OrganizeDAO.getOrganize(cr, groupId);
        if (dismissOrganize == null) {
            return;
        }
        OrganizeDAO.delete(cr, groupId);
        OrganizeNotify organizeNotify = new OrganizeNotify();
        organizeNotify.groupId = groupId;
        organizeNotify.type = 8;
        organizeNotify.isRead = 0;
        OrganizeNotifyDAO.insert(cr, organizeNotify);
        CoreService.sendToMain("NOTIFY_ORGANIZE_NOTIFY", 1048576, data);
        CoreService.sendToMain("NOTIFY_ORGANIZE_DISMISS", Const.NOTIFY_TYPE.SUCCESS, data);
    }

    /**
     * Returns when the organize already exists. Otherwise it inserts a record holding only the id,
     * records notify type 9, and queues OrganizeBroker.initialize with version 0 before it posts
     * the list refresh and the notify notice.
     */
    @Override
    public void onOrganizeJoinedSyncNotify(long groupId, long userId) {
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        Organize organize = OrganizeDAO.getOrganize(cr, groupId);
        if (organize != null) {
            return;
        }
        organize = new Organize();
        organize.groupId = groupId;
        OrganizeDAO.insert(cr, organize);
        OrganizeNotify organizeNotify = new OrganizeNotify();
        organizeNotify.groupId = groupId;
        organizeNotify.fromUserId = userId;
        organizeNotify.isRead = 0;
        organizeNotify.type = 9;
        OrganizeNotifyDAO.insert(cr, organizeNotify);
        CoreContext.getInstance().mCoreDispatcher.getOrganizeWorker().sendMessage(OrganizeBroker.initialize(groupId, userId, 0));
        
        CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH", true);
        CoreService.sendToMain("NOTIFY_ORGANIZE_NOTIFY", 1048576);
    }

    /**
     * Posts the info update first, then records notify type 3 with both names. The session text is
     * always the built-in Chinese pattern with the operator name and the new name, because no
     * resource is looked up.
     */
    @Override
    public void onOrganizeInfoChanged(long groupId, long userId, String name, long version, int groupMaxCount,
            String operatorName) {
        Bundle data = new Bundle();
        data.putString("USER_NAME", operatorName);
        data.putString("organize_name", name);
        data.putLong("organize_id", groupId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_INFO_UPDATE", 1048577, data);
        String displayContent = null;
        
        OrganizeNotify organizeNotify = new OrganizeNotify();
        organizeNotify.groupId = groupId;
        organizeNotify.fromUserId = userId;
        organizeNotify.groupName = name;
        organizeNotify.fromUserName = operatorName;
        organizeNotify.isRead = 0;
        organizeNotify.type = 3;
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        OrganizeNotifyDAO.insert(cr, organizeNotify);
        CoreService.sendToMain("NOTIFY_ORGANIZE_NOTIFY", 1048576);
        displayContent = String.format("%1$s更改群名称为%2$s", operatorName, name);
        addTextToSession(groupId, displayContent);

    }
    
    /**
     * Records an unread notify of type 5 for the entering user, then posts the notify and enter
     * notices with the same bundle.
     */
    @Override
    public void onEntryNotify(long groupId, String name, long userId) {
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        
        OrganizeNotify organizeNotify = new OrganizeNotify();
        organizeNotify.groupId = groupId;
        organizeNotify.fromUserId = userId;
        organizeNotify.fromUserName = name;
        organizeNotify.isRead = 0;
        organizeNotify.type = 5;
        OrganizeNotifyDAO.insert(cr, organizeNotify);
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        bundle.putLong("organize_id", groupId);
        bundle.putString("USER_NAME", name);
        CoreService.sendToMain("NOTIFY_ORGANIZE_NOTIFY", 1048576, bundle);
        CoreService.sendToMain("NOTIFY_ORGANIZE_ENTER", 1048576,bundle);
    }
    
    /**
     * Writes the new creator and version to the stored organize and posts
     * NOTIFY_ORGANIZE_INFO_UPDATE. It adds a session notice, through addNotifyTextToSession, only
     * when the active user is the new creator.
     */
    @Override
    public void onOrganizeCreaterChangedNotify(long groupId, long userId, long newClientVersion, long version) {
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        Organize group = OrganizeDAO.getOrganize(cr, groupId);
        group.creatorId = userId;
        group.version = version;
        OrganizeDAO.update(cr, group);

        Bundle data = new Bundle();
        data.putLong("organize_id", groupId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_INFO_UPDATE", 1048577, data);

        long selfuid = 0;
        if (CoreContext.getInstance().mActiveUser != null) {
            selfuid = CoreContext.getInstance().mActiveUser.userId;
        }
        Trace.T("group creater change userId : " + userId + "and self id: " + selfuid);
        if (selfuid == userId) {
            String displayContent = null;
            int msgRes = CoreContext.getInstance().mResouceMessage.getGroupCreaterChanged();
            displayContent = (msgRes == 0) ? "您已经变成本群群主" : CoreContext.getInstance().getContext().getString(msgRes);
            addNotifyTextToSession(groupId, displayContent);

        }

    }

    /**
     * Adds members to an organize. Any member id with no contact row gets a placeholder contact,
     * an add notice and a card request. The whole list is then batch-inserted into the mappings,
     * and the method posts the member-changed notice, records notify type 6 and stores a join
     * notice in the session.
     */
    @Override
    public void onOrganizeBuddyUpdate(long group_id, long version, long user_id, String operatorName,
            List<Long> buddyList, int joinType) {
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        StringBuilder invitedNamesKAKA = new StringBuilder("");

        Iterator<Long> it = buddyList.iterator();
        while (it.hasNext()) {
            Long entry = it.next();
            long longuid = entry;
            // The notice text lists member ids here, not names. For example, [11, 12] with
            // operator C, joinType 0 and resource id 0 gives "11,12被C加入了群组".
            invitedNamesKAKA.append(longuid).append(",");
            if(! RCSContactDataDAO.hasContactByUserId(cr, longuid)){
                ContentValues contentValues = new ContentValues();

                contentValues.put("user_id", longuid);
                // Until the card arrives, the placeholder name is the user id itself.
                contentValues.put("rcs_name", longuid);

                RCSContactDataDAO.insertOrUpdate(cr, contentValues, longuid);

                Bundle data = new Bundle();
                data.putLong("user_id", longuid);
                data.putString("USER_NAME", operatorName);
                CoreService.sendToMain("NOTIFY_ADD_USER_TO_DB", 1048576, data);
                CoreContext.getInstance().mCoreDispatcher.getCardWorker().sendMessage(CardBroker.takeCard(longuid, 0));
            }
             
        }
        synchronized (OrganizeMappingDAO.SyncTag) {
            // The batch insert receives the active user's id along with the member list. It runs
            // under the OrganizeMappingDAO.SyncTag lock.
            OrganizeMappingDAO.insertBatchMessage(cr, group_id, CoreContext.getInstance().mActiveUser.userId, buddyList);
        }
        

        Bundle data2 = new Bundle();
        data2.putLong("organize_id", group_id);
        // The cast requires buddyList to be an ArrayList at runtime.
        data2.putSerializable("user_id", (ArrayList<Long>) buddyList);
        CoreService.sendToMain("NOTIFY_ORGANIZE_MEMBER_CHANGED", 1048577, data2);

        String displayContent = null;
        if(CoreContext.getInstance().mNewsAlertManager != null){
            // joinType 1 selects the QR-code resource. In the fallback text, 0 gives the "added
            // by" wording and every other value gives the QR-code wording.
            int msgRes = CoreContext.getInstance().mResouceMessage.getNotificationGroupJoin(1 == joinType);
            displayContent = (msgRes == 0) ? ((0 == joinType) ? invitedNamesKAKA.substring(0, invitedNamesKAKA.length()-1).toString()+"被"+operatorName+"加入了群组"
                            : invitedNamesKAKA.substring(0, invitedNamesKAKA.length()-1).toString()+"通过"+operatorName+"分享的二维码加入了群组")
                            : CoreContext.getInstance().getContext().getString(msgRes, invitedNamesKAKA.substring(0, invitedNamesKAKA.length()-1).toString(), operatorName);
        }
        OrganizeNotify organizeNotify = new OrganizeNotify();
        organizeNotify.groupId = group_id;
        organizeNotify.fromUserId = user_id;
        organizeNotify.fromUserName = operatorName;
        organizeNotify.isRead = 0;
        organizeNotify.type = 6;
        OrganizeNotifyDAO.insert(cr, organizeNotify);
        CoreService.sendToMain("NOTIFY_ORGANIZE_NOTIFY", 1048576);
        CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH_UI", Const.NOTIFY_TYPE.SUCCESS);
        addTextToSession(group_id, displayContent);
    }

	/**
	 * Mirrors onGroupBuddyLeave for organizes, and also records notify type 4 in both branches.
	 * When members are removed, their mapping rows are deleted one by one. If the active user is
	 * among them, the organize, its mappings, its session and its message table are deleted, quit
	 * and UI-refresh notices are posted, and the method returns. When the list is empty, only
	 * user_id's mapping row is removed.
	 */
	@Override
	public void onOrganizeBuddyLeave(int type, long group_id, long new_group_version, long user_id,
			String name, HashMap<Long, String> buddyList) {
		String operatorName = name;
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        long selfUserId = CoreContext.getInstance().mActiveUser.userId;
        Bundle data = new Bundle();
        data.putLong("organize_id", group_id);
        ArrayList<Long> uidList = new ArrayList<Long>();
        boolean deleted = false;
        int number = buddyList.size();
        if (number > 0) {
            OrganizeNotify organizeNotify = new OrganizeNotify();
            organizeNotify.groupId = group_id;
            organizeNotify.fromUserId = user_id;
            // The notify records the sender's name before operatorName is replaced by the removed
            // members' names.
            organizeNotify.fromUserName = operatorName;
            organizeNotify.type = 4;
            organizeNotify.isRead = 0;
            OrganizeNotifyDAO.insert(cr, organizeNotify);
            CoreService.sendToMain("NOTIFY_ORGANIZE_NOTIFY",
                    1048576);
            

            deleted = true;
            Iterator<Map.Entry<Long, String>> it = buddyList.entrySet().iterator();

            StringBuilder invitedNames = new StringBuilder("");
            while (it.hasNext()) {
                Map.Entry<Long, String> entry = it.next();
                long uid = entry.getKey();
                uidList.add(uid);
                invitedNames.append(entry.getValue()).append(",");
                if (selfUserId == uid) {
                    // 如果自己被删除了，那么直接删除本地群和聊天信息.返回。
                    OrganizeDAO.delete(cr, group_id);
                    synchronized (OrganizeMappingDAO.SyncTag) {
                        OrganizeMappingDAO.delete(cr, group_id);
                    }
                    RCSSession session = SessionDAO.getSession(cr, group_id);
                    if (session != null) {
                        SessionDAO.delete(cr, group_id);
                        ProviderExecSQL.deleteTable(cr, "message" + session.getSessionId());
                    }

                        CoreService.sendToMain("NOTIFY_ORGANIZE_QUIT", Const.NOTIFY_TYPE.SUCCESS, data);                   
                    CoreService.sendToMain("NOTIFY_ORGANIZE_LIST_REFRESH_UI", Const.NOTIFY_TYPE.SUCCESS);
                    return;
                } else {
                    // 普通群组成语删除逻辑
                    synchronized (OrganizeMappingDAO.SyncTag) {
                        OrganizeMappingDAO.delete(cr, group_id, uid);
                    }
                }
            }
            // Drops the trailing comma from the joined names, as in onGroupBuddyLeave.
            String name2 = invitedNames.substring(0, invitedNames.length() - 1).toString();
            operatorName = name2;

        } else {
            OrganizeNotify organizeNotify = new OrganizeNotify();
            organizeNotify.groupId = group_id;
            organizeNotify.fromUserId = user_id;
            organizeNotify.fromUserName = name;
            organizeNotify.type = 4;
            organizeNotify.isRead = 0;
            OrganizeNotifyDAO.insert(cr, organizeNotify);
            // 把退群的成员从群组成员关系表删除
            synchronized (OrganizeMappingDAO.SyncTag) {
                OrganizeMappingDAO.delete(cr, group_id, user_id);
            }
            uidList.add(user_id);

        }
        
        data.putSerializable("user_id", uidList);
        CoreService.sendToMain("NOTIFY_ORGANIZE_MEMBER_CHANGED", 1048578,
                data);
        // Both branches reach this line, so the removal branch has posted NOTIFY_ORGANIZE_NOTIFY
        // twice by now.
        CoreService.sendToMain("NOTIFY_ORGANIZE_NOTIFY", 1048576);

        String displayContent = null;
        // The remove and exit texts are chosen exactly as in onGroupBuddyLeave, but they are
        // stored through addTextToSession.
        if (deleted) {
            int msgRes = CoreContext.getInstance().mResouceMessage.getNotificationChatRemove();
            displayContent = (msgRes != 0) ? CoreContext.getInstance().getContext()
                    .getString(msgRes, operatorName) : String.format("%s被移出了群",
                    operatorName);
        } else {
            int msgRes = CoreContext.getInstance().mResouceMessage.getNotificationChatExit();
            displayContent = (msgRes != 0) ? CoreContext.getInstance().getContext()
                    .getString(msgRes, operatorName) : String.format("%s退出了群",
                    operatorName);
        }
        addTextToSession(group_id, displayContent);

		
	}

    /**
     * Stores set as the organize's message type, then posts NOTIFY_ORGANIZE_INFO_UPDATE.
     */
    @Override
    public void onOrganizeSetChanged(long groupId, int set) {
        OrganizeDAO.updateMessageType(CoreContext.getInstance().getContext().getContentResolver(), groupId, set);

        Bundle data2 = new Bundle();
        data2.putLong("organize_id", groupId);
        CoreService.sendToMain("NOTIFY_ORGANIZE_INFO_UPDATE", 1048577, data2);

    }
    
    /**
     * Records an unread notify of type 2 for the user and name, then posts the enter and notify
     * notices with one bundle.
     */
    @Override
    public void onNoJoinedNotify(long groupId, long userId, String name) {
        ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
        OrganizeNotify organizeNotify = new OrganizeNotify();
        organizeNotify.groupId = groupId;
        organizeNotify.fromUserId = userId;
        organizeNotify.fromUserName = name;
        organizeNotify.type = 2;
        organizeNotify.isRead = 0;
        OrganizeNotifyDAO.insert(cr, organizeNotify);
        
        Bundle bundle = new Bundle();
        bundle.putLong("organize_id", groupId);
        bundle.putLong("user_id", userId);
        bundle.putString("USER_NAME", name);
        CoreService.sendToMain("NOTIFY_ORGANIZE_ENTER", 1048576, bundle);
        CoreService.sendToMain("NOTIFY_ORGANIZE_NOTIFY", 1048576, bundle);
    }
}
