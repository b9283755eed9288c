/*
 * Pairs a view and presenter for credit card top-up: both presenter calls take an isEnterprise
 * flag passed as a string, and the view has one callback for a list of top-up amount beans and one
 * for a prompt message.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.MobilePPShareTopUpListResponse;

import java.util.List;

public interface CreditCardValueContract {
    interface View extends BaseView<Presenter> {
        void showCreditCardReloadMoneyList(List<MobilePPShareTopUpListResponse.TopUpAmtListBean> topUpAmtListBeans);

        void showTopUpPrompt(String topUppromptMessage);
    }

    interface Presenter extends BasePresenter {
        void getCreditCardReloadMoney(String isEnterprise);
        void getTopUpPrompt(String isEnterprise);
    }
}
