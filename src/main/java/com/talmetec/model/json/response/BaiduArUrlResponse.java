package com.talmetec.model.json.response;

public class BaiduArUrlResponse extends BaseResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
