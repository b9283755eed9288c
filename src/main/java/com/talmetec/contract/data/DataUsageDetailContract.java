/*
 * Pairs a usage-detail view with a presenter that queries details for a date and a fromWhere tag,
 * and lists second SIMs.
 */
package com.talmetec.contract.data;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.GetUnbillUsageResponse;

import java.util.List;

public interface DataUsageDetailContract {

    interface View extends BaseView<Presenter> {
        void onSearchError(String errorMsg);

        /**
         * The view method takes a fromWhere argument, as getDataUsageDetail does, so the origin
         * tag can accompany the response.
         */
        void showDataUsageDetail(GetUnbillUsageResponse response, String fromWhere);

        void showSecondSIMList(List<String> data);

        void errorSecondSIM();
    }

    interface Presenter extends BasePresenter {

        void getDataUsageDetail(String fromWhere, String date);

        void getSecondSIMList();
    }
}
