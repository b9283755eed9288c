/*
 * Pairs a GetGiftFeatureListResponse (A) with a CheckRedeemCtlLmtResponse (B) in one object so
 * both results can be handed on together. The constructor sets both, and either one can be
 * replaced later through its setter.
 */
package com.talmetec.model.gift;

import com.talmetec.model.json.response.CheckRedeemCtlLmtResponse;
import com.talmetec.model.json.response.GetGiftFeatureListResponse;

public class GiftZipResponse {

    private GetGiftFeatureListResponse responseA;
    private CheckRedeemCtlLmtResponse responseB;

    public GiftZipResponse(GetGiftFeatureListResponse responseA, CheckRedeemCtlLmtResponse responseB) {
        this.responseA = responseA;
        this.responseB = responseB;
    }

    public GetGiftFeatureListResponse getResponseA() {
        return responseA;
    }

    public void setResponseA(GetGiftFeatureListResponse responseA) {
        this.responseA = responseA;
    }

    public CheckRedeemCtlLmtResponse getResponseB() {
        return responseB;
    }

    public void setResponseB(CheckRedeemCtlLmtResponse responseB) {
        this.responseB = responseB;
    }
}
