/*
 * Returns the verification code as stored; it is a string, so any leading zeros are kept.
 */
package com.talmetec.model.json.response;

/**
 * Reply of getVoucherTransferVCodeReq (JsonCtmService).
 */
public class GetVoucherTransferVCodeResponse extends BaseResponse {
    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }
}
