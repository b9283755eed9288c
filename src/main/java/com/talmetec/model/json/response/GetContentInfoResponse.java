package com.talmetec.model.json.response;

public class GetContentInfoResponse extends BaseResponse {
    private String content;

    public String getContent() {
        return content;
    }
}
