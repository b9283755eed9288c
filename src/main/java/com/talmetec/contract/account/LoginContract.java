/*
 * SMS login contract: the presenter sends an activation code for a user name, logs in with a
 * mobile number and that code, and registers a token, and the view has success and error callbacks
 * for these steps plus member info.
 */
package com.talmetec.contract.account;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.response.ActvMemberPointsEnvelope;

public interface LoginContract {

    /**
     * The view is parameterised by BasePresenter, not by the nested Presenter as in the other
     * contracts here.
     */
    interface View extends BaseView<BasePresenter> {
        void loginError(String result);

        void loginSuccess(String token, String dateFormat, String purchaseOffset, String menuId);

        void sendSmsSuccess(boolean acceptOffer, boolean acceptPromo, String custId, String returnMobile, String offerMessage);

        void sendSmsError(String result);

        void setUpMemberInfo(ActvMemberPointsEnvelope.Return memberInfo);

        void showTokenResult(BaseResponse response);
    }

    interface Presenter extends BasePresenter {
        void sendSmsActivationCode(String UserName);

        void smsLogin(String mobNoOnly, String activationCode);

        void sendTokenToServer(String token);
    }
}
