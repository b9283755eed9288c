/*
 * Maps the reply to app activation on top of BaseResponse's status, message and data. It adds the
 * account and service numbers, member id, guid and card type, and the isVIP and isSubsOfCTM flags,
 * which arrive as text rather than booleans and have no setters.
 */
package com.talmetec.model.json.response;

/**
 * Reply of activateBuddyApp (JsonCtmService).
 */
public class ActivateBuddyAppResponse extends BaseResponse {
    private String acctno;
    private String cardType;
    private String guid;
    private String isSubsOfCTM;
    private String isVIP;
    private String memberId;
    private String servno;

    public String getAcctno() {
        return acctno;
    }

    public String getGuid() {
        return guid;
    }

    public String getServno() {
        return servno;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getIsVIP() {
        return isVIP;
    }

    public String getIsSubsOfCTM() {
        return isSubsOfCTM;
    }
}
