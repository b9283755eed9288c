/*
 * Contract for a terms screen: the presenter is asked for the terms for a mobile number, and the
 * view receives a URL to show.
 */
package com.talmetec.contract.account;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;

public interface TermAndConditionContract {

    interface View extends BaseView {
        @Override
        void onSearchError(String errMsg);

        void showTermAndCondition(String termsAndConditionsUrl);
    }

    interface Presenter extends BasePresenter {
        void getTermAndCondition(String mobileNum);
    }
}
