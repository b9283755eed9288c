/*
 * Same shape as the JavaScript command runnable, but it reaches the WebView through a
 * LocationConsumer's activity and runs the stored response string as script, ignoring any result.
 */
package com.icbc.pay.function.qrcode.ui;

import com.fort.andJni.JniLib1717145506;

class EvaluateResponseRunnable implements Runnable {
    LocationConsumer consumer;
    String response;

    @Override
    public void run() {
        consumer.activity.webView().evaluateJavascript(this.response, null);
    }

    EvaluateResponseRunnable(LocationConsumer consumerIn, String responseIn) {
        Object[] args = new Object[4];
        args[0] = this;
        args[1] = consumerIn;
        args[2] = responseIn;
        args[3] = 2111;
        JniLib1717145506.cV(args);
    }
}
