package com.icbc.pay.common.ui;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.utils.Logger;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate; a caller puts these when starting the activity.
     */
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_URL = "web_url";
    public static final String WEB_POST_DATA = "web_post_data";
    public static final String WEB_TITLE_TYPE = "web_title_type";
    public static final String WEB_POST = "web_post";
    /**
     * Public so that JsEvaluateTask can reach it; initView assigns it, so it is null before that.
     */
    public WebView mWebView;
    protected TextView tvTitle;
    protected String mTitle;
    protected String mUrl;
    protected ImageView ibBack;
    protected String postData;
    protected boolean isPost;
    /**
     * Title layout type from WEB_TITLE_TYPE; the default 0 picks the la_title header.
     */
    protected int mType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_web);
        Intent intent = getIntent();
        // With no intent, every extra keeps its default: null strings, mType 0 and isPost false.
        if (intent != null) {
            mTitle = intent.getStringExtra(WEB_TITLE);
            mUrl = intent.getStringExtra(WEB_URL);
            postData = intent.getStringExtra(WEB_POST_DATA);
            mType = intent.getIntExtra(WEB_TITLE_TYPE, 0);
            isPost = intent.getBooleanExtra(WEB_POST, false);
        }
        Logger.e(TAG, "mUrl = " + mUrl);
        Logger.e(TAG, "mTitle = " + mTitle);
        Logger.e(TAG, "mType = " + mType);
        // initWebSettings needs the mWebView that initView binds, and loadUrl comes last so the
        // page starts only after the clients and settings are in place.
        initView();
        initWebSettings();
        loadUrl();
    }

    /**
     * Binds tvTitle and ibBack to the header chosen by type. Type 1 shows la_title1, hides
     * bl_bottom and leaves la_title as the layout has it. Any other type, such as 0, shows
     * la_title and hides la_title1.
     */
    public void setTitleVisibility(int type) {
        if (type == 1) {
            findViewById(R.id.la_title1).setVisibility(View.VISIBLE);
            tvTitle = findViewById(R.id.tv_title1);
            ibBack = findViewById(R.id.iv_back1);

            findViewById(R.id.bl_bottom).setVisibility(View.GONE);
        } else {
            findViewById(R.id.la_title).setVisibility(View.VISIBLE);
            findViewById(R.id.la_title1).setVisibility(View.GONE);
            tvTitle = findViewById(R.id.tv_title);
            ibBack = findViewById(R.id.iv_back);
        }
    }

    protected void initView() {
        mWebView = findViewById(R.id.webView);
        setTitleVisibility(mType);
        if (tvTitle != null) {
            // A null or empty title hides the text view instead of showing blank text.
            if (TextUtils.isEmpty(mTitle)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setText(mTitle);
            }
        }
        // Both branches of setTitleVisibility assign ibBack just before this line.
        ibBack.setOnClickListener(new BackClickListener(this));
    }

    protected void initWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        // Compatibility mode lets an HTTPS page load some insecure content. JavaScript and DOM
        // storage are on for the pages' scripts, and LOAD_NO_CACHE fetches every resource from the
        // network.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // setUA and then upSettings run before the clients are attached; upSettings is empty here
        // and is the hook a subclass uses to adjust the settings.
        setUA();
        upSettings(webSettings);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Logger.e(TAG, "shouldOverrideUrlLoading url = " + url);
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
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                JniLib1717145506.cV(this, view, handler, error, 175);
            }

            // String-based form used by WebView on platform versions older than the request-based
            // one.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return JniLib1717145506.cZ(this, view, url, 176);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                JniLib1717145506.cV(this, view, newProgress, 177);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                JniLib1717145506.cV(this, view, title, 178);
            }
        });
        // Clears any remembered decisions about SSL errors for this WebView.
        mWebView.clearSslPreferences();
    }

    /**
     * Dismisses every progress dialog shown through PromptManager.
     */
    protected void pageLoadSuccess() {
        PromptManager.getInstance().dismissProgressDialogAll();
    }

    private String getWebTitle(WebView webView) {
        return (String) JniLib1717145506.cL(this, webView, 169);
    }

    protected void setUA() {
        JniLib1717145506.cV(this, 167);
    }

    protected void upSettings(WebSettings webSettings) {

    }

    protected void loadUrl() {
        JniLib1717145506.cV(this, 162);
    }

    protected void setTitle(String title) {
        JniLib1717145506.cV(this, title, 166);
    }

    protected void checkUserAuthority() {
        JniLib1717145506.cV(this, 159);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return JniLib1717145506.cZ(this, keyCode, event, 164);
    }

    protected boolean shouldOverrideUrl(WebView view, String url) {
        return JniLib1717145506.cZ(this, view, url, 168);
    }

    protected String decode(String url) {
        return (String) JniLib1717145506.cL(this, url, 161);
    }

    @Override
    public void onDestroy() {
        JniLib1717145506.cV(this, 163);
    }

    protected JSONObject parasUrl(String url, String tempUrl) {
        return (JSONObject) JniLib1717145506.cL(this, url, tempUrl, 165);
    }

    protected void closeSdk() {
        JniLib1717145506.cV(this, 160);
    }

}
