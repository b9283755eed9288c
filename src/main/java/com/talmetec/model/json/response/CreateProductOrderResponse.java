/*
 * Returns only the new order's id as a string, null until set.
 */
package com.talmetec.model.json.response;

/**
 * Reply of createProductOrder (JsonCtmService).
 */
public class CreateProductOrderResponse extends BaseResponse {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
