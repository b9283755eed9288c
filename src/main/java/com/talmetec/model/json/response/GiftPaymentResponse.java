/*
 * Lists the payment methods on offer, each reduced to one pay_code string; callers decide which
 * methods to show by comparing these codes.
 */
package com.talmetec.model.json.response;

import java.util.List;

/**
 * Reply of getPaymentMethodReq (JsonCtmService).
 */
public class GiftPaymentResponse extends BaseResponse {
    private List<PaymentMethodInfo> paymentMethodList;

    public List<PaymentMethodInfo> getPaymentMethodList() {
        return paymentMethodList;
    }

    public static class PaymentMethodInfo {
        private String pay_code;

        public String getPay_code() {
            return pay_code;
        }
    }
}
