/*
 * Gives the server time as an unparsed string; callers convert it to a date themselves.
 */
package com.talmetec.model.json.response;

/**
 * Reply of getBuddyServerTime (JsonCtmService).
 */
public class GetBuddyServerTimeResponse extends BaseResponse {
    private String serverTime;

    public String getServerTime() {
        return serverTime;
    }
}
