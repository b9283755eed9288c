/*
 * Takes the return from the TFB payment app without showing anything. On creation, or when the
 * activity is reused with a new intent, it reads the result through the TFB SDK and posts it once,
 * wrapped in an Event, to the application's liveTfbReturn. Then it closes.
 */
package com.talmetec.tfb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talmetec.common.BuddyApplication;
import com.zenmeno.commonlib.model.pkg.Event;
import com.tfb.macau.tfbpaymentsdk.android.TFBPay;
import com.tfb.macau.tfbpaymentsdk.model.PayResp;

/**
 * 接收返回TFB APP的activity 不做UI显示
 */
public class TFBPayResultActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleResult();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls see the new intent rather
        // than the one that first launched the activity.
        setIntent(intent);
        handleResult();
    }

    private void handleResult() {
        PayResp payResp = TFBPay.getInstance().getPayResult(this);
        // With no result, nothing is posted, but the activity still finishes.
        if (payResp != null) {
            BuddyApplication.getInstance().liveTfbReturn.setValue(new Event<>(payResp));
        }
        this.finish();
    }

}
