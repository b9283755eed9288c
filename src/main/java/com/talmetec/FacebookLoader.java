/*
 * Loads the social page into the home screen's web view on the UI thread, adding the current
 * temporary language as the lang parameter, and shows the view only when the page has finished
 * loading.
 */
package com.talmetec;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Loads the operator's social page (served under the API's base) into the home web view. */
final class FacebookLoader implements Runnable {
    private final HomeActivity activity;

    FacebookLoader(HomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // With no server base set, nothing is loaded and the view keeps its visibility.
        if (AppConfig.serverUrl.length() == 0) {
            return;
        }
        activity.runOnUiThread(() -> {
            WebView webView = activity.facebookWebView;
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    view.setVisibility(View.VISIBLE);
                }
            });
            webView.loadUrl(AppConfig.serverUrl + "/facebookPage?lang=" + AppConfig.curtTempLang);
        });
    }
}
