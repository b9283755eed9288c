/*
 * Handles the contact broker's answers in the core process. Blacklist results rewrite the marks
 * through RCSContactDataDAO, then go out as NOTIFY_HANDLE_BLACK_LIST with SUCCESS or FAILED.
 * Contact removals are only logged. The constructor registers this object as its own listener on
 * the client the core holds at that moment.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalnetix.cinclientsocial.brokers.ContactBroker;
import com.dalnetix.cinclientsocial.entity.BlackContactEntity;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.enterprise.addin.log.Trace;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单与删除联系人：把服务器的结果写入本地联系人表（is_black）并通知主进程。
 */
public class ContactWorker extends ContactBroker implements ContactBroker.ContactBrokerListener {

    public ContactWorker() {
        init(CoreContext.getInstance().mCinClient, this);
    }

    public void sendMessage(CinMessage message) {
        // Throws ClassCastException unless the message is a CinRequest.
        sendRequest((CinRequest) message);
    }

    private ContentResolver resolver() {
        return CoreContext.getInstance().getContext().getContentResolver();
    }

    /**
     * The server's whole blacklist replaces the local black marks, and its version is kept so
     * the list is fetched again only when it changes.
     */
    @Override
    public void onGetBlackListOk(CinTransaction request, long version, List<BlackContactEntity> blackList) {
        ContentResolver cr = resolver();
        // The marks are cleared before marking, so users dropped from the server's list lose their
        // mark; ids keeps the list's order.
        RCSContactDataDAO.clearBlackList(cr);
        long[] ids = new long[blackList.size()];
        int i = 0;
        for (BlackContactEntity black : blackList) {
            markBlack(cr, black.userId, black.phoneNum, black.name);
            ids[i++] = black.userId;
        }
        // The version is saved only after the local table is rewritten.
        CoreContext.getInstance().getSettingManager().getUserSetting().setBlockListVersion(version);
        Bundle data = new Bundle();
        data.putLongArray("user_id", ids);
        // This notice has no "type" key, which tells it apart from the notice sent by
        // onHandleBlackListOk.
        CoreService.sendToMain("NOTIFY_HANDLE_BLACK_LIST", 1048579, data);
    }

    @Override
    public void onGetBlackListFailed() {
        Trace.T("get black list failed");
        CoreService.sendToMain("NOTIFY_HANDLE_BLACK_LIST", 1048580);
    }

    /**
     * type is what the request asked: 1 add the users, 0 remove them, 2 clear the list.
     */
    @Override
    public void onHandleBlackListOk(CinTransaction request, int type, ArrayList<Long> list) {
        ContentResolver cr = resolver();
        if (type == HANDLE_CLEAR) {
            // Clear removes every mark, yet the notice still carries the ids in list.
            RCSContactDataDAO.clearBlackList(cr);
        } else {
            for (Long userId : list) {
                // Any type other than HANDLE_CLEAR and HANDLE_ADD is handled as a removal, which
                // only unsets the mark and never inserts a row.
                if (type == HANDLE_ADD) {
                    // With no number and no name given, markBlack looks the contact up by user id.
                    markBlack(cr, userId, null, null);
                } else {
                    RCSContactDataDAO.updateBlackStateByUserId(cr, userId, false);
                }
            }
        }
        Bundle data = new Bundle();
        data.putInt("type", type);
        data.putLongArray("user_id", toArray(list));
        CoreService.sendToMain("NOTIFY_HANDLE_BLACK_LIST", 1048579, data);
    }

    @Override
    public void onHandleBlackListFailed(CinTransaction request, ArrayList<Long> list) {
        Bundle data = new Bundle();
        data.putLongArray("user_id", toArray(list));
        // The failed ids go back without the type.
        CoreService.sendToMain("NOTIFY_HANDLE_BLACK_LIST", 1048580, data);
    }

    @Override
    public void onRemoveContactOk(CinTransaction request, ArrayList<String> list) {
        Trace.T("removed on server " + list);
    }

    @Override
    public void onRemoveContactFailed(CinTransaction request, ArrayList<String> list) {
        Trace.T("remove on server failed " + list);
    }

    /**
     * As for a blacklist push: the contact is found by number, else by user id; one not found is
     * added as blacklisted.
     */
    private void markBlack(ContentResolver cr, long userId, String mobile, String name) {
        boolean update = false;
        // The number wins over the user id. With no number and a user id of 0 or less, nothing is
        // updated, so a row is inserted.
        if (!TextUtils.isEmpty(mobile)) {
            update = RCSContactDataDAO.updateBlackStateByPhoneNumber(cr, mobile, true);
        } else if (userId > 0) {
            update = RCSContactDataDAO.updateBlackStateByUserId(cr, userId, true);
        }
        if (!update) {
            ContentValues values = new ContentValues();
            values.put("user_id", userId);
            values.put("mobile_num", mobile);
            values.put("rcs_name", name);
            values.put("is_black", 1);
            // Example: user 7 with no number and no row gets a new row with user_id 7, a null
            // mobile_num and is_black 1.
            RCSContactDataDAO.insertOrUpdate(cr, values, mobile);
        }
    }

    private static long[] toArray(List<Long> list) {
        long[] ids = new long[list.size()];
        for (int i = 0; i < ids.length; i++) {
            // A null element throws NullPointerException when it is unboxed.
            ids[i] = list.get(i);
        }
        return ids;
    }
}
