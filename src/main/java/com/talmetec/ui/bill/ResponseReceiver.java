/*
 * Handles the payment-result broadcast. It ignores any intent whose action is not
 * "NotifyMerchantResponse", reads the responseCode extra, and only logs success, failure or
 * cancel.
 */
package com.talmetec.ui.bill;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 接收支付结果返回的广播
 */
public class ResponseReceiver extends BroadcastReceiver{

    private static final String TAG="ResponseReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        if((intent==null) || !intent.getAction().equals("NotifyMerchantResponse")) {
            return;
        }

        // A missing extra defaults to 3, which matches no case and so is ignored.
        int code = intent.getIntExtra("responseCode", 3);

        switch(code) {
            case 0:
                Log.e(TAG,"success");
                break;

            case 1:
                Log.e(TAG,"failed");
                break;

            case 2:
                Log.e(TAG,"cancel");
                break;
            default:
                break;
        }

    }
}
