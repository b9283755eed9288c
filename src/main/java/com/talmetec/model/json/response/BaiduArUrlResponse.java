/*
 * Adds the reply's url, a single text field, to BaseResponse.
 */
package com.talmetec.model.json.response;

/**
 * Reply of getArUrl (JsonCtmService).
 */
public class BaiduArUrlResponse extends BaseResponse {
    private String url;

    public String getUrl() {
        return url;
    }
}
