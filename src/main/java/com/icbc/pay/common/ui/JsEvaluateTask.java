/*
 * Runnable that evaluates one stored JavaScript string in a CommonWebActivity's WebView and
 * discards the result; post it to the UI thread, where WebView calls belong.
 */
package com.icbc.pay.common.ui;

class JsEvaluateTask implements Runnable {
    CommonWebActivity webActivity;

    JsEvaluateTask(CommonWebActivity webActivity, String jsCommand) {
        this.webActivity = webActivity;
        this.jsCommand = jsCommand;
    }

    String jsCommand;

    @Override
    public void run() {
        webActivity.mWebView.evaluateJavascript(jsCommand, null);
    }
}
