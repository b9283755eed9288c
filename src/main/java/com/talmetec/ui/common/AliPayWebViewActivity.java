/*
 * Supplies the page client for a BaseWebPayActivity subclass. Ordinary web links load inside the
 * view, while other schemes and .apk links are opened by an outside app. A loading dialog covers
 * each page load until it finishes or fails.
 */
package com.talmetec.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ToastUtils;
import com.talmetec.R;

public class AliPayWebViewActivity extends BaseWebPayActivity {

    @Override
    WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if ((url.startsWith("http://")
                        || url.startsWith("https://"))
                        && !url.endsWith(".apk")) {
                    return false;
                } else {
                    // Non-web schemes and apk links are handed to an external app
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With component and selector cleared, only the URI, the action and the
                        // browsable category decide which app receives the link.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        // If no app can open the link, startActivity throws and a short toast is
                        // shown. True is still returned, so the view never tries to load the link
                        // itself.
                        ToastUtils.showShort(R.string.msg_start_out_app_fail);
                    }
                    return true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The dialog is dismissed on error as well as on finish, so a failed load does not
                // leave it showing.
                dismissLoadingDialog();
            }
        };
    }
}
