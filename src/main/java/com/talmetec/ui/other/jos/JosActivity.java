/*
 * Shows the job application web page in BuddyWebActivity, building its address from the stored
 * mobile number, the device id and the language. A custom WebViewClient decides what happens on
 * certificate errors, on links whose address contains "back", and on links to PDF files.
 */
package com.talmetec.ui.other.jos;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talmetec.R;
import com.talmetec.presenter.apps.AllWebViewsPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.BuddyWebActivity;
import com.talmetec.utils.SharedPreferencesUtils;

public class JosActivity extends BuddyWebActivity {

    private AllWebViewsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        String mobile = SharedPreferencesUtils.getCurrentMobile(this);
        // Assigned before super.initView(). lang is zh-TW when isZh is set and en-US otherwise, so
        // mobile 61234567 with isZh true ends the query in
        // serviceNumber=61234567&channel=3&lang=zh-TW.
        url = "http://172.30.21.124:1001/josapplication?deviceId=" + ((CTMApplication) getApplication()).getCommonElements().getDeviceId() + "&serviceType=8006&serviceNumber=" + mobile + "&channel=3&lang=" + (isZh ? "zh-TW" : "en-US");
        super.initView();
        titleBar.setText(getString(R.string.jos_title_jos_apply));
        shareBtn.setVisibility(View.GONE);
    }

    @Override
    public void setTitle() {

    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The positive choice opens the activity's url field, not the failing request, in
                // an external app and closes this screen; the negative choice cancels the load.
                showMessageDialog(getString(R.string.text_common_web_ssl_remind), (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    finish();
                }, (dialog, which) -> handler.cancel());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("网络请求的log", url);
                // Any address containing "back" closes the screen, so a path ending in /feedback
                // closes it just as /back does.
                if (url.contains("back")) {
                    finish();
                    return true;
                }
                //pdf判断
                if (!TextUtils.isEmpty(url) && url.endsWith(".pdf")) {

                    // PDFs are wrapped in an iframe that points at an external viewer and are
                    // loaded as HTML; returning true stops the WebView from navigating to the file
                    // itself.
                    String pdf = "<iframe src='https://drive.google.com/viewerng/viewer?embedded=true&url=" + url + "'"
                            + "frameborder='0' scrolling='no' width='100%' height='100%' ></iframe>";
                    view.loadData(getHtmlData(pdf), "text/html", "UTF-8");
                    return true;
                }

                // Every other address loads normally in the WebView.
                return false;
            }
        };
    }
}
