/*
 * Adds an order status string to the base response; it is null when absent.
 */
package com.talmetec.model.json.response;

/**
 * Reply of updateOrderStatus (JsonCtmService).
 */
public class UpdateOrderStatusResponse extends BaseResponse {
    private String orderStatus;

    public String getOrderStatus() {
        return orderStatus;
    }
}
