/*
 * Holds a VIP card's number, name and expiry date, all strings; the expiry date is not parsed or
 * checked here.
 */
package com.talmetec.model.json.response;

/**
 * Reply of getVIPCardInfo (JsonCtmService).
 */
public class VIPCardInfoResponse extends BaseResponse {
    private String cardNo;
    private String expiryDate;
    private String vipName;

    public String getVipName() {
        return vipName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
