// Stand-in for the TFB Pay SDK (com.tfb.macau.tfbpaymentsdk, not served): a payment app this build
// cannot reach. No TFB app answers here, so every payment is refused as "app not installed" and no
// result is ever paid.
package com.tfb.macau.tfbpaymentsdk.android;

import android.app.Activity;
import android.content.Context;

import com.tfb.macau.tfbpaymentsdk.constant.RejectCode;
import com.tfb.macau.tfbpaymentsdk.model.PayReq;
import com.tfb.macau.tfbpaymentsdk.model.PayResp;

public final class TFBPay {
    private static final TFBPay INSTANCE = new TFBPay();
    private String appId;
    private boolean debug;

    private TFBPay() {
    }

    public static TFBPay getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void sendPay(PayReq req, ISendPayCallBack callBack) {
        if (req == null || req.getPrepayId() == null || req.getSign() == null) {
            callBack.onResult(RejectCode.PARAM_ERROR);
        } else {
            callBack.onResult(RejectCode.APP_NOT_INSTALLED);
        }
    }

    /** The result the TFB app returned to the activity; none here. */
    public PayResp getPayResult(Activity activity) {
        return null;
    }
}
