/*
 * Maps the activation-code check. valid is a primitive boolean that defaults to false. It sits
 * beside the guid, member id, card type and second-SIM membership, all of which are text.
 */
package com.talmetec.model.json.response;

/**
 * Reply of checkActivationCode (JsonCtmService).
 */
public class CheckActivationCodeResponse extends BaseResponse {
    private String cardType;
    private String guid;
    private String memberId;
    private String secondSimMembership;
    private boolean valid;

    public String getGuid() {
        return guid;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getCardType() {
        return cardType;
    }

    public boolean isValid() {
        return valid;
    }

    public String getSecondSimMembership() {
        return secondSimMembership;
    }
}
