/*
 * Wraps a JavaScript command for the scan web activity's WebView so it can be run later as a
 * Runnable; run() passes the stored command to evaluateJavascript with no result callback.
 */
package com.icbc.pay.function.qrcode.ui;

import com.fort.andJni.JniLib1717145506;

class EvaluateJsRunnable implements Runnable {
    ScanCodeWebActivity activity;
    String jsCommand;

    @Override
    public void run() {
        activity.webView().evaluateJavascript(this.jsCommand, null);
    }

    EvaluateJsRunnable(ScanCodeWebActivity activityIn, String jsCommandIn) {
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = activityIn;
        args[2] = jsCommandIn;
        args[3] = 2114;
        JniLib1717145506.cV(args);
    }
}
