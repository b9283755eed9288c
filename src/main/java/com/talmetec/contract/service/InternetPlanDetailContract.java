/*
 * Pairs a view and presenter for an internet plan's details through two no-argument requests:
 * other charges come back as a list of feature title beans and terms and conditions as a string,
 * with onSearchError for a string error.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetFBBOtherChargeInfoResponse;

import java.util.List;

public interface InternetPlanDetailContract {

    interface View extends BaseView<Presenter> {
        void showOtherCharges(List<GetFBBOtherChargeInfoResponse.FeatureTitleListBean> otherChargeList);
        void showTermAndCondition(String tabcAndConditionContent);

        void onSearchError(String error);
    }

    interface Presenter extends BasePresenter {
        void getOtherCharges();

        void getTermAndCondition();

    }
}
