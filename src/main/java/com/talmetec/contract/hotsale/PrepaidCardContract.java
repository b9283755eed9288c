/*
 * Pairs a view and presenter for prepaid card product details: getPrepaidProductInfo takes a
 * product id string, and the view receives a PrepaidProductInfoResponse.
 */
package com.talmetec.contract.hotsale;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.PrepaidProductInfoResponse;

public interface PrepaidCardContract {
    interface View extends BaseView<Presenter> {
        void showPrepaidProductInfo(PrepaidProductInfoResponse response);
    }

    interface Presenter extends BasePresenter {
        void getPrepaidProductInfo(String productId);
    }
}
