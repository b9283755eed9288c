/*
 * Keeps a local copy of the device phone book in step with the server on its own looper thread,
 * driven by a string-keyed state machine. External calls for a contact change, logon, logoff or
 * user-id change become events on PhoneBookOper. Its states clear the contact cache, re-insert
 * every system contact with its serialized bytes and blacklist flag, store an MD5 per contact, and
 * look up user ids once logged in. After the lookup, or on reconnect, the server versions cached
 * by onGetInfoFromServer are replayed to start contact, favorite, blacklist, group and social
 * downloads. contactBytesById and mMD5Hash pass data between steps and are cleared once used, so
 * the steps must run in that order.
 */
package com.obvalin.teatalkavsdk.contacts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.ContactBroker;
import com.dalnetix.cinclientsocial.brokers.GetUserIdBroker;
import com.dalnetix.cinclientsocial.brokers.GroupBroker;
import com.dalnetix.cinclientsocial.brokers.social.SocialContactBroker;
import com.dalnetix.cinclientsocial.entity.ContactDataItem;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cinclient.CinHelper;
import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.ContactWorker;
import com.obvalin.teatalk.core.worker.GroupWorker;
import com.obvalin.teatalk.core.worker.MessageHistoryWorker;
import com.obvalin.teatalk.core.worker.social.SocialContactWorker;
import com.obvalin.teatalk.database.dao.SessionInfoDAO;
import com.obvalin.teatalk.database.dao.contact.PhoneBookMappingDAO;
import com.obvalin.teatalk.database.dao.contact.PhoneVersionDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.database.dao.contact.SysContactDAO;
import com.obvalin.teatalk.model.sync.PhoneVersionData;
import com.obvalin.teatalk.model.sync.SysContact;
import com.obvalin.teatalk.runnable.PhoneBookBaseRunnable;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalk.task.worker.GetUserIdWorker;
import com.obvalin.teatalkavsdk.SDKProfile;
import com.obvalin.teatalkavsdk.STMachine;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PhoneBookRunner extends PhoneBookBaseRunnable {

	private static int BATCH_COUNT = 400;
	private PhoneBookOper phoneBookOper;
	/**
	 * Serialized contact bytes by contact id; insertContacts fills this map and
	 * calcMD5ForPhoneBook reads it and then drops it.
	 */
	private HashMap<Long, byte []> contactBytesById;
	/**
	 * Set once by runLooper; a non-null value means the looper thread was already started.
	 */
	protected Thread mThread;
	/**
	 * Hex MD5 per contact id; calcMD5ForPhoneBook builds it, insertPhoneMappings writes it out,
	 * and calc_md5 nulls it afterwards.
	 */
	protected HashMap<Long, String> mMD5Hash;
	
	/**
	 * Runs on mThread. Looper.prepare must come before the machine is created or reset and before
	 * Looper.loop, which then blocks this thread processing messages until the looper quits.
	 */
	public void run() {
		Looper.prepare();
        
        if ( phoneBookOper == null )
        	phoneBookOper = new PhoneBookOper();
        else
        	phoneBookOper.resetLooper();
        
        Looper.loop();
	}
	
	/**
	 * A second call only logs an error, so the runner owns at most one looper thread.
	 */
	public void runLooper(){
		if ( mThread != null )
		{
			Trace.F("error");
			return;
		}
	
		Trace.F();
		mThread = new Thread(this);
		mThread.start();
	}

	/**
	 * phoneBookOper is only assigned inside run on the looper thread, so these forwarding calls
	 * need runLooper to have started that thread first.
	 */
	public void onSysContactChange() {
		phoneBookOper.onContactChanged();
	}
	
	public void onLogoned() {
		phoneBookOper.onLogoned();
	}
	
	public void onLogoff() {
		phoneBookOper.onLogoff();
	}
	
	public void onIDChanged() {
		phoneBookOper.onIDChanged();
	}
	
	/**
	 * Last server versions reported through onGetInfoFromServer; getInfoFromServer replays them
	 * after user-id fetching or a reconnect.
	 */
	long serverTime;
	int contactVersion, extraFlags;
	long favorVersion, blackListVersion, groupVersion;
	/**
	 * Only caches the values; nothing is requested until the state machine replays them.
	 */
	public void onGetInfoFromServer( long serverTime, int contactVersion, int extraFlags, long favorVersion,  long blackListVersion, long groupVersion ) {
		Trace.F();
		
		this.serverTime = serverTime;
		this.contactVersion = contactVersion;
		this.extraFlags = extraFlags;
		this.favorVersion = favorVersion;
		this.blackListVersion = blackListVersion;
		this.groupVersion = groupVersion;
	}
	
	/**
	 * Linear search over boxed ids; id is autoboxed, so Long.equals matches by value.
	 */
	private boolean isInList(ArrayList<Long> lst, long id) {
		boolean r = lst.indexOf(id)>=0;
		Trace.T(id + " " + r);
		return r;
	}
	
	/**
	 * Writes one RCS contact row per phone number, or one row with a null number when a contact
	 * has none. Each row carries the contact's serialized bytes and whether its id is in
	 * blackListIds. Numbers are mapped to names for buildGetUserIdList, and a number shared by two
	 * contacts keeps the later name. contactBytesById is rebuilt here for the MD5 step that
	 * follows.
	 */
	private void insertContacts(LinkedList<SysContact> contacts, ArrayList<Long> blackListIds ) {
		Trace.F(contacts.size() + " " + blackListIds.size());
		
		contactBytesById = new HashMap<Long, byte[]>();
		HashMap<String, String> userIDLst = new HashMap<String, String>();
		ArrayList<ContentValues> contentValueList = new ArrayList<ContentValues>();
		for(SysContact data : contacts) {
			byte[] contactBytes = data.toCinMessage().toBytes();
			long contactid = data.getContactId();
			contactBytesById.put(contactid, contactBytes);
			if(data.getPhoneList() != null && !data.getPhoneList().isEmpty()){
				for(ContactDataItem item : data.getPhoneList()) {
					contentValueList.add(RCSContactDataDAO.getContentValue(contactid, item.getData(),
							data.getName(), contactBytes, isInList(blackListIds, contactid)));
					userIDLst.put(item.getData(), data.getName());
				}
			}else{
				contentValueList.add(RCSContactDataDAO.getContentValue(contactid, null,
						data.getName(), contactBytes, isInList(blackListIds, contactid)));
			}
		}
		RCSContactDataDAO.bultInsert(mCr, contentValueList.toArray(new ContentValues[0]));
		buildGetUserIdList(userIDLst);
	}
	

	/**
	 * Needs mMD5Hash from calcMD5ForPhoneBook; writes one mapping row per contact id with its
	 * hash, in map iteration order.
	 */
	private void insertPhoneMappings() {
		ContentValues[] contentValues = new ContentValues[mMD5Hash.size()];
		int index = 0;
		for(Map.Entry<Long, String> entry : mMD5Hash.entrySet()) {
			contentValues[index++] = PhoneBookMappingDAO.getContentValue(entry.getKey(), entry.getValue());
		}
		PhoneBookMappingDAO.batchInsert(mCr, contentValues);
	}
	
	/**
	 * MessageDigest.digest resets the digest after each call, so one instance hashes every contact
	 * independently, each 16-byte MD5 becoming a hex string. Any exception, including a null byte
	 * map, is swallowed and leaves mMD5Hash holding only the entries hashed so far.
	 */
	protected void calcMD5ForPhoneBook() {
		try {
			mMD5Hash = new HashMap<Long, String>();
			MessageDigest mD5 = MessageDigest.getInstance("MD5");
			for(Map.Entry<Long, byte[]> entry : contactBytesById.entrySet()) {
				byte[] digest = mD5.digest(entry.getValue());
				mMD5Hash.put(entry.getKey(), CinHelper.bytes2Hex(digest));
			}
		} catch (Exception e) {
			
		}
		// A later call without a fresh insertContacts finds no map and yields an empty hash map.
		contactBytesById = null;
	}
	

	/**
	 * Diffs the numbers in the system address book against the stored phone versions. Stored
	 * numbers no longer present are sent for removal, and present numbers not yet stored are
	 * queued in mGetUserIdList for a user-id lookup. For example, stored {A, B} against contacts
	 * {B, C} removes A and queues C. When nothing new is found, mGetUserIdList keeps its previous
	 * value.
	 */
	protected void onUserIDChangedNotify() {
		Trace.F();

		Context context = CoreContext.getInstance().getContext();
		ContentResolver resolver = context.getContentResolver();
		HashMap<String, String> userIDLst = new HashMap<String, String>();
		final ArrayList<String> newPhoneList = new ArrayList<String>();
		final ArrayList<String> oldPhoneList = new ArrayList<String>();


		// 系统通讯录所有号码
		LinkedList<SysContact> contacts = SysContactDAO.readAllContactList(resolver, CoreContext.getInstance().getSettingManager().getCommonSetting().getCountryCode());

		// 数据库中存储的所有号码
		List<PhoneVersionData> phoneVersions = PhoneVersionDAO.getAll(resolver);

		List<ContactDataItem> contactDataItemList = new ArrayList<ContactDataItem>();
		if(contacts.size() > 0){
			for(SysContact data : contacts) {
				List<ContactDataItem> items = data.getPhoneList();
		        if(items!=null && items.size() > 0){
		        	for (ContactDataItem item : items) {
		        		contactDataItemList.add(item);
		        	}
		        }
		    }
		}

		// 找出系统通讯录中已不存在的旧号码
		for(PhoneVersionData oldPhoneData : phoneVersions){
			String oldPhone = oldPhoneData.getPhoneNumber();

			Boolean isRemove = true;
			if(contactDataItemList.size() > 0){
				// Any match clears the flag; continue does not end the scan, so each stored number
				// is compared with every contact number.
				for(ContactDataItem newItem : contactDataItemList) {
					String newPhone = newItem.getData();
					//判断号码是否有更改
					if(oldPhone.equals(newPhone)){
						isRemove = false;
						continue;
					}
				}
			}
			
			if(isRemove){
				oldPhoneList.add(oldPhone);
				FinLog.i("--xx--", "remove OldPhone:"+oldPhone);
			}
		}

		// 与数据库中存储的号码做对比，找出新号码
		for(ContactDataItem newItem : contactDataItemList) {
			String newPhone = newItem.getData();
			//判断号码是否有更改
			Boolean isAdd = true;
			if(phoneVersions.size() > 0){
				for(PhoneVersionData oldPhoneData : phoneVersions){
					String oldPhone = oldPhoneData.getPhoneNumber();
					if(newPhone.equals(oldPhone)){
						isAdd = false;
						continue;
					}
				}
			}
			if(isAdd){
				newPhoneList.add(newPhone);
				FinLog.i("--xx--", "add newPhone:"+newPhone);
			}
		}

		// 新号码加入待获取userID的列表
		for(String phone : newPhoneList){
			// Empty numbers are skipped, and the map collapses repeats of one number into a single
			// request with an empty name.
			if (!TextUtils.isEmpty(phone)) {
				userIDLst.put(phone, "");
			}
		}

		// 将获取到的phone转成cinbody
		ArrayList<CinBody> list = new ArrayList<CinBody>();
		if(!userIDLst.isEmpty()) {
			for(Map.Entry<String, String> entry : userIDLst.entrySet()) {
				list.add(GetUserIdBroker.getBody(entry.getKey(), entry.getValue()));
			}

			if(list.size() > 0){
				Trace.F("NOTIFY_USER_ID_REFRESH All");
				mGetUserIdList = list;
			}
		}

		// 删除旧的号码对应的UserID
		if(oldPhoneList.size() > 0){
			// The removal is sent whether or not any new numbers were found.
			ContactWorker worker = new ContactWorker();
			worker.sendRequest(ContactBroker.removeContact(oldPhoneList));
		}
	}
	
	private void resetSessionAndHistory() {
		Trace.T();
		SessionInfoDAO.delete(CoreContext.getInstance().getContext().getContentResolver());
		CoreContext.getInstance().mCoreDispatcher.getMessageHistoryWorker().sendRequest(MessageHistoryWorker.getHistoryCount());
	}
	
	/**
	 * The one-shot watcher is registered before the request so the reply is observed. On success
	 * or failure it unregisters itself and resets sessions and history. With no group worker or no
	 * active user, nothing is sent and that reset does not happen.
	 */
	private void fetchGroupList() {
		Trace.T();
		if ( CoreContext.getInstance().mCoreDispatcher.getGroupWorker() != null && CoreContext.getInstance().mActiveUser != null) {
			GroupWorker.IGroupListWatcher groupListWatcher = new GroupWorker.IGroupListWatcher() {
				@Override
				public void onGroupListResult(boolean success) {
					CoreContext.getInstance().mCoreDispatcher.getGroupWorker().setGroupListWatcher(null);
					resetSessionAndHistory();
				}
			};
			
			CoreContext.getInstance().mCoreDispatcher.getGroupWorker().setGroupListWatcher(groupListWatcher);
			CoreContext.getInstance().mCoreDispatcher.getGroupWorker().sendMessage(
					GroupBroker.getGroupList(CoreContext.getInstance().mActiveUser.userId));
		}
	}
	
	private void getInfoFromServer( long serverTime, int contactVersion, int extraFlags, long favorVersion,  long blackListVersion, long groupVersion ) {
		Trace.F();
		UserSetting setting = CoreContext.getInstance().getSettingManager().getUserSetting();
		
		if(SDKProfile.isContactsEnabled())
		{
			Trace.F("isContactsEnabled " + contactVersion);
			setting.setServerContactVersion(contactVersion);
			CoreContext.getInstance().mSysContactObserver.startDownload(contactVersion);
		}

		if(SDKProfile.isFavorContactsEnabled())
		{
			Trace.F("isFavorContactsEnabled");
			CoreContext.getInstance().mSysContactObserver.downloadFavoriteContact(favorVersion);
		}

		
		if(SDKProfile.isContactsEnabled() && !SDKProfile.isZhaoHang() )
		{
			Trace.F("blacklist");
			ContactWorker contactWorker = new ContactWorker();
			long lastVersion = setting.getBlockListVersion();

			// A stored version of 0 counts as never synced and always refetches: stored 5 with
			// server 5 skips, stored 0 with server 0 fetches, and stored 5 with server 6 fetches.
			if ( lastVersion != 0 && lastVersion == blackListVersion) {
				Trace.F("blacklist version not changed " + lastVersion);
			} else {
				Trace.F("blacklist version changed " + lastVersion);
				contactWorker.sendMessage(ContactBroker.getBlackList());
			}
		}

		
		// When groups are enabled, sessions and history are reset only after the group list reply;
		// otherwise they are reset here at once.
		if(SDKProfile.isGroupEnabled())
		{
			Trace.F("isGroupEnabled");
			fetchGroupList();
		}
		else
			resetSessionAndHistory();

		
		if(SDKProfile.isSocialEnabled())
		{
			Trace.F("isSocialEnabled");
			SocialContactWorker socialContactWorker = new SocialContactWorker();
			socialContactWorker.sendRequest(SocialContactBroker.getSocialContactList(setting.getSocialFriendVersion()));
		}
	}
	
	/**
	 * 手机通讯录状态机
	 */
	public class PhoneBookOper extends STMachine {
		/**
		 * String keys for states and events; add_state, add_event and on_event must use the same
		 * strings.
		 */
		private final String idleState = "IDLE";
		private final String clearCacheState = "CLEAR_CACHE";
		private final String insertContactState = "INSERT_CONTACT";
		private final String calcMd5State = "CALC_MD5";
		private final String fetchUserIdsState = "FETCH_USERIDS";
		private final String waitingFetchUserIdsState = "WAITING_FETCH_USERIDS";
		private final String initFinishedState = "INIT_FINISHED";

		private final String eventContactsChanged = "E_CONTACTS_CHANGED";
		private final String eventLogonSuccess = "E_LOGON_SUCCESS";
		private final String eventIdChanged = "E_ID_CHANGED";
		private final String eventClearCacheFinished= "E_CLEAR_CACHE_FINISHED";
		private final String eventInsertContactFinished = "E_INSERT_CONTACT_FINISHED";
		private final String eventGetIds = "E_GET_IDS";
		private final String eventWaitFetchIds = "E_WAIT_FETCH_IDS";
		private final String eventFetchIdsSucceeded = "E_FETCH_IDS_SUCCEEDED";
		private final String eventFetchIdsFailed = "E_FETCH_IDS_FAILED";
		
		/**
		 * Blacklisted ids saved by clear_cache before the truncate and used by insert_contacts to
		 * re-flag rows.
		 */
		private ArrayList<Long> blackListIds;
		/**
		 * calc_md5 reads this to choose between fetching user ids now and waiting for logon.
		 */
		private boolean loggedIn = false;

		/**
		 * Handlers are looked up by name through reflection, so renaming any of them or changing
		 * its parameter type throws. That exception is only printed, leaving the machine partly
		 * built. The normal path is IDLE, CLEAR_CACHE, INSERT_CONTACT, CALC_MD5, then
		 * FETCH_USERIDS or WAITING_FETCH_USERIDS, then INIT_FINISHED. A contact change in most
		 * states restarts from CLEAR_CACHE.
		 */
		public PhoneBookOper() {
			Trace.F("PhoneBookOper");
			try {
				state s = null;
				s = add_state(idleState, null, null);
				s.add_event(eventContactsChanged, clearCacheState, null);
				// In IDLE a logon only records loggedIn, and no transition is registered for an ID
				// change.
				s.add_event(eventLogonSuccess, idleState, getClass().getMethod("set_logoned", new Class [] {Object.class}));
				
				s = add_state(clearCacheState, getClass().getDeclaredMethod("clear_cache", new Class [] {String.class}), null);
				s.add_event(eventClearCacheFinished, insertContactState, null);
				s.add_event(eventContactsChanged, insertContactState, null);
				s.add_event(eventIdChanged, insertContactState, null);
				s.add_event(eventLogonSuccess, clearCacheState, getClass().getMethod("set_logoned", new Class [] {Object.class}));
				
				s = add_state(insertContactState, getClass().getDeclaredMethod("insert_contacts", new Class [] {String.class,}), null);
				s.add_event(eventInsertContactFinished, calcMd5State, null);
				s.add_event(eventContactsChanged, clearCacheState, null);
				// An ID change during insertion skips ahead to CALC_MD5.
				s.add_event(eventIdChanged, calcMd5State, null);
				s.add_event(eventLogonSuccess, insertContactState, getClass().getMethod("set_logoned", new Class [] {Object.class}));
				
				s = add_state(calcMd5State, getClass().getDeclaredMethod("calc_md5", new Class [] {String.class,}), null);
				s.add_event(eventGetIds, fetchUserIdsState, null);
				s.add_event(eventWaitFetchIds, waitingFetchUserIdsState, null);
				s.add_event(eventContactsChanged, clearCacheState, null);
				s.add_event(eventIdChanged, calcMd5State, null);
				s.add_event(eventLogonSuccess, calcMd5State, getClass().getMethod("set_logoned", new Class [] {Object.class}));
				
				s = add_state(waitingFetchUserIdsState, getClass().getDeclaredMethod("waiting_fetch_userids", new Class [] {String.class,}), null);
				s.add_event(eventIdChanged, waitingFetchUserIdsState, null);
				// A logon while waiting sets loggedIn through set_logoned and moves on to
				// fetching.
				s.add_event(eventLogonSuccess, fetchUserIdsState, getClass().getMethod("set_logoned", new Class [] {Object.class}));
				s.add_event(eventContactsChanged, clearCacheState, null);
				
				s = add_state(fetchUserIdsState, getClass().getDeclaredMethod("fetch_user_ids", new Class [] {String.class,}), null);
				s.add_event(eventFetchIdsSucceeded, initFinishedState, null);
				s.add_event(eventFetchIdsFailed, initFinishedState, null);
				s.add_event(eventContactsChanged, clearCacheState, null);
				s.add_event(eventIdChanged, fetchUserIdsState, null);
				
				s = add_state(initFinishedState, getClass().getDeclaredMethod("init_finished", new Class [] {String.class,}), null);
				// After initialization, an ID change re-diffs numbers through reset_fetch_user_ids
				// and fetches again. A repeated logon stays in this state and replays server info
				// through on_reconnected.
				s.add_event(eventIdChanged, fetchUserIdsState, getClass().getMethod("reset_fetch_user_ids", new Class [] {Object.class}));
				s.add_event(eventContactsChanged, clearCacheState, null);
				s.add_event(eventLogonSuccess, initFinishedState, getClass().getMethod("on_reconnected", new Class [] {Object.class}));

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public void onContactChanged() {
			Trace.F();
			on_event(eventContactsChanged, null);
		}

		public void onLogoned() {
			Trace.F();
			on_event(eventLogonSuccess, null);
		}
		
		public void onIDChanged() {
			Trace.F();
			on_event(eventIdChanged, null);
		}

		/**
		 * Only clears the flag and sends no event, so the current state is kept.
		 */
		public void onLogoff() {
			Trace.F();
			loggedIn = false;
		}
		
		
		public void set_logoned(Object data) {
			Trace.F();
			loggedIn = true;
		}

		/**
		 * Fills mGetUserIdList with new numbers before FETCH_USERIDS runs.
		 */
		public void reset_fetch_user_ids(Object data) {
			Trace.F();

			PhoneBookRunner.this.onUserIDChangedNotify();
		}


		public void on_reconnected(Object data) {
			Trace.F();

			PhoneBookRunner.this.getInfoFromServer(
					PhoneBookRunner.this.serverTime, PhoneBookRunner.this.contactVersion, PhoneBookRunner.this.extraFlags,
					PhoneBookRunner.this.favorVersion, PhoneBookRunner.this.blackListVersion, PhoneBookRunner.this.groupVersion);
		}
		
		/**
		 * False for the ZhaoHang profile. In that case the cache, insert and MD5 work is skipped,
		 * but each finished event still fires so the machine keeps moving.
		 */
		protected boolean is_load() {
			return !SDKProfile.isZhaoHang();
		}
		
		
		/**
		 * The blacklist is read before truncating, because the truncate empties the table it is
		 * read from.
		 */
		public void clear_cache(String data) {
			if(is_load()) {
				Trace.F();
				blackListIds = RCSContactDataDAO.getBlackList(null);
				truncateCaches();
			}
			on_event(eventClearCacheFinished, null);
		}

		public void insert_contacts(String data) {
			if(is_load()) {
				Trace.F();
				LinkedList<SysContact> contacts = loadLocalPhoneBook();
				insertContacts(contacts, blackListIds);
			}
			blackListIds = null;
			on_event(eventInsertContactFinished, null);
		}

		public void calc_md5(String data) {
			Trace.F( loggedIn ? "TRUE" : "FALSE" );
			if(is_load()) {
				calcMD5ForPhoneBook();
				insertPhoneMappings();
			}
			// The hashes are dropped once written, and the main-side notification is sent even
			// when loading was skipped.
			mMD5Hash = null;
			CoreService.sendToMain(
					"NOTIFY_SYS_CONTACT_CHANGE", 1048579);
			if ( loggedIn )
			{
				on_event(eventGetIds, null);
			}
			else
			{
				on_event(eventWaitFetchIds, null);
			}

		}

		public void init_finished(String data) {
			Trace.F();
		}

		/**
		 * When loggedIn is already true, the logon event is fired again so the machine goes on to
		 * FETCH_USERIDS without waiting for another logon.
		 */
		public void waiting_fetch_userids(String data) {
			Trace.F();
			if ( loggedIn ) {
				on_event(eventLogonSuccess, null);
			}
		}

		/**
		 * With nothing queued, or with loading disabled, it reports success at once and replays
		 * the cached server versions. Otherwise the delegate is set before gotoGetUserIdWorker so
		 * the reply is seen. Success and failure both move to INIT_FINISHED, clear the delegate
		 * and replay server info. mGetUserIdList is nulled after the request, so a later entry
		 * without new numbers takes the empty branch.
		 */
		public void fetch_user_ids(String data) {
			if(mGetUserIdList == null || mGetUserIdList.isEmpty() || !is_load()) {
				Trace.F(" contact is empty");
				on_event(eventFetchIdsSucceeded, null);
				getInfoFromServer(
						PhoneBookRunner.this.serverTime, PhoneBookRunner.this.contactVersion, PhoneBookRunner.this.extraFlags,
						PhoneBookRunner.this.favorVersion, PhoneBookRunner.this.blackListVersion, PhoneBookRunner.this.groupVersion);
				return;
			}

            Trace.F();
            GetUserIdWorker.GetUserIDDelegate delegate = new GetUserIdWorker.GetUserIDDelegate() {
				@Override
				public void onGetUserIDResult(ArrayList<Long> ids,
						ArrayList<String> numbers) {
					on_event(eventFetchIdsSucceeded, null);
					GetUserIdWorker.setDelegate(null);
					getInfoFromServer(
							PhoneBookRunner.this.serverTime, PhoneBookRunner.this.contactVersion, PhoneBookRunner.this.extraFlags,
							PhoneBookRunner.this.favorVersion, PhoneBookRunner.this.blackListVersion, PhoneBookRunner.this.groupVersion);
				}
				@Override
				public void onGetUserIDFailed() {
					on_event(eventFetchIdsFailed, null);
					GetUserIdWorker.setDelegate(null);
					getInfoFromServer(
							PhoneBookRunner.this.serverTime, PhoneBookRunner.this.contactVersion, PhoneBookRunner.this.extraFlags,
							PhoneBookRunner.this.favorVersion, PhoneBookRunner.this.blackListVersion, PhoneBookRunner.this.groupVersion);
				}
			};
			GetUserIdWorker.setDelegate(delegate);
			gotoGetUserIdWorker();
			mGetUserIdList = null;
		}
		
		/**
		 * Empties both the contact rows and the MD5 mappings, so insert_contacts and calc_md5
		 * rebuild them from scratch.
		 */
		private void truncateCaches() {
			RCSContactDataDAO.truncate(null);
			PhoneBookMappingDAO.truncate(null);
		}
	}

}
