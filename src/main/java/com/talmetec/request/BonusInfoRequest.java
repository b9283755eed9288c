/*
 * Fetches the customer's bonus points with the fixed operation getBonusInfo and reads the answer's
 * fields.
 */
package com.talmetec.request;

import com.talmetec.api.ApiRequest;

/**
 * The customer's bonus points: "servNo", "bonusPoints", "expiryDate", "membershipNo" and
 * "redeemFlag" ("0" when gifts may be redeemed).
 */
public class BonusInfoRequest extends ApiRequest {
    public BonusInfoRequest() {
        super(0);
    }

    @Override
    public String getOperation() {
        return "getBonusInfo";
    }

    public String getServNo() {
        return getField("servNo");
    }

    public String getBonusPoints() {
        // "N/A" when the answer has no bonusPoints.
        return response.has("bonusPoints") ? getField("bonusPoints") : "N/A";
    }

    public String getExpiryDate() {
        return getField("expiryDate");
    }

    public String getMembershipNo() {
        return getField("membershipNo");
    }

    public String getRedeemFlag() {
        // Falls back to "1", not the "0" that allows redeeming, when the answer lacks the flag.
        return response.optString("redeemFlag", "1");
    }
}
