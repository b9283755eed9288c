package com.talmetec.b;

import com.talmetec.api.ApiRequest;

/** The usage alert threshold: 0 sets it, 1 asks for it. */
public class ThresholdRequest extends ApiRequest {
    private static final String[] OPERATIONS = {"updateThreshold", "queryThreshold"};

    public ThresholdRequest(int type) {
        super(type);
    }

    @Override
    protected String[] operations() {
        return OPERATIONS;
    }
}
