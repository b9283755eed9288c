/*
 * Handles the results of friend requests (apply, delete, process an application, set permission,
 * fetch the contact list) and reports each one to the main side through CoreService.sendToMain,
 * mostly with a Bundle holding user_id. Each Ok handler sends 1048579 and each Failed handler
 * sends 1048580 under the same notification name. Contact-list sync compares the server version
 * with the stored one and diffs the IDs against the local table.
 */
package com.obvalin.teatalk.core.worker.social;

import android.content.ContentResolver;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.social.SocialContactBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.android.api.utils.FinLog;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.core.worker.CardWorker;
import com.obvalin.teatalk.database.dao.social.SocialContactDAO;
import com.obvalin.teatalk.model.social.SocialContact;
import com.obvalin.teatalk.settings.UserSetting;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.List;

public class SocialContactWorker  extends SocialContactBroker implements SocialContactBroker.SocialFriendListener{

	/**
	 * Binds the broker to the shared CinClient with this object as listener.
	 */
	public SocialContactWorker(){
		init(CoreContext.getInstance().mCinClient, this);
	}
	
	@Override
	public void onAddFriendApplicationFailed(long userId,
			CinTransaction cinTransaction) {
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		CoreService.sendToMain("NOTIFY_SOCIAL_APPLY_FRIEND", 1048580, bundle);
	}

	@Override
	public void onAddFriendApplicationOk(long userId, long timeStamp) {
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		CoreService.sendToMain("NOTIFY_SOCIAL_APPLY_FRIEND", 1048579, bundle);
	}

	@Override
	public void onDeleteFriendFailed(long userId, CinTransaction cinTransaction) {
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		CoreService.sendToMain("NOTIFY_SOCIAL_DELETE_FRIEND", 1048580, bundle);
	}

	@Override
	public void onDeleteFriendOk(long userId) {
		// The row is removed before the notice, so a reader of the table sees the friend already
		// gone.
		SocialContactDAO.delete(CoreContext.getInstance().getContext().getContentResolver(), userId);
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		CoreService.sendToMain("NOTIFY_SOCIAL_DELETE_FRIEND", 1048579, bundle);
	}

	@Override
	public void onGetContactListFailed(CinTransaction cinTransaction) {
		// false marks a failed fetch; the unchanged-version path sends true.
		CoreService.sendToMain("NOTIFY_SOCIAL_FRIEND_LIST_NOCHANGE", false);
	}

	@Override
	public void onGetContactListOk(long version, ArrayList<Long> sipUriList) {
		UserSetting setting = CoreContext.getInstance().getSettingManager().getUserSetting();
		// Same version as stored: the table and the stored version are left untouched.
		if (setting.getSocialFriendVersion() == version) {
			Trace.F("version no change " + version);
			CoreService.sendToMain("NOTIFY_SOCIAL_FRIEND_LIST_NOCHANGE", true);
			return;
        }
		
		ContentResolver cr = CoreContext.getInstance().getContext().getContentResolver();
		
		// Diff against the local IDs. Since listItem is a Long, remove(Object) is used, not
		// remove(int). Local [1,2,3] and server [2,3,4]: 4 is inserted and sent to CardWorker, 1
		// is deleted. A repeated server ID is inserted again, because its first occurrence already
		// removed it from localList.
		List<Long> localList = SocialContactDAO.getAllIds(cr);
		for (Long listItem : sipUriList) {
			if (localList.remove(listItem) == false) {
                SocialContact newContact = new SocialContact();
				newContact.userId = listItem;
				SocialContactDAO.insert(cr, newContact);
				CardWorker.appendUser(listItem);
			}
		}
		// IDs left here exist only locally and are deleted.
		for (Long listItem : localList) {
			SocialContactDAO.delete(cr, listItem);
		}
		// The version is saved only after the table is updated, so an exception before this point
		// makes the next sync redo the diff.
		setting.setSocialFriendVersion(version);
		CoreService.sendToMain("NOTIFY_SOCIAL_FRIEND_LIST_CHANGED", true);
	}

	@Override
	public void onProcessFriendApplicationFailed(long userId,
			CinTransaction cinTransaction) {
		FinLog.d("aaa", "onProcessFriendApplicationFailed-----");
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		CoreService.sendToMain("NOTIFY_SOCIAL_APPLY_FRIEND_HANDLE", 1048580, bundle);
	}

	@Override
	public void onProcessFriendApplicationOk(boolean isAgree, long userId) {
		// Only userId is set on the contact stored below.
		SocialContact contact = new SocialContact();
		contact.userId =userId;
		// insertOrUpdate is used only when isAgree is true, so an existing row for this user is not
		// duplicated.
		if (isAgree) {
			SocialContactDAO.insertOrUpdate(CoreContext.getInstance().getContext().getContentResolver(), contact);
		}
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		CoreService.sendToMain("NOTIFY_SOCIAL_APPLY_FRIEND_HANDLE", 1048579, bundle);
	}

	@Override
	public void onSetReceiveSendPermissionFailed(long userId,
			CinTransaction cinTransaction) {
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		CoreService.sendToMain("NOTIFY_SET_RECEIVEDSEND_PERMISSION", 1048580, bundle);
	}

	@Override
	public void onSetReceiveSendPermissionOk(long userId) {
		Bundle bundle = new Bundle();
		bundle.putLong("user_id", userId);
		CoreService.sendToMain("NOTIFY_SET_RECEIVEDSEND_PERMISSION", 1048579, bundle);
	}
}
