/*
 * Pairs an orders view with a presenter offering two parameterless queries; orders reach the view
 * as a whole MyOrdersResponse, while roam orders arrive as a list of its OrderListBean items.
 */
package com.talmetec.contract.bill;

import com.talmetec.contract.BasePresenter;
import com.talmetec.contract.BaseView;
import com.talmetec.model.json.response.MyOrdersResponse;

import java.util.List;

public interface MyOrdersContract {

    interface View extends BaseView<Presenter> {
        void showOrders(MyOrdersResponse response);

        void showRoamOrders(List<MyOrdersResponse.OrderListBean> orderListBeanList);
    }

    interface Presenter extends BasePresenter {
        void getMyOrders();

        void getRoamOrders();
    }
}
