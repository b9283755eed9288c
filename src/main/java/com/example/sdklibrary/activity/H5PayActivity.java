package com.example.sdklibrary.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.nio.charset.StandardCharsets;

/**
 * The bank's H5 cashier, for when the bank app is not used. Type "0" posts the merchant's
 * parameters ("data", as k=v&) to loadUrl; type "1" posts the bank session (sessionId, areaCode,
 * ieu) that PayHelper obtained.
 */
public class H5PayActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        String loadUrl = getIntent().getStringExtra("loadUrl");
        if (TextUtils.isEmpty(loadUrl)) {
            finish();
            return;
        }
        String postData;
        if ("1".equals(getIntent().getStringExtra("type"))) {
            postData = "sessionId=" + encode(getIntent().getStringExtra("sessionId"))
                    + "&areaCode=" + encode(getIntent().getStringExtra("areaCode"))
                    + "&ieu=" + encode(getIntent().getStringExtra("ieu"));
        } else {
            postData = getIntent().getStringExtra("data");
        }
        webView.postUrl(loadUrl, (postData == null ? "" : postData).getBytes(StandardCharsets.UTF_8));
    }

    private static String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
