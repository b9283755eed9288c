package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

/**
 * Body of the legacy API call updateOrderStatus (JsonCtmService); the api and module names are
 * "updateOrderStatus".
 */
public class UpdateOrderStatus extends BaseRequest {
    private String orderId;
    private String orderStatus;

    public UpdateOrderStatus(CommonElements commonElements) {
        super(commonElements);
        setApiName("updateOrderStatus");
        setModuleName("updateOrderStatus");
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
