package com.obvalin.teatalk.manager.social;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicInfoDAO;
import com.obvalin.teatalk.manager.NewsAlertManager;
import com.obvalin.teatalk.model.social.BaseComment;
import com.obvalin.teatalk.model.social.SocialAt;
import com.obvalin.teatalk.model.social.SocialComment;
import com.obvalin.teatalk.model.social.SocialPraise;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalkavsdk.ISDKNotificationContext;
import com.obvalin.teatalkavsdk.ISDKSocialContentNotificationCenter;
import com.obvalin.teatalkavsdk.SDKProfile;
import com.obvalin.teatalkavsdk.SocialNotificationBuilder;

import java.util.ArrayList;

/**
 * Same scheme as the friend manager, for comments, likes and mentions, with notification ID
 * 11255811. The title and icon come from mResouceMessage; the text resources come from the social
 * builder.
 */
public class SocialContentNotificationManager implements ISDKSocialContentNotificationCenter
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

    private BaseComment pendingComment;

    private Handler mHandelr;

    private HandlerThread handlerThread = new HandlerThread("SocialContentNotify");

    //================================================================================
    // New& Init
    //================================================================================
    public SocialContentNotificationManager()
    {
        Context context = CoreContext.getInstance().getContext();
        UserSetting userSetting = CoreContext.getInstance().getSettingManager().getUserSetting();

        // Started before getLooper(), which returns null for a thread that is not running.
        handlerThread.start();
        mHandelr = new Handler(handlerThread.getLooper());

        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.mainProcessInFront = NewsAlertManager.isMainProcessInFront();
        this.informManager = NewsAlertManager.getInformManager(context, userSetting);
        this.notification = new Notification();

        // This does not read alertEnabled, so nothing is posted until setMainProcessInFront(false)
        // sets it.
        if (!mainProcessInFront)
        {
            /**
             * 根据应用程序参数判断初始化状态。
             */
            mUnreadCount = userSetting.getSocialContentNotifyUnreadCount();
        }
        else
        {
            /**
             * 清除通知栏消息
             */
            clearNotification();
        }
    }

    /**
     * An empty title when mResouceMessage is null.
     */
    private String getNotificationFrom()
    {
        if (CoreContext.getInstance().mResouceMessage!=null)
            return CoreContext.getInstance().mResouceMessage.getNotificationFrom();
        else
            return "";
    }
    /**
     * Icon 0 when mResouceMessage is null.
     */
    private int getNotificationIcon()
    {
        if (CoreContext.getInstance().mResouceMessage!=null)
            return CoreContext.getInstance().mResouceMessage.getNotificationIcon();
        else
            return 0;
    }
    //================================================================================
    // set methods
    //================================================================================

    @Override
    public void setContext(ISDKNotificationContext variable)
    {
    }

    public SocialNotificationBuilder getBuilder()
    {
        return CoreContext.getInstance().mResouceSocial.getBuilder();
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
        if (!mainProcessInFront && inFront)
        {
            mHandelr.removeCallbacks(notifyRunnable);
            clearNotification();
        }

        mainProcessInFront = inFront;
        // Entering the background re-reads the alert switch (off when social is disabled) and
        // resets the count from settings, then shows a silent summary.
        if (!inFront)
        {

            if (SDKProfile.isSocialEnabled())
            {
                alertEnabled = CoreContext.getInstance().getSettingManager().getUserSetting().isSocialContentNotifyAlert();
            }
            else
            {
                alertEnabled = false;
            }
            mUnreadCount = CoreContext.getInstance().getSettingManager().getUserSetting().getSocialContentNotifyUnreadCount();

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
    public synchronized void notify(BaseComment comment)
    {
        // Null comments and all calls made in the foreground are ignored. The count is kept here:
        // each accepted call adds one, and setMainProcessInFront(false) resets it from settings.
        if (!mainProcessInFront && comment != null)
        {
            mUnreadCount++;
            pendingComment = comment;

            // Debounce: a burst of calls less than 600 ms apart ends in one post, built from the
            // last comment.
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
            this.notificationManager.cancel(11255811);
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
        // Summary form: no ticker, no lights and no inform() call. A count of zero or less removes
        // the notification instead.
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
                            getString(getBuilder().mResSocialText,String.valueOf(this.mUnreadCount));
                    this.notification.tickerText = null;
                    this.notification.icon = getNotificationIcon();
                    this.notification.contentIntent = getPendingIntent();
                    this.notification.flags = Notification.FLAG_AUTO_CANCEL;
                    this.notification.when = System.currentTimeMillis();
                    this.notification.setLatestEventInfo(CoreContext.getInstance().getContext(),
                            getNotificationFrom(), text, notification.contentIntent);
                    this.notificationManager.notify(11255811, notification);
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
                getString(getBuilder().mResSocialText,String.valueOf(mUnreadCount));
        String ticker = this.getTickerText();
        FinLog.i(this, this.notification.tickerText == null ? "null" : this.notification.tickerText.toString());
        this.notification.icon = getNotificationIcon();
        // The ticker is null when getTickerText returns null or an empty string.
        this.notification.tickerText = TextUtils.isEmpty(ticker) ? null : ticker;
        this.notification.contentIntent = getPendingIntent();
        this.notification.flags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        this.notification.when = System.currentTimeMillis();
        this.notification.setLatestEventInfo(CoreContext.getInstance().getContext(),
                getNotificationFrom(), text, notification.contentIntent);

        this.notificationManager.notify(11255811, this.notification);

    }

    private PendingIntent getPendingIntent()
    {
        Intent intent = this.getIntent();
        return PendingIntent.getActivity(CoreContext.getInstance().getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns the first stored contact for the user ID, or null when none is stored.
     */
    private TContact findContact(ContentResolver contentResolver, long userId)
    {
        ArrayList<TContact> contact = RCSContactDataDAO.getDataByUserId(contentResolver, userId);
        if (contact != null && contact.size() > 0)
        {
            return contact.get(0);
        }
        return null;
    }

    /**
     * Expected types are 2 (comment) and 3 (praise). Any other type must be a SocialAt, or the
     * cast throws ClassCastException. Returns null when the sender has no stored contact; the post
     * then has no ticker.
     */
    private String getTickerText()
    {
        StringBuilder sb = new StringBuilder();

        long topicOwnerId;
        long targetId;
        long fromId;
        if (pendingComment.type == 2) //Comment
        {
            SocialComment comment = (SocialComment) pendingComment;
            fromId = comment.from;
            targetId = comment.to;
        }
        else if (pendingComment.type == 3) //Praise
        {
            SocialPraise praise = (SocialPraise) pendingComment;
            // Likes and mentions have no target. A target of 0 skips the target lookup.
            targetId = 0;
            fromId = praise.userId;
        }
        else    //@我的消息，没有targetId
        {
            SocialAt at = (SocialAt) pendingComment;
            targetId = 0;
            fromId = at.userId;
        }

        Resources res = CoreContext.getInstance().getContext().getResources();
        ContentResolver contentResolver = CoreContext.getInstance().getContext().getContentResolver();


        TContact fromContact = findContact(contentResolver, fromId);
        TContact targetContact = null;
        // The active user is never looked up, so a reply addressed to the active user leaves
        // targetContact null and uses the "replied to you" text.
        if (targetId > 0 && targetId != CoreContext.getInstance().mActiveUser.userId)
        {
            targetContact = findContact(contentResolver, targetId);
        }
        if (fromContact == null)
        {
            return null;
        }
        sb.append(fromContact.getDisplayName());

        if (pendingComment.type == 2)
        {
            // A comment with a target is a reply. One without a target is a comment on the topic
            // and is described relative to the topic owner.
            if (targetId > 0)
            {
                if (targetContact != null)
                {
                    sb.append(res.getString(getBuilder().mResARepliedToB, targetContact.getDisplayName()));
                }
                else
                {
                    sb.append(res.getString(getBuilder().mResARepliedToYou));
                }
            }
            else
            {
                topicOwnerId = SocialTopicInfoDAO.getSocialTopicInfo(contentResolver, pendingComment.topicId, true).userId;
                // When the topic owner is the active user, the "to you" form is used; otherwise
                // the owner's name is used.
                if (topicOwnerId != CoreContext.getInstance().mActiveUser.userId)
                {
                    sb.append(res.getString(getBuilder().mResACommentedToB,
                            findContact(contentResolver, topicOwnerId).getDisplayName()));
                }
                else
                {
                    sb.append(res.getString(getBuilder().mResACommentedToYou));
                }
            }
        }
        else if (pendingComment.type == 3)
        {
            topicOwnerId = SocialTopicInfoDAO.getSocialTopicInfo(contentResolver, pendingComment.topicId, true).userId;
            // As with comments: the "to you" form when the active user owns the topic, otherwise
            // the owner's name.
            if (topicOwnerId != CoreContext.getInstance().mActiveUser.userId)
            {
                sb.append(res.getString(getBuilder().mResALikedToB,
                        findContact(contentResolver, topicOwnerId).getDisplayName()));
            }
            else
            {
                sb.append(res.getString(getBuilder().mResALikedToYou));
            }
        }
        else
        {
            sb.append(res.getString(getBuilder().mResMentionedYou));
        }

        // When the text equals the ticker now showing, a trailing space makes it differ from the
        // last one.
        if (this.notification.tickerText != null && sb.toString().equals(this.notification.tickerText.toString()))
        {
            sb.append(" ");
        }

        return sb.toString();
    }

    private Intent getIntent()
    {
        Intent iRet = null;
        // Launch the configured launcher activity if there is one, else fall back to the intent filter action
        if (CoreContext.getInstance().mResouceMessage!=null)
        {
            // mLaunchClassName is relative to the app package: "X" becomes packageName + ".X". A
            // null or empty name falls through to the intent-filter action.
            String activetyName = CoreContext.getInstance().mResouceMessage.mBuilder.mLaunchClassName;
            if (activetyName != null && activetyName.length() > 0)
            {
                String packageName = CoreContext.getInstance().getContext().getPackageName();
                iRet = new Intent(Intent.ACTION_MAIN);
                iRet.addCategory(Intent.CATEGORY_LAUNCHER);
                iRet.setComponent(new ComponentName(packageName, packageName + "." + activetyName));
            }
        }
        if (iRet == null)
        {
            iRet = new Intent();
            iRet.setAction(getBuilder().mLaunchIntentFilter);
        }
        iRet.putExtra("type", "NOTIFICATION_TYPE_SOCIAL_CONTENTS");
        // setFlags replaces any earlier flags, so both launch paths end with exactly these two.
        iRet.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return iRet;
    }

    private Runnable notifyRunnable = new Runnable()
    {
        @Override
        public void run()
        {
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
        return "SocialContentNotificationManager";
    }

    @Override
    public void setTokenParam(Bundle tokenParam)
    {

    }
}
