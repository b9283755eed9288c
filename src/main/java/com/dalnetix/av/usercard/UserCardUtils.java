/*
 * Checks whether a user id belongs to a registered account by running a contact search and
 * reporting the outcome through RegisterCallBack.
 */
package com.dalnetix.av.usercard;

import android.text.TextUtils;

import com.dalnetix.cinclient.service.contact.UrapportBuddy;

public class UserCardUtils {
	private static UserCardUtils instance;

	/**
	 * Creates the single instance lazily, rechecking under the class lock so two threads cannot
	 * both construct it.
	 */
	public static UserCardUtils getInstance() {
		if (instance == null) {
			synchronized (UserCardUtils.class) {
				if (instance == null) {
					instance = new UserCardUtils();
				}
			}
		}
		return instance;
	}

	public static void isRegister(long userId, final RegisterCallBack callBack) {

		try {
			ContactHandler searchHandler = new ContactHandler() {
				@Override
				public void searchContactResult(boolean searchOk, UrapportBuddy info, long errcode) {
					super.searchContactResult(searchOk, info, errcode);
					final ContactResult contactResult = new ContactResult(searchOk, info, errcode);
					Runnable mRunnable = new Runnable() {
						@Override
						public void run() {
							long userId = 0l;
							// Counts as registered only when the search succeeded and returned a
							// buddy; that buddy's id is passed, otherwise false with id 0.
							if (searchOk && info != null && !TextUtils.isEmpty(String.valueOf(info.getUserId()))) {
								callBack.isRegister(true, info.getUserId());
							} else {
								callBack.isRegister(false, userId);
							}
						}
					};
					// run is called directly, so the callback fires on whichever thread delivers
					// searchContactResult.
					mRunnable.run();
				}
			};
			searchHandler.searchUrapportContact(userId);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
