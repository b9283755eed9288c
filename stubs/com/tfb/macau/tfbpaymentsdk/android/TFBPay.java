// Stand-in for the TFB Pay SDK (com.tfb.macau.tfbpaymentsdk, not served): a payment app this build
// cannot reach. No TFB app answers here, so every payment is refused as "app not installed". When
// the app's result screen is opened as the TFB app's return, the result read is unpaid, unless a
// test has set the answer the TFB app gave (setAnswer).
package com.tfb.macau.tfbpaymentsdk.android;

import android.app.Activity;
import android.content.Context;

import com.tfb.macau.tfbpaymentsdk.constant.RejectCode;
import com.tfb.macau.tfbpaymentsdk.model.PayReq;
import com.tfb.macau.tfbpaymentsdk.model.PayResp;

public final class TFBPay {
    private static final TFBPay INSTANCE = new TFBPay();
    /** The TFB app's error code for a payment not made. */
    private static final int NOT_PAID = -1;
    private int answer = NOT_PAID;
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

    /** The result the TFB app returned to the activity that it opened. */
    public PayResp getPayResult(Activity activity) {
        if (activity == null) {
            return null;
        }
        return new PayResp(answer);
    }

    /** The error code the TFB app answers with (0 paid); tests only. */
    public void setAnswer(int errorCode) {
        answer = errorCode;
    }
}
