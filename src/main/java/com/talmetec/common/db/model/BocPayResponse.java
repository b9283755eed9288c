package com.talmetec.common.db.model;

/**
 * A BOC cashier order as the portal returns it: the pay token and public key for the BOC pay
 * view, the merchant's marketing information, and the order string of an aggregated payment.
 */
public class BocPayResponse {
    private String payToken;
    private String publicKey;
    private String merchantMarketInformation;
    private String payOrderString;

    public String getPayToken() {
        return payToken;
    }

    public void setPayToken(String payToken) {
        this.payToken = payToken;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getMerchantMarketInformation() {
        return merchantMarketInformation;
    }

    public void setMerchantMarketInformation(String merchantMarketInformation) {
        this.merchantMarketInformation = merchantMarketInformation;
    }

    public String getPayOrderString() {
        return payOrderString;
    }

    public void setPayOrderString(String payOrderString) {
        this.payOrderString = payOrderString;
    }
}
