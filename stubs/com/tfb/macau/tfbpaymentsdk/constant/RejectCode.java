// Stand-in for the TFB Pay SDK (com.tfb.macau.tfbpaymentsdk, not served): a payment app this build
// cannot reach. No TFB app answers here, so every payment is refused as "app not installed" and no
// result is ever paid.
package com.tfb.macau.tfbpaymentsdk.constant;

public final class RejectCode {
    public static final int SUCCESS = 0;
    public static final int APP_NOT_INSTALLED = 1;
    public static final int PARAM_ERROR = 2;

    private RejectCode() {
    }
}
