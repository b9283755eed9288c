package com.talmetec.b.a;

import com.talmetec.api.ApiRequest;

/** An explanation page's text in English ("contentEN") and Chinese ("contentZH"): 0 the usage alert, 1 the PTU. */
public class InfoMessage extends ApiRequest {
    private static final String[] OPERATIONS = {"getThresholdInfo", "getPtuInfo"};

    public InfoMessage(int type) {
        super(type);
    }

    @Override
    protected String[] operations() {
        return OPERATIONS;
    }

    public String getEnglishText() {
        return getField("contentEN");
    }

    public String getChineseText() {
        return getField("contentZH");
    }
}
