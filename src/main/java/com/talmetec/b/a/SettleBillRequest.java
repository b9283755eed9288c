package com.talmetec.b.a;

import com.talmetec.api.ApiRequest;

/** Reports the outcome of a bill paid with the Macau Pass card, so the bill is settled. */
public class SettleBillRequest extends ApiRequest {
    public SettleBillRequest() {
        super(0);
    }

    @Override
    public String getOperation() {
        return "triggerSettleBillByMacauPass";
    }
}
