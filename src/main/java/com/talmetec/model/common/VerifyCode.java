/*
 * Pairs a verification code with the mobile number it was sent to; both are plain strings, null
 * until set.
 */
package com.talmetec.model.common;

/**
 * A verification code sent to a mobile number.
 */
public class VerifyCode {
    private String code;
    private String mobileNo;

    public String getMobileNo() {
        return mobileNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
