/*
 * Defines the customer service message contract. The presenter loads messages by language, updates
 * one message's status, fetches new notifications over a from/to range, and reads a birthday. The
 * view shows messages, signals new notifications and displays the birthday string.
 */
package com.talmetec.contract.home;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.db.entity.CSMessage;
import com.talmetec.model.home.CSMessageModel;

import java.util.List;

public interface CSMessageContract {

    interface View extends BaseView<Presenter> {
        /**
         * Displays CSMessageModel items, while updateCSMessageStatus takes the stored CSMessage
         * entity.
         */
        void showCSMessage(List<CSMessageModel> csMessages);

        void showNewNotification();

        void showBirthday(String birthday);
    }

    interface Presenter extends BasePresenter {
        void getCSMessage(String language);

        void updateCSMessageStatus(CSMessage csMessage);

        /**
         * Both ends of the range are strings, from first and then to.
         */
        void getNewNotifications(String from, String to);

        void getBirthday();
    }
}
