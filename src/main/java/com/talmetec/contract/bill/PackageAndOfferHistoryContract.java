/*
 * Pairs a view with a presenter whose parameterless getpackageAndOfferHistory request matches
 * showpackageAndOfferHistory, which accepts a SubscriptionPackageAndOfferHistoryResponse;
 * implementers must keep the lowercase p in both names.
 */
package com.talmetec.contract.bill;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.SubscriptionPackageAndOfferHistoryResponse;

public interface PackageAndOfferHistoryContract {

    interface View extends BaseView<Presenter> {
        void showpackageAndOfferHistory(SubscriptionPackageAndOfferHistoryResponse pckageAndOfferHistory);
    }

    interface Presenter extends BasePresenter {
        void getpackageAndOfferHistory();
    }
}
