/*
 * Resolves one phone number to a user id and records the result. On a non-empty response the first
 * body is parsed into a user id, an activation status and a mobile number. These are written to
 * the contact data, and then a card request for that user, a success notice and a phone version
 * record for the number follow. A null or empty response takes the failure path, whose notice
 * names the number from the original request body.
 */
package com.obvalin.teatalk.core.worker;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.os.Bundle;

import com.dalnetix.cinclientsocial.brokers.CardBroker;
import com.dalnetix.cinclientsocial.brokers.GetUserIdBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cinclient.CinHelper;
import com.obvalin.teatalk.application.CoreContext;
import com.obvalin.teatalk.database.dao.contact.PhoneVersionDAO;
import com.obvalin.teatalk.database.dao.contact.RCSContactDataDAO;
import com.obvalin.teatalkavsdk.service.CoreService;

import java.util.ArrayList;

public class SingleGetUserIdWorker extends GetUserIdBroker implements
        GetUserIdBroker.GetUserIdListener {

    public SingleGetUserIdWorker() {
        init(CoreContext.getInstance().mCinClient, this);
    }

    @Override
    public void onGetUserIdOk(CinTransaction mCinTransaction,
            ArrayList<CinBody> bodyList) {
        // Only the first body is read; any further bodies are ignored.
        if (bodyList != null && bodyList.size() > 0) {
            CinMessage msg = CinHelper.parseMsgFromBody(bodyList.get(0));
            long userId = getUserIdFromBody(msg);
            int activeStatus = getActiveStatusFromBody(msg);
            String number = getMobileFromBody(msg);
            ContentResolver cr = CoreContext.getInstance().getContext()
                    .getContentResolver();
            ContentValues cv = new ContentValues();
            cv.put("user_id", userId);
            cv.put("mobile_num", number);
            cv.put("active_status", activeStatus);
            RCSContactDataDAO.insertOrUpdate(cr, cv, number, userId, true);
            Bundle b = new Bundle();
            b.putLong("user_id", userId);
            b.putString("phone_number", number);
            CoreContext.getInstance().mCoreDispatcher.getCardWorker()
                    .sendMessage(CardBroker.takeCard(userId, 0L));
            CoreService.sendToMain("NOTIFY_SINGLE_GET_USER_ID",
                    1048579, b);
            // Update runs first, and only when it returns false is a new phone version row
            // inserted, with both values set to 0.
            if (!PhoneVersionDAO.update(cr, number, 0L, 0L)) {
                PhoneVersionDAO.insert(cr, number, 0L, 0L);
            }

        } else {
            // A null or empty body list reuses the failure handler, so the receiver gets 1048580
            // with the requested number.
            onGetUserIdFailed(mCinTransaction);
        }

    }

    @Override
    public void onGetUserIdFailed(CinTransaction mCinTransaction) {
        // The number is read from the request body rather than a response, so this works when the
        // server returned nothing; trans must carry a request with a body.
        CinMessage msg = CinHelper.parseMsgFromBody(mCinTransaction.request()
                .getBody());
        Bundle b = new Bundle();
        b.putString("phone_number", getMobileFromBody(msg));
        CoreService.sendToMain("NOTIFY_SINGLE_GET_USER_ID",
                1048580, b);
    }

}
