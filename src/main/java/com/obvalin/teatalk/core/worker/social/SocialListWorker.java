/*
 * Reconciles social feed topics fetched from the server with the local database, then tells the
 * main side to refresh. The broker calls onGetListOk with the received bodies. Each body becomes
 * one topic, and the worker compares those topics with the stored ones in the same time window. It
 * inserts new topics, refreshes changed versions and deletes local topics the server did not
 * return. It then requests full contents for each new or changed topic. Those replies arrive in
 * onGetInfoOk. Each list and info callback ends by posting a notification through CoreService.
 */
package com.obvalin.teatalk.core.worker.social;

import android.content.ContentResolver;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.social.SocialBodyUtil;
import com.dalnetix.cinclientsocial.brokers.social.SocialListBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.social.SocialCommentDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicDAO;
import com.obvalin.teatalk.database.dao.social.SocialTopicInfoDAO;
import com.obvalin.teatalk.model.social.SocialTopic;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息流保存
 */
public class SocialListWorker extends SocialListBroker implements
        SocialListBroker.SocialListListener {

    public SocialListWorker() {
        // Registers this object as the broker's listener on the shared client, so request results
        // come back into the callbacks below.
        init(CoreContext.getInstance().mCinClient, this);
    }

    @Override
    public void onGetListOk(long userId, long contextId, ArrayList<CinBody> bodies) {
        // Locks the interned string literal, which is the same object onGetInfoOk locks, so a list
        // reconciliation and a topic info write never run at the same time.
        synchronized ("SocialCommentDAO") {
            // A positive userId means one user's own feed; zero or negative means the global feed,
            // and this choice picks the tables below and the notification at the end.
            boolean isNotifySingle = userId > 0;

            ContentResolver contentResolver = CoreContext.getInstance().getContext().getContentResolver();
            HashMap<Long, Long> dbTopics;
            ArrayList<SocialTopic> netTopics = new ArrayList<SocialTopic>();
            // Zero marks minDateTime as unset. Example: times 300, 100, 200 give min 100 and max
            // 300; with no bodies both stay 0.
            long minDateTime = 0;
            long maxDateTime = 0;

            //遍历，保存到netTopics中
            for (CinBody cinBody : bodies) {
                CinMessage tempCinMessage = CinHelper.parseMsgFromBody(cinBody);

                SocialTopic socialTopic = new SocialTopic();
                socialTopic.topicId = SocialListBroker.getTopicId(tempCinMessage);
                socialTopic.version = SocialListBroker.getTopicVersion(tempCinMessage);
                socialTopic.userId = SocialListBroker.getUserId(tempCinMessage);
                socialTopic.dateTime = SocialListBroker.getTopicDateTime(tempCinMessage);
                netTopics.add(socialTopic);

                if ((maxDateTime < socialTopic.dateTime)) {
                    maxDateTime = socialTopic.dateTime;
                }
                if ((minDateTime == 0) || (minDateTime > socialTopic.dateTime)) {
                    minDateTime = socialTopic.dateTime;
                }
            }

            //如果userId大于0，表示有个人朋友圈，否则是全局朋友圈，查询本地数据库
            if (userId > 0) {
                // Only stored topics inside the received time window come back, as a map from
                // topic id to version, so local topics outside the window are left untouched.
                dbTopics = SocialTopicInfoDAO.getTopics(contentResolver, minDateTime, maxDateTime, userId);
            } else {
                dbTopics = SocialTopicDAO.getTopics(contentResolver, minDateTime, maxDateTime);
            }

            //数据库中的所有TOPIC，和从网络上下载下来的所有TOPIC内容进行比对！
            // 下载下来的N条主题(T1)在本地全部都有，剩下的DBTOPIC，会被删除，相当于网络优先，但是本地删除的数据会比较多！
            for (SocialTopic socialTopic : netTopics) {
                // Removing each received id leaves in the map only the local topics the server did
                // not return. Example: local 1, 2, 3 and received 2, 4 insert 4, compare versions
                // for 2, and leave 1 and 3 for deletion.
                Long dbversion = dbTopics.remove(socialTopic.topicId);
                //本地没有：插入，并查单条内容
                if (dbversion == null) {
                    Trace.F("insert " + socialTopic);
                    if (userId > 0) {
                        SocialTopicInfoDAO.insert(contentResolver, socialTopic, userId);
                    } else {
                        // Clears any row that already holds this topic id, which can exist outside
                        // the queried window, before inserting, since social_topic keys on
                        // topic_id.
                        SocialTopicDAO.delete(contentResolver, socialTopic.topicId);
                        SocialTopicDAO.insert(contentResolver, socialTopic);
                    }
                    // Requests the full topic contents; the reply comes back through onGetInfoOk
                    // or onGetInfoFailed.
                    RCSAppContext.getInstance().getAidlManager().sendCinMessage(getInfo(socialTopic.userId, socialTopic.topicId, socialTopic.version));
                } else if (socialTopic.version != dbversion) {//本地有：比较版本，跟新，并查询单条内容
                    Trace.F("update " + socialTopic);
                    if (userId > 0) {
                        // The per-user table is refreshed by replacing the row, while the global
                        // table only has its version changed.
                        SocialTopicInfoDAO.delete(contentResolver, socialTopic.topicId);
                        SocialTopicInfoDAO.insert(contentResolver, socialTopic, userId);
                    } else {
                        SocialTopicDAO.update(contentResolver, socialTopic.topicId, socialTopic.version);
                    }
                    RCSAppContext.getInstance().getAidlManager().sendCinMessage(getInfo(socialTopic.userId, socialTopic.topicId, socialTopic.version));
                }
            }

            //删除多余的TOPICINFO
            for (Map.Entry<Long, Long> topic : dbTopics.entrySet()) {
                Long topicId = topic.getKey();
                Trace.F("delete " + topicId);
                // A dropped topic is removed from both topic tables and its comments are cleared
                // too, whichever feed was requested.
                SocialTopicDAO.delete(contentResolver, topicId);
                SocialTopicInfoDAO.delete(contentResolver, topicId);
                SocialCommentDAO.deleteTopic(contentResolver, topicId);
            }


            //通知更新朋友圈数据
            if (isNotifySingle) {
                Bundle b = new Bundle();
                b.putLong("user_id", userId);
                CoreService.sendToMain("NOTIFY_SOCIAL_CONTENT_SINGLE_LIST_REFRESH", 1048579, b);
            } else {
                //如果userId不大于0，则表示是全局朋友圈，刷新！
                CoreService.sendToMain("NOTIFY_SOCIAL_CONTENT_LIST_REFRESH", 1048579);
            }


        }
    }

    //将所有拿到TOPICINFO的内容插入数据
    @Override
    public void onGetInfoOk(long userId, long contextId, ArrayList<CinBody> bodies) {
        synchronized ("SocialCommentDAO") {
            // contextId carries the topic id here, as the notification bundle shows; the topic's
            // stored comments are cleared before the parser handles the new bodies.
            SocialCommentDAO.deleteTopic(CoreContext.getInstance().getContext().getContentResolver(), contextId);
            SocialBodyUtil.parseSocialBody(bodies, new SocialContentGetInfoParser(contextId));
        }

        // The notification is posted after the lock is released.
        Bundle b = new Bundle();
        b.putLong("TOPIC_ID", contextId);
        b.putLong("user_id", userId);
        CoreService.sendToMain("NOTIFY_SOCIAL_GET_INFO", 1048579, b);
    }

    @Override
    public void onGetListFailed(long userId, long contextId, CinTransaction transaction) {
        // One particular response code additionally sends a not-supported notice. The refresh
        // below is sent on every failure, with the same code onGetInfoFailed uses.
        if (transaction._response.isResponseCode((byte) 0x85)) {
            Bundle b = new Bundle();
            b.putLong("user_id", userId);
            CoreService.sendToMain("NOTIFY_SOCIAL_CONTENT_LIST_NOTSUPPORT", 1048580, b);
        }
        if (userId > 0) {
            Bundle b = new Bundle();
            b.putLong("user_id", userId);
            CoreService.sendToMain("NOTIFY_SOCIAL_CONTENT_LIST_REFRESH", 1048580, b);
        } else {
            CoreService.sendToMain("NOTIFY_SOCIAL_CONTENT_LIST_REFRESH", 1048580);
        }
    }

    @Override
    public void onGetInfoFailed(long userId, long contextId, CinTransaction transaction) {
        Bundle b = new Bundle();
        b.putLong("TOPIC_ID", contextId);
        b.putLong("user_id", userId);
        CoreService.sendToMain("NOTIFY_SOCIAL_GET_INFO", 1048580, b);
    }


    /**
     * Takes no action on the count, id or time.
     */
    @Override
    public void onGetLastTopicListOk(int count, long id, long time) {

    }

    @Override
    public void onGetLastTopicListFailed(CinTransaction transaction) {

    }
}
