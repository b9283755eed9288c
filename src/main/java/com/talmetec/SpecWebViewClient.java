package com.talmetec;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The service specification loaded: it tells its height (MyJS.resize) so its view fits it. */
final class SpecWebViewClient extends WebViewClient {
    private final SubscriptionActivity activity;

    SpecWebViewClient(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view == activity.specWebView) {
            view.loadUrl("javascript:MyJS.resize(document.body.scrollHeight)");
        }
    }
}
