package com.talmetec.model.json.response;

public class GetVoucherTransferVCodeResponse extends BaseResponse {
    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }
}
