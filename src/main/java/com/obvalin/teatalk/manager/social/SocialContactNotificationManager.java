package com.obvalin.teatalk.manager.social;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.manager.NewsAlertManager;
import com.obvalin.teatalk.model.social.SocialContactNotify;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalkavsdk.ISDKNotificationContext;
import com.obvalin.teatalkavsdk.ISDKSocialFriendsNotificationCenter;
import com.obvalin.teatalkavsdk.SDKProfile;

import java.util.ArrayList;

/**
 * Posts one status-bar notification with the fixed ID 11255810 for social friend events, only
 * while the main process is in the background. Bursts of events are debounced on a private
 * HandlerThread. Alerts stay off until setMainProcessInFront(false) reads the user setting.
 */
public class SocialContactNotificationManager implements ISDKSocialFriendsNotificationCenter
{
    //================================================================================
    // Variables
    //================================================================================
    private NotificationManager notificationManager;
    private NewsAlertManager.InformManager informManager;
    private Notification notification;
    private boolean alertEnabled;

    private boolean mainProcessInFront;
    private int mUnreadCount;

    private SocialContactNotify pendingNotify;

    private Handler mHandelr;

    private HandlerThread handlerThread = new HandlerThread("SocialContactNotify");

    //================================================================================
    // New& Init
    //================================================================================
    public SocialContactNotificationManager()
    {
        Context context = CoreContext.getInstance().getContext();
        UserSetting userSetting = CoreContext.getInstance().getSettingManager().getUserSetting();

        // The thread must be started first: HandlerThread.getLooper() returns null for a thread
        // that is not running, and the Handler constructor would then fail.
        handlerThread.start();
        mHandelr = new Handler(handlerThread.getLooper());

        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.mainProcessInFront = NewsAlertManager.isMainProcessInFront();
        this.informManager = NewsAlertManager.getInformManager(context, userSetting);

        this.notification = new Notification();

        // This does not read alertEnabled, so it stays false until setMainProcessInFront(false)
        // runs, and nothing is posted before then.
        if (!mainProcessInFront)
        {
            /**
             * 根据应用程序参数判断初始化状态。
             */
            mUnreadCount = userSetting.getSocialContactNotifyUnreadCount();
        }
        else
        {
            /**
             * 清除通知栏消息
             */
            clearNotification();
        }
    }

    //================================================================================
    // set methods
    //================================================================================

    @Override
    public void setContext(ISDKNotificationContext variable)
    {
    }

    //================================================================================
    // Override Methods
    //================================================================================

    /**
     * 设置前台运行标志
     */
    @Override
    public void setMainProcessInFront(boolean inFront)
    {
        // Clears only on the background-to-foreground transition; repeated true calls change
        // nothing.
        if (!mainProcessInFront && inFront)
        {
            mHandelr.removeCallbacks(notifyRunnable);
            clearNotification();
        }

        mainProcessInFront = inFront;
        // Entering the background re-reads the alert switch (forced off when social is disabled)
        // and the stored unread count, then shows a silent summary.
        if (!inFront)
        {

            if (SDKProfile.isSocialEnabled())
            {
                alertEnabled = CoreContext.getInstance().getSettingManager().getUserSetting().isSocialContactNotifyAlert();
            }
            else
            {
                alertEnabled = false;
            }
            mUnreadCount = CoreContext.getInstance().getSettingManager().getUserSetting().getSocialContactNotifyUnreadCount();
            this.informManager.reloadSetting();
            this.informManager.setShakeOpened(true);
            this.informManager.setSoundOpened(true);
            showUnreadNotification();
        }
    }

    /**
     * List中有一个或者多个新的消息时，调用该方法，会在通知中心进行通知
     */
    @Override
    public synchronized void notify(SocialContactNotify notify, int unReadCount)
    {
        // Calls made in the foreground are dropped, count included. The caller passes the total
        // unread count; nothing is accumulated here.
        if (!mainProcessInFront)
        {
            mUnreadCount = unReadCount;
            pendingNotify = notify;

            // Cancel-then-repost debounces bursts: three calls 200 ms apart give one notification
            // 600 ms after the last call, built from the last event and count.
            mHandelr.removeCallbacks(notifyRunnable);
            mHandelr.postDelayed(notifyRunnable, 600);
        }
    }

    /**
     * 清除当前的消息推送
     */
    @Override
    public void clearNotification()
    {
        try
        {
            // Same ID as both notify calls, so this removes whichever version is showing.
            this.notificationManager.cancel(11255810);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 用户设置更新时，更改通知的设置
     */
    @Override
    public void reloadMsgSetting()
    {
        this.informManager.reloadSetting();
        this.informManager.setShakeOpened(true);
        this.informManager.setSoundOpened(true);
    }

    /**
     * 显示消息未读提醒
     */
    private synchronized void showUnreadNotification()
    {
        // Summary form: no ticker, no lights and no inform() call, unlike postNotification. A
        // count of zero or less removes the notification instead.
        if (alertEnabled)
        {
            if (mUnreadCount <= 0)
            {
                clearNotification();
                return;
            }
            if (!this.mainProcessInFront)
            {
                if (mUnreadCount > 0)
                {
                    String text = CoreContext.getInstance().getContext().getResources().
                            getString(CoreContext.getInstance().mResouceSocial.mBuilder.mResSocialFriendsText, String.valueOf(this.mUnreadCount));
                    this.notification.tickerText = null;
                    this.notification.icon = CoreContext.getInstance().mResouceSocial.getNotificationIcon();
                    this.notification.contentIntent = getPendingIntent();
                    this.notification.flags = Notification.FLAG_AUTO_CANCEL;
                    this.notification.when = System.currentTimeMillis();
                    this.notification.setLatestEventInfo(CoreContext.getInstance().getContext(),
                            CoreContext.getInstance().mResouceSocial.getNotificationFrom(), text, notification.contentIntent);
                    this.notificationManager.notify(11255810, notification);
                }
                else
                {
                    clearNotification();
                }
            }
        }
    }

    //================================================================================
    // Private Methods
    //================================================================================
    private synchronized void postNotification()
    {
        String text = CoreContext.getInstance().getContext().getResources().
                getString(CoreContext.getInstance().mResouceSocial.mBuilder.mResSocialFriendsText, String.valueOf(mUnreadCount));
        String ticker = this.getTickerText();
        FinLog.i(this, this.notification.tickerText == null ? "null" : this.notification.tickerText.toString());
        this.notification.icon = CoreContext.getInstance().mResouceSocial.getNotificationIcon();
        // An empty ticker is stored as null.
        this.notification.tickerText = TextUtils.isEmpty(ticker) ? null : ticker;
        this.notification.contentIntent = getPendingIntent();
        this.notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        this.notification.when = System.currentTimeMillis();
        this.notification.setLatestEventInfo(CoreContext.getInstance().getContext(),
                CoreContext.getInstance().mResouceSocial.getNotificationFrom(), text, notification.contentIntent);

        // Reusing one ID replaces the previous post instead of stacking a new one.
        this.notificationManager.notify(11255810, this.notification);

    }

    private PendingIntent getPendingIntent()
    {
        Intent intent = this.getIntent();
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for a matching intent
        // and replaces its extras each time.
        return PendingIntent.getActivity(CoreContext.getInstance().getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Needs pendingNotify to be set. It is only reached from notifyRunnable, which notify posts
     * after setting it.
     */
    private String getTickerText()
    {
        StringBuilder sb = new StringBuilder();

        ContentResolver contentResolver = CoreContext.getInstance().getContext().getContentResolver();

        // Uses the first stored contact's display name and falls back to the rcsName carried by
        // the event.
        ArrayList<TContact> fromContact = RCSContactDataDAO.getDataByUserId(contentResolver, pendingNotify.fromId);
        if (fromContact != null && fromContact.size() > 0)
        {
            sb.append(fromContact.get(0).getDisplayName());
        }
        else
        {
            sb.append(pendingNotify.rcsName);
        }

        // Types 1 and 2 pick resource strings; every other type appends the fixed text.
        if (pendingNotify.type == 1)
        {
            sb.append(CoreContext.getInstance().getContext().getResources().
                    getString(CoreContext.getInstance().mResouceSocial.mBuilder.mResSocialRequestAddFrientText));
        }
        else if(pendingNotify.type == 2)
        {
            sb.append(CoreContext.getInstance().getContext().getResources().
                    getString(CoreContext.getInstance().mResouceSocial.mBuilder.mResSocialAcceptRequestText));
        }
        else
        {
            sb.append("开通了teatalk");
        }

        // When the text equals the ticker now showing, a trailing space is added so two tickers in
        // a row never compare equal, e.g. two identical requests.
        if (this.notification.tickerText != null && sb.toString().equals(this.notification.tickerText.toString()))
        {
            sb.append(" ");
        }

        return sb.toString();
    }

    private Intent getIntent()
    {
        Intent iRet = new Intent();
        iRet.setAction(CoreContext.getInstance().mResouceSocial.mBuilder.mLaunchIntentFilter);
        iRet.putExtra("type", "NOTIFICATION_TYPE_SOCIAL_FRIENDS");
        return iRet;
    }

    private Runnable notifyRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // alertEnabled is read when the runnable fires, not when notify was called.
            if (alertEnabled)
            {
                postNotification();
                informManager.inform();
            }
        }

    };

    @Override
    public String getToken()
    {
        return "SocialContactNotificationManager";
    }

    @Override
    public void setTokenParam(Bundle tokenParam)
    {

    }
}
