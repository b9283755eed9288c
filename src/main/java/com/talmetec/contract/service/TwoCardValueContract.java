/*
 * Pairs a presenter that loads top-up amounts for a mobile number and submits one chosen amount
 * with a view that shows the amount list and gets separate success and error callbacks.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.BaseResponse;
import com.talmetec.model.json.response.MobilePPShareTopUpListResponse;

import java.util.List;

public interface TwoCardValueContract {
    interface Presenter extends BasePresenter {
        void getTwoCardReload(String mobileNo);

        void addMobilePPShareTopUp(String mobileNo, String topUpAmtId, String lang, String prepdNum);
    }

    interface View extends BaseView<Presenter> {
        void showTwoCardReload(List<MobilePPShareTopUpListResponse.TopUpAmtListBean> topUpAmtList);

        void onAddMobilePPShareTopUpSuccess(BaseResponse baseResponse);

        /**
         * Carries no argument, so the view gets no detail about why the top-up failed.
         */
        void onAddMobilePPShareTopUpError();
    }
}
