// Stand-in for the TFB Pay SDK (com.tfb.macau.tfbpaymentsdk, not served): a payment app this build
// cannot reach. No TFB app answers here, so every payment is refused as "app not installed" and no
// result is ever paid.
package com.tfb.macau.tfbpaymentsdk.model;

public class PayReq {
    private String prepayId;
    private String sign;

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
