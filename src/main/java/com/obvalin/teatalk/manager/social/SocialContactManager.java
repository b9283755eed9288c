/*
 * Keeps social friends and friend-request notifications for the app. It reads local tables through
 * the DAO classes, sends friend requests, deletions and permission changes through the AIDL
 * manager, and reacts to social broadcasts. Construction registers the broadcast receiver, so
 * onReceive runs from then on. Changes are announced through two NotifyHelper instances, one for
 * the friend list and one for notifications, and each throttles its own broadcast separately. The
 * load methods query on a new thread and post the callback through the app handler.
 */
package com.obvalin.teatalk.manager.social;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.social.SocialContactBroker;
import com.android.api.broadcast.DataBroadcast;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.RCSAppContext;
import com.obvalin.teatalk.database.dao.social.SocialContactDAO;
import com.obvalin.teatalk.database.dao.social.SocialContactNotifyDAO;
import com.obvalin.teatalk.manager.BaseContactManager;
import com.obvalin.teatalk.model.social.SocialContact;
import com.obvalin.teatalk.model.social.SocialContactNotify;
import com.obvalin.teatalk.model.sync.TContact;
import com.obvalin.teatalkavsdk.Contacts;
import com.obvalin.teatalkavsdk.SocialCircles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SocialContactManager implements DataBroadcast.DataBroadcasterListener {

	/**
	 * getContactType returns one of CONTACT_TYPE_SOCIAL, CONTACT_TYPE_REQUEST_FRIEND or
	 * CONTACT_TYPE_teatalk; CONTACT_TYPE_DEFAULT is not among its results.
	 */
	public static final int CONTACT_TYPE_teatalk = 1;
	public static final int CONTACT_TYPE_SOCIAL = 3;
	public static final int CONTACT_TYPE_REQUEST_FRIEND = 2;
	public static final int CONTACT_TYPE_DEFAULT = 0;

	private ContentResolver mCr;

	/**
	 * When true, incoming friend-request broadcasts mark all notifications read at once, because
	 * the user is already looking at them.
	 */
	private boolean notifyPageOpen = false;

	/**
	 * Compares lowercased pinyin, with null treated as empty, so case does not affect order.
	 */
	private Comparator<TContact> pinyinLowerComparator = new Comparator<TContact>() {
		@Override
		public int compare(TContact o1, TContact o2) {

			String pinyin1 = (o1.getPinyin() == null) ? "" : o1.getPinyin().toLowerCase();
			String pinyin2 = (o2.getPinyin() == null) ? "" : o2.getPinyin().toLowerCase();

			return pinyin1.compareTo(pinyin2);

		}
	};

    /**
     * Case-sensitive, so an uppercase pinyin such as "Zhang" sorts before a lowercase "an". Null
     * sorts as the empty string, which puts it first. LoadFriends uses this comparator.
     */
    private Comparator<TContact> pinyinComparator = new Comparator<TContact>() {

        @Override
        public int compare(TContact o1, TContact o2) {
            String s1 = o1.getPinyin() == null ? "" : o1.getPinyin();
            String s2 = o2.getPinyin() == null ? "" : o2.getPinyin();
            return s1.compareTo(s2);
        }
    };

	/**
	 * Orders notifications by dateTime descending, newest first.
	 */
	private Comparator<SocialContactNotify> notifyTimeComparator = new Comparator<SocialContactNotify>() {

		@Override
		public int compare(SocialContactNotify arg0, SocialContactNotify arg1) {
			if (arg0.dateTime > arg1.dateTime) {
				return -1;
			} else {
				return 1;
			}
		}
	};

	/**
	 * Registers the receiver at construction, so broadcasts are handled for the whole life of the
	 * object.
	 */
	public SocialContactManager(ContentResolver cr) {
		this.mCr = cr;
		registerBroadcastReceiver();
	}

	@Override
	public void onReceive(final String action, int resultCode, final Bundle result) {
		Trace.F(action + " "+ (result == null ? "" : result.toString()));
		if ("NOTIFY_SOCIAL_GET_COVER".equals(action)) {

		} else if ("NOTIFY_SOCIAL_SET_COVER".equals(action)) {

		} else if ("NOTIFY_SOCIAL_APPLY_FRIEND".equals(action)) {

		} else if ("NOTIFY_SOCIAL_DELETE_FRIEND".equals(action) || "NOTIFY_SOCIAL_FRIEND_DELETED".equals(action)) {
			// Both deletion actions only trigger a throttled friend-list change.
			friendsChangedNotifier.restrictNotifyContactsChange();
		} else if ("NOTIFY_SET_RECEIVEDSEND_PERMISSION".equals(action)) {
			// Re-broadcasts the same result bundle under a separate UI action.
			RCSAppContext.getInstance().getBroadcast().sendBroadcast("NOTIFY_SET_RECEIVEDSEND_PERMISSION_UI", 1048579, result);
		} else if ("NOTIFY_SOCIAL_APPLY_FRIEND_HANDLE".equals(action) || "NOTIFY_SOCIAL_APPLY_FRIEND_AGREED".equals(action)) {
			// Only on this result code does it fetch the applicant's details. The friend-list
			// change fires once the card arrives, and a failure is only logged.
			if (resultCode == 1048579) {
				long user_id = result.getLong("user_id");
				TContact contact = new TContact();
				contact.setUserId(user_id);
				Contacts.inst().fetch_contact_detail(contact, new Contacts.GetCardResult() {

					@Override
					public void onFailed(int err) {
						Trace.F("social apply friend failed for fetch detail");
					}

					@Override
					public void onCard(TContact contact) {
						friendsChangedNotifier.restrictNotifyContactsChange();
					}
				});
			}

			// While the notifications page is open, new requests are marked read immediately.
			if (notifyPageOpen) {
				readSocialContactNotify();
			}

			// The notifications change fires whatever the result code was.
			notificationsChangedNotifier.restrictNotifyContactsChange();
		} else if ("NOTIFY_SOCIAL_FRIEND_LIST_CHANGED".equals(action)) {
			friendsChangedNotifier.restrictNotifyContactsChange();
		} else if ("NOTIFY_SOCIAL_APPLY_FRIEND_RECEIVED".equals(action)) {

			if (notifyPageOpen) {
				readSocialContactNotify();
			}
			notificationsChangedNotifier.restrictNotifyContactsChange();
		} else if ("NOTIFY_NEW_USER_ACTIVATE".equals(action)) {
			notificationsChangedNotifier.restrictNotifyContactsChange();
		}
	}

	public int getSocialContactCount() {
		int ret = SocialContactDAO.getSocialContactCount(mCr);
		Trace.F(ret);
		return ret;
	}

	/**
	 * Returns the cover ID of the local social contact row, or null when the user has no row.
	 */
	public String getConverId(long userId) {
		SocialContact contact = SocialContactDAO.get(mCr, userId);
		if (contact == null) {
			Trace.F("null");
			return null;
		}
		Trace.F(contact.coverId);
		return contact.coverId;
	}

	/**
	 * Builds a friend application carrying the user's own name, phone number and avatar CRC, with
	 * null for the third argument, and sends it over AIDL.
	 */
	public void requestAddSocialContact(long userId) {
		Trace.F(userId);
		String name = RCSAppContext.getInstance().getSelfContact().getRcsName();
		String avatarCrc = RCSAppContext.getInstance().getSelfContact().getPortraitCrc();
		String number = RCSAppContext.getInstance().getSelfContact().getPhoneNumber();
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(SocialContactBroker.addFriendApplication(userId, name, null, number, avatarCrc));
	}

	public void deleteSocialContact(long userId) {
		Trace.F(userId);
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(SocialContactBroker.deleteFriend(userId));
	}

	/**
	 * isAgree selects whether to accept or reject. The user's own name travels with the reply.
	 */
	public void agreeFriendApply(long userId, boolean isAgree) {
		Trace.F(userId);
		String apply = RCSAppContext.getInstance().getSelfContact().getRcsName();
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(SocialContactBroker.processAddFriendApplication(userId, isAgree, apply));
	}

	/**
	 * A null notify is ignored. Otherwise the row is written before the throttled change is
	 * announced.
	 */
	public void updateSocialContactNotify(SocialContactNotify notify) {
		Trace.F(notify == null ? "-null" : notify.rcsName);
		if (notify == null) {
			return;
		}
		SocialContactNotifyDAO.update(mCr, notify);
		notificationsChangedNotifier.restrictNotifyContactsChange();
	}

	public void getSocialContactNotify(final SocialCircles.LoadFriendsNotificationsResult callback) {
		// Runs on a new thread. Each notification gets its contact from the contact manager, or a
		// placeholder TContact holding only the user ID and name. The callback runs through the
		// app handler. The cast requires the DAO to return an ArrayList, or it throws
		// ClassCastException.
		new Thread() {

			@Override
			public void run() {
				final List<SocialContactNotify> notifies = SocialContactNotifyDAO.getAllSocialContactNotify(mCr);
				BaseContactManager contactMgr = RCSAppContext.getInstance().getContactManager();
				for (SocialContactNotify notify : notifies) {
					TContact contact = contactMgr.getContactByUserId(notify.fromId);
					if (contact == null) {
						contact = new TContact();
						contact.setUserId(notify.fromId);
                        contact.setRcsName(notify.rcsName);
					}
					notify.rcsContact = contact;
				}

				RCSAppContext.getInstance().mHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onFriendsNotifications((ArrayList<SocialContactNotify>) notifies);
					}
				});
			}

		}.start();
	}

	public int getUnreadSocialContactNotifyCount() {
		int ret = SocialContactNotifyDAO.getUnreadNotifyCount(mCr);
		Trace.F(ret);
		return ret;
	}

	/**
	 * Marks every notification read in the table, then announces the change.
	 */
	public void readSocialContactNotify() {
		Trace.F();
		SocialContactNotifyDAO.readAll(mCr);
		notificationsChangedNotifier.restrictNotifyContactsChange();
	}

	public void setNotificationsPageOpen(boolean open) {
		Trace.F(open+"");
		notifyPageOpen = open;
	}

	/**
	 * Cached notification list, kept in step with the deletions below. Null means no cache.
	 */
	private List<SocialContactNotify> notifyList;

	public void deleteSocialContactNotify() {
		Trace.F();
		if (notifyList != null) {
			notifyList.clear();
		}
		SocialContactNotifyDAO.delete(mCr);
		notificationsChangedNotifier.restrictNotifyContactsChange();
	}

	/**
	 * Scans from the end and removes only the first match found, then deletes the row whether or
	 * not the cache held it.
	 */
	public void deleteSocialContactNotify(String messageId) {
		if (notifyList != null) {
			for (int i = notifyList.size() - 1; i >= 0; i--) {
				if (notifyList.get(i).messageId.equals(messageId)) {
					notifyList.remove(i);
					break;
				}
			}
		}
		Trace.F(messageId);
		SocialContactNotifyDAO.delete(mCr, messageId);
		notificationsChangedNotifier.restrictNotifyContactsChange();
	}

	/**
	 * Checks in order of priority: an existing social contact, then a notification record found by
	 * the DAO query, and otherwise an ordinary contact.
	 */
	public int getContactType(long userId) {
		if (SocialContactDAO.get(mCr, userId) != null) {
			Trace.F(userId + " social");
			return CONTACT_TYPE_SOCIAL;
		} else if (SocialContactNotifyDAO.getSocialContactNotify(mCr, userId, 1, 0) != null) {
			Trace.F(userId + " friend");
			return CONTACT_TYPE_REQUEST_FRIEND;
		} else {
			Trace.F(userId + " teatalk");
			return CONTACT_TYPE_teatalk;
		}
	}

	/**
	 * Clears the cache and then drops it, so later deletions skip the cache step.
	 */
	public void clearNotify() {
		Trace.F();
		if (notifyList != null) {
			notifyList.clear();
			notifyList = null;
		}
	}

	/** ===== NotifyHelper ===== **/
	public static class NotifyHelper {
		/**
		 * Time of the last broadcast actually sent. It is set when the runnable runs, not when a
		 * change is requested.
		 */
		private long lastNotifyTime = 0;
		private final long minNotifyIntervalMs = 1000;
		String notifyAction = null;

		public NotifyHelper(String notifyAction) {
			this.notifyAction = notifyAction;
		}

		/**
		 * Coalesces bursts. Any pending run is cancelled, then a new one is posted at once if at
		 * least 1000 ms passed since the last send, otherwise after a full 1000 ms. Example: a
		 * send at t=0 followed by calls at 300 and 600 leaves one run, at 1600.
		 */
		public void restrictNotifyContactsChange() {
			Trace.F(lastNotifyTime);
			RCSAppContext.getInstance().mHandler.removeCallbacks(notifyRunnable);
			if (System.currentTimeMillis() - lastNotifyTime >= minNotifyIntervalMs) {
				RCSAppContext.getInstance().mHandler.post(notifyRunnable);
			} else {
				RCSAppContext.getInstance().mHandler.postDelayed(notifyRunnable, minNotifyIntervalMs);
			}
		}

		/**
		 * Records the send time and broadcasts this helper's action with result code 1048581.
		 */
		private Runnable notifyRunnable = new Runnable() {
			@Override
			public void run() {
				NotifyHelper.this.lastNotifyTime = System.currentTimeMillis();
				Trace.F("restrictNotifyContactsChange run " + NotifyHelper.this.lastNotifyTime);
				RCSAppContext.getInstance().getBroadcast().sendBroadcast(NotifyHelper.this.notifyAction, 1048581);
			}
		};
	};

	/** ===== operate social contacts change notification ===== **/
	private NotifyHelper friendsChangedNotifier = new NotifyHelper("NOTIFY_SDK_SOCIAL_FRIENDS_CHANGED");
	/**
	 * Each channel throttles separately, so friend-list and notification changes never delay each
	 * other.
	 */
	private NotifyHelper notificationsChangedNotifier = new NotifyHelper("NOTIFY_SDK_SOCIAL_FRIENDS_NOTIFICATIONS_CHANGED");

	/** ===== BroadcastReceiver ===== **/
	private BroadcastReceiver broadcastReceiver;

	private void registerBroadcastReceiver() {
		// Wraps this object as the receiver's listener, so matching broadcasts arrive in
		// onReceive.
		broadcastReceiver = RCSAppContext.getInstance().getBroadcast().getReceiver(SocialContactManager.this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("NOTIFY_SOCIAL_GET_COVER");
		filter.addAction("NOTIFY_SOCIAL_SET_COVER");
		filter.addAction("NOTIFY_SOCIAL_DELETE_FRIEND");
		filter.addAction("NOTIFY_SOCIAL_APPLY_FRIEND_HANDLE");
		filter.addAction("NOTIFY_SOCIAL_FRIEND_LIST_CHANGED");
		filter.addAction("NOTIFY_SOCIAL_APPLY_FRIEND_RECEIVED");
		filter.addAction("NOTIFY_SOCIAL_APPLY_FRIEND_AGREED");
		filter.addAction("NOTIFY_SOCIAL_FRIEND_DELETED");
		filter.addAction("NOTIFY_NEW_USER_ACTIVATE");
		filter.addAction("NOTIFY_SET_RECEIVEDSEND_PERMISSION");
		RCSAppContext.getInstance().getBroadcast().registerReceiver(broadcastReceiver, filter);
	}

	/** ===== operate social contacts ===== **/
	public void LoadFriends(final SocialCircles.LoadFriendsResult callback) {
		// Runs on a new thread. Each stored social ID takes the first matching local contact; IDs
		// with no local contact are collected as unknowns. Known friends are sorted by pinyin and
		// delivered first through the handler.
		new Thread() {

			@Override
			public void run() {
				final List<Long> userIds = SocialContactDAO.getAllIds(mCr);
				BaseContactManager contactMgr = RCSAppContext.getInstance().getContactManager();
				final ArrayList<TContact> friends = new ArrayList<TContact>();
				final ArrayList<Long> unknowns = new ArrayList<Long>();
				for (long userId : userIds) {
					ArrayList<TContact> contacts = contactMgr.getAllContactByUserId(userId);
					if (contacts != null && !contacts.isEmpty()) {
						friends.add(contacts.get(0));
					} else {
						unknowns.add(userId);
					}
				}
				Collections.sort(friends, pinyinComparator);
				RCSAppContext.getInstance().mHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onFriends(friends);
						// 本地没有的联系人需要获取详情，获取后再通知好友列表变化
						for (long id : unknowns) {
							TContact call = new TContact();
							call.setUserId(id);
							Contacts.inst().fetch_contact_detail(call, new Contacts.GetCardResult() {

								@Override
								public void onFailed(int err) {
									Trace.F("social apply friend failed for fetch detail");
								}

								@Override
								public void onCard(TContact contact) {
									SocialContactManager.this.friendsChangedNotifier.restrictNotifyContactsChange();
								}
							});
						}
					}
				});
			}

		}.start();
	}

	public void LoadContactsForInvite(final SocialCircles.LoadContactsForInviteResult callback) {
		// Keeps app users that have a non-zero user ID, are not blacklisted and are not already
		// social friends. Each user is matched against the friend IDs by linear scan, and the
		// order follows getAllRcsUser.
		new Thread() {

			@Override
			public void run() {
				final List<Long> friends = SocialContactDAO.getAllIds(mCr);
				final List<TContact> contacts = RCSAppContext.getInstance().getContactManager().getAllRcsUser();
				final ArrayList<TContact> good = new ArrayList<TContact>();
				for (TContact c : contacts) {
					long userId = c.getUserId();
					if (userId == 0 || c.isBlack()) {
						continue;
					}
					boolean exist = false;
					for (long f : friends) {
						if (f == userId) {
							exist = true;
							break;
						}
					}
					if (!exist) {
						good.add(c);
					}
				}

				RCSAppContext.getInstance().mHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.onContacts(good);
					}
				});
			}
		}.start();
	}
	
	/**
	 * Sends the given permission value for the user over AIDL. The resulting broadcast is
	 * forwarded to the UI by onReceive.
	 */
	public void setReceivedSendPermission(final long userId, final long permission){
		Trace.F(userId);
		RCSAppContext.getInstance().getAidlManager().sendCinMessage(SocialContactBroker.setReceiveSend(userId, permission));
	}

}
