/*
 * Keeps an in-memory cache of single emoticon beans grouped by package id, using the id as a
 * string key. Each group is filled lazily from EmoticonDAO, and lists are handed out sorted by
 * bean id. A bean looked up by token that is in no cached group is read from the database and put
 * into the "-1" group. When a package group is loaded or saved, entries with matching keys are
 * dropped from "-1". A broadcast listener registered in the constructor updates the bean named by
 * a download notification's token, then asks the chat message list to refresh; the beans returned
 * are the cached objects, so holders see those updates.
 */
package com.obvalin.teatalk.manager;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.api.broadcast.DataBroadcast;
import com.android.api.utils.FinLog;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.config.DirectoryBuilder;
import com.obvalin.teatalk.database.dao.EmoticonDAO;
import com.obvalin.teatalk.model.chat.EmoticonBean;
import com.obvalin.teatalk.model.chat.MessageMultiple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 单个表情管理类
 */

public class EmoticonManager implements DataBroadcast.DataBroadcasterListener
{

    private static final String TAG = "EmoticonManager";

    // 表情包缓存，所有单个表情，根据packageId分组，packageId= -1的所有单个表情（不在任何一个所有包中）
    private HashMap<String, HashMap<String, EmoticonBean>> packageCache = new HashMap<String, HashMap<String, EmoticonBean>>();

    /**
     * Orders beans by ascending id; toSortedList uses it, so ids 7, 3, 5 come back from
     * getEmoticonByPackageId as 3, 5, 7.
     */
    private Comparator<EmoticonBean> BeanComparator = new Comparator<EmoticonBean>()
    {
        @Override
        public int compare(EmoticonBean left, EmoticonBean right)
        {
            return compareById(left, right);
        }

        public int compareById(EmoticonBean left, EmoticonBean right)
        {
            return left.getId() - right.getId();
        }

    };

    public EmoticonManager()
    {
        // EmoticonDAO.resetStatus runs on the app's content resolver before the receiver is
        // registered, so it completes before this instance can get any download notification.
        EmoticonDAO.resetStatus(RCSAppContext.getInstance().getContext().getContentResolver());
        registerReceiver();
    }

    private BroadcastReceiver receiver = null;

    private void registerReceiver()
    {
        // The broadcast helper wraps this listener in a BroadcastReceiver, and only
        // NOTIFY_SINGLE_EMOTICON_DOWNLOAD is added to the filter, so this registration delivers
        // only that action to onReceive.
        receiver = RCSAppContext.getInstance().getBroadcast().getReceiver(this);
        // 注册广播
        IntentFilter intentFilterChanged = new IntentFilter();
        intentFilterChanged.addAction("NOTIFY_SINGLE_EMOTICON_DOWNLOAD");
        RCSAppContext.getInstance().getBroadcast().registerReceiver(receiver, intentFilterChanged);
    }

    @Override
    public void onReceive(String action, int type, Bundle bundle)
    {
        EmoticonBean bean;
        int index;
        if ("NOTIFY_SINGLE_EMOTICON_DOWNLOAD".equals(action))
        {
            // The token from the bundle is resolved through getEmoticonBean, which may read the
            // bean from the database and cache it in the "-1" group, so later notifications for
            // the same token update the same object.
            bean = getEmoticonBean(bundle.getString("token"));
            // Type 1048579 sets the status to 2 and type 1048580 sets it to 3; the inner checks
            // only skip writing a value that is already set.
            if (type == 1048579)
            {
                if (bean.getStatus() != 2)
                {
                    bean.setStatus(2);
                }
                FinLog.i(this, "onReceive-> type= " + type + " [action=NOTIFY_SINGLE_EMOTICON_DOWNLOAD]");
            }
            else if (type == 1048580)
            {
                if (bean.getStatus() != 3)
                {
                    bean.setStatus(3);
                }
                FinLog.i(this, "onReceive-> type= " + type + " [action=NOTIFY_SINGLE_EMOTICON_DOWNLOAD]");
            }
            else if (type == 1048577)
            {
                // For type 1048577 the bundle's "index" int is stored as the bean's current size,
                // e.g. index 2048 gives currentSize 2048.
                index = bundle.getInt("index");
                bean.setCurrentSize(index);
                FinLog.i(this, "onReceive-> type= " + type + " / currentSize=" + index
                        + " [action=NOTIFY_SINGLE_EMOTICON_DOWNLOAD]");
            }

            // Sent after every notification of this action, including types that match no branch,
            // so the chat message list redraws with the changed bean.
            RCSAppContext.getInstance().getBroadcast()
                    .sendBroadcast("NOTIFY_CHAT_MESSAGE_LIST_REFRESH", 0);
        }
    }

    // 以packageId缓存
    public List<EmoticonBean> getEmoticonByPackageId(long packageId)
    {
        // A cached group is used only when it is non-empty; an empty group falls through to the
        // database, so a package whose emoticons were not yet saved is read again on the next
        // call.
        if (packageCache.containsKey(String.valueOf(packageId)))
        {
            HashMap<String, EmoticonBean> map = packageCache.get(String.valueOf(packageId));
            if (map.size() > 0)
            {
                return toSortedList(map);
            }
        }
        // package不在缓存，可能是全新添加或者还没有全部添加完成，从数据库获取
        HashMap<String, EmoticonBean> emoticonMap = EmoticonDAO.getEmoticonByPackageId(RCSAppContext.getInstance()
                .getContext().getContentResolver(), packageId);
        // The database result replaces whatever group was stored under this key, including an
        // empty one.
        packageCache.put(String.valueOf(packageId), emoticonMap);
        return toSortedList(emoticonMap);
    }

    // 获取单个表情对象，先查缓存，再从数据库拿；在下载表情回调的时候，需要根据Token获取该表情的Bean，并设置下载状态
    public EmoticonBean getEmoticonBean(String token)
    {
        EmoticonBean bean = null;

        // 在所有的map里面逐一查找，找到即停止
        for (Map.Entry<String, HashMap<String, EmoticonBean>> entry : packageCache.entrySet())
        {
            HashMap<String, EmoticonBean> map = entry.getValue();
            if (map.containsKey(token))
            {
                bean = map.get(token);
                break;
            }
        }

        if (bean == null)
        {
            // The database is queried only on a cache miss; a null result is returned as is and
            // nothing is cached, so the next call queries again.
            bean = EmoticonDAO
                    .getEmoticon(RCSAppContext.getInstance().getContext().getContentResolver(), token);
            if (bean != null)
            {
                HashMap<String, EmoticonBean> map = packageCache.get("-1");
                if (map == null)
                {
                    map = new HashMap<String, EmoticonBean>();
                    packageCache.put("-1", map);
                }
                // The bean is added to the "-1" group, keeping the beans already cached there.
                map.put(token, bean);
            }
        }
        return bean;
    }

    // 存储指定表情包的表情，如果所属的包已经存在，为了解决重复问题，先删除，重新插
    // 同时，如果-1的包中包含了，移除掉
    public void saveEmoticon(List<EmoticonBean> emoticons)
    {
        // An empty list returns at once; otherwise the first bean's package id stands for the
        // whole list in the cache removal and database delete below.
        if (emoticons.size() == 0)
        {
            return;
        }

        if (packageCache.containsKey(String.valueOf(emoticons.get(0).getPackageId())))
        {
            // Dropping the cached group makes the next getEmoticonByPackageId call read the
            // package back from the database after the insert below.
            packageCache.remove(String.valueOf(emoticons.get(0).getPackageId()));
        }
        // 如果已经下载，先删除，在插入，防止重复
        EmoticonDAO.delete(RCSAppContext.getInstance().getContext().getContentResolver(), emoticons.get(0)
                .getPackageId());
        EmoticonDAO.bulkInsert(RCSAppContext.getInstance().getContext().getContentResolver(), emoticons);

        // 移除-1这个包已经包含的
        if (packageCache.containsKey("-1"))
        {
            HashMap<String, EmoticonBean> map = packageCache.get("-1");
            for (EmoticonBean bean : emoticons)
            {
                // Entries in the "-1" group are matched using each saved bean's file id as the
                // key.
                if (map.containsKey(bean.getFileId()))
                {
                    map.remove(bean.getFileId());
                }
            }
        }
    }

    // 生成单个表情并记录到数据库
    // packageId 默认设置为-1
    public EmoticonBean createEmoticon(MessageMultiple multiple)
    {
        // Built from a received multiple message: the file id, the size, a path under the
        // single-emoticon directory named by the file id, status 1, and the message content as the
        // package token.
        EmoticonBean bean = new EmoticonBean();
        bean.setFileId(multiple.getFileId());
        // 单个表情的包为-1
        bean.setPackageId(-1L);
        bean.setFileSize(multiple.getFileSize());
        bean.setPath(DirectoryBuilder.DIR_EMOTICON_SINGLE + multiple.getFileId());
        bean.setStatus(1);
        bean.setPackageToken(multiple.getContent());
        // Width comes from the message's latitude and height from its longitude, each cast to int,
        // which drops the fraction, e.g. 120.9 becomes 120.
        bean.setWidth((int)multiple.getLatitude());
        bean.setHeight((int)multiple.getLongitude());
        // The new bean is written to the database but not added to packageCache, so the cache sees
        // it only when a later lookup reads it from the database.
        EmoticonDAO.insert(RCSAppContext.getInstance().getContext().getContentResolver(), bean);

        return bean;
    }

    // 清空缓存
    public void clear()
    {
        // Every group is dropped, so later lookups reload from the database, and beans already
        // handed out stop being the objects that onReceive updates once their token is reloaded.
        packageCache.clear();
    }

    /**
     * Besides copying the map's values into a list, this removes keys present in emoticonMap from
     * the "-1" group, so loading a package takes those entries out of the standalone group.
     */
    private List<EmoticonBean> toSortedList(HashMap<String, EmoticonBean> emoticonMap)
    {

        List<EmoticonBean> list = new ArrayList<EmoticonBean>();
        Iterator<Map.Entry<String, EmoticonBean>> it = emoticonMap.entrySet().iterator();

        // 如果包含-1
        HashMap<String, EmoticonBean> negativeMap = null;
        if (packageCache.containsKey("-1"))
        {
            negativeMap = packageCache.get("-1");
        }

        while (it.hasNext())
        {
            Map.Entry<String, EmoticonBean> entry = it.next();
            list.add(entry.getValue());
            if (negativeMap != null && negativeMap.containsKey(entry.getKey()))
            {
                negativeMap.remove(entry.getKey());
            }
        }
        // Sorting is done on the copied list, so the cached map is left as it is.
        Collections.sort(list, BeanComparator);
        return list;
    }
}
