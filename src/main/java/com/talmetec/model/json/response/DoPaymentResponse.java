/*
 * Pairs the order id with HTML text for the payment step; both stay raw strings, and nothing here
 * renders or checks the HTML.
 */
package com.talmetec.model.json.response;

/**
 * Reply of getMacauRequestByPost (JsonCtmService).
 */
public class DoPaymentResponse extends BaseResponse {
    private String htmlData;
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public String getHtmlData() {
        return htmlData;
    }
}
