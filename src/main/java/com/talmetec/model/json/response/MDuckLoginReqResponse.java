package com.talmetec.model.json.response;

public class MDuckLoginReqResponse extends BaseResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
