package com.talmetec.model.json.response;

public class CreateProductOrderResponse extends BaseResponse {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
