/*
 * Shows a payment page in a WebView. The URL passed in the intent is appended to
 * ConstantUrl.COMMON_DOMAIN with the domain's trailing slash removed. Navigation stays inside the
 * WebView, and URLs containing the custom scheme are handed to shouldOverrideUrl. setUA,
 * shouldOverrideUrl and upSettings are empty hooks that subclasses can override. A progress dialog
 * is shown before loading and dismissed when progress reaches 100 or the activity is destroyed.
 * The back key steps back through WebView history before closing the screen.
 */
package com.icbc.pay.function.aggregated.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.icbc.library.R;
import com.icbc.pay.common.ConstantUrl;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.utils.Logger;

public class OnlinePosActivity extends BaseActivity {

    private WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_pos);

        findViewById(R.id.iv_back).setOnClickListener(new OnlinePosBackClickListener(this));

        mWebView = (WebView) findViewById(R.id.webView);
        initWebSettings();
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        // The page only loads when the domain ends in "/"; otherwise nothing loads and no dialog
        // is shown. For example, domain "d/" with url "/p" gives "d/p".
        if (ConstantUrl.COMMON_DOMAIN.endsWith("/")) {
            String domain = ConstantUrl.COMMON_DOMAIN.substring(0, ConstantUrl.COMMON_DOMAIN.length() - 1);
            PromptManager.getInstance().showProgressDialog(this, false);
            mWebView.loadUrl(domain + url);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // 支持http和https混合加载问题
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // 支持js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        // Disables the cache so each load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // The hook calls come after the base settings, so a subclass can replace any of them.
        setUA();

        upSettings(webSettings);
        mWebView.setWebViewClient(new WebViewClient() {

            // Both overloads apply the same rule. Newer platforms call this request variant, and
            // older ones call the string variant below.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Logger.e(TAG, "shouldOverrideUrlLoading url = " + url);
                // Non-empty URLs are always consumed. Scheme URLs go to the hook, and all others
                // are loaded into this same WebView, so navigation never opens another app. An
                // empty URL returns false and lets the WebView handle it.
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("icbc://")) {
                        return shouldOverrideUrl(view, url);
                    } else {
                        view.loadUrl(request.getUrl().toString());
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e(TAG, "shouldOverrideUrlLoading url = " + url);
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("icbc://")) {
                        return shouldOverrideUrl(view, url);
                    } else {
                        view.loadUrl(url);
                        return true;
                    }
                }

                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling makes any page with a certificate error fail to load rather than
                // proceed.
                handler.cancel();
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Each report of full progress calls pageLoadSuccess, so this can repeat as later
                // pages load.
                if (newProgress >= 100) {
                    pageLoadSuccess();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Logger.e(TAG, "Receivedtitle >> " + title);
            }
        });
    }

    protected void pageLoadSuccess() {
        PromptManager.getInstance().dismissProgressDialogAll();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also covers leaving the screen before the page reported full progress.
        PromptManager.getInstance().dismissProgressDialogAll();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history when there is any. Both url branches go back the same
        // way, and the default behaviour runs only when there is no history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView.canGoBack()) {
                if (mWebView.getUrl() != null) {
                    mWebView.goBack();
                    return true;
                } else {
                    mWebView.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Empty hook called from initWebSettings before upSettings.
     */
    protected void setUA() {

    }

    /**
     * By default scheme URLs are not consumed, so the WebView handles them itself.
     */
    protected boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    /**
     * Empty hook given the WebSettings after the base settings are applied.
     */
    protected void upSettings(WebSettings webSettings) {

    }

}
