/*
 * Pairs a view and presenter that send a push token string to the server; the view's
 * showTokenResult carries no data.
 */
package com.talmetec.contract.notification;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface RegisterPushTokenContract {
    interface View extends BaseView<Presenter>{
        void showTokenResult();
    }

    interface Presenter extends BasePresenter{
        void sendTokenToServer(String token);
    }
}
