/*
 * Keeps an in-memory cache of groups read through GroupDAO and keeps it in step with group
 * broadcasts. Callers get the list through safeLoadGroup: it hands back a copy at once when the
 * cache is filled, or queues a weak-referenced callback and starts a background load.
 * loadGroupList fills the cache on that thread, then flushes the queued callbacks on the main
 * handler if no newer load has begun. Broadcast handlers patch single entries or drop the cache
 * and reload, and these changes are followed by the throttled UI refresh in
 * scheduleNotifyGroupsChange. Member and portrait queries skip the cache and read GroupMappingDAO
 * directly, while the instance monitor guards groupList, loading, loadCount and pendingCallbacks.
 */
package com.obvalin.teatalk.manager;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.android.api.broadcast.DataBroadcast;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.GroupDAO;
import com.obvalin.teatalk.database.dao.GroupMappingDAO;
import com.obvalin.teatalk.model.RCSGroup;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalkavsdk.Groups;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GroupManager implements DataBroadcast.DataBroadcasterListener {
    private ContentResolver mCr;
    /**
     * Null means the cache is not loaded or was dropped; findGroup and safeLoadGroup both fall
     * back on that basis.
     */
    private List<RCSGroup> groupList;
    private BroadcastReceiver receiver;

    /**
     * Set by loadGroup and cleared only on the main handler, after the callbacks of the current
     * load generation have been flushed.
     */
    private boolean loading = false;
    /**
     * Weak references let a queued listener that nothing else holds be collected;
     * notifyLoadResults skips cleared entries.
     */
    private ArrayList<WeakReference<Groups.LoadGroupResult>> pendingCallbacks = new ArrayList<WeakReference<Groups.LoadGroupResult>>();
    /**
     * Holds the reload callback strongly, because pendingCallbacks keeps only a weak reference and
     * the callback could otherwise be cleared before the load finishes.
     */
    private Groups.LoadGroupResult reloadCallback;
    /**
     * Generation counter bumped by each loadGroup; a finished load notifies only if the count has
     * not moved since loadGroupList captured it.
     */
    private int loadCount = 0;

    public GroupManager(ContentResolver mCr) {
        registerGroupReceiver();
        this.mCr = mCr;
        Trace.F("creator");
    }

    /**
     * Does not check loading, so each call starts another thread; safeLoadGroup is the entry point
     * that avoids starting a load while one is in flight.
     */
    public synchronized void loadGroup() {
        loading = true;
        loadCount++;
        new Thread(loadRunnable).start();
    }

    /**
     * Three cases: if the cache is filled, the listener is answered synchronously on the caller's
     * thread; if a load is running, the listener only joins the queue; otherwise it joins the
     * queue and a load starts.
     */
    public synchronized void safeLoadGroup(Groups.LoadGroupResult listener) {
        if (groupList != null) {
            Trace.F("sync");
            listener.onGroupList(copyGroupList());
            return;
        }
        // Queued before the loading check so that whichever load is in flight flushes this
        // listener too.
        pendingCallbacks.add(new WeakReference<Groups.LoadGroupResult>(listener));

        if (loading) {
            Trace.F("async loading");
            return;
        }

        Trace.F("async begin load");
        loadGroup();
    }

    /**
     * Each caller gets its own list, so later adds and removes on the cache do not affect it, but
     * the RCSGroup objects are the same instances as in the cache; an unloaded cache yields an
     * empty list.
     */
    private List<RCSGroup> copyGroupList() {
        ArrayList<RCSGroup> copy = new ArrayList<RCSGroup>();

        if (this.groupList != null) {
            copy.addAll(this.groupList);
        }
        return copy;
    }

    /**
     * Dropping the cache first makes findGroup read the database, and makes safeLoadGroup queue
     * its callers until the reload finishes, when the callback schedules a UI refresh.
     */
    private synchronized void reloadGroups() {
        Trace.F();
        this.groupList = null;
        reloadCallback = new Groups.LoadGroupResult() {
            @Override
            public void onGroupList(List<RCSGroup> groups) {
                scheduleNotifyGroupsChange();
            }
        };
        pendingCallbacks.add(new WeakReference<Groups.LoadGroupResult>(reloadCallback));

        loadGroup();
    }

    @Override
    public void onReceive(String action, int resultCode, Bundle foucsData) {
        Trace.F(action);
        // A full refresh reloads only for result code 1048579; every other code is ignored.
        if ("NOTIFY_GROUP_LIST_REFRESH".equals(action)) {
            if (1048579 == resultCode) {
                reloadGroups();
            }
        } else if ("NOTIFY_GROUP_CREATED".equals(action)) {
            // The group is added to the cache only for these two codes, but the UI refresh below
            // is scheduled for any code.
            if (resultCode == 1048579 || resultCode == 1048576) {
                long groupId = foucsData.getLong("group_id");
                long version = foucsData.getLong("VERSION");
                addGroupToList(groupId);
            }
            scheduleNotifyGroupsChange();
        } else if ("NOTIFY_GROUP_UPDATE".equals(action)) {
            if (1048579 == resultCode
                    || 1048577 == resultCode) {
                // The database read and the session update are posted to the work handler so that
                // they run off the receiving thread; the second refresh call is harmless because
                // the scheduler removes any pending run before posting.
                final long groupId = foucsData.getLong("group_id");
                RCSAppContext.getInstance().workHandler.post(new Runnable() {
                    public void run() {
                        RCSGroup newInfo = GroupDAO.getGroup(mCr, groupId);
                        updateGroupInList(newInfo);
                        if (RCSAppContext.getInstance().getSessionManager() != null) {
                            RCSAppContext.getInstance().getSessionManager().onGroupInfoChange(newInfo);
                        }
                        scheduleNotifyGroupsChange();
                    }
                });
            }
        } else if ("NOTIFY_GROUP_MEMBER_CHANGED".equals(action)) {
        } else if ("NOTIFY_GROUP_QUIT".equals(action)) {
            // Every result code except 1048580 removes the group from the cache and tells the
            // session manager.
            if (1048580 != resultCode) {
                final long groupId = foucsData.getLong("group_id");
                removeGroupFromList(groupId);
                if (RCSAppContext.getInstance().getSessionManager() != null) {
                    RCSAppContext.getInstance().getSessionManager().onGroupRemove(groupId);
                }
            }
        }
    }

    private void onGroupsReady() {

    }

    /**
     * Reads the database on every call, ignoring the cache and any load in progress.
     */
    public List<RCSGroup> getGroupList() {
    	 return GroupDAO.getGroupList(mCr);
    }

    /**
     * After this the next safeLoadGroup starts a fresh load, unless one is already running.
     */
    public synchronized void clean() {
        if (groupList != null) {
            groupList.clear();
            groupList = null;
        }
    }
    
    /**
     * While a load is running or the cache is empty, the answer comes from the database; otherwise
     * only the cache is scanned, so a group missing from the cache returns null.
     */
    public synchronized RCSGroup findGroup(long id) {
        if (this.groupList == null || loading) {
            return GroupDAO.getGroup(mCr, id);
        }
        for (RCSGroup g : this.groupList) {
            if (g.groupId == id) {
                return g;
            }
        }
        return null;
    }

    /**
     * The cache is patched before the database write, so the cached entry and the UI refresh
     * scheduled by updateGroupInList reflect the new values at once.
     */
    public void updateGroup(RCSGroup group) {
        updateGroupInList(group);
        GroupDAO.update(mCr, group);
    }

    
    /**
     * Takes the first four member IDs in DAO order, keeps those with a known contact, sorts them
     * by pinyin and puts the self contact first. For example, six members of whom three of the
     * first four are known give self plus three. A group with no member rows returns an empty list
     * without self.
     */
    public List<TContact> getGroupPortraitUserId(long groupId) {
    	List<TContact> tcontactList = new ArrayList<TContact>();
        List<Long> userIdList = GroupMappingDAO.getGroupMemberUserId(mCr, groupId);
        if(userIdList.size() == 0) {
            return tcontactList;
        }
        // Caps the lookups at four: a three-member group gives 3, a ten-member group gives 4.
        int count = userIdList.size() < 4 ? userIdList.size() : 4;
        for(int i =  0; i < count; i++){
            TContact contact = RCSAppContext.getInstance().getContactManager()
                    .getContactByUserId(userIdList.get(i).longValue());
            if(contact != null) {
            	tcontactList.add(contact);
            }
        }
        Collections.sort(tcontactList, new Comparator<TContact>() {
            public int compare(TContact contact1, TContact contact2) {
                return compareContacts(contact1, contact2);
            }

            // A contact whose pinyin is null sorts after every contact that has one.
            public int compareContacts(TContact contact1, TContact contact2) {
                String n1 = contact1.getPinyin();
                String n2 = contact2.getPinyin();
                if (n1 == null) {
                    return 1;
                }
                if (n2 == null) {
                    return -1;
                }
                return n1.compareTo(n2);
            }
        });
        TContact selfContact = RCSAppContext.getInstance().getSelfContact();
        // Inserted after sorting so self stays at index 0 whatever its pinyin.
        tcontactList.add(0, selfContact);
        
        return tcontactList;
    }
    
	/**
	 * Members without a known contact are dropped, so the result can be shorter than the mapping
	 * table; order follows the DAO.
	 */
	public List<TContact> getGroupMembers(long groupId) {
		List<Long> memberList = GroupMappingDAO.getGroupMemberUserId(mCr,
				groupId);

		List<TContact> members = new ArrayList<TContact>();

		if (memberList.size() > 0) {
			for (long groupUserId : memberList) {
				TContact contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(groupUserId);
				if (contact != null) {
					members.add(contact);
				}
			}
		}

		return members;
	}

    /**
     * Every member gets an entry: members that are unknown or not detail-loaded get a placeholder
     * carrying only the user ID, and their IDs are appended to the caller's list so details can be
     * fetched. The caller must pass a mutable list.
     */
    public List<TContact> getGroupMembers(long groupId, List<Long> needDetailUserIds) {
        List<Long> memberList = GroupMappingDAO.getGroupMemberUserId(mCr, groupId);
        List<TContact> members = new ArrayList<TContact>();
        if (memberList.size() > 0) {
            for (Long comaniId : memberList) {
                TContact contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(comaniId);
                if (contact != null && contact.isDetailLoaded()) {
                    members.add(contact);
                } else {
                    TContact cont = new TContact();
                    cont.setUserId(comaniId);
                    members.add(cont);
                    needDetailUserIds.add(comaniId);
                }
            }
        }
        return members;
    }
    
    public List<TContact> getGroupMembersLimintCount(long groupId, List<Long> needDetailUserIds, int limitCount) {
        List<Long> memberList = GroupMappingDAO.getGroupMemberUserId(mCr, groupId);
        List<TContact> members = new ArrayList<TContact>();
        if (memberList.size() > 0) {
            for (Long comaniId : memberList) {
                TContact contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(comaniId);
                // Stops once limitCount - 1 entries are collected: limitCount 5 yields at most 4
                // members, and a limitCount of 1 or less yields none.
                if (members.size() < limitCount - 1) {
                    if (contact != null && contact.isDetailLoaded()) {
                        members.add(contact);
                    } else {
                        TContact cont = new TContact();
                        cont.setUserId(comaniId);
                        members.add(cont);
                        needDetailUserIds.add(comaniId);
                    }
                } else {
                    break;
                }
            }
        }
        return members;
    }
    
    /**
     * Returns placeholders only for members lacking details, and stops once the caller's list,
     * counting any IDs it already held, has limitCount - 1 entries. The placeholder is added
     * before that check, so with limitCount 3 and an empty list, three such members give 3
     * placeholders but only 2 IDs.
     */
    public List<TContact> getGroupMembersLimintCountNoDetails(long groupId, List<Long> needDetailUserIds, int limitCount) {
        List<Long> memberList = GroupMappingDAO.getGroupMemberUserId(mCr, groupId);
        List<TContact> members = new ArrayList<TContact>();
        if (memberList.size() > 0) {
            for (Long comaniId : memberList) {
                TContact contact = RCSAppContext.getInstance().getContactManager().getContactByUserId(comaniId);
                if (contact == null || !contact.isDetailLoaded()) {
                    TContact cont = new TContact();
                    cont.setUserId(comaniId);
                    members.add(cont);
                    if (needDetailUserIds.size() < limitCount - 1) {
                        needDetailUserIds.add(comaniId);
                    } else {
                        break;
                    }
                }
            }
        }
        return members;
    }
    
    
    public List<Long> getGroupMemberUserId(long groupId) {
        return GroupMappingDAO.getGroupMemberUserId(mCr, groupId);
    }


    public int getGroupMemberCount(long groupId) {
        int count = GroupMappingDAO.getGroupMemberCount(mCr, groupId);
        // Adds one to the mapping count, so a group with no mapping rows reports 1.
        return count + 1;

    }

    /**
     * Updates the entry in place with replace, so copies already handed out, which share the
     * instances, see the new values; a null newInfo, such as a group not found in the database, is
     * ignored.
     */
    private synchronized void updateGroupInList(RCSGroup newInfo) {
        Trace.F();
        if (this.groupList != null && newInfo != null) {
            for (int i = groupList.size() - 1; i >= 0; i--) {
                RCSGroup group = groupList.get(i);
                if (group.groupId == newInfo.groupId) {
                    group.replace(newInfo);
                    scheduleNotifyGroupsChange();
                    break;
                }
            }
        }
    }

    private synchronized void addGroupToList(long groupId) {
        // Nothing is added while the cache is unloaded, since the next load reads the group from
        // the database anyway; a group already present by RCSGroup's equals is skipped.
        if (groupList != null && groupId > 0) {
            RCSGroup info = GroupDAO.getGroup(mCr, groupId);
            if (info != null && !groupList.contains(info)) {
                groupList.add(info);
            }
        }
    }

    private synchronized void removeGroupFromList(long groupId) {
        if (this.groupList != null && groupId > 0) {
            // Only the first match from the end is removed, and a refresh is scheduled only when
            // something was removed.
            for (int i = groupList.size() - 1; i >= 0; i--) {
                RCSGroup g = groupList.get(i);
                if (g.groupId == groupId) {
                    groupList.remove(i);
                    scheduleNotifyGroupsChange();
                    break;
                }
            }
        }
    }

    /**
     * The filter lists the five actions that onReceive tests, and the receiver comes from the app
     * broadcast wrapper with this manager as its listener.
     */
    private void registerGroupReceiver() {
        receiver = RCSAppContext.getInstance().getBroadcast().getReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFY_GROUP_LIST_REFRESH");
        filter.addAction("NOTIFY_GROUP_CREATED");
        filter.addAction("NOTIFY_GROUP_UPDATE");
        filter.addAction("NOTIFY_GROUP_MEMBER_CHANGED");
        filter.addAction("NOTIFY_GROUP_QUIT");
        RCSAppContext.getInstance().getBroadcast().registerReceiver(receiver, filter);
    }

    private Runnable loadRunnable = new Runnable() {
        public void run() {
            loadGroupList();
        }
    };

    /**
     * Runs on the background thread while holding the monitor, so every synchronized call waits
     * for the database read.
     */
    private synchronized void loadGroupList() {
        Trace.F();
        final int generation = loadCount;
        groupList = GroupDAO.getGroupList(mCr);
        onGroupsReady();
        // Callbacks run on the main handler, and loading is cleared there in the same locked
        // block.
        RCSAppContext.getInstance().mHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (GroupManager.this) {
                    // A loadGroup call made after this load captured its generation makes this
                    // result stale; the newer load flushes the queue instead.
                    if (generation != loadCount) {
                        return;
                    }
                    Trace.F("async load finished");
                    notifyLoadResults();
                    loading = false;
                }
            }
        });
    }

    /**
     * Each live listener gets its own copy, and the queue is then cleared so that each callback
     * fires once.
     */
    private synchronized void notifyLoadResults() {
        Trace.F(pendingCallbacks.size());
        for (WeakReference<Groups.LoadGroupResult> r : pendingCallbacks) {
            Groups.LoadGroupResult l = r.get();
            if (l != null) {
                l.onGroupList(copyGroupList());
            }
        }
        pendingCallbacks.clear();
    }

    /**
     * Updated only when notifyRunnable actually runs, not when a run is scheduled.
     */
    private long lastNotifyTime = 0;
    private final long notifyDelayMillis = 2000;

    // Throttles UI refresh broadcasts to at most one per notifyDelayMillis.
    private void scheduleNotifyGroupsChange() {
        Trace.F(lastNotifyTime);
        // Removing the pending run first merges bursts into one broadcast: a change at t=0 posts
        // at once, one at t=500 is delayed to 2500, and one at t=900 replaces it with a run at
        // 2900.
        RCSAppContext.getInstance().mHandler.removeCallbacks(notifyRunnable);
        if (System.currentTimeMillis() - lastNotifyTime < notifyDelayMillis) {
            RCSAppContext.getInstance().mHandler.postDelayed(notifyRunnable, notifyDelayMillis);
        } else {
            RCSAppContext.getInstance().mHandler.post(notifyRunnable);
        }
    }

    private Runnable notifyRunnable = new Runnable() {
        @Override
        public void run() {
            lastNotifyTime = System.currentTimeMillis();
            Trace.F("restrictNotifyGroupsChange run " + lastNotifyTime);
            RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_GROUP_LIST_REFRESH_UI", 1048581);
        }
    };

}
