package com.talmetec.model.json.response;

/**
 * Reply with the content of the contact-us page.
 */
public class GetContentInfoResponse extends BaseResponse {
    private String content;

    public String getContent() {
        return content;
    }
}
