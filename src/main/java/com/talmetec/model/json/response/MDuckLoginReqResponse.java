/*
 * Returns one URL string as stored, with no check of its form.
 */
package com.talmetec.model.json.response;

/**
 * Reply of mDuckLoginReq (JsonCtmService).
 */
public class MDuckLoginReqResponse extends BaseResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
