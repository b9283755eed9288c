package com.talmetec.model.json;

import com.talmetec.common.model.common.CommonElements;

public class UpdateOrderStatus extends BaseRequest {
    private String orderId;
    private String orderStatus;

    public UpdateOrderStatus(CommonElements commonElements) {
        super(commonElements);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }
}
