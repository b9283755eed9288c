/*
 * Pairs a view and presenter for internet plans: getPlanInfo takes no arguments, and the view
 * receives a list of PlanListBean entries or a string through onSearchError.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetFBBPlanInfoResponse;

import java.util.List;

public interface InternetPlanContract {
    interface View extends BaseView<Presenter> {
        void onSearchError(String shops);

        void showPlanInfo(List<GetFBBPlanInfoResponse.PlanListBean> planInfoResponse);
    }

    interface Presenter extends BasePresenter {
        void getPlanInfo();
    }

}
