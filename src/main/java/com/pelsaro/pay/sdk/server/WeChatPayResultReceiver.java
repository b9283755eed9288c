/*
 * Each instance is built with one listener, of either interface, and handles a single WeChat pay
 * response broadcast. The first matching broadcast unregisters the receiver through the activity,
 * maps errCode to a PayResult status, copies "errStr" into result, and delivers it.
 */
package com.pelsaro.pay.sdk.server;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.pelsaro.pay.sdk.base.ConstantBase;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.MacauPaySdkInterfaces;
import com.pelsaro.pay.sdk.interfaces.OpenSdkInterfaces;

/**
 * Receives the WeChat pay response broadcast (ConstantBase.Action_WechatPayResp, WeChat's code in
 * the "errCode" extra) once, turns it into a PayResult (0 paid 9000, -2 cancelled 6001, anything
 * else failed 4000), hands it to the listener and unregisters itself.
 */
public class WeChatPayResultReceiver extends BroadcastReceiver {

    private final Activity activity;
    private MacauPaySdkInterfaces macauListener;
    private OpenSdkInterfaces openListener;

    public WeChatPayResultReceiver(Activity activity, MacauPaySdkInterfaces listener) {
        this.activity = activity;
        this.macauListener = listener;
    }

    public WeChatPayResultReceiver(Activity activity, OpenSdkInterfaces listener) {
        this.activity = activity;
        this.openListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with other actions are ignored, and the receiver stays registered for the
        // real response.
        if (!ConstantBase.Action_WechatPayResp.equals(intent.getAction())) {
            return;
        }
        // Unregistering before anything else ensures that later copies of the response are never
        // delivered twice.
        activity.unregisterReceiver(this);
        // A missing "errCode" defaults to -1, which falls through to status 4000.
        int errCode = intent.getIntExtra("errCode", -1);
        PayResult result = new PayResult();
        if (errCode == 0) {
            result.setResultStatus("9000");
        } else if (errCode == -2) {
            result.setResultStatus("6001");
        } else {
            result.setResultStatus("4000");
        }
        result.setResult(intent.getStringExtra("errStr"));
        // The open listener is checked first. The Macau interface has no WeChat method, so its
        // result arrives through MPayInterfaces.
        if (openListener != null) {
            openListener.WeChatPayInterfaces(result);
        } else if (macauListener != null) {
            macauListener.MPayInterfaces(result);
        }
    }
}
