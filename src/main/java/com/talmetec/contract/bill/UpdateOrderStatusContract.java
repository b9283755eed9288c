/*
 * Contract for changing an eSIM order's status: the presenter sends a status with an eSIM id, and
 * the view receives the UpdateOrderStatusResponse.
 */
package com.talmetec.contract.bill;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.UpdateOrderStatusResponse;

public interface UpdateOrderStatusContract {

    interface View extends BaseView<UpdateOrderStatusContract.Presenter> {

        void showUpdateOrderStatus(UpdateOrderStatusResponse updateOrderStatusResponse);
    }

    interface Presenter extends BasePresenter {
        void updateOrderStatus(String status, String esimId);
    }
}
