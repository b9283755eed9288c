/*
 * Holds a discount-code check as three strings, a description, an amount and a rate, with no
 * parsing and no rule on which of amount or rate applies.
 */
package com.talmetec.model.json.response;

/**
 * Reply of checkDiscountCodeReq (JsonCtmService).
 */
public class CheckDiscountCodeResponse extends BaseResponse {
    private String couponDesc;
    private String discountAmt;
    private String discountRate;

    public String getDiscountRate() {
        return discountRate;
    }

    public String getDiscountAmt() {
        return discountAmt;
    }

    public String getCouponDesc() {
        return couponDesc;
    }
}
