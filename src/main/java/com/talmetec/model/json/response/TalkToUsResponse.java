/*
 * Adds one string, code, to the base response; it is null when absent.
 */
package com.talmetec.model.json.response;

/**
 * Reply of submitTalkToUsByCTM (JsonCtmService).
 */
public class TalkToUsResponse extends BaseResponse {
    private String code;

    public String getCode() {
        return code;
    }
}
