/*
 * Keeps the client's contact state in memory and mirrors it to the local database through the
 * DAOs. That state covers the friend lists, public-account contacts, the block list, manager
 * relationship maps, a soft-reference user-card cache and a small-card cache. The class extends
 * the SDK contact handler: request methods call the superclass, and the result callbacks update
 * memory, the database, sessions and listeners. Full and incremental friend lists run on one
 * HandlerThread, which merges the list into memory, writes a batch, and fetches IM cards through
 * UserCardBatchEnginer. It then fetches bank card data 50 IDs at a time through chained I0052
 * requests, and downFriendListOk stores the new version only when no step failed. dStat stops a
 * second download from overlapping a running one, _lock_friend_list guards list edits, and _lock
 * guards the lazy load of the manager map.
 */
package com.icbc.oisc.imlite.manager;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.dalnetix.cinclient.service.contact.ContactIMSerciceTypeInfo;
import com.dalnetix.cinclient.service.contact.FriendBodyInfo;
import com.dalnetix.cinclient.service.contact.UrapportBuddy;
import com.dalnetix.cinclient.service.contact.UrapportContactHandler;
import com.dalnetix.cinclient.service.event.Event4ReverseContact;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.datastruct.CacheSmallCard;
import com.icbc.oisc.datastruct.ContactFriend;
import com.icbc.oisc.datastruct.ContactICBCRelationShip;
import com.icbc.oisc.datastruct.PublicAccount;
import com.icbc.oisc.datastruct.StringUtil;
import com.icbc.oisc.datastruct.SystemParam;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.imlite.center.DataMonitor;
import com.icbc.oisc.imlite.core.data.SendMessageSessionSingle;
import com.icbc.oisc.imlite.dao.ContactFriendDAO;
import com.icbc.oisc.imlite.dao.ContactICBCRelationShipDAO;
import com.icbc.oisc.imlite.dao.PublicAccountDAO;
import com.icbc.oisc.imlite.dao.SystemParamDAO;
import com.icbc.oisc.imlite.dao.UserCardDAO;
import com.icbc.oisc.imlite.engine.UserCardBatchEnginer;
import com.icbc.oisc.imlite.engine.UserCardEnginer;
import com.icbc.oisc.manager.OISCManager;
import com.icbc.oisc.network.entity.OISCHttpReqEntity;
import com.icbc.oisc.network.entity.OISCHttpRespEntity;
import com.icbc.oisc.network.func.ChildThreadNetworkRequest;
import com.icbc.oisc.network.listener.AsyncFailedCallBack;
import com.icbc.oisc.network.listener.AsyncSuccessCallBack;
import com.icbc.oisc.provider.IMDBProvider;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.IMLog;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the SDK contact handler and as the reverse-contact event sink. Several overridden
 * callbacks below have empty bodies, so the results they carry are ignored here.
 */
public class ContactManager extends UrapportContactHandler implements Event4ReverseContact {
    /**
     * Holds at most one listener, which setAddContactListener replaces; when null, add results are
     * only logged.
     */
    private AddContactListener mAddContactListener;
    /**
     * Holds at most one listener, set by setDeleteContactListener. deleteFriendOK skips it when
     * the removed friend is a non-manager client contact.
     */
    private DeleteContactListener mDeleteContactListener;
    private UserCardEnginer mCommonUserCardEnginer = null;
    /**
     * Set when an I0052 batch fails or its response cannot be parsed. While set, the
     * DO_I0052_SUCCESS_FLAG parameter and the friend-list version are not stored. Both _get...OK
     * methods and downFriendListOk reset it.
     */
    private boolean doI0052ErrorFlag = false;
    /**
     * Set when merging a friend list into memory and the database throws. Like doI0052ErrorFlag,
     * it stops downFriendListOk from saving the version, so the next login downloads the list
     * again.
     */
    private boolean dealFriendErrorFlag = false;
    /**
     * Makes sure an empty dUserids queue calls downFriendListOk only once. It is cleared each time
     * doI0052 sends another batch.
     */
    private boolean doI0052RetGlag = false;
    /**
     * Maps user ID to UserCard for manager rows. initManagerHash replaces the whole map, and
     * judgeManagerHash reads it.
     */
    public HashMap<Long, UserCard> mManagerHash = new HashMap<>();
    /**
     * Becomes true once initManagerHash has loaded mManagerHash. clearRelationShip resets it so
     * the next call queries again.
     */
    public boolean mManagerInitFlag = false;
    /**
     * Keyed by the user ID as a decimal string, which is why isVisibleManager converts with
     * Long.toString before the lookup.
     */
    public HashMap<String, ContactICBCRelationShip> mVisibleManagerHash = new HashMap<>();
    public boolean mVisibleManagerInitFlag = false;
    /**
     * A single background looper created in the constructor. Full and diff friend-list results are
     * posted to it, so they run one after another and off the SDK callback thread.
     */
    public HandlerThread handlerThread = null;
    public Handler workHandler = null;
    /**
     * A two-level cache. The outer key is userId % 100 and the inner key is the user ID, so there
     * are at most 100 inner maps.
     */
    public HashMap<Long, HashMap<Long, CacheSmallCard>> smallCardHashCache = new HashMap<>();

    /**
     * 好友列表下载状态，1 表示正在下载
     */
    private int dStat = -1;
    /**
     * Version of the friend list being processed. downFriendListOk writes it to
     * contact_friend_version only when both error flags are clear.
     */
    private long dVersion = -1L;
    /**
     * Queue of non-public-account friend IDs still waiting for I0052 bank card data. doI0052
     * removes up to 50 from the front per request, and its monitor serialises doI0052.
     */
    private ArrayList<Long> dUserids = new ArrayList<>();
    int imDownListSize = 0;
    int nowIndex = 0;
    int get50times = 0;
    /**
     * Set to the ID count divided by 50, plus one; for example, 120 IDs give 120/50+1 = 3 and 100
     * IDs also give 3.
     */
    int allSteps = 0;
    /**
     * Reset to 0 when a download starts and in downFriendListOk, and incremented once per batch
     * sent by doI0052.
     */
    int nowstep = 0;
    int downLoad0052Times = 1;
    int downLoad0052Count = 0;
    /**
     * Holds the same cap of 50 that doI0052 applies as a literal.
     */
    final int maxDownloadNum = 50;

    /**
     * Starts the looper thread before the Handler is built on it, because a Handler needs a live
     * Looper. Every instance therefore owns its own running thread.
     */
    public ContactManager() {
        handlerThread = new HandlerThread("ContactManagerThread");
        handlerThread.start();
        workHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * 初始化，查询管理人员表
     */
    public void initManagerHash() {
        // Unlocked fast path; the check is repeated under _lock because two threads can both pass
        // this one.
        if (mManagerInitFlag) {
            return;
        }
        // 避免出现多个线程同时执行，导致初始化多次的情况
        synchronized (_lock) {
            // Second check, so a thread that waited on the lock does not query again after another
            // thread finished loading.
            if (mManagerInitFlag) {
                return;
            }
            // 查询管理人员列表
            mManagerHash = UserCardDAO.getInstance().queryUserCardManagerHash();
            mManagerInitFlag = true;
        }
    }

    /**
     * 初始化，查询是否通讯录可见关系人员表
     */
    public void initVisibleManagerHash() {
        if (mVisibleManagerInitFlag) {
            return;
        }
        // 避免出现多个线程同时执行，导致初始化多次的情况
        synchronized (_lock) {
            if (mVisibleManagerInitFlag) {
                return;
            }
            // 查询通讯录可见关系列表
            mVisibleManagerHash = ContactICBCRelationShipDAO.getInstance().queryVisibleContactICBCRelationMap();
            mVisibleManagerInitFlag = true;
        }
    }

    /**
     * 判断是否是管理人员
     *
     * @param userId userId
     * @return true 如果存在管理人员列表中，false 如果不在管理人员列表中
     */
    public boolean judgeManagerHash(long userId) {
        // Loads the manager map lazily, so the first call may block on a database query.
        if (!mManagerInitFlag) {
            initManagerHash();
        }
        // UserCard derives a type from the ID alone. Type 4 counts as a manager without any map
        // lookup, so it works before the map is loaded.
        int userType = UserCard.getUsetTypeByUserId(userId);
        if (userType == 4) {
            return true;
        } else {
            return mManagerHash.containsKey(userId);
        }
    }

    /**
     * 把好友小名片缓存到内存
     *
     * @param card 消息发送者的小名片
     */
    public void putSmallCardToCache(CacheSmallCard card) {
        // Null cards, IDs of 0 or below, and cards with an empty nickname are never cached.
        if (card == null) return;
        long userId = card.getUser_id();
        // userId值为0，昵称为空的，都不缓存
        if (userId <= 0 || TextUtils.isEmpty(card.getNick_name())) return;
        // Picks the bucket, for example user 12345 goes to bucket 45 and user 200 goes to bucket
        // 0.
        long key = userId % 100;
        HashMap<Long, CacheSmallCard> map = smallCardHashCache.get(key);// 先找到key所对应的map

        if (map == null) {
            // 如果还没往该key所对应的map中存过数据，则要创建个新map并put
            // 如果已经往该key所对应的map中存过数据，则直接进入下一步 map.put
            map = new HashMap<>();
            smallCardHashCache.put(key, map);
        }
        // Replaces any earlier card for the same ID, so each user has at most one cached small
        // card.
        map.put(userId, card);
    }

    /**
     * 清除缓存
     */
    public void clearFriendList() {
        // Clearing the list and resetting initflag together makes the next accessor rebuild
        // mContactFriendList from the database. mWholeFriendList is replaced during that rebuild,
        // not cleared here.
        synchronized (_lock_friend_list) {
            mContactFriendList.clear();
            initflag = false;
        }
        synchronized (_lock_friend_list) {
            mContactClientFriendList.clear();
        }
    }

    /**
     * 清除内存中的信息
     */
    public void clearRelationShip() {
        // Clears the three relationship maps in place, which also empties the maps the caller
        // passed to initRelationShipList. It also forces mManagerHash to reload on next use.
        mCreditMrgIDMap.clear();
        mPersonalMrgIDMap.clear();
        mPrivateMrgIDMap.clear();
        mManagerInitFlag = false;
    }

    /**
     * 全部好友列表（含黑名单）
     */
    private List<ContactFriend> mWholeFriendList = new ArrayList<ContactFriend>();
    /**
     * 有昵称且不在黑名单中的好友列表
     */
    private List<ContactFriend> mContactFriendList = new ArrayList<ContactFriend>();
    /**
     * 公众账号联系人列表
     */
    private List<ContactFriend> mContactPublicAccountList = new ArrayList<ContactFriend>();
    /**
     * 黑名单列表
     */
    private List<ContactFriend> mContactBlockFriendList = new ArrayList<ContactFriend>();
    /**
     * 客户联系人列表
     */
    private Set<Long> mContactClientIMIDSet = new HashSet<Long>();
    /**
     * Cleared as a whole whenever a client contact is removed or updated; nothing in this class
     * adds to it.
     */
    private List<ContactFriend> mContactClientFriendList = new ArrayList<ContactFriend>();
    /**
     * Becomes true only after _initFriendListList has built both lists under _lock_friend_list.
     */
    private boolean initflag = false;
    /**
     * Only read and written through isCompleteFriendCard and setCompleteFriendCard.
     */
    private boolean isCompleteFriendCard = false;
    /**
     * Guards the one-time loads of mManagerHash and mVisibleManagerHash.
     */
    private Object _lock = new Object();
    /**
     * Guards changes to the friend lists. Java monitors are reentrant, so
     * removeFromContactFriendList can take it again while a caller already holds it.
     */
    private Object _lock_friend_list = new Object();

    /**
     * 管理关系ID列表
     */
    public HashMap<Long, String> mPersonalMrgIDMap = new HashMap<Long, String>();
    public HashMap<Long, String> mPrivateMrgIDMap = new HashMap<Long, String>();
    public HashMap<Long, String> mCreditMrgIDMap = new HashMap<Long, String>();

    /**
     * 是否需要初始化好友列表
     */
    private void initFriendListList() {
        // This unlocked check only skips work; _initFriendListList checks the flag again under the
        // lock.
        if (!initflag) {
            _initFriendListList();
        }
    }

    /**
     * 从数据表获取好友ID并到内存中
     */
    private void _initFriendListList() {
        // Waits for the contact_friend table, checking up to five times with four one-second
        // sleeps. If the table never appears it returns with initflag still false, so a later call
        // tries again.
        int times = 5;
        while (!ContactFriendDAO.getInstance().isTableExists("contact_friend") && times > 0) {
            times--;
            if (times <= 0) {
                return;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Thread.sleep clears the interrupt status when it throws, and the method returns
                // without building the lists.
                return;
            }
        }
        synchronized (_lock_friend_list) {
            if (!initflag) {
                // Non-blocked friends come first and blocked friends are appended, so
                // mWholeFriendList holds every stored friend row.
                mWholeFriendList = ContactFriendDAO.getInstance().queryFriendList(false);
                List<ContactFriend> all_blackList = ContactFriendDAO.getInstance().queryFriendList(true);
                mWholeFriendList.addAll(all_blackList);
                for (ContactFriend contactFriend : mWholeFriendList) {
                    // isMyManager takes _lock inside initManagerHash while _lock_friend_list is
                    // held here. The lock order is therefore _lock_friend_list then _lock, and
                    // code taking them the other way round could deadlock with this.
                    if (isMyManager(contactFriend.getUser_id())) {
                        UserCard card = IMCore.getContactManager().findUserCardById(contactFriend.getUser_id());
                        if (card != null) {
                            // Managers are sorted by the bank real name from their user card, not
                            // by nickname.
                            contactFriend.updatePinYin(card.getIcbc_real_name());
                        }
                    }
                    // Friends without a nickname stay in mWholeFriendList but never enter
                    // mContactFriendList.
                    if (TextUtils.isEmpty(contactFriend.getNick_name()))
                        continue;
                    // Blocked friends are left out of the visible list; the block list is kept
                    // separately in mContactBlockFriendList.
                    if (contactFriend.getIs_black() == 0) {
                        mContactFriendList.add(contactFriend);
                    }
                }
                // 异步查询管理人员列表
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        initManagerHash();
                    }
                }).start();
                // Set while the lock is still held, so a second thread entering the block after
                // this sees true and skips the rebuild.
                initflag = true;
            }
        }
    }

    /**
     * Searches every friend, including blocked and nameless ones. The current account resolves to
     * the stored self entry.
     */
    public ContactFriend getContactFriendFromWhole(long user_id) {
        initFriendListList();

        if (user_id == IMCore.getSystemSetting().mAccountID) {
            return getSelfContactFriend();
        }
        // An empty list returns null without scanning.
        if (mWholeFriendList == null || mWholeFriendList.size() == 0) return null;
        try {
            for (int i = 0; i < mWholeFriendList.size(); i++) {
                ContactFriend contant = mWholeFriendList.get(i);
                if (contant.getUser_id() == user_id) {
                    return contant;
                }
            }
        } catch (Exception e) {
            // The scan runs without the lock. An exception thrown if another thread shrinks the
            // list meanwhile is turned into null.
            return null;
        }
        return null;
    }

    /**
     * Searches only visible friends, meaning named and not blocked. The list size is read once
     * before the loop.
     */
    public ContactFriend getContactFriendByUserId(long user_id) {

        if (!initflag) {
            initFriendListList();
        }
        if (user_id == IMCore.getSystemSetting().mAccountID) return getSelfContactFriend();
        if (mContactFriendList == null) return null;
        try {
            int now_count = mContactFriendList.size();
            for (int i = 0; i < now_count; i++) {
                ContactFriend contant = mContactFriendList.get(i);
                if (contant.getUser_id() == user_id) {
                    return contant;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Decides client status only by membership in mContactClientIMIDSet, after making sure the
     * friend lists have been loaded.
     */
    public boolean isContactClientByUserId(long user_id) {
        if (!initflag) {
            initFriendListList();
        }
        return mContactClientIMIDSet.contains(user_id);
    }

    /**
     * Checks the in-memory public-account list first, then falls back to
     * ContactFriendDAO.queryFriend with "2" and false. That fallback result is not added to the
     * list.
     */
    public ContactFriend getContactPublicAccountByUserId(long user_id) {
        if (mContactPublicAccountList != null) {
            int now_count = mContactPublicAccountList.size();
            for (int i = 0; i < now_count; i++) {
                ContactFriend contant = mContactPublicAccountList.get(i);
                if (contant.getUser_id() == user_id) {
                    return contant;
                }
            }
        }
        return ContactFriendDAO.getInstance().queryFriend(user_id, "2", false);
    }

    /**
     * Checks the in-memory block list first, then falls back to the database with "1" and true,
     * again without caching the result.
     */
    public ContactFriend getContactBlockFriendByUserId(long user_id) {
        if (mContactBlockFriendList != null) {
            int now_count = mContactBlockFriendList.size();
            for (int i = 0; i < now_count; i++) {
                ContactFriend contant = mContactBlockFriendList.get(i);
                if (contant.getUser_id() == user_id) {
                    return contant;
                }
            }
        }
        return ContactFriendDAO.getInstance().queryFriend(user_id, "1", true);
    }

    /**
     * Removes every entry with the ID, not just the first. This keeps each list at no more than
     * one entry per user when callers add after removing.
     */
    private void removeFromContactFriendList(long user_id, List<ContactFriend> contactFriendList) {
        if (contactFriendList == null) return;
        synchronized (_lock_friend_list) {
            Iterator<ContactFriend> iter = contactFriendList.iterator();
            while (iter.hasNext()) {
                ContactFriend contactFriend = iter.next();
                if (contactFriend.getUser_id() == user_id) {
                    iter.remove();
                }
            }
        }
    }

    public void addContactPublicAccountToList(ContactFriend friend) {
        Log.i("oisc", "addContactPublicAccountToList");
        try {
            Log.i("oisc", "关注公众账号成功:" + friend.getUser_id());
            Log.i("oisc", "公众号Friend_setting:" + friend.getFriend_setting());
            // Removing before adding keeps one entry per public account even if the follow
            // callback comes twice.
            removeFromContactFriendList(friend.getUser_id(), mContactPublicAccountList);
            mContactPublicAccountList.add(friend);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeFromPublicFriendList(long user_id) {
        try {
            removeFromContactFriendList(user_id, mContactPublicAccountList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeFromWholeFriendList(long user_id) {
        // IDs of 0 or below are ignored. Otherwise the database row goes first, then both memory
        // lists, then the client cache, and last DataMonitor is notified with codes 51 and
        // 1048578.
        if (user_id <= 0) return;
        ContactFriendDAO.getInstance().deteleContactFriend(user_id);

        synchronized (_lock_friend_list) {
            removeFromContactFriendList(user_id, mWholeFriendList);
            removeFromContactFriendList(user_id, mContactFriendList);
        }

        // This runs after the lists are updated and asks isContactClientByUserId, which only reads
        // the client ID set.
        if (isContactClientByUserId(user_id)) {
            synchronized (_lock_friend_list) {
                mContactClientFriendList.clear();
            }
        }
        DataMonitor.getInstance().notifyContactDataListener(51, 1048578, user_id);
    }

    /**
     * Writes the database row before memory. The entry is removed and re-added, so the friend ends
     * up last in mWholeFriendList.
     */
    public void updateWholeFriendList(ContactFriend friend) {
        if (friend == null) return;
        ContactFriendDAO.getInstance().replaceContactFriend(friend);

        synchronized (_lock_friend_list) {
            removeFromContactFriendList(friend.getUser_id(), mWholeFriendList);
            removeFromContactFriendList(friend.getUser_id(), mContactFriendList);
            mWholeFriendList.add(friend);
            // Only named, non-blocked friends go back into the visible list. DataMonitor hears
            // about the change only when IMCore.isCoreFlag() is true.
            if (friend != null && !TextUtils.isEmpty(friend.getNick_name()) && friend.getIs_black() == 0) {
                mContactFriendList.add(friend);
                if(IMCore.isCoreFlag()) {
                    DataMonitor.getInstance().notifyContactDataListener(51, 1048577, friend.getUser_id());
                }
            }
        }

        // Managers who are also clients do not clear the client cache.
        if (isContactClientByUserId(friend.getUser_id()) && !isMyManager(friend.getUser_id())) {
            synchronized (_lock_friend_list) {
                mContactClientFriendList.clear();
            }
        }
    }

    /**
     * Makes the same memory update as updateWholeFriendList but returns a replace operation for
     * the caller to batch. It sends no DataMonitor notice and does not clear the client cache.
     */
    public ContentProviderOperation updateAllFriendList(ContactFriend friend) {
        if (friend == null) return null;

        synchronized (_lock_friend_list) {
            removeFromContactFriendList(friend.getUser_id(), mWholeFriendList);
            removeFromContactFriendList(friend.getUser_id(), mContactFriendList);
            mWholeFriendList.add(friend);
            if (friend != null && !TextUtils.isEmpty(friend.getNick_name()) && friend.getIs_black() == 0) {
                mContactFriendList.add(friend);
            }
        }
        return ContactFriendDAO.getInstance().newReplaceContactFriend(friend);
    }

    /**
     * @return 返回从数据库中取出的正在使用的版本号
     */
    public String getContactVersionFromSysParam() {
        // Returns null or empty when no version has been stored. The download methods treat that
        // as a mismatch and process the list.
        String version = SystemParamManager.getSystemParam(
                "contact_friend",
                "contact_friend_version");
        return version;
    }

    /**
     * @return 返回从数据库中取出的正在使用的黑名单版本号
     */
    public String getContactBlockListVersionFromSysParam() {
        String version = SystemParamManager.getSystemParam(
                "contact_friend",
                "contact_friend_block_list_version");
        return version;
    }

    /**
     * 本人名片缓存，只有工行用户ID不为空时才缓存
     */
    private UserCard cacheSelfCard = null;

    /**
     * The next getSelfCard call reads the database again.
     */
    public void clearSelfCardCache() {
        cacheSelfCard = null;
    }

    /**
     * Returns null only when the account ID is 0. For any other ID it returns a card, creating a
     * bare one if the database has none.
     */
    public UserCard getSelfCard() {
        long selfID = IMCore.getSystemSetting().mAccountID;
        if (selfID == 0) {
            cacheSelfCard = null;
            return null;
        }
        if (cacheSelfCard != null)
            return cacheSelfCard;
        UserCard card = UserCardDAO.getInstance().queryUserCard(selfID);
        if (card == null) {
            card = new UserCard(selfID);
        }
        // Caches only cards that carry a bank user ID. A card without one is read from the
        // database on every call until that ID arrives.
        if (!TextUtils.isEmpty(card.getIcbc_user_id()))
            cacheSelfCard = card;
        return card;
    }

    /**
     * @return 返回本人的联系人
     */
    public ContactFriend getSelfContactFriend() {
        // Reads the self row with type "9". If it is missing, builds one from the self card's
        // nickname and persists it, so later calls find it in the database.
        long selfID = IMCore.getSystemSetting().mAccountID;
        ContactFriend card = ContactFriendDAO.getInstance().queryFriend(selfID, "9", false);
        if (card == null) {
            // With no logged-in account there is no self card to build from, so null is returned.
            if (IMCore.getSystemSetting().mAccountID <= 0)
                return null;

            card = new ContactFriend(IMCore.getContactManager().getSelfCard().getUser_id());

            // Self entries are stored with friend type 9, here and in updateSelfContactFriend.
            card.setFriend_Type(9L);
            String name = getSelfCard().getNick_name();
            card.setName_first_char(StringUtil.getFristLetterByName(name));
            card.setName_pinyin(StringUtil.getFullLetterByFullName(name));
            card.setName_pinyin_first_char(StringUtil.getFirstLetterByFullName(name));
            card.setNick_name(name);

            ContactFriendDAO.getInstance().replaceContactFriend(card);
        }
        return card;
    }

    /**
     * Overwrites the self row with the new nickname and its pinyin fields. Empty names and IDs of
     * 0 or below are ignored.
     */
    public void updateSelfContactFriend(String nickName) {
        if (TextUtils.isEmpty(nickName))
            return;
        long selfID = IMCore.getContactManager().getSelfCard().getUser_id();
        if (selfID <= 0)
            return;
        ContactFriend card = new ContactFriend(selfID);
        card.setFriend_Type(9L);

        card.setName_first_char(StringUtil.getFristLetterByName(nickName));
        card.setName_pinyin(StringUtil.getFullLetterByFullName(nickName));
        card.setName_pinyin_first_char(StringUtil.getFirstLetterByFullName(nickName));
        card.setNick_name(nickName);

        ContactFriendDAO.getInstance().replaceContactFriend(card);
    }

    /**
     * @param user_id
     * @return 判断账号是否是关系类型为11且通讯录可见的经理
     */
    public boolean isGHManager(long user_id) {
        // True only when a relationship row exists with relation type "11" and manager_visible
        // "1"; the ID is looked up as a string.
        ContactICBCRelationShip sp = ContactICBCRelationShipDAO.getInstance().queryContactICBCRelationById(Long.toString(user_id));

        return sp != null && "11".equals(sp.getRelation_type())
                && "1".equals(sp.getManager_visible());
    }

    /**
     * 判断是否在管理关系列表中
     *
     * @param user_id
     * @return
     */
    public boolean isMyManager(long user_id) {
        // initManagerHash loads mManagerHash, not the three maps checked here. Those maps come
        // only from initRelationShipList.
        initManagerHash();
        return mPersonalMrgIDMap.containsKey(user_id)
                || mPrivateMrgIDMap.containsKey(user_id) || mCreditMrgIDMap.containsKey(user_id);
    }

    /**
     * 判断是否是可见联系人
     */
    public boolean isVisibleManager(long user_id) {
        if (!mVisibleManagerInitFlag) {
            initVisibleManagerHash();
        }
        // The map is keyed by string, so the long ID is converted before the lookup.
        return mVisibleManagerHash.containsKey(Long.toString(user_id));
    }

    /**
     * Stores the caller's maps by reference without copying. Later clearRelationShip calls
     * therefore empty the caller's maps too.
     */
    public void initRelationShipList(HashMap<Long, String> personalIdHashMap, HashMap<Long, String> privateIdHashMap, HashMap<Long, String> creditCardIdHashMap) {
        mPersonalMrgIDMap = personalIdHashMap;
        mPrivateMrgIDMap = privateIdHashMap;
        mCreditMrgIDMap = creditCardIdHashMap;
    }


    /**
     * IDs of 0 or below return null. A cached soft reference is used while the garbage collector
     * has not cleared it; otherwise the card is read from the database.
     */
    public UserCard findUserCardById(long userId) {
        if (userId <= 0) {
            return null;
        }

        try {
            if (userCardMap.containsKey(userId)) {
                SoftReference<UserCard> ref = userCardMap.get(userId);
                UserCard card = ref.get();
                if (card != null)
                    return card;
            }
        } catch(Exception e){
        }

        UserCard card = UserCardDAO.getInstance().queryUserCard(userId);
        // Only cards that exist are cached, so a missing card is queried again on every call.
        if (card != null) {
            userCardMap.put(userId, new SoftReference<>(card));
        }
        return card;
    }

    public PublicAccount findPublicAccountById(long userId) {
        // Reads the database on every call; public accounts are not cached here.
        return PublicAccountDAO.getInstance().queryPublicAccount(userId);
    }

    /**
     * 查询好友ID
     */
    public void searchFriendICBC(long mobileNo) {
        // The result arrives through searchContactResult, which forwards it to
        // mSearchUrapportBuddyListener.
        IMLog.i("按手机号查找好友开始：===");
        super.searchUrapportContact(mobileNo);
    }

    /**
     * 添加好友
     */
    public void addFriendICBC(long userId, long friendTypeInfo, String verifyMsg) {
        // Any exception while building or sending the request is swallowed. The result arrives
        // through addFriendOK or addFriendFailed, and the current time is passed as the request
        // time.
        try {
            IMLog.i("添加好友开始：===");
            FriendBodyInfo info = new FriendBodyInfo();
            info.setUserId(userId);
            info.setFriendTypeInfo(friendTypeInfo);
            info.setVerifyMsg(verifyMsg);
            super.addFriend(info, System.currentTimeMillis());
        } catch (Exception e) {
        }
    }

    /**
     * 删除好友
     */
    public void deleteFriendICBC(long userId) {
        IMLog.i("删除好友开始：===");
        FriendBodyInfo info = new FriendBodyInfo();
        info.setUserId(userId);
        // The result arrives through deleteFriendOK or deleteFriendFailed.
        super.deleteFriend(info);
    }

    /**
     * 批量删除好友
     */
    public void deleteFriendBatchICBC(ArrayList<Long> deleteUserIdList) {
        // Sends one delete request per ID; a null list sends nothing.
        IMLog.i("批量删除好友开始：===");
        if (deleteUserIdList != null) {
            for (int i = 0; i < deleteUserIdList.size(); i++) {
                FriendBodyInfo info = new FriendBodyInfo();
                info.setUserId(deleteUserIdList.get(i));
                super.deleteFriend(info);
            }
        }
    }

    /**
     * 获取好友列表
     *
     * @param version =0获取全量好友，>0 获取增量好友
     */
    public void getFriendListICBC(long version) {
        // Does nothing while a download is running (dStat 1). A version above 0 asks for changes
        // since that version; 0 or below asks for the full list.
        if (dStat == 1) return;
        IMLog.i("获取好友开始：===" + version);
        if (version > 0) {
            super.getFriendDiffList(version);
        } else {
            super.getFriendList(version);
        }
    }

    /**
     * 同意好友申请
     */
    public void agreeAddFriendICBC(long userId, long friendTypeInfo) {
        IMLog.i("接受好友开始：===" + userId);
        FriendBodyInfo info = new FriendBodyInfo();
        info.setUserId(userId);
        info.setFriendTypeInfo(friendTypeInfo);
        // The result arrives through agreeAddFriendOK, which creates the friend entry, the session
        // and the welcome message.
        super.agreeAddFriend(info);
    }

    /**
     * 修改好友备注名
     */
    public void remarkLocalNameFriendICBC(long userId, String localName) {
        // Looks for the friend among visible friends, then blocked ones; unknown users send no
        // request. The current friend setting is sent unchanged so only the remark name changes.
        IMLog.i("修改好友备注名开始：===" + userId + "===" + localName);
        ContactFriend contactPublicAccount = getContactFriendByUserId(userId);
        if (contactPublicAccount == null)
            contactPublicAccount = getContactBlockFriendByUserId(userId);
        if (contactPublicAccount == null) return;

        FriendBodyInfo info = new FriendBodyInfo();
        info.setUserId(userId);
        info.setLocalname(localName);
        info.setFriendTypeInfo(contactPublicAccount.getFriend_setting());
        super.remarkFriend(info);
    }

    /**
     * 修改好友开关设置
     *
     * @param userId userId
     * @param flag   1：开启；其他：关闭
     * @param type   要修改的开关位
     */
    public void remarkSwitchkFriendICBC(long userId, int flag, long type) {
        // Sets or clears the given bit in the friend setting and sends it with the current remark
        // name, so the remark is not lost. The result arrives through remarkFriendOK.
        IMLog.i("修改好友是否置顶/允许查看朋友圈权限/新消息是否通知开始：===" + userId + "===" + flag + "===switchType===" + type);

        ContactFriend contactPublicAccount;
        // IDs in the public-account range are looked up in the public-account list; everyone else
        // in the visible then block lists.
        if (isRobotId(userId)) {
            contactPublicAccount = getContactPublicAccountByUserId(userId);
            if (contactPublicAccount == null) return;
        } else {
            contactPublicAccount = getContactFriendByUserId(userId);
            if (contactPublicAccount == null)
                contactPublicAccount = getContactBlockFriendByUserId(userId);
            if (contactPublicAccount == null) return;
        }

        FriendBodyInfo info = new FriendBodyInfo();
        info.setUserId(userId);
        // Example: setting 0b0101 with type 0b0010 and flag 1 gives 0b0111; setting 0b0101 with
        // type 0b0100 and any other flag gives 0b0001.
        long friendTypeInfo = contactPublicAccount.getFriend_setting();
        if (flag == 1)
            friendTypeInfo |= type;
        else
            friendTypeInfo &= ~type;
        info.setFriendTypeInfo(friendTypeInfo);
        info.setLocalname(contactPublicAccount.getRemark_name());
        super.remarkFriend(info);
    }

    /**
     * 获取黑名单列表
     */
    public void getBlockUserListICBC() {
        IMLog.i("获取好友黑名单列表开始：===");
        // The result arrives through getUserBlockListOk or getUserBlockListFailed.
        super.getUserBlockList();
    }

    /**
     * 黑名单操作
     */
    public void setBlockUserICBC(long user_id, boolean block) {
        IMLog.i("设置好友为黑名单开始：===" + user_id + "====" + block);
        // The result arrives through userBlockOperationOk.
        super.userBlockOperation(user_id, block);
    }

    /**
     * 清除黑名单
     */
    @Override
    public void clearBlockList() {
        IMLog.i("清除所有好友黑名单开始：===");
        super.clearBlockList();
    }

    /**
     * This and the following empty callbacks drop the results they receive.
     */
    @Override
    public void findReverseContactOK() {
    }

    @Override
    public void findReverseContactFailed(byte error_code, String info) {
    }

    @Override
    public void handleOK(byte flag, int count, long userId) {
    }

    @Override
    public void handleFailed(byte flag, byte error_code, String info, int count) {
    }

    @Override
    public void searchContactResult(boolean success, UrapportBuddy buddy,
                                    long record_type) {
        // The remember argument is always passed as an empty string.
        if (mSearchUrapportBuddyListener != null) {
            mSearchUrapportBuddyListener.onSearchResult(success, buddy,
                    record_type, "");
        }
    }

    @Override
    public void getRecentContactResult(ArrayList<Long> arg0, long arg1) {
    }

    @Override
    public void getUsersStateFailed() {
    }

    @Override
    public void getUsersStateOK(LinkedList<Long[]> usersState) {
    }

    @Override
    public void onUploadContactsFailed() {
    }

    @Override
    public void onUploadContactsOK(long version, List<ContactIMSerciceTypeInfo> typeInfoList) {
    }

    /**
     * Reports success with error code -1 to the add listener; no friend entry is created until
     * agreeAddFriendOK.
     */
    @Override
    public void addFriendOK(FriendBodyInfo friendinfo) {
        Log.i("oiscSDK", this.getClass()
                + " addFriendOK 请求发送成功:" + friendinfo.getUserId());
        if (mAddContactListener != null) {
            mAddContactListener.onAddContactResult(true, -1);
        }
    }

    @Override
    public void addFriendFailed(long error_code, FriendBodyInfo friendinfo) {
        Log.i("oiscSDK", this.getClass()
                + " addFriendFailed 请求发送失败:" + friendinfo.getUserId());
        if (mAddContactListener != null) {
            mAddContactListener.onAddContactResult(false, error_code);
        }
        // The OISCManager listener is told only about failures, with the user ID.
        if(OISCManager.getInstance().getAddFriendListener() != null){
            OISCManager.getInstance().getAddFriendListener().addFriendFailed(friendinfo.getUserId());
        }
    }

    public interface AddContactListener {
        public void onAddContactResult(boolean success, long error_code);
    }

    /**
     * 设置添加好友监听
     *
     * @param listener
     */
    public void setAddContactListener(AddContactListener listener) {
        mAddContactListener = listener;
    }

    @Override
    public void agreeAddFriendOK(long version, FriendBodyInfo friendinfo, long createTime) {
        Log.i("oiscSDK", "agreeAddFriendOK 同意好友成功回调");
        // 操作数据库
        ContactFriend mContactFriend = getContactFriendByUserId(friendinfo.getUserId());
        // A friend missing from the visible list is inserted from the server info. A blocked
        // friend also ends up here, since only the visible list is searched.
        if (mContactFriend == null) {
            mContactFriend = new ContactFriend(friendinfo);
            ContactFriendDAO.getInstance().insertContactFriend(mContactFriend);
        }
        String remind = "";
        UserCard card = IMCore.getContactManager().findUserCardById(friendinfo.getUserId());

        // Sort fields are refreshed only when there is no remark name. Managers are sorted by bank
        // real name (when non-empty) and others by nickname.
        if (card != null && mContactFriend != null) {
            String remarkName = mContactFriend.getRemark_name();
            String name = card.getNick_name();
            if (remarkName == null || "".equals(remarkName)) {
                if (judgeManagerHash(friendinfo.getUserId())) {
                    String icbcName = card.getIcbc_real_name();

                    if (!TextUtils.isEmpty(icbcName)) {
                        mContactFriend.setName_first_char(StringUtil.getFristLetterByName(icbcName));
                        mContactFriend.setName_pinyin(StringUtil.getFullLetterByFullName(icbcName));
                        mContactFriend.setName_pinyin_first_char(StringUtil.getFirstLetterByFullName(icbcName));
                    }
                } else {
                    mContactFriend.setName_first_char(StringUtil.getFristLetterByName(name));
                    mContactFriend.setName_pinyin(StringUtil.getFullLetterByFullName(name));
                    mContactFriend.setName_pinyin_first_char(StringUtil.getFirstLetterByFullName(name));
                }
            }
            // The card nickname is stored even when a remark name exists.
            mContactFriend.setNick_name(name);
            ContactFriendDAO.getInstance().updateContactFriend(mContactFriend);
        }

        // 小名片下载
        UserCardEnginer enginer = new UserCardEnginer(0);
        enginer.appendUserId(friendinfo.getUserId(), 2);

        // 好友列表刷新
        updateWholeFriendList(mContactFriend);

        // 会话
        SendMessageSessionSingle session = IMCore.getSessionManager().findSessionSingleByUserIdFromAll(friendinfo.getUserId());
        // Creates the single chat session if it does not exist, or makes an existing hidden
        // session visible again.
        if (session == null) {
            session = IMCore.getSessionManager().createSessionSingle(friendinfo.getUserId(), -1, true);
        } else {
            if (!IMCore.getSessionManager().isHaveDisplayList(session)) {
                session.setIs_display(1);
                IMCore.getSessionManager().addToDisplaySession(session, true);
            }
        }
        if (card != null) {
            // Picks the welcome template by kind: managers, then client contacts, then everyone
            // else. A system parameter from the common database is used when set, otherwise the
            // built-in default; each placeholder is then replaced with card fields.
            if (judgeManagerHash(friendinfo.getUserId())) {
                String custManagerBankingServiceWelcome = SystemParamManager.getSystemParamFromCommonDB("MANAGEPARAM", "CUSTMANAGERBANKINGSERVICE");
                if (TextUtils.isEmpty(custManagerBankingServiceWelcome))
                    custManagerBankingServiceWelcome = "[角色][客户经理姓名]是您在我行的专属客户经理，竭诚为您提供专业的金融服务。";
                remind = custManagerBankingServiceWelcome;
                remind = remind.replace("[角色]", card.getManager_role());
                remind = remind.replace("[客户经理姓名]", card.getIcbc_real_name());

                // Fetches the manager's default greeting asynchronously, which may add a second
                // remind message after the welcome.
                getDefaultGreetingInfo(session, friendinfo.getUserId(), createTime);

            } else if (isContactClientByUserId(friendinfo.getUserId())) {
                String custBankingServiceWelcome = SystemParamManager.getSystemParamFromCommonDB("MANAGEPARAM", "CUSTBANKINGSERVICE");
                if (TextUtils.isEmpty(custBankingServiceWelcome))
                    custBankingServiceWelcome = "[客户姓名]成为您的好友，开始您的金融服务之旅吧。";
                remind = custBankingServiceWelcome;
                remind = remind.replace("[客户姓名]", card.getNick_name());

            } else {
                String custCharServiceWelcome = SystemParamManager.getSystemParamFromCommonDB("MANAGEPARAM", "CUSTCHATSERVICE");
                if (TextUtils.isEmpty(custCharServiceWelcome))
                    custCharServiceWelcome = "[客户姓名]成为您的好友，现在可以开始聊天了。";
                remind = custCharServiceWelcome;
                remind = remind.replace("[客户姓名]", card.getNick_name());
            }
        }
        // When no user card was found, remind is still empty and an empty remind message is added.
        session.addRemindMsg(remind, session, friendinfo.getUserId(), createTime);
    }

    @Override
    public void agreeAddFriendFailed(long error_code) {
        Log.i("oiscSDK", "agreeAddFriendFailed 同意好友失败回调：===");
    }

    @Override
    public void deleteFriendOK(long version, FriendBodyInfo friendinfo) {
        // The chat session is deleted before any contact data, for both public accounts and
        // friends.
        long mFriendID = friendinfo.getUserId();
        Log.i("oiscSDK", "deleteFriendOK 删除好友成功:" + mFriendID);
        IMCore.getSessionManager().deleteSession(mFriendID);

        // Public accounts lose their database row and list entry, and the PublicAccount row gets
        // IsCancleFriend "1".
        if (isRobotId(mFriendID)) {
            ContactFriendDAO.getInstance().deteleContactFriend(mFriendID);
            ContactFriend contactPublicAccount = getContactPublicAccountByUserId(mFriendID);
            mContactPublicAccountList.remove(contactPublicAccount);
            PublicAccount pa = findPublicAccountById(mFriendID);
            if (pa != null) {
                pa.setIsCancleFriend("1");
                PublicAccountDAO.getInstance().updatePublicAccount(pa);
            }
        } else {
            // The entry is read before removal so its blog-auth switch can still be sent to
            // setFriendCycleAuth with "3" afterwards.
            ContactFriend contact = getContactFriendFromWhole(mFriendID);
            ContactFriendDAO.getInstance().deteleContactFriend(mFriendID);

            ContactFriend contactBlock = getContactBlockFriendByUserId(mFriendID);
            if (contactBlock != null) {
                mContactBlockFriendList.remove(contactBlock);
            }
            // Deletes the row again and removes the friend from both memory lists, then fires
            // DataMonitor.
            removeFromWholeFriendList(mFriendID);
            if (contact != null) {
                CinClientManager.setFriendCycleAuth(friendinfo, String.valueOf(contact.getContectFriendSwitch(ContactFriend.IS_BLOG_AUTH_SWITCH)), "3");
            }
        }

        // For non-manager clients the method returns after clearing the client cache, before
        // mDeleteContactListener is called.
        if (isContactClientByUserId(friendinfo.getUserId()) && !isMyManager(friendinfo.getUserId())) {
            synchronized (_lock_friend_list) {
                mContactClientFriendList.clear();
                return;
            }
        }

        if (mDeleteContactListener != null) {
            mDeleteContactListener.removeContactOKUpdateUI();
        }
    }

    @Override
    public void deleteFriendFailed() {
        Log.i("oiscSDK", "deleteFriendFailed 删除好友失败");
        if (mDeleteContactListener != null) {
            mDeleteContactListener.removeContactFailedUpdateUI();
        }
    }

    /**
     * Returns the items of the first list that are not in the second, in order and with duplicates
     * kept. Example: [1,2,3] minus [2,3,4] gives [1]. The parameter names hide the fields with the
     * same names.
     */
    private List<Long> subtract(List<Long> mContactFriendList, List<Long> mContactClientIMIDSet) {
        List<Long> result = new ArrayList<Long>();
        for (Long id : mContactFriendList) {
            if (!mContactClientIMIDSet.contains(id)) {
                result.add(id);
            }
        }
        return result;
    }

	/**
	 * Holding the dUserids monitor keeps a batch's removal and request setup atomic. Both response
	 * callbacks call doI0052 again, so the batches form a chain that ends when the queue is empty.
	 */
	private void doI0052() {
		synchronized (dUserids) {
			// With the queue empty the chain ends. DO_I0052_SUCCESS_FLAG is stored as "1" only if
			// no batch failed, and downFriendListOk runs once per chain.
			if (dUserids.size() == 0) {
				if(!doI0052ErrorFlag){
					SystemParam mFlag = new SystemParam();
					mFlag.setParamBigType("Customer_Param");
					mFlag.setParamSmallType("DO_I0052_SUCCESS_FLAG");
					mFlag.setParamValue("1");
					SystemParamDAO.getInstance().replaceSystemParam(mFlag);
				}

				if (!doI0052RetGlag) {
					downFriendListOk();
					doI0052RetGlag = true;
				}
				return;
			}
			// Clearing the flag before each batch means the next empty-queue call finishes the
			// download.
			doI0052RetGlag = false;
			nowstep += 1;
			int step = dUserids.size();
			StringBuffer ids = new StringBuffer("");
			// 每批最多下载50个
			if (step > 50) step = 50;
			Iterator<Long> itg = dUserids.iterator();
			int mIndex = 0;
			for (; mIndex < step; mIndex++) {
				// Each ID gets a leading comma and is removed from the queue. For IDs 5 and 7 the
				// buffer is ",5,7" and substring(1) sends "5,7".
				ids.append("," + itg.next());
				itg.remove();
			}
			IMLog.i("takeBankUesrCardListFromServer=doI0052==", "下载银行名片List开始userIds===" + ids);

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("Channel", "IM");
			params.put("fCode", "I0052");
			// The router value is the logged-in account ID.
			params.put("haproxyRouter", String.valueOf(IMCore.getSystemSetting().mAccountID));
			params.put("IMUseridList", ids.substring(1));
			params.put("RETUAN_PACKAGE_TYPE", "1");
			OISCHttpReqEntity mReq = new OISCHttpReqEntity();
			mReq.setReqParams(params);
			mReq.setUrl(Constants.COMMON_URL + Constants.COMMON_SERVLET);
			ChildThreadNetworkRequest handler = new ChildThreadNetworkRequest(mReq, null, new AsyncSuccessCallBack() {
				@Override
				public void onCallBack(OISCHttpRespEntity mResp) {
					// The body is expected to contain PRIVATE.Record as an array of objects. A
					// parse error sets doI0052ErrorFlag but still moves on to the next batch.
					String httpRespStr = mResp.getStringValue("RETUAN_JSON_STRING");
					try {
						List<UserCard> list = new ArrayList<UserCard>();
						JSONObject mJsonObject = new JSONObject(httpRespStr);
						JSONObject mPrivateJsonObject = mJsonObject.getJSONObject("PRIVATE");
						JSONArray mJsonArray = mPrivateJsonObject.getJSONArray("Record");
						if (mJsonArray.length() > 0) {
							ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
							for (int i = 0; i < mJsonArray.length(); i++) {
								JSONObject jObject = mJsonArray.getJSONObject(i);
								long userid = Long.valueOf(jObject.getString("IMUserid"));

								// Updates the cached or stored card when there is one, otherwise a
								// new card. Every record is written in one batch at the end.
								UserCard card = IMCore.getContactManager().findUserCardById(userid);
								if (card == null) {
                                    card = new UserCard(userid);
                                }
								card.setUser_id(userid);

								String userICBCID = jObject.getString("ICBCUserid");
								card.setIcbc_user_id(jObject.getString("ICBCUserid"));
								card.setIcbc_real_name(jObject.getString("CustRealName"));
								card.setIcbc_user_name(jObject.getString("ICBCUserName"));
								card.setIcbc_sex(jObject.getString("Sex"));
								card.setIcbc_IsPrivate(jObject.getString("IsPrivate"));
								card.setIs_personal_finance_cust(jObject.getString("IsPersonal"));
								card.setIs_credit_card_cust(jObject.getString("IsCreditVip"));
								card.setIcbc_private_bank_Id(jObject.getString("CrmId"));

								String userType = jObject.getString("CustType");
								card.setCustomer_type(userType);
								// Customer types "1" and "2" both get user type "1", type "3" gets
								// user type "2", and any other value leaves the user type
								// unchanged.
								if ("1".equals(userType)) {
									card.setUser_type("1");
								} else if ("2".equals(userType)) {
									card.setUser_type("1");
								} else if ("3".equals(userType)) { // 客户经理
									card.setUser_type("2");

									card.setNick_name(jObject.getString("MgrNickName"));

									// A non-empty manager nickname replaces the friend's nickname
									// only when the friend has no remark name and the nickname
									// differs. Sort fields then come from the real name.
									if (!TextUtils.isEmpty(jObject.getString("MgrNickName"))) {
										ContactFriend contactFriend = getContactFriendFromWhole(userid);
										if (contactFriend != null) {
											// Edits a clone, and updateWholeFriendList swaps it
											// into both lists and the database.
											ContactFriend ff = contactFriend.clone();
											if (TextUtils.isEmpty(ff.getRemark_name())
													&& !jObject.getString("MgrNickName").equals(ff.getNick_name())) {
												ff.setNick_name(jObject.getString("MgrNickName"));
												ff.updatePinYin(jObject.getString("CustRealName"));

												updateWholeFriendList(ff);
											}
										}
									}
									// Copies the stored auto-answer switch and text from the
									// relationship row onto the card.
									ContactICBCRelationShip friend = ContactICBCRelationShipDAO
											.getInstance().queryContactICBCRelationById(String.valueOf(userid));
									if (friend != null) {
										String switch_flag = friend.getWorktime_switch();
										String remind_content = friend.getRemind_content();
										card.setAutoAnswerSwitch(switch_flag);
										card.setAutoAnswerContent(remind_content);
									}
								}
								card.setIcbc_customer_manager_orgName(jObject.getString("StruName"));
								card.setIcbc_customer_manager_OfficePhone(jObject.getString("OfficePhone"));
								card.setIcbc_star_level(jObject.getString("StarLevel"));
								card.setManager_type(jObject.getString("CRMType"));
								card.setManager_role(jObject.getString("CRMRoleDesc"));
								card.setIs_white_list(jObject.getString("WhiteFlag"));
								card.setMgr_nick_name(jObject.getString("MgrNickName"));
								card.setIsPrivateMgr(jObject.getString("IsPrivateMgr"));
								card.setIsPersonalMgr(jObject.getString("IsPersonalMgr"));
								card.setIsCreditVipMgr(jObject.getString("IsCreditVipMgr"));
								card.setAddFriendSwitch(jObject.getString("AddFriendSwitch"));
								card.setSocialChatSwitch(jObject.getString("SocialChatSwitch"));
								card.setCreatGroupSwitch(jObject.getString("CreatGroupSwitch"));
								card.setAutoServiceSwitch(jObject.getString("IntelligentFlag"));

								// These fields are optional. getString throws at the first missing
								// key, leaving that field and the ones after it unset, and the
								// record is still saved.
								try {
									card.setEmployeeICBCUserId(jObject.getString("EmployeeICBCUserId"));
									card.setManagerFlag(jObject.getString("ManageType"));
									card.setManagerICBCUserId(jObject.getString("ManageICBCUserId"));
									card.setIcbc_mobile_no(jObject.getString("Mobile"));
								} catch (Exception e) {
								}
								ops.add(UserCardDAO.getInstance().newReplaceUserCard(card));
								// Only type "3" cards whose switch is exactly the empty string get
								// a separate I0032 request for the remind settings.
								if ("3".equals(userType) && "".equals(card.getAutoAnswerSwitch())) {
									takeRemindParam(userid, userICBCID);
								}
							}
							// An exception here sets the error flag like a parse error, so the
							// version is not saved.
							ContextHelper.getContentResolver().applyBatch(IMDBProvider.AUTHORITY, ops);
						}
					} catch (Exception e) {
						doI0052ErrorFlag = true;
						e.printStackTrace();
					}
					doI0052();
				}
			}, new AsyncFailedCallBack() {
				@Override
				public void onCallBack(OISCHttpRespEntity mResp) {
					//下载小名片错误处理
					doI0052ErrorFlag = true;
					// A failed request also continues the chain, so the remaining IDs are still
					// fetched, but the error flag stops the version from being saved.
					doI0052();
				}
			});
			handler.doExecute();
		}
	}

	/**
	 * Sends an I0032 request for the bank user ID and writes RemindFlag and RemindInfo onto the
	 * user's card as the auto-answer settings. The failure callback argument is null.
	 */
	public void takeRemindParam(final long userid, String icbcUserID) {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Channel", "IM");
		params.put("fCode", "I0032");
		params.put("ICBCUserId", icbcUserID);
		params.put("RETUAN_PACKAGE_TYPE", "1");
		OISCHttpReqEntity mReq = new OISCHttpReqEntity();
		mReq.setReqParams(params);
		mReq.setUrl(Constants.COMMON_URL + Constants.COMMON_SERVLET);
		ChildThreadNetworkRequest handler = new ChildThreadNetworkRequest(mReq, null,
				new AsyncSuccessCallBack() {
					@Override
					public void onCallBack(OISCHttpRespEntity mResp) {
						String httpRespStr = mResp.getStringValue("RETUAN_JSON_STRING");
						try {
							JSONObject mJsonObject = new JSONObject(httpRespStr);
							JSONObject mPrivateJsonObject = mJsonObject.getJSONObject("PRIVATE");
							String switch_flag = mPrivateJsonObject.getString("RemindFlag");
							String remind_content = mPrivateJsonObject.getString("RemindInfo");
							// Creates a bare card if none exists, so the settings are stored even
							// before the card is downloaded.
							UserCard card = IMCore.getContactManager()
									.findUserCardById(userid);
							if (card == null) {
                                card = new UserCard(userid);
                            }
							card.setAutoAnswerSwitch(switch_flag);
							card.setAutoAnswerContent(remind_content);

							UserCardDAO.getInstance().replaceUserCard(card);

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, null);

		handler.doExecute();
	}

	/**
	 * 获取客户经理的默认问候语，开启时作为提醒消息加入会话
	 */
	public void getDefaultGreetingInfo(final SendMessageSessionSingle session, final long managerUserid, final long dateTime) {
		// Uses the card's ManageICBCUserId, not the card owner's own bank ID, as the request key.
		String managerICBCUserId = IMApp.getInstance().getContactManager().findUserCardById(managerUserid)
				.getManagerICBCUserId();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("Channel", "IM");
		params.put("fCode", "I0032");
		params.put("ICBCUserId", managerICBCUserId);
		params.put("RETUAN_PACKAGE_TYPE", "1");
		OISCHttpReqEntity mReq = new OISCHttpReqEntity();
		mReq.setReqParams(params);
		mReq.setUrl(Constants.COMMON_URL + Constants.COMMON_SERVLET);
		ChildThreadNetworkRequest handler = new ChildThreadNetworkRequest(mReq, null,
				new AsyncSuccessCallBack() {
					@Override
					public void onCallBack(OISCHttpRespEntity mResp) {
						String httpRespStr = mResp.getStringValue("RETUAN_JSON_STRING");
						try {
							JSONObject mPrivateJsonObject = new JSONObject(httpRespStr).getJSONObject("PRIVATE");
							String greeting = mPrivateJsonObject.getString("DefaultGreetingInfo");
							String greetingFlag = mPrivateJsonObject.getString("DefaultGreetingFlag");
							// Adds the greeting to the session only when the text is non-empty and
							// DefaultGreetingFlag is "1".
							if (!TextUtils.isEmpty(greeting) && "1".equals(greetingFlag)) {
								session.addRemindMsg(greeting, session, managerUserid, dateTime);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, null);

		handler.doExecute();
	}


	@Override
	public void removeContactOK(boolean deleteTag, long user_id) {
	}

	@Override
	public void removeContactFailed(boolean deleteTag, byte reason, String remember) {
	}

	/**
	 * Implemented by screens that refresh after deleteFriendOK or deleteFriendFailed.
	 */
	public interface DeleteContactListener {
		public void removeContactOKUpdateUI();

		public void removeContactFailedUpdateUI();
	}

	//设置删除好友监听
	public void setDeleteContactListener(DeleteContactListener listener) {
		mDeleteContactListener = listener;
	}

	@Override
	public void getFriendListBatchOK(long version) {
		// The long argument is forwarded to setFriendSize and logged as a size.
		IMLog.i("friendlist", "getFriendListBatchOK , size : " + version);
		IMCore.getInstance().getCinClientManager().setFriendSize(version);
	}

	@Override
	public void getFriendListBatchFailed() {
		// Delegates to getFriendListFailed, which only logs.
		getFriendListFailed();
		try {
			IMLog.i("getFriendListBatchFailed 获取服务器好友个数失败回调=0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void getFriendDiffListOK(LinkedList<FriendBodyInfo> mFriendlist, long version) {
		// Queues the work on workHandler so list merging never runs on the SDK callback thread.
		final LinkedList<FriendBodyInfo> finalFriendlist = mFriendlist;
		final long finalVersion = version;
		workHandler.post(new Runnable() {
			@Override
			public void run() {
				// Empties the received list after processing, under its own monitor, so the
				// caller's list object is cleared once merged.
				synchronized (finalFriendlist) {
					_getFriendDiffListOK(finalFriendlist, finalVersion);
					finalFriendlist.clear();
				}
			}
		});
	}

	/**
	 * Processes an incremental friend list on workHandler's thread. dStat 1 marks a run in
	 * progress, and a call made while it is 1 does nothing. downFriendListOk, or a list whose
	 * version is the stored one, sets it back to -1.
	 */
	private void _getFriendDiffListOK(LinkedList<FriendBodyInfo> mFriendlist, long version) {
		if (dStat != 1) {
			dStat = 1;
			doI0052ErrorFlag = false;
			dealFriendErrorFlag = false;
			// Stored so downFriendListOk can save it once every step has succeeded.
			dVersion = version;
			dUserids.clear();
			try {
				String dbverson = IMCore.getContactManager().getContactVersionFromSysParam();
				// 版本号相同则无需更新
				if (dbverson != null && !"".equals(dbverson) && Long.valueOf(dbverson) == version) {
					dStat = -1;
					// An unchanged version skips all work but still tells CinClientManager the
					// contact list is done.
					IMCore.getInstance().getCinClientManager().afterGetContactList();
					return;
				}
				initFriendListList();

				LinkedList<FriendBodyInfo> contactList = new LinkedList<FriendBodyInfo>();
				List<Long> deleteContactList = new ArrayList<Long>();
				for (FriendBodyInfo mFri : mFriendlist) {
					// Entries whose friend state is 1 are removed locally; all others are merged.
					if (mFri.get_friendstate() == 1L) {
						deleteContactList.add(mFri.getUserId());
					} else {
						contactList.add(mFri);
					}
				}

				for (Long uid : deleteContactList) {
					removeFromWholeFriendList(uid);
				}

				// This local list holds the IDs blocked in the database before the merge. After
				// the merge, any of them found in the visible list is marked blocked again.
				List<ContactFriend> result_BlackList = ContactFriendDAO.getInstance().queryFriendList(true);
				ArrayList<Long> mContactClientIMIDSet = new ArrayList<Long>();
				for (ContactFriend contactFriend : result_BlackList) {
					mContactClientIMIDSet.add(contactFriend.getUser_id());
				}
				if (contactList.size() > 0) {
					ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
					try {
						for (int i = 0; i < contactList.size(); i++) {
							FriendBodyInfo bodyInfo = contactList.get(i);
							long userId = bodyInfo.getUserId();
							ContactFriend mFriend = new ContactFriend(bodyInfo);
							// Public accounts take their nickname from the stored PublicAccount
							// and replace any existing list entry. A new one gets an insert
							// operation and an existing one an update.
							if (isRobotId(userId)) {
								ContactFriend contactPublicAccount = getContactPublicAccountByUserId(mFriend.getUser_id());
								PublicAccount pa = IMCore.getContactManager().findPublicAccountById(userId);
								mFriend.setFriend_setting(bodyInfo.getFriendTypeInfo());
								if (pa != null) {
									mFriend.setNick_name(pa.getPublic_account_user_name());
								}
								if (contactPublicAccount == null) {
									mContactPublicAccountList.add(mFriend);
									ops.add(ContactFriendDAO.getInstance().newInsertContactFriend(mFriend));
								} else {
									removeFromContactFriendList(contactPublicAccount.getUser_id(), mContactPublicAccountList);
									mContactPublicAccountList.add(mFriend);
									ops.add(ContactFriendDAO.getInstance().newUpdateContactFriend(mFriend));
								}
							} else {
								ContactFriend contectFriend = getContactFriendFromWhole(mFriend.getUser_id());
								if (contectFriend != null) {
									// Keeps the local nickname and block state. A server remark
									// name drives the sort fields; without one the old sort fields
									// are copied.
									mFriend.setNick_name(contectFriend.getNick_name());
									// 保留本地的黑名单状态
									mFriend.setIs_black(contectFriend.getIs_black());
									if (!TextUtils.isEmpty(bodyInfo.getLocalname())) {
										mFriend.updatePinYin(bodyInfo.getLocalname());
									} else {
										mFriend.setName_first_char(contectFriend.getName_first_char());
										mFriend.setName_pinyin(contectFriend.getName_pinyin());
										mFriend.setName_pinyin_first_char(contectFriend.getName_pinyin_first_char());
									}
								}
								// Updates memory at once; the database write waits for the batch
								// below.
								ContentProviderOperation updateOp = updateAllFriendList(mFriend);
								if (updateOp != null) ops.add(updateOp);
							}
						}

						ContactFriend tempFriend = null;
						for (Long userId : mContactClientIMIDSet) {
							tempFriend = getContactFriendByUserId(userId);
							if (tempFriend != null) {
								tempFriend.setIs_black(1);
								ops.add(ContactFriendDAO.getInstance().newReplaceContactFriend(tempFriend));
							}
						}

						mContactClientIMIDSet.clear();

						// All friend writes go through one applyBatch. Any failure marks the error
						// and finishes the download early without fetching cards.
						ContextHelper.getContentResolver().applyBatch(IMDBProvider.AUTHORITY, ops);
					} catch (Exception e) {
						e.printStackTrace();
						dealFriendErrorFlag = true;
						downFriendListOk();
						return;
					}
					List<Long> newContactIdList = new ArrayList<Long>();
					List<Integer> typeList = new ArrayList<Integer>();
					// Public accounts are handed to the public-account card engine with type 3.
					// All other IDs go both to the IM card download and to the I0052 queue.
					if (contactList.size() > 0) { // 通知下载公众帐号
						for (int i = 0; i < contactList.size(); i++) {
							FriendBodyInfo middleBodyInfo = contactList.get(i);
							long userId = middleBodyInfo.getUserId();
							if (isRobotId(userId)) {
								IMCore.getPublicThirdAcountManager().getPublicAccountCardEnginer().appendUserId(userId, 3);
							} else {
								newContactIdList.add(userId);
								typeList.add(3);
								dUserids.add(userId);
							}
						}
					}

					// If there are no personal friends there are no cards to fetch, so the
					// download ends here.
					if (newContactIdList.size() == 0) { // 说明全部都是公众账号则直接返回
						downFriendListOk();
					} else {
						imDownListSize = newContactIdList.size();
						allSteps = newContactIdList.size() / 50 + 1;
						nowstep = 0;
						get50times = 1;
						final UserCardBatchEnginer enginer = new UserCardBatchEnginer();
						// Only updateComplete does work; per-batch progress and batch failures are
						// ignored.
						enginer.setUserCardBatchEnginerListener(new UserCardBatchEnginer.UserCardBatchEnginerListener() {
							@Override
							public void updateOneBatchFailed() {
							}

							@Override
							public void updateOneBatch() {
							}

							@Override
							public void updateComplete(List<UserCard> mUsersList) {
								ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
								try {
									for (UserCard card : mUsersList) {
										// Stores each downloaded card's IM fields and renames
										// friends whose card nickname changed, all in one batch.
										ops.add(UserCardDAO.getInstance().newInsertUserCardOnlyIMInfo(card));
										long userid = card.getUser_id();
										ContactFriend contantfriend = IMCore.getContactManager().getContactFriendFromWhole(userid);
										if (contantfriend != null) {
											if (!TextUtils.isEmpty(card.getNick_name()) && !card.getNick_name().equals(contantfriend.getNick_name())) {
												String cardNickName = card.getNick_name();
												contantfriend.setNick_name(cardNickName);
												contantfriend.updatePinYin(cardNickName);
												ops.add(updateAllFriendList(contantfriend));
											}
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									ContextHelper.getContentResolver().applyBatch(IMDBProvider.AUTHORITY, ops);
								} catch (RemoteException e) {
									e.printStackTrace();
								} catch (OperationApplicationException e) {
									e.printStackTrace();
								}
								// The I0052 chain runs only until one full pass has succeeded.
								// Once DO_I0052_SUCCESS_FLAG is "1", later downloads skip it and
								// finish right away.
								String doI0052SuccessFlag = SystemParamManager.getSystemParam("Customer_Param", "DO_I0052_SUCCESS_FLAG");
								if(!TextUtils.equals("1", doI0052SuccessFlag)){
									doI0052();
								}else{
									downFriendListOk();
								}
							}
						});
						// Starts the IM card download; updateComplete continues the flow when it
						// is done.
						enginer.appendUserIds(newContactIdList);
					}
				} else {
					downFriendListOk();
				}
			} catch (Exception e) {
				e.printStackTrace();
				dealFriendErrorFlag = true;
				downFriendListOk();
			}
		}
	}

	public void setContactManagerUpdateClientListener(ContactManagerUpdateClientListener listener) {
		// Stores the listener; nothing in this class calls it.
		contactManagerUpdateClientListener = listener;
	}

	@Override
	public void getFriendDiffListFailed() {
	}

	@Override
	public void getFriendListOK(LinkedList<FriendBodyInfo> mFriendlist, long version) {
		final LinkedList<FriendBodyInfo> finalFriendlist = mFriendlist;
		final long finalVersion = version;
		// Same queuing as getFriendDiffListOK, so full and diff results never run at once.
		workHandler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (finalFriendlist) {
					_getFriendListOK(finalFriendlist, finalVersion);
					finalFriendlist.clear();
				}
			}
		});
	}

	/**
	 * Merges a full friend list. Steps are the same as _getFriendDiffListOK except deletions,
	 * which are visible friends missing from the server list. Example: visible [1,2,3] and server
	 * [2,3,4] remove 1. Blocked or nameless friends are not in the visible list, so they are never
	 * removed this way.
	 */
	public void _getFriendListOK(LinkedList<FriendBodyInfo> mFriendlist, long version) {
		Log.i("oiscSDK", "更新好友信息");
		// A call made while dStat is 1 returns without doing anything.
		if (dStat != 1) {
			dStat = 1;
			doI0052ErrorFlag = false;
			dealFriendErrorFlag = false;
			dVersion = version;
			dUserids.clear();
			try {
				String dbverson = IMCore.getContactManager().getContactVersionFromSysParam();
				// 版本号相同则无需更新
				if (dbverson != null && !"".equals(dbverson) && Long.valueOf(dbverson) == version) {
					dStat = -1;
					IMCore.getInstance().getCinClientManager().afterGetContactList();
					return;
				}
				initFriendListList();
				List<Long> oldFriendIdList = new ArrayList<Long>();
				List<Long> newFriendIdList = new ArrayList<Long>();

				for (FriendBodyInfo fInfo : mFriendlist) {
					newFriendIdList.add(fInfo.getUserId());
				}
				// The visible IDs are copied under the lock so the subtraction works on a stable
				// snapshot.
				synchronized (_lock_friend_list) {
					for (ContactFriend mFriend : mContactFriendList) {
						oldFriendIdList.add(mFriend.getUser_id());
					}
				}
				List<Long> needDeleteFriendList = subtract(oldFriendIdList, newFriendIdList);

				for (Long uid : needDeleteFriendList) {
					removeFromWholeFriendList(uid);
				}
				String userIdStr = "";
				/**
				 * 数据库查询是否有黑名单
				 */
				List<ContactFriend> result_BlackList = ContactFriendDAO.getInstance().queryFriendList(true);
				ArrayList<Long> mContactClientIMIDSet = new ArrayList<Long>();
				for (ContactFriend contactFriend : result_BlackList) {
					mContactClientIMIDSet.add(contactFriend.getUser_id());
				}

				// An empty server list only deletes local friends and finishes the download.
				if (mFriendlist.size() > 0) {
					ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
					try {
						for (int i = 0; i < mFriendlist.size(); i++) {
							FriendBodyInfo bodyInfo = mFriendlist.get(i);
							long userId = bodyInfo.getUserId();
							ContactFriend mFriend = new ContactFriend(bodyInfo);
							if (isRobotId(userId)) {
								ContactFriend contactPublicAccount = getContactPublicAccountByUserId(mFriend.getUser_id());
								PublicAccount pa = IMCore.getContactManager().findPublicAccountById(userId);
								mFriend.setFriend_setting(bodyInfo.getFriendTypeInfo());
								if (pa != null) {
									mFriend.setNick_name(pa.getPublic_account_user_name());
								}
								if (contactPublicAccount == null) {
									mContactPublicAccountList.add(mFriend);
									ops.add(ContactFriendDAO.getInstance().newInsertContactFriend(mFriend));
								} else {
									removeFromContactFriendList(contactPublicAccount.getUser_id(), mContactPublicAccountList);
									mContactPublicAccountList.add(mFriend);
									ops.add(ContactFriendDAO.getInstance().newUpdateContactFriend(mFriend));
								}
							} else {
								ContactFriend contectFriend = getContactFriendFromWhole(mFriend.getUser_id());
								if (contectFriend != null) {
									mFriend.setNick_name(contectFriend.getNick_name());
									// 保留本地的黑名单状态
									mFriend.setIs_black(contectFriend.getIs_black());
									if (!TextUtils.isEmpty(bodyInfo.getLocalname())) {
										mFriend.updatePinYin(bodyInfo.getLocalname());
									} else {
										mFriend.setName_first_char(contectFriend.getName_first_char());
										mFriend.setName_pinyin(contectFriend.getName_pinyin());
										mFriend.setName_pinyin_first_char(contectFriend.getName_pinyin_first_char());
									}
								}
								ContentProviderOperation updateOp = updateAllFriendList(mFriend);
								if (updateOp != null) ops.add(updateOp);
							}
						}


						/**
						 * 如果list中存在黑名单的userid,更新黑名单状态
						 */
						ContactFriend tempFriend = null;
						// Marks blocked again any friend that the merge put back into the visible
						// list, using the IDs read from the database before the merge.
						for (Long userId : mContactClientIMIDSet) {
							tempFriend = getContactFriendByUserId(userId);
							if (tempFriend != null) {
								tempFriend.setIs_black(1);
								ops.add(ContactFriendDAO.getInstance().newReplaceContactFriend(tempFriend));
							}
						}
						mContactClientIMIDSet.clear();
						// One batch holds every friend write; on failure the download ends without
						// fetching cards or saving the version.
						ContextHelper.getContentResolver().applyBatch(IMDBProvider.AUTHORITY, ops);
					} catch (Exception e) {
						e.printStackTrace();
						dealFriendErrorFlag = true;
						downFriendListOk();
						return;
					}

					List<Long> newContactIdList = new ArrayList<Long>();
					List<Integer> typeList = new ArrayList<Integer>();
					if (mFriendlist.size() > 0) { // 通知下载公众帐号
						for (int i = 0; i < mFriendlist.size(); i++) {
							FriendBodyInfo middleBodyInfo = mFriendlist.get(i);
							long userId = middleBodyInfo.getUserId();
							if (isRobotId(userId)) {
								IMCore.getPublicThirdAcountManager().getPublicAccountCardEnginer().appendUserId(userId, 3);
							} else {
								newContactIdList.add(userId);
								typeList.add(3);
								dUserids.add(userId);
								userIdStr = userIdStr + userId + ",";
							}
						}
					}
					Log.i("oiscSDK", "getClient():" + IMCore.getInstance().getCinClientManager().getClient() + ":" + IMCore.getInstance().getCinClientManager().getClient().isConnected());
					if (newContactIdList.size() == 0) { // 说明全部都是公众账号则直接返回
						downFriendListOk();
					} else {

						imDownListSize = newContactIdList.size();
						allSteps = newContactIdList.size() / 50 + 1;
						nowstep = 0;
						get50times = 1;
						final UserCardBatchEnginer enginer = new UserCardBatchEnginer();
						enginer.setUserCardBatchEnginerListener(new UserCardBatchEnginer.UserCardBatchEnginerListener() {
							@Override
							public void updateOneBatchFailed() {
								// 此处不处理失败
							}

							@Override
							public void updateOneBatch() {
							}

							@Override
							public void updateComplete(List<UserCard> mUsersList) {
								ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
								try {
									for (UserCard card : mUsersList) {
										ops.add(UserCardDAO.getInstance().newInsertUserCardOnlyIMInfo(card));
										long userid = card.getUser_id();
										ContactFriend contantfriend = IMCore.getContactManager().getContactFriendFromWhole(userid);
										if (contantfriend != null) {
											if (!TextUtils.isEmpty(card.getNick_name()) && !card.getNick_name().equals(contantfriend.getNick_name())) {
												String cardNickName = card.getNick_name();
												contantfriend.setNick_name(cardNickName);
												contantfriend.updatePinYin(cardNickName);
												ops.add(updateAllFriendList(contantfriend));
											}
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									ContextHelper.getContentResolver().applyBatch(IMDBProvider.AUTHORITY, ops);
								} catch (RemoteException e) {
									e.printStackTrace();
								} catch (OperationApplicationException e) {
									e.printStackTrace();
								}
								// Same rule as the diff path: skip I0052 once a full pass has
								// succeeded.
								String doI0052SuccessFlag = SystemParamManager.getSystemParam("Customer_Param", "DO_I0052_SUCCESS_FLAG");
								if(!TextUtils.equals("1", doI0052SuccessFlag)){
									doI0052();
								}else{
									downFriendListOk();
								}
							}
						});
						enginer.appendUserIds(newContactIdList);
					}
				} else {
					downFriendListOk();
				}
			} catch (Exception e) {
				e.printStackTrace();
				dealFriendErrorFlag = true;
				downFriendListOk();
			}
		}
	}

	@Override
	public void getFriendListFailed() {
		// Only logs; dStat is untouched because a failed request never starts a download.
		try {
			Log.i("oiscSDK", "getFriendListFailed 获取服务器好友个数失败回调=0");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void remarkFriendOK(FriendBodyInfo friendinfo) {
		Log.i("oiscSDK", "remarkFriendOK");
		Log.i("oiscSDK", "修改好友配置成功:" + friendinfo.getUserId());
		Log.i("oiscSDK", "公众号Friend_setting:" + friendinfo.getFriendTypeInfo());
		long friendID = friendinfo.getUserId();
		ContactFriend mFriend = new ContactFriend(friendinfo);
		// A public account comes out of this unblocked, with the public account's user name as
		// nickname, replacing any list entry.
		if (isRobotId(friendID)) {
			ContactFriend contactPublicAccount = getContactPublicAccountByUserId(friendID);
			PublicAccount pa = IMCore.getContactManager().findPublicAccountById(friendID);
			if (contactPublicAccount == null) {
				mFriend.setIs_black(0);
				if (pa != null) {
					mFriend.setNick_name(pa.getPublic_account_user_name());
				}
				mFriend.setFriend_setting(friendinfo.getFriendTypeInfo());
				ContactFriendDAO.getInstance().replaceContactFriend(mFriend);
				mContactPublicAccountList.add(mFriend);
			} else {
				mFriend.setIs_black(0);
				mFriend.setFriend_setting(friendinfo.getFriendTypeInfo());
				if (pa != null) {
					mFriend.setNick_name(pa.getPublic_account_user_name());
				}
				ContactFriendDAO.getInstance().replaceContactFriend(mFriend);
				mContactPublicAccountList.remove(contactPublicAccount);
				mContactPublicAccountList.add(mFriend);
			}
		} else {
			ContactFriend contectFriend = getContactFriendByUserId(friendID);
			if (contectFriend == null) {
				contectFriend = getContactBlockFriendByUserId(friendID);
			}
			// An unknown friend returns here, so neither the remark listener nor
			// setFriendCycleAuth is called.
			if (contectFriend == null) return;
			contectFriend.setFriend_setting(friendinfo.getFriendTypeInfo());
			contectFriend.setRemark_name(mFriend.getRemark_name());
			contectFriend.setName_first_char(mFriend.getName_first_char());
			contectFriend.setName_pinyin(mFriend.getName_pinyin());
			contectFriend.setName_pinyin_first_char(mFriend.getName_pinyin_first_char());

			/** 如果备注名为空，且该人不为管理人员，则直接更新其名字首字母 */
			if (TextUtils.isEmpty(friendinfo.getLocalname())
					&& ((UserCard.getUsetTypeByUserId(friendID) != 4) && !isContactClientByUserId(contectFriend.getUser_id()))) {

				if (!TextUtils.isEmpty(contectFriend.getNick_name())) {
					contectFriend.updatePinYin(contectFriend.getNick_name());
				}
			}
			//只有如果为管理人员的情况下备注名为空的情况下考虑
			else if (TextUtils.isEmpty(friendinfo.getLocalname())) {
				UserCard card = findUserCardById(friendID);
				if (card != null && !TextUtils.isEmpty(card.getIcbc_real_name())) {
					contectFriend.updatePinYin(card.getIcbc_real_name());
				}
			}

			// updateWholeFriendList already writes the row; the replace after it writes the same
			// row again.
			updateWholeFriendList(contectFriend);
			ContactFriendDAO.getInstance().replaceContactFriend(contectFriend);
		}

		if (mRemarkFriendListener != null) {
			mRemarkFriendListener.removeRemarkFriendResult(true);
		}
		// Sends the friend's blog-auth switch to CinClientManager with "2".
		CinClientManager.setFriendCycleAuth(friendinfo, String.valueOf(mFriend.getContectFriendSwitch(ContactFriend.IS_BLOG_AUTH_SWITCH)), "2");
	}

	@Override
	public void remarkFriendFailed() {
		if (mRemarkFriendListener != null) {
			mRemarkFriendListener.removeRemarkFriendResult(false);
		}
	}

	//设置备注名修改监听
	public interface RemarkFriendListener {
		/**
		 * Gets true from remarkFriendOK and false from remarkFriendFailed.
		 */
		void removeRemarkFriendResult(boolean success);
	}

	/**
	 * When null, remark results are only applied to the data and not reported.
	 */
	private RemarkFriendListener mRemarkFriendListener;


	@Override
	public void getUserBlockListOk(List<UrapportBuddy> blackList) {
		// The DAO call runs before the downloaded entries are marked.
		ContactFriendDAO.getInstance().updateContactBlockFriendTable();

		for (int i = 0; i < blackList.size(); i++) {
			long uid = blackList.get(i).getUserId();

			ContactFriend contectFriend = getContactFriendFromWhole(uid);
			if (contectFriend != null) {
				if (contectFriend.getUser_id() == uid) {
					contectFriend.setIs_black(1);
				}
			} else {
				// A blocked user who is no friend gets a bare entry so the block state is still
				// stored.
				contectFriend = new ContactFriend(uid);
				contectFriend.setIs_black(1);
			}
			// The entry is written to the database and re-added to mWholeFriendList. It stays out
			// of the visible list because is_black is 1.
			updateWholeFriendList(contectFriend);
		}
		// Stores the block-list version held by CinClientManager, then reloads
		// mContactBlockFriendList from the database so memory matches the rows just written.
		SystemParamManager.insertOrUpdateSystemParam("contact_friend", "contact_friend_block_list_version",
				IMCore.getInstance().getCinClientManager().getmContactBlockListVer());
		mContactBlockFriendList = ContactFriendDAO.getInstance().queryFriendList(true);
		IMCore.getInstance().getCinClientManager().afterBlackListDownloadOK();
	}

	@Override
	public void getUserBlockListFailed() {
		// A failure also calls afterBlackListDownloadOK, so the login sequence continues without a
		// new block list.
		IMCore.getInstance().getCinClientManager().afterBlackListDownloadOK();
	}

	/**
	 * Blocking finds the user among all friends, nameless ones included, or takes a new entry for
	 * a user who is no friend; unblocking expects the user in the block list. Only unblocking
	 * goes through updateWholeFriendList, and both paths store the new version.
	 */
	@Override
	public void userBlockOperationOk(long userId, boolean hasBlock, long version) {
		long released_by_id = userId;
		ContactFriend f = null;
		// Both list changes happen under the friend-list lock. List remove uses equals on
		// ContactFriend.
		synchronized (_lock_friend_list) {
			if (hasBlock) {
				f = getContactFriendFromWhole(released_by_id);
				if (f == null) {
					f = new ContactFriend(released_by_id);
				}
				f.setIs_black(1);
				mContactBlockFriendList.add(f);
				mContactFriendList.remove(f);
			} else {
				f = getContactBlockFriendByUserId(released_by_id);
				f.setIs_black(0);
				mContactFriendList.add(f);
				mContactBlockFriendList.remove(f);
				updateWholeFriendList(f);
			}
		}
		// The version is put on the entry and stored as the block-list version, so the next
		// download compares against it.
		f.setContact_version(version);
		ContactFriendDAO.getInstance().replaceContactFriend(f);
		SystemParamManager.insertOrUpdateSystemParam("contact_friend", "contact_friend_block_list_version", String.valueOf(version));
	}


	@Override
	public void userBlockOperationFailed(boolean hasBlock) {
	}

	@Override
	public void processing() {
	}

	@Override
	public void processing(byte where, int progress) {
	}

	/**
	 * Created eagerly; the getter recreates it only if the field was set to null.
	 */
	UserCardEnginer mUserCardEnginer = new UserCardEnginer(0);

	public UserCardEnginer getUserCardEnginer() {
		if (mUserCardEnginer == null) {
			mUserCardEnginer = new UserCardEnginer(0);
		}
		return mUserCardEnginer;
	}

	/**
	 * 下载好友列表结束，清除进度数据
	 */
	private void downFriendListOk() {
		// Resets the progress state first so a new getFriendListICBC call is accepted again.
		dStat = -1;
		nowstep = 0;
		allSteps = 0;
		dUserids.clear();

		// Notifies DataMonitor with codes 51 and 1048577 and user -1, as the whole-list
		// counterpart of the per-friend notice.
		DataMonitor.getInstance().notifyContactDataListener(51, 1048577, -1L);

		/**
		 * 下行过程中出现任何错误则不保存版本号，下次重新下行
		 */
		if (!dealFriendErrorFlag && !doI0052ErrorFlag) {
			SystemParamManager.insertOrUpdateSystemParam("contact_friend", "contact_friend_version", String.valueOf(dVersion));
		}

		IMCore.getInstance().getCinClientManager().afterGetContactList();
		// Flags are cleared after use so the next download starts clean.
		dealFriendErrorFlag = false;
		doI0052ErrorFlag = false;
	}

	/*********** 联系人更新监听 ***********/
	public interface ContactManagerUpdateClientListener {
		/**
		 * Listener methods for client-list updates; setContactManagerUpdateClientListener stores
		 * the listener.
		 */
		public void updateComplete();

		public void updateOneBatch(int curCount);

		public void updateOneBatchFailed();
	}

	/**
	 * Listener for client-list updates, stored by the setter and not called in this class.
	 */
	private ContactManagerUpdateClientListener contactManagerUpdateClientListener;
	private boolean firstPage;
	private int totalSize;
	private int downSize;
	private int currentPage;
	/**
	 * Start time of the client-list update, set by updateContactClient.
	 */
	private long startI00138;

	/**
	 * Marks the first page and records the start time, then asks takeClientList for page 1; that
	 * method has an empty body.
	 */
	public void updateContactClient() {
		firstPage = true;
		startI00138 = System.currentTimeMillis();
		takeClientList(1, null);
	}

	private void takeClientList(int totalPage, String responseStr) {
	}

	//设置黑名单监听
	public interface SetBlockUserListener {
		public void onSetBlockUserResult(boolean success);
	}

	/**
	 * 设置最近联系人监听
	 */
	public interface ContactRecentListener {
		public void onContactRecentResult(ArrayList<Long> arrayList1,
										  long record_type);
	}

	//设置搜索好友监听
	public interface SearchUrapportBuddyListener {
		public void onSearchResult(boolean success, UrapportBuddy buddy,
								   long record_type, String remember);
	}

	private SearchUrapportBuddyListener mSearchUrapportBuddyListener;

	//设置同意好友监听
	public interface AgreeContactListener {
		public void onAgreeContactResult(boolean success, long user_id);
	}

	/**
	 * Used only when no YourNewFriends preference exists yet. The first ID is appended to it and
	 * the array is saved.
	 */
	private JSONArray jsonArray = new JSONArray();
	/**
	 * In-memory list of new friends recorded by addFriendNotify in this process; IDs already
	 * stored in preferences are not added again.
	 */
	private List<Long> addfriendsuserids = new ArrayList<>();

	public void setJsonArray(JSONArray array) {
		this.jsonArray = array;
	}

	public JSONArray getJsonArray() {
		return jsonArray;
	}

	public List<Long> getAddfriendsuserids() {
		return addfriendsuserids;
	}

	/**
	 * Records a new friend ID once in the YourNewFriends preference as a JSON array. Example:
	 * stored [5,7] and ID 9 gives [5,7,9]; ID 7 returns at once. commit writes synchronously.
	 */
	public void addFriendNotify(long userID) {
		Context context = ContextHelper.getContext();
		SharedPreferences sp = context.getSharedPreferences("YourNewFriends", Context.MODE_PRIVATE);
		String jsonArrayJSONArrayString = sp.getString("YourNewFriends", null);
		if (jsonArrayJSONArrayString != null) {
			try {
				JSONArray jsonarr = new JSONArray(jsonArrayJSONArrayString);
				for (int i = 0; i < jsonarr.length(); i++) {
					// An ID already stored ends the call before anything is added to memory or
					// preferences.
					if (jsonarr.getLong(i) == userID) return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		addfriendsuserids.add(userID);
		if (jsonArrayJSONArrayString != null) {
			try {
				JSONArray jsonarr = new JSONArray(jsonArrayJSONArrayString);
				jsonarr.put(userID);
				sp.edit().putString("YourNewFriends", jsonarr.toString()).commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// With no stored array the field array is used, so IDs it already holds stay in the
			// saved value.
			jsonArray.put(userID);
			sp.edit().putString("YourNewFriends", jsonArray.toString()).commit();
		}
	}

	/**
	 * Does the public-account part of deleteFriendOK without deleting the database row or the
	 * session: the list entry is removed and the account is marked cancelled.
	 */
	public void deletePublcPartyNotify(long mFriendID) {
		ContactFriend contactPublicAccount = getContactPublicAccountByUserId(mFriendID);
		mContactPublicAccountList.remove(contactPublicAccount);
		PublicAccount pa = findPublicAccountById(mFriendID);
		if (pa != null) {
			pa.setIsCancleFriend("1");
			PublicAccountDAO.getInstance().updatePublicAccount(pa);
		}
	}

	public static final int SESSION_TYPE_UNKNOW = 0;
	public static final int SESSION_TYPE_COMMON = 1;
	public static final int SESSION_TYPE_GROUP = 2;
	public static final int SESSION_TYPE_PUBLIC_ACCOUNT = 3;

	/**
	 * Bounds are exclusive. 900000000000 is a group, 12345678 is a public account, and 10000000 or
	 * 99999999 falls through to common.
	 */
	public static int getSessionTypeByUserId(long userId) {
		if (userId > 899999999999L && userId < 901000000000L) {
			return SESSION_TYPE_GROUP;
		} else if (userId > 10000000L && userId < 99999999L) {
			return SESSION_TYPE_PUBLIC_ACCOUNT;
		} else {
			return SESSION_TYPE_COMMON;
		}
	}

	/**
	 * Same range as the public-account session type: 10000001 to 99999998 inclusive.
	 */
	public static boolean isRobotId(long userId) {
		return userId > 10000000L && userId < 99999999L;
	}

	public boolean isCompleteFriendCard() {
		return isCompleteFriendCard;
	}

	public void setCompleteFriendCard(boolean isCompleteFriendCard) {
		this.isCompleteFriendCard = isCompleteFriendCard;
	}

	public TreeSet<Long> treeSet = new TreeSet<Long>();

	/**
	 * Soft references let the garbage collector drop cards under memory pressure; findUserCardById
	 * reloads them from the database on demand.
	 */
	private HashMap<Long, SoftReference<UserCard>> userCardMap =
			new HashMap<>();

	public TreeSet<Long> getTreeSet() {
		return treeSet;
	}

	public void setTreeSet(TreeSet<Long> treeSet) {
		this.treeSet = treeSet;
	}


	public HashMap<Long, SoftReference<UserCard>> getUserCardMap() {
		return userCardMap;
	}

	/**
	 * Builds a display name for a private-banking customer, with the private bank ID in brackets.
	 * Without a private bank ID on the card it returns an empty string.
	 */
	public static String getPrivateCustomerName(ContactFriend cache,
												UserCard vCard) {
		if (vCard == null || TextUtils.isEmpty(vCard.getIcbc_private_bank_Id()))
			return "";
		String customerName = null;
		if (cache == null) {
			customerName = null;
		} else {
			customerName = cache.getRemark_name();
		}

		String icbcCustomerName = vCard.getIcbc_real_name();

		// With neither a remark name nor a real name, only the bare private bank ID is returned.
		if (TextUtils.isEmpty(customerName)
				&& TextUtils.isEmpty(icbcCustomerName)) {
			return vCard.getIcbc_private_bank_Id();
		} else if (!TextUtils.isEmpty(customerName)) {
			// A remark name wins. Remark "Alex" and ID "P01" give "Alex[P01]".
			return customerName + "[" + vCard.getIcbc_private_bank_Id() + "]";
		} else {
			// When StringUtil accepts the first character of the real name as a letter, the full
			// real name is used, so "Alex" gives "Alex[P01]".
			if (StringUtil.isLetterString(icbcCustomerName.substring(0, 1))) {
				return icbcCustomerName + "["
						+ vCard.getIcbc_private_bank_Id() + "]";
			} else {
				// Otherwise only the first character is kept, with the honorific for sex "1" or
				// "2". Any other sex value falls back to the bare private bank ID.
				if ("1".equals(vCard.getIcbc_sex())) {
					return icbcCustomerName.substring(0, 1) + "先生["
							+ vCard.getIcbc_private_bank_Id() + "]";
				} else if ("2".equals(vCard.getIcbc_sex())) {
					return icbcCustomerName.substring(0, 1) + "女士["
							+ vCard.getIcbc_private_bank_Id() + "]";
				} else {
					return vCard.getIcbc_private_bank_Id();
				}
			}
		}
	}

}
