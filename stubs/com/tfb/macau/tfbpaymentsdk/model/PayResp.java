// Stand-in for the TFB Pay SDK (com.tfb.macau.tfbpaymentsdk, not served): a payment app this build
// cannot reach. No TFB app answers here, so every payment is refused as "app not installed" and no
// result is ever paid.
package com.tfb.macau.tfbpaymentsdk.model;

public class PayResp {
    private final int errorCode;

    public PayResp(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
