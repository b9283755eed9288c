/*
 * Gives an order number and a notify URL as two strings, with no check on the URL's form.
 */
package com.talmetec.model.json.response;

/**
 * Reply of redeemGiftActionReq, redeemVoucherTransferReq (JsonCtmService).
 */
public class GiftVMPaymentRes extends BaseResponse {
    private String notifyURL;
    private String orderNum;

    public String getOrderNum() {
        return orderNum;
    }

    public String getNotifyURL() {
        return notifyURL;
    }
}
