package com.talmetec.b.a;

import com.talmetec.api.ApiRequest;
import com.talmetec.b.TopUpAmount;

import java.util.ArrayList;
import java.util.Map;

/**
 * Top-ups: 0 the amounts one may buy, 1 tops up a prepaid number charged to a postpaid account,
 * 2 the top-up transactions of the customer, 3 reports the outcome of a top-up paid with the
 * Macau Pass card, 4 the Macau Pass payments made to the operator.
 */
public class ReloadRequest extends ApiRequest {
    private static final String[] OPERATIONS = {"getTopUpAmounts", "topUpByPostpaid", "getTopUpHistory",
            "triggerReloadByMacauPass", "getMacauPassPayments"};

    public ReloadRequest(int type) {
        super(type);
    }

    @Override
    protected String[] operations() {
        return OPERATIONS;
    }

    public ArrayList getAmounts() {
        ArrayList amounts = new ArrayList();
        for (Object record : getResults()) {
            if (record instanceof Map) {
                amounts.add(TopUpAmount.fromMap((Map) record));
            }
        }
        return amounts;
    }
}
