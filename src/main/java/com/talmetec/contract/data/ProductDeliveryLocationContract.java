/*
 * Pairs a view and presenter for a product's delivery locations: getProductDeliveryLocation takes
 * a product id string and is void, so results arrive through showProductDeliveryLocation.
 */
package com.talmetec.contract.data;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.ProductDeliveryLocationResponse;

public interface ProductDeliveryLocationContract {
    interface View extends BaseView<Presenter> {
        void showProductDeliveryLocation(ProductDeliveryLocationResponse response);
    }

    interface Presenter extends BasePresenter {
        void getProductDeliveryLocation(String productId);
    }
}
