/*
 * Carries a customer's contact profile as eight plain strings, read only through getters; nothing
 * here parses the birth date or joins the dial prefix to the number, so callers must do both.
 */
package com.talmetec.model.json.response;

/**
 * Reply of getContactInfo (JsonCtmService).
 */
public class ContactInfoResponse extends BaseResponse {
    private String contactNum;
    private String customerName;
    /**
     * Kept apart from contactNum; the two are never combined in this class.
     */
    private String dialPrefixNo;
    private String dob;
    private String email;
    private String facebook;
    private String preferLanguage;
    private String wechat;

    public String getContactNum() {
        return contactNum;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getEmail() {
        return email;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getWechat() {
        return wechat;
    }

    public String getPreferLanguage() {
        return preferLanguage;
    }

    public String getDob() {
        return dob;
    }

    public String getDialPrefixNo() {
        return dialPrefixNo;
    }
}
