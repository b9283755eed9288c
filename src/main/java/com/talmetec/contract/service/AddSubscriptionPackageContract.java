/*
 * Pairs a presenter that sends a subscription request, built from a plan id, action, promo,
 * language, identity and contact strings, or a code resend for a mobile number, with a view that
 * receives each result.
 */
package com.talmetec.contract.service;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.AddSubscriptionPackageResponse;

public interface AddSubscriptionPackageContract {

    interface Presenter extends BasePresenter {
        void addSubscription(String productPlanId, String action, String promoCode, String promoMobile, String lang, String idType, String idNo, String title, String email);

        void resendJOOXCode(String mobileNo);
    }

    interface View extends BaseView<Presenter> {
        void showAddSubscriptionData(AddSubscriptionPackageResponse addSubscriptionPackageResponse);

        void resendJOOXCodeSuccess();
    }
}
