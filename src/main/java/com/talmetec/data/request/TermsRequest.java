package com.talmetec.data.request;

import com.talmetec.api.ApiRequest;

/** The latest terms and conditions: "version", "contentEN" and "contentZH" of the answer. */
public class TermsRequest extends ApiRequest {
    public TermsRequest() {
        super(ServiceType.getTerms);
    }

    @Override
    public String getOperation() {
        return "getTerms";
    }

    public String getVersion() {
        return getField("version");
    }

    public String getEnglishTerms() {
        return getField("contentEN");
    }

    public String getChineseTerms() {
        return getField("contentZH");
    }
}
