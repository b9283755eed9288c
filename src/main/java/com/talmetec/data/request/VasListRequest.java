package com.talmetec.data.request;

import com.talmetec.api.ApiRequest;

/**
 * Value-added services: 0 the services one may subscribe to, 1 the customer's requests for one
 * and their outcome, 2 subscribes to one, 3 one service's details.
 */
public class VasListRequest extends ApiRequest {
    private static final String[] OPERATIONS = {"getVasList", "getVasHistory", "subscribeVas", "getVasDetail"};

    public VasListRequest(int type) {
        super(type);
    }

    @Override
    protected String[] operations() {
        return OPERATIONS;
    }
}
