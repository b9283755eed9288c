package com.talmetec.b;

import com.talmetec.api.ApiRequest;

/** A prepaid number to be topped up: "servNo", its "balance" and "expireDate". */
public class PrepaidInfo extends ApiRequest {
    public PrepaidInfo() {
        super(0);
    }

    @Override
    public String getOperation() {
        return "getPrepaidInfo";
    }

    public String getServNo() {
        return getField("servNo");
    }

    public String getBalance() {
        return getField("balance");
    }

    public String getExpireDate() {
        return getField("expireDate");
    }
}
