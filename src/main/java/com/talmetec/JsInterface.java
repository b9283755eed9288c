package com.talmetec;

import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

/** Called by the service specification's page (as MyJS): the page's height, to size its view. */
final class JsInterface {
    private final SubscriptionActivity activity;

    JsInterface(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void resize(final float height) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                ViewGroup.LayoutParams params = activity.specWebView.getLayoutParams();
                params.height = (int) (height * activity.getResources().getDisplayMetrics().density);
                activity.specWebView.setLayoutParams(params);
            }
        });
    }
}
