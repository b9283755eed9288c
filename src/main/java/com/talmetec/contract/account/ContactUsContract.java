/*
 * Contract for a contact-us screen, whose view receives the service phone number, submission
 * results and fetched content info.
 */
package com.talmetec.contract.account;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetContentInfoResponse;
import com.talmetec.model.json.response.TalkToUsResponse;

public interface ContactUsContract {

    /**
     * Extends the raw BaseView, so setPresenter takes an untyped argument; Presenter declares
     * nothing beyond start.
     */
    interface View extends BaseView {
        @Override
        void onSearchError(String errMsg);

        void showMobile(String customerSvcTel);

        void showSubmitResult(String result);

        void showSubmitTaliToUsResult(TalkToUsResponse result);

        void getContentInfoResult(GetContentInfoResponse response);
    }

    interface Presenter extends BasePresenter {
    }
}
