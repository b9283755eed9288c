/*
 * Keeps an in-memory cache of phone-book contacts as TContact rows in three indexes, keyed by
 * system contact id, by mobile number and by user id. It can also merge in enterprise directory
 * employees. initAllContact fills the indexes from the content resolver. It then registers
 * number/user-id pairs with IDNumberPair, rebuilds showList, applies favourite flags and schedules
 * a throttled broadcast. refreshContacts clears everything and runs that build again, while
 * refreshRcsUser replaces only the rows for given users or numbers and then repeats the same tail
 * steps. Most methods are synchronized on the instance, and the broadcast runs on a main-looper
 * Handler.
 */
package com.obvalin.teatalk.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.CardBroker;
import com.dalnetix.cinclientsocial.entity.ContactDataItem;
import com.android.api.utils.pinyin.ChineseToPinyinResource;
import com.obvalin.enterprise.addin.addressbook.adapter_cells.view_pair;
import com.obvalin.enterprise.addin.db.EnterprizeAddrbookDAO;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.contact.FavorContactDAO;
import com.obvalin.teatalk.database.dao.contact.PhoneBookMappingDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalk.model.ContactItemViewModel;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalk.model.sync.TUser;
import com.obvalin.teatalk.utils.ContactConvertSearchResultModel;
import com.obvalin.teatalkavsdk.IDNumberPair;
import com.obvalin.teatalkavsdk.SDKProfile;
import com.obvalin.teatalkavsdk.SocialCircles;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseContactManager {

	public static final long JIOSOCIALASISTANTID = 100001l;

	private Context mContext;
	/**
	 * Every row whose contact id is above zero is appended to the list under that id, so one
	 * contact can hold several rows.
	 */
	private ConcurrentHashMap<Long, ArrayList<TContact>> contactsById = new ConcurrentHashMap<Long, ArrayList<TContact>>();
	/**
	 * Keys are mobile numbers exactly as stored, and an empty number is never a key; the lookup
	 * methods below add "+86" and "+" variants themselves.
	 */
	private ConcurrentHashMap<String, ArrayList<TContact>> contactsByPhone = new ConcurrentHashMap<String, ArrayList<TContact>>();
	/**
	 * Filled only for rows passing isCorrectUser(), plus the enterprise entries built in
	 * iniAllEnterpriseToLocal.
	 */
	private ConcurrentHashMap<Long, ArrayList<TContact>> contactsByUserId = new ConcurrentHashMap<Long, ArrayList<TContact>>();
	/**
	 * Holds one representative row per contact id. refreshShowList replaces the reference rather
	 * than editing the list, so copies made by getShowList stay consistent.
	 */
	private ArrayList<TContact> showList = new ArrayList<TContact>();
	/**
	 * Written by notifyContactsRunnable when a broadcast is really sent. Its starting value of 0
	 * lets the first notification go out at once.
	 */
	private long lastNotifyTime = 0l;
	private final long notifyIntervalMs = 2000;

	public BaseContactManager(Context context) {
		this.mContext = context;
	}

	/**
	 * Called from initAllContact, which holds the instance lock, after the phone-book rows are
	 * indexed, so an employee already known by user id is only flagged EUT; otherwise a new row
	 * with its own TUser is built from the directory entry.
	 */
	public void iniAllEnterpriseToLocal() {
		List<view_pair> enterprizeArray = EnterprizeAddrbookDAO
				.getAllEnterpriseEmpWithoutLine(RCSAppContext.getInstance().getContext().getContentResolver(),false, null);
		// A null or empty directory leaves all indexes untouched.
		if (enterprizeArray == null || enterprizeArray.size() <= 0) {
			return;
		}
		for (view_pair viewPair : enterprizeArray) {
			ArrayList<TContact> contacts = contactsByUserId.get(viewPair.getID());
			// Existing rows keep their names and numbers; only the EUT flag changes.
			if(contacts!=null && contacts.size()!=0){
				for(TContact contact : contacts){
					contact.setEut(true);
				}
			} else{
				TContact contact = new TContact();
				// These rows get no contact id, so they never enter contactsById and never show up
				// in showList or getAllSysContact.
				contact.setActiveStatus(1);
				contact.setPortraitCrc(viewPair.getPhotoPath());
				contact.setUserId(viewPair.getID());
				contact.setNickName(viewPair.getName());
				contact.setRcsName(viewPair.getName());
				contact.setMobileNum(viewPair.getMobile());
				contact.setEut(true);
				contact.setPinyin(ChineseToPinyinResource.getInstance().getPinYin(viewPair.getName()));
				TUser user = new TUser();
				user.setMood(viewPair.getMood());
				user.setPortraitCrc(viewPair.getPhotoPath());
				user.setMood(viewPair.getMood());
				user.setName(viewPair.getName());
				user.setPhoneNumber(viewPair.getMobile());
				user.setUserId(viewPair.getID());
				contact.setRcsUser(user);
				// The same list instance goes into both maps, and the put below replaces any
				// phone-book list already stored under that number.
				ArrayList<TContact> contactList = new ArrayList<TContact>();
				contactList.add(contact);
				contactsByUserId.put(contact.getUserId(), contactList);
				if(!TextUtils.isEmpty(contact.getMobileNum())) {
					contactsByPhone.put(contact.getMobileNum(), contactList);
				}
				// Only a non-zero user id with a non-empty number is registered as a pair.
				if (contact.getUserId() != 0 && contact.getMobileNum() != null && contact.getMobileNum().length() > 0) {
					IDNumberPair.inst().addPair(contact.getMobileNum(), contact.getUserId());
				}
			}
		}
	}

	/**
	 * Appends to the indexes without clearing them, so a rebuild must clear first, as
	 * refreshContacts does.
	 */
	public synchronized void initAllContact() {
		List<TContact> allContact = RCSContactDataDAO.getAllData(mContext.getContentResolver());
		// A null result from the DAO is treated as an empty phone book.
		if (allContact != null) {
			Trace.F(allContact.size());
		} else {
			allContact = new ArrayList<TContact>();
		}
		for (TContact aContact : allContact) {
			// Pinyin is computed before indexing, so searches and sorts on any index see it.
			aContact.initPinyin();
			if (!TextUtils.isEmpty(aContact.getMobileNum())) {
				// Get-or-create, append, then put; the put also stores a list that had just been
				// created.
				ArrayList<TContact> contacts = contactsByPhone.get(aContact.getMobileNum());
				if (contacts == null) {
					contacts = new ArrayList<TContact>();
				}
				contacts.add(aContact);
				contactsByPhone.put(aContact.getMobileNum(), contacts);
			}

			if (aContact.getContactId() > 0l) {
				ArrayList<TContact> contacts = contactsById.get(aContact.getContactId());
				if (contacts == null) {
					contacts = new ArrayList<TContact>();
				}
				contacts.add(aContact);
				contactsById.put(aContact.getContactId(), contacts);
			}

			// Rows failing isCorrectUser() still appear in the number and id indexes, just not
			// under their user id.
			if (aContact.isCorrectUser()) {
				ArrayList<TContact> contacts = contactsByUserId.get(aContact.getUserId());
				if (contacts == null) {
					contacts = new ArrayList<TContact>();
				}
				contacts.add(aContact);
				contactsByUserId.put(aContact.getUserId(), contacts);
			}
			// This check is weaker than isCorrectUser(): any non-zero user id with a number gets a
			// pair.
			if (aContact.getUserId() != 0 && aContact.getMobileNum() != null && aContact.getMobileNum().length() > 0) {
				IDNumberPair.inst().addPair(aContact.getMobileNum(), aContact.getUserId());
			}
		}
		// The enterprise merge must follow the phone-book pass so that existing user ids are found
		// and only flagged.
		if(SDKProfile.isEnterprizeEnabled()) {
			iniAllEnterpriseToLocal();
		}
		// Called once, after all addPair calls of this pass.
		IDNumberPair.inst().on_update_core();
		// The order matters: showList is rebuilt, favour flags are then set on the same row
		// objects, and the notification goes last.
		refreshShowList();
		initFavorList();
		restrictNotifyContactsChange();
		Trace.F("finished " + contactsByUserId.size());
	}

	/**
	 * Returns the TUser of the first row under userId that has one, or null when the id is unknown
	 * or no row has a user.
	 */
	public synchronized TUser getRcsUserByUserId(long userId) {
		TUser user = null;
		ArrayList<TContact> contacts = contactsByUserId.get(userId);
		if (contacts != null && !contacts.isEmpty()) {
			for (TContact contact : contacts) {
				if (contact.getRcsUser() != null) {
					user = contact.getRcsUser();
					break;
				}
			}
		}
		return user;
	}

	public void sortDisplayContactList() {
	}

	// 全部联系人列表，包含EUT,非EUT，黑名单
	public synchronized void refreshShowList() {
		// Built in a local list and swapped in at the end, so readers never see a half-built list.
		ArrayList<TContact> refreshList = new ArrayList<TContact>();
		for (Map.Entry<Long, ArrayList<TContact>> entry : contactsById.entrySet()) {
			ArrayList<TContact> contacts = entry.getValue();
			TContact contact = pickActiveContact(contacts);
			if (contact != null) {
				refreshList.add(contact);
			}
		}
		showList = refreshList;
	}

	/**
	 * Not synchronized itself, but it reads the rows through the synchronized getAllSysContact.
	 * The phone-book models come first, followed by the enterprise models, and the section list
	 * filled by the DAO is not used afterwards.
	 */
	public ArrayList<ContactItemViewModel> getSearchList() {
		ArrayList<EnterprizeAddrbookDAO.AlphaSection> extensionSets = new ArrayList<EnterprizeAddrbookDAO.AlphaSection>();
		List<ContactItemViewModel> enterprizeModel = ContactConvertSearchResultModel.convertEnterprise(EnterprizeAddrbookDAO.getAllEnterpriseEmpChat(RCSAppContext.getInstance().getContext().getContentResolver(),
				false, extensionSets));
		ArrayList<ContactItemViewModel> contactModel = new ArrayList<ContactItemViewModel>();
		List<TContact> allContact = getAllSysContact();
		// One reusable single-element list: for each row it is cleared and refilled, so
		// buildContactItemModel sees exactly that row. Every row therefore becomes its own model,
		// and a contact with two numbers yields two entries.
		ArrayList<TContact> contacts = new ArrayList<TContact>();
		for (TContact contact : allContact) {
			contacts.clear();
			contacts.add(contact);
			// A null model, returned for a contact id of zero or below, is skipped.
			ContactItemViewModel itemViewModel = buildContactItemModel(contact.getContactId(), contacts);
			if (itemViewModel != null) {
				contactModel.add(itemViewModel);
			}
		}
		contactModel.addAll(enterprizeModel);
		return contactModel;
	}

	/**
	 * For a positive contact id it delegates to getRcsUsersByContactId on the contact manager
	 * obtained from RCSAppContext. Otherwise it returns the row's own TUser in a list, or an empty
	 * list.
	 */
	public synchronized List<TUser> getTUserByContactId(TContact contact) {
		List<TUser> tUser = new ArrayList<TUser>();
		if (contact.getContactId() > 0) {
			tUser = RCSAppContext.getInstance().getContactManager().getRcsUsersByContactId(contact.getContactId());
		} else {
			if (contact.getRcsUser() != null) {
				tUser.add(contact.getRcsUser());
			}
		}
		return tUser;
	}

	public synchronized List<TContact> getShowList() {
		// Returns a copy, so callers can iterate while a refresh swaps showList.
		List<TContact> refreshList = new ArrayList<TContact>();
		if (showList != null) {
			refreshList.addAll(showList);
		}
		return refreshList;
	}

	/**
	 * Returns the first active row, else the first row, and null for a null or empty list.
	 */
	private TContact pickActiveContact(ArrayList<TContact> contactList) {
		if (contactList == null || contactList.isEmpty()) {
			return null;
		}
		for (TContact contact : contactList) {
			if (contact.isActiveUser()) {
				return contact;
			}
		}
		return contactList.get(0);
	}

	/**
	 * Inside the loop, each active row overwrites the display name, avatar id and user id, so the
	 * last active row wins and is used below. Those three fields stay unset when no row is active.
	 */
	private ContactItemViewModel buildContactItemModel(long contactId, ArrayList<TContact> contactList) {
		ContactItemViewModel model = new ContactItemViewModel();
		if (contactId > 0 && contactList != null && !contactList.isEmpty()) {
			TContact activeContact = null;
			for (TContact contact : contactList) {
				model.contactId = contactId;
				model.modelType = 0l;
				if (contact.isActiveUser()) {
					activeContact = contact;
					model.fetionName = contact.getDisplayName();
					model.headerVersion = contact.getRcsAvatarId();
					model.id = contact.getUserId();
				}
			}
			// With no active row, the number, phonebook name, pinyin and flags come from the first
			// row.
			if (activeContact == null) {
				activeContact = contactList.get(0);
			}
			model.telnum = activeContact.getMobileNum();
			model.name = activeContact.getPhonebookName();
			model.pyname = activeContact.getPinyin();
			model.showPYName = activeContact.getPinyin();
			model.isFavor = activeContact.isFavor();
			model.isActiveUser = activeContact.isActiveUser();

			// The phone type and its label come from the first system phone entry whose data
			// equals the chosen number exactly.
			if (!TextUtils.isEmpty(model.telnum) && activeContact.getSysContact() != null
					&& activeContact.getSysContact().getPhoneList() != null) {
				for (ContactDataItem item : activeContact.getSysContact().getPhoneList()) {

					if (model.telnum.equals(item.getData())) {
						model.customTypeName = item.getDataTypeName();
						model.phoneType = item.getDataType();
						break;
					}
				}
			}
			return model;
		}
		// Null when the contact id is zero or below, or the list is null or empty.
		return null;
	};

	/**
	 * Clears all three indexes because initAllContact only appends. IDNumberPair is not cleared
	 * here, and showList is replaced by the rebuild.
	 */
	public synchronized void refreshContacts(){
		Trace.T("---------refreshContacts - ALLLLLLLLLLLLLL");
		contactsByUserId.clear();
		contactsByPhone.clear();
		contactsById.clear();
		initAllContact();
	}

	/**
	 * Reads "user_id_list" and "phone_list" from the bundle, falling back to the single "user_id"
	 * and "phone_number" values. Bundle.getLong gives 0 for a missing key, so an absent user id
	 * becomes the list [0].
	 */
	public synchronized void refreshRcsUser(Bundle userInfoBundle) {
		@SuppressWarnings("unchecked")
		ArrayList<Long> userIdList = (ArrayList<Long>) userInfoBundle.getSerializable("user_id_list");
		@SuppressWarnings("unchecked")
		ArrayList<String> phoneNumberList = (ArrayList<String>) userInfoBundle.getSerializable("phone_list");
		long userId = userInfoBundle.getLong("user_id");
		String phoneNumber = userInfoBundle.getString("phone_number");

		Trace.T(userIdList);
		if ((userIdList == null || userIdList.size() == 0) && userId >= 0) {
			userIdList = new ArrayList<Long>();
			userIdList.add(userId);
		}

		if ((phoneNumberList == null || phoneNumberList.size() == 0) && !TextUtils.isEmpty(phoneNumber)) {
			phoneNumberList = new ArrayList<String>();
			phoneNumberList.add(phoneNumber);
		}
		Trace.T(userIdList);
		// Fetches fresh rows for the given user ids and numbers from the content resolver.
		List<TContact> contacts = RCSContactDataDAO.getDataByDummyUserIdMobile(mContext.getContentResolver(),
				userIdList, phoneNumberList);
		Trace.T("get card is TContact:" + contacts);
		// Two passes: the first drops every whole list under each key the fresh rows touch, and
		// the second re-adds the rows. For example, two fresh rows with number X give the list
		// [row1, row2] under X rather than one row removing the other. Cached rows under those
		// keys that the query did not return are dropped too.
		if (contacts != null) {
			for (TContact aContact : contacts) {
				if (aContact.isCorrectUser()) {
					contactsByUserId.remove(aContact.getUserId());
				}
				if (aContact.getContactId() > 0l) {
					contactsById.remove(aContact.getContactId());
				}
				if (aContact.getMobileNum() != null)
					contactsByPhone.remove(aContact.getMobileNum());
			}
			for (TContact aContact : contacts) {
				aContact.initPinyin();
				if (!TextUtils.isEmpty(aContact.getMobileNum())) {
					ArrayList<TContact> contacts2 = contactsByPhone.get(aContact.getMobileNum());
					if (contacts2 == null) {
						contacts2 = new ArrayList<TContact>();
					}
					contacts2.add(aContact);
					contactsByPhone.put(aContact.getMobileNum(), contacts2);
				}

				if (aContact.getContactId() > 0l) {
					ArrayList<TContact> contacts2 = contactsById.get(aContact.getContactId());
					if (contacts2 == null) {
						contacts2 = new ArrayList<TContact>();
					}
					contacts2.add(aContact);
					contactsById.put(aContact.getContactId(), contacts2);
				}

				if (aContact.isCorrectUser()) {
					ArrayList<TContact> contacts2 = contactsByUserId.get(aContact.getUserId());
					if (contacts2 == null) {
						contacts2 = new ArrayList<TContact>();
					}
					contacts2.add(aContact);
					contactsByUserId.put(aContact.getUserId(), contacts2);
				}
				if (aContact.getUserId() != 0 && aContact.getMobileNum() != null && aContact.getMobileNum().length() > 0) {
					IDNumberPair.inst().addPair(aContact.getMobileNum(), aContact.getUserId());
				}
			}
		}
		// The same closing steps as initAllContact, in the same order.
		IDNumberPair.inst().on_update_core();
		refreshShowList();
		initFavorList();
		restrictNotifyContactsChange();
	}

	/**
	 * 防止短时间内多次刷新出现卡顿问题，限制刷新时间间隔为2秒
	 */
	private void restrictNotifyContactsChange() {
		// Each call cancels any pending notification first. If 2000 ms or more have passed since
		// the last send, it posts at once; otherwise it waits the full 2000 ms from now. For
		// example, calls at 0 ms, 500 ms and 900 ms after a send give one broadcast at about 2900
		// ms.
		Trace.F(lastNotifyTime);
		mHandler.removeCallbacks(notifyContactsRunnable);
		long now = System.currentTimeMillis();
		if (now - lastNotifyTime >= notifyIntervalMs) {
			mHandler.post(notifyContactsRunnable);
		}
		else {
			mHandler.postDelayed(notifyContactsRunnable, notifyIntervalMs);
		}
	}

	/**
	 * Maps the number to contact ids through PhoneBookMappingDAO and sets the flag on every cached
	 * row of each id. Ids not in the cache are skipped.
	 */
	public synchronized void refreshFavorState(boolean isFavor, String phonenumber, String newName) {
		List<Long> contactIds = PhoneBookMappingDAO.getContactIds(mContext.getContentResolver(), phonenumber);
		for (long contactId : contactIds) {
			List<TContact> contacts = contactsById.get(contactId);
			if (contacts == null) {
				continue;
			}
			for (TContact aContact : contacts) {
				aContact.setFavor(isFavor);
			}
		}
	}

	/**
	 * Like the method above, but it can only set the flag to true.
	 */
	public synchronized void refreshFavorState(String phoneNumber) {
		List<Long> contactIds = PhoneBookMappingDAO.getContactIds(mContext.getContentResolver(), phoneNumber);
		for (long contactId : contactIds) {
			List<TContact> contacts = contactsById.get(contactId);
			if (contacts == null) {
				continue;
			}
			for (TContact aContact : contacts) {
				aContact.setFavor(true);
			}
		}
	}
	/**
	 * Marks every number stored as a favourite, and it never resets a flag to false.
	 */
	public synchronized void	initFavorList() {
		List <String > phoneNumberArray = FavorContactDAO.getAllContact(mContext.getContentResolver());
		for(String phoneNumber : phoneNumberArray) {
			refreshFavorState(phoneNumber);
		}
	}

	/**
	 * Prefers the row whose number equals phoneNumber; otherwise, or when phoneNumber is empty, it
	 * returns the first row. It returns null when the id is not cached.
	 */
	public synchronized TContact getSysContact(long contactId, String phoneNumber) {
		ArrayList<TContact> contactList = contactsById.get(contactId);
		if (contactList != null && !contactList.isEmpty()) {
			if (!TextUtils.isEmpty(phoneNumber)) {
				for (TContact contact : contactList) {
					if (phoneNumber.equals(contact.getMobileNum())) {
						return contact;
					}
				}
			}
			return contactList.get(0);
		}
		return null;
	}

	/**
	 * 返回指定user id 的任意一个
	 */
	public synchronized TContact getContactByUserId(long userId) {
		// Reads SocialCircles.fmap, not this class's indexes.
		return SocialCircles.fmap.get(userId);
	}

	public synchronized ArrayList<TContact> getAllContactByUserId(long userId) {
		// Returns the cached list itself, or null, so changes made by the caller reach the cache.
		return contactsByUserId.get(userId);
	}

	/**
	 * Lookup order: for "13800000000" it tries the number as given, then "+8613800000000". For
	 * "8613800000000" it also tries "+868613800000000" and then "+8613800000000". The first row of
	 * the first list found is returned.
	 */
	public synchronized TContact getContactByPhoneNumber(String phoneNumber) {
		TContact tSysContact = null;

		if (!TextUtils.isEmpty(phoneNumber)) {
			ArrayList<TContact> contactList = contactsByPhone.get(phoneNumber);
			if (contactList == null && phoneNumber.length() > 0) {
				contactList = contactsByPhone.get("+86" + phoneNumber);
			}
			if (contactList == null && phoneNumber.length() > 0 && phoneNumber.startsWith("86")) {
				contactList = contactsByPhone.get("+" + phoneNumber);
			}
			if (contactList != null && !contactList.isEmpty()) {
				tSysContact = contactList.get(0);
			}
		}
		Trace.T(phoneNumber + (tSysContact == null));
		return tSysContact;
	}

	/**
	 * Same fallback order as getContactByPhoneNumber, but it returns the whole list, or null when
	 * nothing matches.
	 */
	public synchronized List<TContact> getContactsByPhoneNumber(String phoneNumber) {

		if (!TextUtils.isEmpty(phoneNumber)) {
			ArrayList<TContact> contactList = contactsByPhone.get(phoneNumber);
			if (contactList == null && phoneNumber.length() > 0) {
				contactList = contactsByPhone.get("+86" + phoneNumber);
			}
			if (contactList == null && phoneNumber.length() > 0 && phoneNumber.startsWith("86")) {
				contactList = contactsByPhone.get("+" + phoneNumber);
			}
			if (contactList != null && !contactList.isEmpty()) {
				return contactList;
			}
		}
		return null;
	}

	public synchronized ArrayList<TContact> getAllContactByPhoneNumber(String phoneNumber) {
		// Exact-key lookup with no prefix fallbacks; returns the cached list itself.
		return contactsByPhone.get(phoneNumber);
	}

	public synchronized TContact getContactByContactId(long contactId) {
		// Ids of zero or below are never cached, so they return null without a lookup.
		if (contactId > 0) {
			ArrayList<TContact> contactList = contactsById.get(contactId);
			if (contactList != null && !contactList.isEmpty()) {
				return pickActiveContact(contactList);
			}
		}
		return null;
	}

	public synchronized ArrayList<TContact> getAllContactByContactId(long contactId) {
		// Returns the cached list itself for a positive id, otherwise null.
		if (contactId > 0)
			return contactsById.get(contactId);
		return null;
	}

	/**
	 * Collects the non-empty number of each row for the contact, keeping duplicates, and returns
	 * an empty list when the id is unknown.
	 */
	public synchronized List<String> getPhoneNumberListByContactId(long contactId) {
		ArrayList<String> phoneList = new ArrayList<String>();
		ArrayList<TContact> contactList = contactsById.get(contactId);
		if (contactList != null && !contactList.isEmpty()) {
			for (TContact contact : contactList) {
				if (!TextUtils.isEmpty(contact.getMobileNum())) {
					phoneList.add(contact.getMobileNum());
				}
			}
		}
		return phoneList;
	}

	/**
	 * For each contact, picks the first row that is not blacklisted, not EUT and active. Rows
	 * skipped do not stop the scan, and each contact adds at most one row.
	 */
	public synchronized List<TContact> getRcsContactOutBlackList() {
		ArrayList<TContact> refreshList = new ArrayList<TContact>();
		for (Map.Entry<Long, ArrayList<TContact>> entry : contactsById.entrySet()) {
			ArrayList<TContact> contactList = entry.getValue();
			for (TContact aContact : contactList) {
				if (aContact.isBlack()) {
					continue;
				}
				if (aContact.isEut()) {
					continue;
				}
				if (aContact.isActiveUser()) {
					refreshList.add(aContact);
					break;
				}
			}
		}
		return refreshList;
	}


	/**
	 * Adds at most one row per contact: the first blacklisted one.
	 */
	public synchronized List<TContact> getAllContactsInBlack() {
		ArrayList<TContact> refreshList = new ArrayList<TContact>();
		for (Map.Entry<Long, ArrayList<TContact>> entry : contactsById.entrySet()) {
			ArrayList<TContact> contactList = entry.getValue();
			for (TContact aContact : contactList) {
				if (aContact.isBlack()) {
					refreshList.add(aContact);
					break;
				}
			}
		}
		return refreshList;
	}

	/**
	 * Flattens all rows, so a contact with several rows appears several times.
	 */
	public synchronized List<TContact> getAllSysContact() {
		ArrayList<TContact> refreshList = new ArrayList<TContact>();
		for (Map.Entry<Long, ArrayList<TContact>> entry : contactsById.entrySet()) {
			ArrayList<TContact> contactList = entry.getValue();
			refreshList.addAll(contactList);
		}
		return refreshList;
	}

	/**
	 * Queries the database directly rather than the cache.
	 */
	public boolean isSysContactByUserId(Context context, long userId) {
		return RCSContactDataDAO.hasContactByUserId(context.getContentResolver(), userId);
	}

	// 根据联系人号码获取 TContact 列表
	public synchronized List<TContact> getSysContactByPhoneNum(Context context, String phoneNumber) {
		// Queries the database by number. If nothing is found, it strips a leading "+86" or "86"
		// and tries once more, e.g. "+8613800000000" becomes "13800000000".
		List<TContact> contactList = new ArrayList<TContact>();

		contactList = RCSContactDataDAO.getDataByMobileNum(context.getContentResolver(), phoneNumber);
		if (contactList.size() == 0 && !TextUtils.isEmpty(phoneNumber)) {
			if (phoneNumber.startsWith("+86")) {
				phoneNumber = phoneNumber.substring(3);
			} else if (phoneNumber.startsWith("86")) {
				phoneNumber = phoneNumber.substring(2);
			}
			contactList = RCSContactDataDAO.getDataByMobileNum(context.getContentResolver(), phoneNumber);
		}
		return contactList;
	}

	/**
	 * One active row per user id, leaving out the logged-in account's own user id.
	 */
	public synchronized List<TContact> getAllRcsUser() {
		List<TContact> allContact = new ArrayList<TContact>();
		long selfUserId =  RCSAppContext.getInstance().mAccount.userId;
		for (Map.Entry<Long, ArrayList<TContact>> entry : contactsByUserId.entrySet()) {
			ArrayList<TContact> tContacts = entry.getValue();
			for(TContact theContact : tContacts) {
				if (theContact.isActiveUser() && theContact.getUserId() != selfUserId) {
					allContact.add(theContact);
					break;
				}
			}
		}
		return allContact;
	}

	/**
	 * Favour is judged from each contact's first row only; when it is set, every row of that
	 * contact is added.
	 */
	public synchronized List<TContact> getSysContactsInFavor() {

		ArrayList<TContact> refreshList = new ArrayList<TContact>();
		for (Map.Entry<Long, ArrayList<TContact>> entry : contactsById.entrySet()) {
			if (entry.getValue().get(0).isFavor()) {
				refreshList.addAll(entry.getValue());
			}
		}
		return refreshList;
	}

	/**
	 * Removes the lists under the contact id and the number only. The user-id index and showList
	 * keep the rows until the next refresh.
	 */
	public synchronized void deleteContact(long phoneContactId, String mobileNum) {
		if (phoneContactId > 0) {
			contactsById.remove(phoneContactId);
		}
		if (mobileNum != null) {
			contactsByPhone.remove(mobileNum);
		}
	}

	/**
	 * Returns the first cached row for the id, since no number is given to match against.
	 */
	public TContact getWholeSysContact(long contactId) {

		return getSysContact(contactId,null);
	}

	/**
	 * Exact-number lookup with no prefix fallbacks; it collects the non-null TUser of each row.
	 */
	public synchronized List<TUser> getRcsUsersByPhone(String telnum) {
		List<TUser> rcsUsers = new ArrayList<TUser>();
		List<TContact> contactList =  contactsByPhone.get(telnum);
		if (contactList == null) {
			return rcsUsers;
		}
		for(TContact contact : contactList) {
			if (contact.getRcsUser() != null) {
				rcsUsers.add(contact.getRcsUser());
			}
		}
		return rcsUsers;
	}

	/**
	 * Collects every non-null TUser under the user id; returns an empty list when the id is
	 * unknown.
	 */
	public synchronized List<TUser> getRcsUsersByUserId(long userId) {
		List<TUser> rcsUsers = new ArrayList<TUser>();
		ArrayList<TContact> contactList = contactsByUserId.get(userId);
		if (contactList != null && !contactList.isEmpty()) {
			for(TContact contact : contactList) {
				if (contact.getRcsUser() != null) {
					rcsUsers.add(contact.getRcsUser());
				}
			}
		}
		return rcsUsers;
	}

	/**
	 * Collects every non-null TUser under the contact id; returns an empty list when the id is
	 * unknown.
	 */
	public synchronized List<TUser> getRcsUsersByContactId(long contactId) {
		List<TUser> rcsUsers = new ArrayList<TUser>();
		ArrayList<TContact> contactList =  contactsById.get(contactId);
		if (contactList == null) {
			return rcsUsers;
		}
		for(TContact contact : contactList) {
			if (contact.getRcsUser() != null) {
				rcsUsers.add(contact.getRcsUser());
			}
		}
		return rcsUsers;
	}
	/**
	 * Empties the current list in place until the next refreshShowList swaps in a new one.
	 */
	public synchronized void clearShowView(){
		showList.clear();
	}

	/**
	 * Strips the country code, then looks the number up with getContactByPhoneNumber's fallbacks.
	 * It returns false when no contact matches, otherwise the row's isCorrectUser().
	 */
	public synchronized boolean checkAvaliableUser(String fetionNumber) {
		fetionNumber = stripCountryCode(fetionNumber);
		TContact contact = getContactByPhoneNumber(fetionNumber);
		if (contact != null) {
			return contact.isCorrectUser();
		}
		return false;
	}

	/**
	 * Sends a card request for the user id through the AIDL manager; no reply is handled here.
	 */
	public void fetchStrangerCard(long userId) {

			RCSAppContext.getInstance().getAidlManager().sendCinMessage(CardBroker.takeCard(userId, 0L));
	}

	/**
	 * Uses the configured country code in both its "00" and "+" forms. With "+86", the reverse
	 * form is "0086": "+8613800000000" and "008613800000000" both become "13800000000". A number
	 * with one leading "0", such as "013800000000", loses that zero.
	 */
	private String stripCountryCode(String fetionNumber) {
		String countryCode = RCSAppContext.getInstance().getSettingManager().getCommonSetting().getCountryCode();
		String countryCodeReverse = null;
		if (countryCode.startsWith("00")) {
			countryCodeReverse = "+" + countryCode.substring(2);
		} else if (countryCode.startsWith("+")) {
			countryCodeReverse = "00" + countryCode.substring(1);
		}

		String stripedPhone = fetionNumber;
		if (fetionNumber.startsWith(countryCode)) {
			stripedPhone = fetionNumber.substring(countryCode.length());
		} else if (fetionNumber.startsWith(countryCodeReverse)) {
			stripedPhone = fetionNumber.substring(countryCodeReverse.length());
		} else if (fetionNumber.startsWith("0") && !fetionNumber.startsWith("00")) {
			String countryCode2 = "0";
			stripedPhone = fetionNumber.substring(countryCode2.length());
		}
		return stripedPhone;
	}

	/**
	 * Bound to the main looper, so the broadcast always runs on the main thread whatever thread
	 * triggered it.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private Runnable notifyContactsRunnable = new Runnable() {

		@Override
		public void run() {
			// The time is recorded when the broadcast is really sent, not when it was requested,
			// which is what the interval check compares against.
			lastNotifyTime = System.currentTimeMillis();
			Trace.F("restrictNotifyContactsChange run " + lastNotifyTime);
			RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SDK_CONTACTS_LIST_CHANGED",
					1048581);
		}
	};
}
