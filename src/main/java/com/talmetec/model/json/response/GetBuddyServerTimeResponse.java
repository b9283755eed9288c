package com.talmetec.model.json.response;

public class GetBuddyServerTimeResponse extends BaseResponse {
    private String serverTime;

    public String getServerTime() {
        return serverTime;
    }
}
