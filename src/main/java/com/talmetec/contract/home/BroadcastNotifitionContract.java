/*
 * Pairs a view that shows broadcast notifications with a presenter that loads them, and that also
 * fetches new notifications for a mobile number and a date.
 */
package com.talmetec.contract.home;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.db.entity.BroadcastMessage;
import com.talmetec.model.json.response.NewNotificationsResponse;

import java.util.List;

public interface BroadcastNotifitionContract {

    interface View extends BaseView<Presenter> {
        /**
         * Takes stored BroadcastMessage entities, while showNewNotifition takes response beans.
         */
        void showBroadcastNotifitions(List<BroadcastMessage> unreadBMessages);

        void showNewNotifition(List<NewNotificationsResponse.BroadcastMessageBean> broadcastMessage);
    }

    interface Presenter extends BasePresenter {

        void getBroadcastNotifitions();

        /**
         * The date is passed as a String, so the caller chooses its format.
         */
        void getNewNotifitions(String mobileNumber, String date);
    }
}
