/*
 * Pairs a view and presenter for creating a product order: getOrder takes a PrepaidApplyEnvelope
 * and returns nothing, so the CreateProductOrderResponse can only reach the screen through the
 * view's createOrder callback.
 */
package com.talmetec.contract.data;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.CreateProductOrderResponse;
import com.talmetec.model.service.PrepaidApplyEnvelope;

public interface CreateProductOrderContract {
    interface View extends BaseView<Presenter> {
        void createOrder(CreateProductOrderResponse response);
    }

    interface Presenter extends BasePresenter {
        void getOrder(PrepaidApplyEnvelope envelope);
    }
}
