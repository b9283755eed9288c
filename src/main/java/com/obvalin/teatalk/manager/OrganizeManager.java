/*
 * Keeps an in-memory cache of the organize list read through OrganizeDAO and keeps it in step with
 * organize broadcasts. Callers get the list through safeLoadOrganize. When the cache is filled
 * they get a copy at once. Otherwise their callback is queued by weak reference and a background
 * thread loads the list from the database. The thread then posts a Runnable to the application
 * handler, which hands a copy to each live callback. A load counter makes the callback of a
 * superseded load do nothing. Broadcast handlers patch the cache in place and send a UI refresh
 * broadcast. Member queries go straight to the DAO, and cache state is read and written under the
 * manager's monitor.
 */
package com.obvalin.teatalk.manager;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.api.broadcast.DataBroadcast;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.OrganizeDAO;
import com.obvalin.teatalk.database.dao.OrganizeMappingDAO;
import com.obvalin.teatalk.model.Organize;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalkavsdk.Organizes;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 群组管理器
 * 
 */
public class OrganizeManager implements DataBroadcast.DataBroadcasterListener
{
    /**
     * Set by every loadOrganize and cleared only by the handler callback of the latest load. While
     * it is true, safeLoadOrganize queues callers without starting another load, and findOrganize
     * reads from the DAO.
     */
    private boolean loadingInProgress = false;
    /**
     * Null means not loaded yet or invalidated by reloadOrganizeList or clean. The patch methods
     * do nothing while it is null.
     */
    private List<Organize> organizeList;
    private BroadcastReceiver organizeReceiver;
    private ContentResolver mCr;
    /**
     * Callbacks are held weakly, so a caller that is collected before the load ends is skipped.
     * The list is emptied after each notification.
     */
    private ArrayList<WeakReference<Organizes.LoadOrganizeResult>> pendingResults = new ArrayList<WeakReference<Organizes.LoadOrganizeResult>>();
    /**
     * Holds the reload callback strongly so it survives until the queued callers are notified.
     */
    private Organizes.LoadOrganizeResult refreshUiResult;
    /**
     * Generation counter bumped by each load. Example: loads 1 and 2 are started before either
     * finishes. A handler callback that captured 1 then sees loadCount 2 and returns, leaving the
     * queue and flag for load 2.
     */
    private int loadCount = 0;

    public OrganizeManager(ContentResolver cr) 
    {
        registerFilters();
        mCr = cr;
        Trace.F("creator");
    }

    /**
     * 异步加载群组列表
     */
    public synchronized void loadOrganize()
    {
        // The flag is set before the thread starts, so safeLoadOrganize calls made during the load
        // only queue their callbacks.
        loadingInProgress = true;
        loadCount++;
        // The thread runs loadOrganizeFromDb. That method is synchronized, so it waits until this
        // call releases the monitor.
        new Thread(loadRunnable).start();

    }

    /**
     * 通过一个回调接口的方式安全的获取群组列表
     */
    public synchronized void safeLoadOrganize(Organizes.LoadOrganizeResult result)
    {
        // Cache hit: the callback runs synchronously on the caller's thread while the monitor is
        // still held.
        if (organizeList != null)
        {
            Trace.F("sync");
            result.onOrganizeList(copyOrganizeList());
            return;
        }
        // The callback is queued before the loading check, so a caller arriving in the middle of a
        // load is served when that load completes.
        pendingResults.add(new WeakReference<Organizes.LoadOrganizeResult>(result));
        if (loadingInProgress)
        {
            Trace.F("async loading");
            return;
        }
        Trace.F("async begin load");
        loadOrganize();
    }

    /**
     * 复制群组列表
     */
    private List<Organize> copyOrganizeList()
    {
        ArrayList<Organize> copy = new ArrayList<Organize>();
        // Shallow copy: callers cannot change the cached list, but they share its Organize
        // objects. An in-place replace by refreshOrganize is therefore visible through copies
        // handed out earlier.
        copy.addAll(organizeList);
        return copy;
    }

    /**
     * 刷新群组列表
     */
    private synchronized void reloadOrganizeList()
    {
        Trace.F();
        // Invalidates the cache so that safeLoadOrganize calls made during the reload are queued
        // instead of served stale data.
        organizeList = null;
        // When the reload finishes, this callback ignores the list and only sends the UI refresh
        // broadcast.
        pendingResults.add(new WeakReference<Organizes.LoadOrganizeResult>(
                refreshUiResult = new Organizes.LoadOrganizeResult()
                {

                    @Override
                    public void onOrganizeList(List<Organize> list)
                    {
                        RCSAppContext
                                .getInstance()
                                .getBroadcast()
                                .sendBroadcast(
                                        "NOTIFY_ORGANIZE_LIST_REFRESH_UI",
                                        1048577);
                    }

                }));
        loadOrganize();
    }

    /**
     * 广播接收器
     */
    @Override
    public void onReceive(String action, int status, Bundle bundle)
    {
        Trace.F(action);
        // Only status 1048579 triggers a reload. Any other status for this action is ignored.
        if ("NOTIFY_ORGANIZE_LIST_REFRESH".equals(action))
        {
            if (1048579 == status)
            {
                reloadOrganizeList();
            }
        }
        else if ("NOTIFY_ORGANIZE_CREATED".equals(action))
        {
            // Only these two statuses add the organize, but the UI refresh broadcast below is sent
            // for every status.
            if (status == 1048579
                    || status == 1048576)
            {
                long orgId = bundle.getLong("organize_id");
                addOrganizeById(orgId);
            }
            RCSAppContext
                    .getInstance()
                    .getBroadcast()
                    .sendBroadcast(
                            "NOTIFY_ORGANIZE_LIST_REFRESH_UI",
                            1048581);
        }
        else if ("NOTIFY_ORGANIZE_INFO_UPDATE".equals(action))
        {
            if (1048579 == status
                    || 1048577 == status)
            {
                long organizeId = bundle.getLong("organize_id");
                // The record is re-read from the DAO. refreshOrganize returns early for a null
                // record or an empty cache.
                Organize organize = OrganizeDAO.getOrganize(mCr, organizeId);
                refreshOrganize(organize);
                if (RCSAppContext.getInstance().getSessionManager() != null)
                    RCSAppContext.getInstance().getSessionManager()
                            .onOrganizeInfoChange(organize);
                RCSAppContext
                        .getInstance()
                        .getBroadcast()
                        .sendBroadcast(
                                "NOTIFY_ORGANIZE_LIST_REFRESH_UI",
                                1048577);
            }
        }
        else if ("NOTIFY_ORGANIZE_QUIT".equals(action))
        {
            // Every status except 1048580 removes the group.
            if (status != 1048580)
            {
                // 退出群组，从列表中移除
                long organizeId = bundle
                        .getLong("group_id");
                removeOrganizeByGroupId(organizeId);

                if (RCSAppContext.getInstance().getSessionManager() != null)
                    RCSAppContext.getInstance().getSessionManager()
                            .onGroupRemove(organizeId);
            }
        }
        else if ("NOTIFY_ORGANIZE_UPDATA_ADMIN_RECEIVED"
                .equals(action))
        {
            // This branch has no status check, so every status refreshes the organize and the UI.
            long organizeId = bundle.getLong("organize_id");
            Organize organize = OrganizeDAO.getOrganize(mCr, organizeId);
            refreshOrganize(organize);
            if (RCSAppContext.getInstance().getSessionManager() != null)
                RCSAppContext.getInstance().getSessionManager()
                        .onOrganizeInfoChange(organize);
            RCSAppContext
                    .getInstance()
                    .getBroadcast()
                    .sendBroadcast(
                            "NOTIFY_ORGANIZE_LIST_REFRESH_UI",
                            1048577);
        }
    }

    /**
     * Bypasses the cache and returns a fresh DAO list on each call.
     */
    public List<Organize> getOrganizeList()
    {
        return OrganizeDAO.getOrganizeList(mCr);
    }

    /**
     * 清除群组列表
     */
    public synchronized void clean()
    {
        if (organizeList != null)
        {
            // Copies already handed out are separate lists, so clearing here does not empty them.
            organizeList.clear();
            organizeList = null;
        }
    }

    /**
     * 查找群组，传入群组groupId
     */
    public synchronized Organize findOrganize(long groupId)
    {
        // Falls back to the DAO when there is no cache, when a load is in flight, and, below, when
        // the group is not in the cache.
        if (organizeList == null || loadingInProgress)
            return OrganizeDAO.getOrganize(mCr, groupId);
        for (Organize item : organizeList)
        {
            if (item.groupId == groupId)
                return item;
        }
        return OrganizeDAO.getOrganize(mCr, groupId);
    }

    public void updateOrganize(Organize organize)
    {
        // The cached entry is patched before the update is written through the DAO.
        refreshOrganize(organize);
        OrganizeDAO.update(mCr, organize);
    }

    public List<TContact> getGroupPortraitUserId(long groupId)
    {
        final List<TContact> portraitList = new ArrayList<TContact>();
        // Takes up to the first four member ids in DAO order and resolves them to contacts,
        // skipping unknown ones. The result is sorted by pinyin and the self contact is put first.
        // Example: six ids with the second one unknown gives three contacts plus self, four
        // entries in all. With no members the list is returned empty, without self.
        List<Long> userIdList = OrganizeMappingDAO
                .getOrganizeMemberUserId(mCr, groupId);
        int count = 4;
        if (userIdList.size() == 0)
        {
            return portraitList;
        }
        if (userIdList.size() < 4)
        {
            count = userIdList.size();
        }
        for (int i = 0; i < count; i++)
        {
            TContact contact = RCSAppContext.getInstance().getContactManager()
                    .getContactByUserId(userIdList.get(i));
            if (contact == null)
            {
                continue;
            }
            portraitList.add(contact);
        }
        Collections.sort(portraitList, new Comparator<TContact>()
        {

            @Override
            public int compare(TContact lhs, TContact rhs)
            {
                // A null pinyin sorts after a non-null one.
                String lPingyin = lhs.getPinyin();
                String rPingyin = rhs.getPinyin();
                if (lPingyin == null)
                    return 1;
                if (rPingyin == null)
                    return -1;
                return lPingyin.compareTo(rPingyin);
            }
        });

        // Self is inserted after the sort, so it stays first whatever its pinyin.
        portraitList.add(0, RCSAppContext.getInstance().getSelfContact());
        return portraitList;
    }

    /**
     * 取群组成员信息
     */
    public List<TContact> getOrganizeMembers(long groupId)
    {
        // Resolves every member id, not just four. Unknown contacts are dropped and DAO order is
        // kept.
        List<Long> userIds = OrganizeMappingDAO.getOrganizeMemberUserId(mCr,
                groupId);
        List<TContact> list = new ArrayList<TContact>();
        if (userIds.size() > 0)
        {
            for (Long uid : userIds)
            {
                TContact contact = RCSAppContext.getInstance()
                        .getContactManager().getContactByUserId(uid);
                if (contact != null)
                    list.add(contact);
            }
        }
        return list;
    }

    /**
     * 查找群成员
     */
    public List<Long> getOrganizeMemberUserId(long groupId)
    {
        return OrganizeMappingDAO.getOrganizeMemberUserId(mCr, groupId);
    }

    public int getOrganizeMemberCount(long groupId)
    {
        return OrganizeMappingDAO.getOrganizeMemberCount(mCr, groupId) + 1;
    }

    private synchronized void refreshOrganize(Organize org)
    {
        Trace.F();
        // Scans from the end and replaces the first match found in place, then broadcasts a UI
        // refresh. If nothing matches, no broadcast is sent.
        if (organizeList == null || org == null)
            return;
        for (int i = organizeList.size() - 1; i >= 0; i--)
        {
            Organize o = organizeList.get(i);
            if (o.groupId == org.groupId)
            {
                o.replace(org);
                RCSAppContext
                        .getInstance()
                        .getBroadcast()
                        .sendBroadcast(
                                "NOTIFY_ORGANIZE_LIST_REFRESH_UI",
                                1048581);
                return;
            }
        }
    }

    /**
     * 传入群id，向群组列表中添加群组
     */
    private synchronized void addOrganizeById(long groupId)
    {
        // Ignores non-positive ids and does nothing while there is no cache.
        if (organizeList == null || groupId <= 0)
            return;
        Organize org = OrganizeDAO.getOrganize(mCr, groupId);
        // The duplicate check relies on Organize's equals.
        if (org != null && !organizeList.contains(org))
            organizeList.add(org);
    }

    /**
     * 群组列表中删除群组
     */
    private synchronized void removeOrganizeByGroupId(long groupId)
    {
        if (organizeList == null || groupId <= 0)
            return;
        // Scans backward and removes only the last entry with this groupId, then returns.
        for (int i = organizeList.size() - 1; i >= 0; i--)
        {
            Organize o = organizeList.get(i);
            if (o.groupId == groupId)
            {
                organizeList.remove(i);
                RCSAppContext
                        .getInstance()
                        .getBroadcast()
                        .sendBroadcast(
                                "NOTIFY_ORGANIZE_LIST_REFRESH_UI",
                                1048581);
                return;
            }
        }

    }

    /**
     * 注册监听器
     */
    private void registerFilters()
    {
        organizeReceiver = RCSAppContext.getInstance().getBroadcast()
                .getReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFY_ORGANIZE_LIST_REFRESH");
        filter.addAction("NOTIFY_ORGANIZE_CREATED");
        filter.addAction("NOTIFY_ORGANIZE_INFO_UPDATE");
        filter.addAction("NOTIFY_ORGANIZE_MEMBER_CHANGED");
        filter.addAction("NOTIFY_ORGANIZE_QUIT");
        filter.addAction("NOTIFY_ORGANIZE_UPDATA_ADMIN_RECEIVED");
        RCSAppContext.getInstance().getBroadcast()
                .registerReceiver(organizeReceiver, filter);
    }

    private Runnable loadRunnable = new Runnable()
    {

        @Override
        public void run()
        {
            loadOrganizeFromDb();
        }
    };

    private void onLoadStart()
    {

    }

    /**
     * 获取数据库群组数据
     */
    private synchronized void loadOrganizeFromDb()
    {
        Trace.F();
        // Captures loadCount once this thread holds the monitor. If another load was started
        // before that, both threads capture the same value and both callbacks pass the check. The
        // second one then finds the queue empty.
        final int generation = loadCount;
        // The query runs on the background thread while holding the monitor, so other synchronized
        // calls block until it returns.
        organizeList = OrganizeDAO.getOrganizeList(mCr);
        onLoadStart();
        // Notification runs on the handler's thread, not the loader thread.
        RCSAppContext.getInstance().mHandler.post(new Runnable()
        {

            @Override
            public void run()
            {
                Trace.F("async load finished");
                synchronized (OrganizeManager.this)
                {
                    // A superseded load leaves the flag and the queue to the newest load.
                    if (generation != loadCount)
                    {
                        return;
                    }
                    notifyPendingResults();
                    // The flag is cleared only after notification. Because the cache is already
                    // set, a callback that calls safeLoadOrganize gets a synchronous hit.
                    loadingInProgress = false;
                }
            }
        });
    }

    /**
     * 通知
     */
    private synchronized void notifyPendingResults()
    {
        Trace.F(pendingResults.size());
        for (WeakReference<Organizes.LoadOrganizeResult> item : pendingResults)
        {
            Organizes.LoadOrganizeResult result = item.get();
            // Collected callbacks are skipped. If the cache was nulled by clean or
            // reloadOrganizeList after loading, every entry is skipped, and the clear below still
            // drops them all.
            if (result == null || organizeList == null)
                continue;
            result.onOrganizeList(copyOrganizeList());
        }
        pendingResults.clear();
    }
}
