package com.talmetec.model.json.response;

public class UpdateOrderStatusResponse extends BaseResponse {
    private String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }
}
