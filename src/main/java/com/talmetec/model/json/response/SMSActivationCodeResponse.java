/*
 * Returns an activation code with the account number, guid and the isSubsOfCTM and isVIP flags.
 * Both flags are strings, not booleans, and nothing here interprets them.
 */
package com.talmetec.model.json.response;

/**
 * Reply of getSmsActivationCode (JsonCtmService).
 */
public class SMSActivationCodeResponse extends BaseResponse {
    private String acctno;
    private String activationCode;
    private String guid;
    private String isSubsOfCTM;
    private String isVIP;

    public String getIsVIP() {
        return isVIP;
    }

    public String getIsSubsOfCTM() {
        return isSubsOfCTM;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getGuid() {
        return guid;
    }

    public String getAcctno() {
        return acctno;
    }
}
