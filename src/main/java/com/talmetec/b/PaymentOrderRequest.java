package com.talmetec.b;

import com.talmetec.api.ApiRequest;

/**
 * An order paid with the Macau Pass card: 0 for a top-up of a prepaid number, 1 for a bill. The
 * answer's "orderId" names the order when the payment's outcome is reported.
 */
public class PaymentOrderRequest extends ApiRequest {
    private static final String[] OPERATIONS = {"createReloadOrder", "createSettleOrder"};

    public PaymentOrderRequest(int type) {
        super(type);
    }

    @Override
    protected String[] operations() {
        return OPERATIONS;
    }

    public String getOrderId() {
        return getField("orderId");
    }

    public String getAmount() {
        return getField("amount");
    }
}
