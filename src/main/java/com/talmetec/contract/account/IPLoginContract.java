/*
 * The view takes an ActivateBuddyAppResponse in showIPLogin and a BaseResponse in showTokenResult,
 * matching the presenter's activateIp and sendTokenToServer requests.
 */
package com.talmetec.contract.account;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.ActivateBuddyAppResponse;
import com.talmetec.model.json.response.BaseResponse;

public interface IPLoginContract {

    interface View extends BaseView<Presenter> {
        void showIPLogin(ActivateBuddyAppResponse response);

        void showTokenResult(BaseResponse response);
    }

    interface Presenter extends BasePresenter {
        void activateIp();

        /**
         * The parameter is named url here, while LoginContract's method of the same name calls it
         * token.
         */
        void sendTokenToServer(String url);
    }
}
