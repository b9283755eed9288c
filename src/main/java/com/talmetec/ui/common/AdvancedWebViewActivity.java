/*
 * Shows either a web address or a raw HTML string from the launching intent in an AdvancedWebView,
 * titled from the intent. The close button, the back key and system back all lead to jump, which
 * asks for confirmation. Only a confirmed exit posts a PayOrderEvent, returns RESULT_OK and
 * finishes. Resume, pause, destroy and activity results are passed on to the view so it can follow
 * the activity's lifecycle.
 */
package com.talmetec.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.event.PayOrderEvent;
import com.talmetec.common.utils.AndroidBug5497Workaround;
import com.talmetec.utils.LogUtil;

import im.delight.android.webview.AdvancedWebView;

import org.greenrobot.eventbus.EventBus;

public class AdvancedWebViewActivity extends CommonTitleActivity {
    public static final String WEB_URL = "WEB_URL";
    public static final String WEB_TITLE = "WEB_TITLE";

    /**
     * Assigned in onCreate from the layout, and every lifecycle override below dereferences it.
     */
    AdvancedWebView mWebView;

    @Override
    public void setTitle() {
        titleBar.setText(getIntent().getStringExtra(WEB_TITLE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_advanced_web_view);
        mWebView = (AdvancedWebView) findViewById(R.id.web);

        findViewById(R.id.tv_title_func).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump();
            }
        });

        AndroidBug5497Workaround.assistActivity(this, null);
        if (titleFunc != null) {
            titleFunc.setText(getString(R.string.msg_close));
        }

        // WEB_URL must be supplied, because a null value makes the startsWith check below throw.
        String url = getIntent().getStringExtra(WEB_URL);

        mWebView.setListener(this, new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                LogUtil.i(url);
            }

            @Override
            public void onPageFinished(String url) {

            }

            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {

            }

            @Override
            public void onExternalPageRequest(String url) {
                LogUtils.d(url);
            }
        });
        // Back is caught here only while the page has history, and even then the page never goes
        // back, because jump is called instead. Otherwise the listener returns false and the key
        // falls through to onBackPressed, which also calls jump, so both cases end at the exit
        // prompt.
        mWebView.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                    jump();
                    return true;
                }
            }
            return false;
        });
        // Blocks plain HTTP resources inside HTTPS pages.
        mWebView.setMixedContentAllowed(false);
        // The "http" prefix covers both http and https, and such values load as addresses.
        // Anything else, such as "<p>Paid</p>", is rendered as HTML with a null base URL, so
        // relative links in it cannot resolve.
        if (url.startsWith("http")) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadDataWithBaseURL(null, url, "text/html;charset=utf-8", "utf-8", null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        // The view is paused before the activity's own pause, and onDestroy likewise releases the
        // view before the superclass teardown.
        mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mWebView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        jump();
    }

    private void jump() {
        // Only the supplied listener reaches confirmJump, so the activity stays open until that
        // listener fires.
        showMessageDialog(getString(R.string.wifi_msg_dialog_title), getString(R.string.msg_exit_hint), (dialog, which) -> {
            confirmJump();
        }, true);
    }

    private void confirmJump() {
        // Every confirmed exit posts PayOrderEvent on the default bus, as well as giving RESULT_OK
        // to a caller that started this activity for a result.
        EventBus.getDefault().post(new PayOrderEvent());
        setResult(RESULT_OK);
        finish();
    }

}
