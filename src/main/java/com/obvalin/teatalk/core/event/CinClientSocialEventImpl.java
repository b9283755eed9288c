/*
 * Handles social-feed and friend events pushed from the server. It parses the attached message
 * bodies, writes topics, comments and contact notices through DAOs on the app's ContentResolver,
 * raises status-bar notifications, sets user-setting flags and then signals the UI. Every topic
 * and comment write in this class is wrapped in synchronized on the literal "SocialCommentDAO".
 * Because Java interns string literals, all those blocks share one monitor, and so does any other
 * code that locks the same literal. Friend events follow the same sequence without the lock:
 * persist, count unread notices, notify, then message the UI.
 */
package com.obvalin.teatalk.core.event;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.CinClientSocialEvent;
import com.dalnetix.cinclientsocial.brokers.social.SocialBodyUtil;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.core.worker.social.SocialContentGetInfoParser;
import com.obvalin.teatalk.database.dao.UserAccountDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.database.dao.social.SocialCommentDAO;
import com.obvalin.teatalk.database.dao.social.SocialContactDAO;
import com.obvalin.teatalk.database.dao.social.SocialContactNotifyDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicDAO;
import com.obvalin.teatalk.model.social.BaseComment;
import com.obvalin.teatalk.model.social.SocialAt;
import com.obvalin.teatalk.model.social.SocialComment;
import com.obvalin.teatalk.model.social.SocialContact;
import com.obvalin.teatalk.model.social.SocialContactNotify;
import com.obvalin.teatalk.model.social.SocialPraise;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.List;

public class CinClientSocialEventImpl implements CinClientSocialEvent
{
    @Override
    public void onAttentiveReceived(int attentiveType, long packetNo, long timestamp, ArrayList<CinBody> bs)
    {
        // The first body is the topic message: header 18 is read as the topic id and header 21 as
        // the timestamp later written to the topic row.
        CinMessage meessage = CinHelper.parseMsgFromBody(bs.get(0));
        long topicId = meessage.getHeader((byte) 18).getInt64();
        long timestampValue = meessage.getHeader((byte) 21).getInt64();
        // 更新话题的信息
        synchronized ("SocialCommentDAO")
        {
            SocialBodyUtil.topicParser(new SocialContentGetInfoParser(topicId), meessage);
        }
        long touser = 0;
        BaseComment model = null;
        // Type 1 builds a mention from the topic message's own headers. Types 3 and 2 build a
        // praise or a comment from a second body. For a comment, touser is the author ("from").
        switch (attentiveType)
        {
            case 1:
            {
                SocialAt at = new SocialAt();
                for (CinHeader ch : meessage.getHeaders())
                {
                    switch (ch.getType())
                    {
                        case 18:
                            at.topicId = ch.getInt64();
                            break;
                        case 1:
                            at.userId = ch.getInt64();
                            break;
                        case 6:
                            at.dateTime = ch.getInt64();
                            break;
                    }
                }
                // This overwrites any topic id picked up by the header loop with the one read from
                // header 18 at the top.
                at.topicId = topicId;
                // A mention has no server comment id, so one is made by negating the current
                // clock. For example, 1,700,000,000,000 ms gives -1,700,000,000,000. It is
                // distinct only per millisecond.
                at.commentId = System.currentTimeMillis() * -1;
                model = at;
                touser = at.userId;
                break;
            }
            case 3:
            {
                // Praise and comment events need at least two bodies; bs.get(1) throws
                // IndexOutOfBoundsException otherwise.
                CinBody b = bs.get(1);
                CinMessage commentMessage = CinHelper.parseMsgFromBody(b);
                SocialPraise p = new SocialPraise();
                p.topicId = topicId;
                p.commentId = commentMessage.getHeader((byte) 22).getInt64();
                p.userId = commentMessage.getHeader((byte) 1).getInt64();
                p.dateTime = commentMessage.getHeader((byte) 6).getInt64();
                model = p;
                touser = p.userId;
                break;
            }
            case 2:
            {
                CinBody b = bs.get(1);
                CinMessage commentMessage = CinHelper.parseMsgFromBody(b);
                SocialComment p = new SocialComment();
                p.topicId = topicId;
                p.commentId = commentMessage.getHeader((byte) 22).getInt64();
                p.from = commentMessage.getHeader((byte) 1).getInt64();
                // With no header 2 the target is -1, which matches the -1L added to the allowed
                // ids below, so a comment with no reply target passes that check.
                if (commentMessage.getHeader((byte) 2) != null)
                {
                    p.to = commentMessage.getHeader((byte) 2).getInt64();
                }
                else
                {
                    p.to = -1;
                }
                p.dateTime = commentMessage.getHeader((byte) 6).getInt64();
                p.content = commentMessage.getBody().getString();
                model = p;
                touser = p.from;
                break;
            }
        }

        // 更新数据
        synchronized ("SocialCommentDAO")
        {
            // The topic timestamp is updated before the comment filter, so it changes even when
            // the comment is then discarded.
            SocialTopicDAO.update(CoreContext.getInstance().getContext().getContentResolver(), topicId, timestampValue);
            if (model instanceof SocialComment)
            {
                // A comment is kept only if both its author and its target are contacts, the
                // active user, or -1. For example, from=contact 5 with to=-1 is stored. From an
                // unknown user 9 the method returns here, skipping the insert, the notification
                // and the UI messages.
                List<Long> userIdList = SocialContactDAO.getAllIds(CoreContext.getInstance().getContext().getContentResolver());
                userIdList.add(UserAccountDAO.getActiveUser(CoreContext.getInstance().getContext().getContentResolver()).userId);
                userIdList.add(-1L);
                if (!(userIdList.contains(((SocialComment)model).from) && userIdList.contains(((SocialComment)model).to)))
                {
                    return;
                }
            }
            SocialCommentDAO.insert(CoreContext.getInstance().getContext().getContentResolver(), model);
        }


        // 提示状态栏。
        CoreContext.getInstance().mSocialContentNotificationManager.notify(model);

        // 提示UI。
        Bundle bundle = new Bundle();
        bundle.putLong("TOPIC_ID", topicId);
        // "KEY" carries the comment id, which is negative for mentions, and "user_id" carries
        // touser.
        bundle.putLong("KEY", model.commentId);
        bundle.putLong("user_id", touser);

        // 开启通知
        CoreContext.getInstance().getSettingManager().getUserSetting().setNewSocialNotify(true);
        CoreService.sendToMain("NOTIFY_SOCIAL_NEW_NOTIFY", 1048579);
        CoreService.sendToMain("NOTIFY_SOCIAL_AT_RECEIVED", 1048579, bundle);
    }

    @Override
    public void onNewTopicReceived(long userId, long topicId, String topicContent)
    {
        // Only sets the new-topic flag; the user, topic id and content are not stored or
        // forwarded.
        CoreContext.getInstance().getSettingManager().getUserSetting().setNewTopic(true);
    }

    /**
     * 
     * 申请加好友处理
     */
    @Override
    public void onAddFriendReceived(long fromId, String rcsName, String attachment, long timeStamp, String mobileNo, String rcsAvatarId)
    {
        FinLog.e("aaa","邀请加入通知");
        // A friend request is recorded with status 0 and type 1, while an approval uses status 1
        // and type 2. Each notice gets a fresh hex UUID as its message id.
        SocialContactNotify model = new SocialContactNotify();
        model.messageId = CinHelper.getHexUUID();
        model.dateTime = timeStamp;
        model.fromId = fromId;
        model.rcsName = rcsName;
        model.isRead = false;
        model.MobileNo = mobileNo;
        model.rcsAvatarId = rcsAvatarId;
        model.status = 0;
        model.type = 1;
        // 更新数据
        ContentResolver contentResolver = CoreContext.getInstance().getContext().getContentResolver();
        SocialContactNotifyDAO.insertOrUpdate(contentResolver, model);
        // The unread count is read after the write, so the notification is given the updated
        // figure.
        int count = SocialContactNotifyDAO.getUnreadNotifyCount(contentResolver);

        // 提示状态栏。
        CoreContext.getInstance().mSocialContactNotificationManager.notify(model, count);

        // An unknown requester gets a minimal contact row holding only the id and name, and the UI
        // is told through NOTIFY_ADD_USER_TO_DB.
        if (!RCSContactDataDAO.hasContactByUserId(contentResolver, fromId))
        {
            ContentValues values = new ContentValues();
            values.put("user_id", fromId);
            values.put("rcs_name", rcsName);
            RCSContactDataDAO.insertOrUpdate(contentResolver, values, fromId);
            Bundle up = new Bundle();
            up.putLong("user_id", fromId);
            CoreService.sendToMain("NOTIFY_ADD_USER_TO_DB", 1048576, up);
        }

        // 提示UI。
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", fromId);
        bundle.putString("message_id", model.messageId);

        // 开启通知
        CoreContext.getInstance().getSettingManager().getUserSetting().setNewSocialNotify(true);
        CoreService.sendToMain("NOTIFY_SOCIAL_NEW_NOTIFY", 1048579);
        CoreService.sendToMain("NOTIFY_SOCIAL_APPLY_FRIEND_RECEIVED", 1048579, bundle);
    }

    /**
     * 
     * 好友申请通过处理
     */
    @Override
    public void onApproveAddFriendReceived(long fromId, String rcsName, long timeStamp)
    {
        // 准备数据
        ContentResolver contentResolver = CoreContext.getInstance().getContext().getContentResolver();
        // Only the user id is set on the new contact row before it is inserted or updated.
        SocialContact socialContact = new SocialContact();
        socialContact.userId = fromId;
        // 插入联系人
        SocialContactDAO.insertOrUpdate(contentResolver, socialContact);

        SocialContactNotify model = new SocialContactNotify();
        model.messageId = CinHelper.getHexUUID();
        model.dateTime = timeStamp;
        model.fromId = fromId;
        model.rcsName = rcsName;
        model.isRead = false;
        model.status = 1;
        model.type = 2;
        // Unlike the request path, this uses plain insert, so each approval event adds a new
        // notice row with its own UUID.
        SocialContactNotifyDAO.insert(contentResolver, model);

        int count = SocialContactNotifyDAO.getUnreadNotifyCount(contentResolver);

        // 提示状态栏。
        CoreContext.getInstance().mSocialContactNotificationManager.notify(model, count);

        // 提示UI。
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", fromId);
        bundle.putString("message_id", model.messageId);

        // 开启通知
        CoreContext.getInstance().getSettingManager().getUserSetting().setNewSocialNotify(true);
        CoreService.sendToMain("NOTIFY_SOCIAL_NEW_NOTIFY", 1048579);
        CoreService.sendToMain("NOTIFY_SOCIAL_APPLY_FRIEND_AGREED", 1048579, bundle);
    }

    /**
     * 
     * 删除好友处理
     */
    @Override
    public void onDeleteFriendReceived(long userId)
    {
        // The contact is removed without the "SocialCommentDAO" lock, since no topic or comment
        // rows are touched.
        SocialContactDAO.delete(CoreContext.getInstance().getContext().getContentResolver(), userId);
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", userId);
        CoreService.sendToMain("NOTIFY_SOCIAL_FRIEND_DELETED", 1048579, bundle);
    }

    /**
     * 
     * 删除话题处理
     */
    @Override
    public void onDeleteTopicReceived(long topicId)
    {
        // The topic and its comments are deleted together under the shared lock. This keeps
        // onAttentiveReceived from inserting a comment between the two deletes.
        synchronized ("SocialCommentDAO")
        {
            ContentResolver contentResolver = CoreContext.getInstance().getContext().getContentResolver();
            SocialTopicDAO.delete(contentResolver, topicId);
            SocialCommentDAO.deleteTopic(contentResolver, topicId);
        }
        
        // 通知UI刷新
        RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SOCIAL_UI_REFRESH_COMMENT_NOTIFY_LIST",
                1048581);
    }
}
