/*
 * Receives notifications from the core side through the MainListener binder interface and turns
 * them into local refreshes and broadcasts. coreToMain hands most notifications to handleNotify on
 * workHandler. handleNotify either lets a notification be broadcast at once or queues it. Queued
 * contact updates are merged into one detail refresh, one full refresh or one favorites refresh by
 * posting a shared Runnable, sometimes after a delay. refreshState, lastRefreshTime and the
 * pending collections are shared by the three tasks and the scheduling methods, all of which run
 * through workHandler posts, and queued notifications are broadcast only after the refresh they
 * waited for has run.
 */
package com.obvalin.teatalkavsdk.service;

import android.os.Bundle;
import android.os.RemoteException;

import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.config.SystemParamsConfig;
import com.obvalin.teatalk.database.dao.contact.SysContactDAO;
import com.obvalin.teatalk.manager.BaseContactManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class CoreAidlReceiver extends MainListener.Stub {
    /**
     * Holds one deferred notification so flushDetailNotifies can broadcast it unchanged after the
     * contact refresh behind it has run.
     */
    private static class RefreshDetailNotify {
        public String action;
        public int type;
        public Bundle bundle;

        public RefreshDetailNotify(String action, int type, Bundle bundle) {
            super();
            this.action = action;
            this.type = type;
            this.bundle = bundle;
        }
    }

    public static final String TAG = "CoreAidlReceiver";
    /**
     * User ids and phone numbers gathered from queued notifications since the last detail refresh.
     * They are sets, so an id that arrives twice is refreshed once. Both are cleared after each
     * detail or full refresh and when a full refresh is scheduled.
     */
    private Set<Long> pendingUserIds = new HashSet<Long>();
    private Set<String> pendingPhones = new HashSet<String>();
    /**
     * Notifications held back from broadcasting, in arrival order; only flushDetailNotifies
     * empties it.
     */
    private ArrayList<RefreshDetailNotify> pendingDetails = new ArrayList<RefreshDetailNotify>();
    /**
     * Start time in ms of the last refresh task of any kind. It starts at 0, so the first
     * scheduled refresh is posted without delay.
     */
    private long lastRefreshTime = 0;
    private int allRefreshDelay = 3000;// 3s
    private int detailRefreshDelay = 1000;// 1s

    /**
     * Which refresh is currently scheduled. A scheduled full refresh absorbs detail and favorite
     * requests, and a scheduled detail refresh absorbs favorite requests.
     */
    private enum ContactsRefreshState {
        IDLE,
        DELAY_UPDATE_ALL,
        DELAY_UPDATE_DETAIL,
        DELAY_UPDATE_FAVORITE,
    }

    private ContactsRefreshState refreshState = ContactsRefreshState.IDLE;

    @Override
    public void coreToMain(final String action, final int type, final Bundle bundle) {
        // The avatar transaction result is passed on directly on the calling binder thread. Every
        // other action is moved onto workHandler, where the shared refresh state is read and
        // written.
        if (action.equals("NOTFIY_AIDL_TRANSACTION")) {
            RCSAppContext.getInstance().getAidlManager().transManager()
                    .getAvatarResult(bundle.getLong("user_id"),
                            bundle.getString("path"));

        } else {
            RCSAppContext.getInstance().workHandler.post(new Runnable() {

                @Override
                public void run() {
                    // handleNotify returns false when it has queued or replaced the notification,
                    // so the notification is not broadcast twice.
                    if (handleNotify(action, type, bundle)) {
                        RCSAppContext.getInstance().getBroadcast().sendBroadcast(action, type, bundle);
                    }
                }
            });
        }
    }

    /**
     * Returns true when the caller should broadcast the notification now. Unknown actions, and
     * known actions whose type or bundle matches no branch, fall through to the final return true.
     * False means the notification went into pendingDetails, or, for NOTIFY_SYS_CONTACT_CHANGE,
     * that updateAllTask sends its own broadcast.
     */
    private boolean handleNotify(final String action, final int type, final Bundle bundle) {
        if (action.equals("NOTIFY_UPDATE_SELF_CARD")) {
            if (type == 1048579) {
                RCSAppContext.getInstance().refreshActiveUser();
                return true;
            }
        } else if (action.equals("NOTIFY_GET_CARD")) {
            if (type == 1048579) {
                long userId = bundle.getLong("user_id");
                if (userId > 0) {
                    // When the card belongs to the signed-in user, the active user is reloaded in
                    // addition to being queued.
                    if (RCSAppContext.getInstance().getSelfContact() != null
                            && userId == RCSAppContext.getInstance().getSelfUserId()) {
                        RCSAppContext.getInstance().refreshActiveUser();
                    }
                    if (RCSAppContext.getInstance().getContactManager() != null) {
                        queueDetailRefresh(action, type, bundle);
                        return false;
                    }
                }
            }
        } else if (action.equals("NOTIFY_SDK_FAVORITE_CHANGED")) {
            // Without a contact manager no refresh is scheduled, and the final return still lets
            // the notification be broadcast.
            if (RCSAppContext.getInstance().getContactManager() != null) {
                delayUpdateFavorite();
                return true;
            }
        } else if ("NOTIFY_HANDLE_BLACK_LIST".equals(action)) {
            if (type == 1048579) {
                queueDetailRefresh(action, type, bundle);
                return false;
            }
        } else if ("NOTIFY_UPDATE_SELF_AVATAR".equals(action)) {
            if (type == 1048579) {
                RCSAppContext.getInstance().refreshActiveUser();
                return true;
            }
        } else if ("NOTIFY_NEW_USER_ACTIVATE".equals(action)) {
            if (type == 1048579) {
                queueDetailRefresh(action, type, bundle);
                return false;
            }
        } else if ("NOTIFY_GET_USER_AVATAR_THUMB".equals(action)) {
            if (type == 1048579) {
                long userId = bundle.getLong("user_id");
                if (userId > 0) {
                    if (RCSAppContext.getInstance().getSelfContact() != null
                            && userId == RCSAppContext.getInstance().getSelfUserId()) {
                        RCSAppContext.getInstance().refreshActiveUser();
                    }

                    queueDetailRefresh(action, type, bundle);
                    return false;
                }
            }
        } else if ("NOTIFY_USER_ID_REFRESH".equals(action)) {
            queueDetailRefresh(action, type, bundle);
            return false;
        } else if ("NOTIFY_SYS_CONTACT_CHANGE".equals(action)) {
            // The cached system contacts are cleared before a full refresh is scheduled. The
            // incoming type and bundle are dropped because updateAllTask broadcasts this action
            // itself with type 1048579.
            SysContactDAO.clear();
            delayUpdateAll();
            return false;
        } else if ("NOTIFY_ADD_USER_TO_DB".equals(action)) {
            if (bundle != null && bundle.getLong("user_id") > 0) {
                queueDetailRefresh(action, type, bundle);
                return false;
            }
        } else if ("NOTIFY_GET_MANY_CARD".equals(action)) {
            // Notifications with no bundle or another type are broadcast at once, since
            // queueDetailRefresh reads the bundle.
            if (bundle == null || type != 1048579) {
                return true;
            } else {

                queueDetailRefresh(action, type, bundle);
                return false;
            }
        } else if ("NOTIFY_UPDATA_LABEL".equals(action)) {

            if (bundle == null || type != 1048579) {
                return true;
            } else {

                queueDetailRefresh(action, type, bundle);
                return false;
            }
        } else if ("NOTIFY_CONTACT_FAVOR_CHANGE".equals(action)) {
            if (type == 1048579 && bundle != null) {
                String favoriteType = bundle.getString("KEY");
                String phoneNumber = bundle.getString("phone_number");
                // The bundle's "type" int, not the method's type, chooses favor or unfavor: 1
                // means favor and any other value means unfavor.
                boolean isFavor = bundle.getInt("type") == 1;
                if (RCSAppContext.getInstance().getContactManager() != null) {
                    RCSAppContext.getInstance().getContactManager().refreshFavorState(isFavor, favoriteType, phoneNumber);
                }
                return true;
            }
        } else if("NOTIFY_SINGLE_GET_USER_ID".equals(action)){
            if(type==1048579&&bundle.getLong("user_id", 0)>0){
                queueDetailRefresh(action, type, bundle);
                return false;
            }
        }else if ("NOTIFY_LOG_OUT".equals(action)) {
            
            // Only type 1048581 clears the session, and the notification is broadcast in every
            // case.
            if (type == 1048581) {
                Trace.T("被踢出");
                // Drops the account and self contact and sets loadDataFlag. It then empties
                // message and session data and resets the block-list version and the stored
                // log-off and forced-upgrade messages, each step only when its manager or setting
                // object exists.
                RCSAppContext.getInstance().mAccount = null;
                RCSAppContext.getInstance().setSelfContact(null);
                RCSAppContext.getInstance().loadDataFlag = true;

                if (RCSAppContext.getInstance().getMessageManager() != null) {
                    RCSAppContext.getInstance().getMessageManager().clear();
                }
                if (RCSAppContext.getInstance().getSessionManager() != null) {
                    RCSAppContext.getInstance().getSessionManager().clear();
                }

                if (RCSAppContext.getInstance().getSettingManager() != null) {
                    if (RCSAppContext.getInstance().getSettingManager().getUserSetting() != null) {
                        RCSAppContext.getInstance().getSettingManager().getUserSetting().setBlockListVersion(0);

                    }
                    if (RCSAppContext.getInstance().getSettingManager().getCommonSetting() != null) {
                        RCSAppContext.getInstance().getSettingManager().getCommonSetting().setLogOffErrorMsg("");
                        RCSAppContext.getInstance().getSettingManager().getCommonSetting().setIsShowLogOffErrorMsg(false);
                        RCSAppContext.getInstance().getSettingManager().getCommonSetting().setIsShowForceUpgradeErrorMsg(false);
                        RCSAppContext.getInstance().getSettingManager().getCommonSetting().setForceUpgradeDownloadUrl("");
                        RCSAppContext.getInstance().getSettingManager().getCommonSetting().setForceUpgradeErrorMsg("");

                    }

                }

            }

        }
        return true;
    }

    /**
     * Runs one batched detail refresh. It copies the pending ids and phones into lists under
     * user_id_list and phone_list, passes them to refreshRcsUser, then broadcasts every held
     * notification. The state goes back to IDLE and lastRefreshTime is stamped first, so later
     * requests are scheduled by the delay rules again.
     */
    private Runnable updateSingleTask = new Runnable() {

        @Override
        public void run() {
            BaseContactManager contactManager = RCSAppContext.getInstance().getContactManager();
            refreshState = ContactsRefreshState.IDLE;
            Trace.F("mUpdateSingle");
            Trace.T(pendingUserIds.toString());
            lastRefreshTime = System.currentTimeMillis();

            ArrayList<Long> userIds = new ArrayList<Long>();
            ArrayList<String> phones = new ArrayList<String>();

            userIds.addAll(pendingUserIds);
            phones.addAll(pendingPhones);

            Bundle data = new Bundle();
            data.putSerializable("user_id_list", userIds);
            data.putSerializable("phone_list", phones);

            if (contactManager != null) {
                contactManager.refreshRcsUser(data);
            }

            // Broadcasting follows the refresh call, so held notifications go out only after
            // refreshRcsUser returns.
            flushDetailNotifies();

            pendingUserIds.clear();
            pendingPhones.clear();
        }
    };

    /**
     * Runs the full contact reload and announces it with NOTIFY_SYS_CONTACT_CHANGE. It then
     * broadcasts notifications held while it was scheduled. Pending ids and phones are cleared
     * because the full reload covers them.
     */
    private Runnable updateAllTask = new Runnable() {

        @Override
        public void run() {
            refreshState = ContactsRefreshState.IDLE;
            Trace.F("mUpdateAll");
            lastRefreshTime = System.currentTimeMillis();

            BaseContactManager contactManager = RCSAppContext.getInstance().getContactManager();
            if (contactManager != null) {
                contactManager.refreshContacts();
            }
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SYS_CONTACT_CHANGE", 1048579);

            flushDetailNotifies();

            pendingUserIds.clear();
            pendingPhones.clear();
        }
    };

    /**
     * Reloads the favorites list. Unlike the other two tasks it does not flush pendingDetails.
     */
    private Runnable updateFavoriteTask = new Runnable() {

        @Override
        public void run() {
            refreshState = ContactsRefreshState.IDLE;
            Trace.F("mUpdateFavorite");

            lastRefreshTime = System.currentTimeMillis();

            RCSAppContext.getInstance().getContactManager().initFavorList();

        }
    };

    /**
     * Skipped while a full or detail refresh is scheduled; otherwise it replaces any scheduled
     * favorite task. It runs at once if allRefreshDelay has passed since the last refresh, else it
     * waits the whole delay rather than the remainder. Example: last refresh at 10000 ms and now
     * 11000 ms gives a difference of 1000, which is below 3000, so the task runs at about 14000
     * ms.
     */
    private void delayUpdateFavorite() {
        if (refreshState == ContactsRefreshState.DELAY_UPDATE_ALL || refreshState == ContactsRefreshState.DELAY_UPDATE_DETAIL) {
            Trace.F("DELAY_UPDATE_ALL DELAY_UPDATE_DETAIL");
            return;//忽略此次更新
        }
        RCSAppContext.getInstance().workHandler.removeCallbacks(updateFavoriteTask);
        refreshState = ContactsRefreshState.DELAY_UPDATE_FAVORITE;
        Trace.F(lastRefreshTime);

        long timeDiff = System.currentTimeMillis() - lastRefreshTime;
        if (timeDiff >= allRefreshDelay) {
            RCSAppContext.getInstance().workHandler.post(updateFavoriteTask);
        } else {
            RCSAppContext.getInstance().workHandler.postDelayed(updateFavoriteTask, allRefreshDelay);
        }

    }

    /**
     * Always records the notification for later broadcast, even while a full refresh is pending,
     * so the full task flushes it too. Otherwise it cancels any scheduled detail or favorite task,
     * merges the bundle's ids and phones into the pending sets and schedules one detail refresh. A
     * burst of notifications therefore ends in a single refreshRcsUser call.
     */
    private void queueDetailRefresh(String action, int type, Bundle bundle) {
        Trace.T(bundle.toString());
        pendingDetails.add(new RefreshDetailNotify(action, type, bundle));
        if (refreshState == ContactsRefreshState.DELAY_UPDATE_ALL) {
            Trace.F("DELAY_UPDATE_ALL--");
            return;//忽略此次更新
        }
        RCSAppContext.getInstance().workHandler.removeCallbacks(updateSingleTask);
        RCSAppContext.getInstance().workHandler.removeCallbacks(updateFavoriteTask);

        // A bundle may carry lists, a single id or phone, or both, and all of them are merged.
        // getLong returns 0 when user_id is absent, and 0 is skipped below.
        ArrayList<Long> pendingUserId_List = (ArrayList<Long>) bundle.getSerializable("user_id_list");
        ArrayList<String> pendingPhone_List = (ArrayList<String>) bundle.getSerializable("phone_list");
        Long pendingUserId = bundle.getLong("user_id");
        String pendingPhone = bundle.getString("phone_number");
        if (pendingUserId_List != null) {
            pendingUserIds.addAll(pendingUserId_List);
        }
        if (pendingPhone_List != null) {
            pendingPhones.addAll(pendingPhone_List);
        }
        if (pendingUserId != null && pendingUserId > 0) {
            pendingUserIds.add(pendingUserId);
        }
        if (pendingPhone != null && pendingPhone.length() > 0) {
            pendingPhones.add(pendingPhone);
        }

        // Too many single updates: switch to a full refresh
        if (pendingUserIds.size() + pendingPhones.size() > 30) {
            // Example: 25 pending ids and 6 phones give 31, which is above 30, so the detail batch
            // is dropped and a full refresh is scheduled instead. The held notifications stay in
            // pendingDetails.
            Trace.F("太多更新，改为全部刷新 " + Long.toString(pendingUserIds.size() + pendingPhones.size()));
            delayUpdateAll();
            return;
        }
        Trace.T(pendingUserIds.toString());
        refreshState = ContactsRefreshState.DELAY_UPDATE_DETAIL;

        long now = System.currentTimeMillis();

        long timeDiff = now - lastRefreshTime;
        // The same rule as the other schedulers, with a 1000 ms delay. Last refresh at 5000 ms and
        // now 5400 ms gives 400, which is below 1000, so the task runs at about 6400 ms. A new
        // arrival before then cancels that wait and restarts it.
        if (timeDiff >= detailRefreshDelay) {
            RCSAppContext.getInstance().workHandler.post(updateSingleTask);
        } else {
            RCSAppContext.getInstance().workHandler.postDelayed(updateSingleTask, detailRefreshDelay);
        }
    }

    /**
     * Cancels every scheduled task and discards pending ids and phones, since the full reload
     * replaces them. It keeps pendingDetails for updateAllTask to broadcast. Each call restarts
     * the 3000 ms wait when the last refresh was recent.
     */
    private void delayUpdateAll() {
        RCSAppContext.getInstance().workHandler.removeCallbacks(updateSingleTask);
        RCSAppContext.getInstance().workHandler.removeCallbacks(updateAllTask);
        RCSAppContext.getInstance().workHandler.removeCallbacks(updateFavoriteTask);

        pendingUserIds.clear();
        pendingPhones.clear();

        Trace.F(lastRefreshTime);
        refreshState = ContactsRefreshState.DELAY_UPDATE_ALL;
        long now = System.currentTimeMillis();

        long timeDiff = now - lastRefreshTime;
        if (timeDiff >= allRefreshDelay) {
            RCSAppContext.getInstance().workHandler.post(updateAllTask);
        } else {
            RCSAppContext.getInstance().workHandler.postDelayed(updateAllTask, allRefreshDelay);
        }
    }

    /**
     * Broadcasts held notifications oldest first and removes each one only after it is sent.
     */
    private void flushDetailNotifies() {
        while (!pendingDetails.isEmpty()) {
            RefreshDetailNotify notify = pendingDetails.get(0);
            Trace.F(notify.action);
            RCSAppContext.getInstance().getBroadcast().sendBroadcast(notify.action, notify.type, notify.bundle);
            pendingDetails.remove(0);
        }
    }

    @Override
    public CharSequence getSmileyCharSequence(CharSequence source, float textSize,
            boolean addOnImg) throws RemoteException {
        Trace.T();
        // The size passed on is 1.7 times textSize, truncated to an int: 14.0 becomes 23.8 and
        // then 23.
        return RCSAppContext.getInstance().getSmileyManager()
                .getSmileyCharSequence(source, (int) (1.7 * textSize), addOnImg);
    }

    @Override
    public String getNavAddr() throws RemoteException {
        // Picks the navigation address for the configured environment, using env_key as the index
        // into NAV_ADDRESS_ARRAY.
        return SystemParamsConfig.NAV_ADDRESS_ARRAY[SystemParamsConfig.env_key];
    }
}
