package com.talmetec.model.json.response;

public class TalkToUsResponse extends BaseResponse {
    private String code;

    public String getCode() {
        return code;
    }
}
