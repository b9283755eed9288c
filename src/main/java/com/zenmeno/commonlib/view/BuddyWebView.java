package com.zenmeno.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;

import im.delight.android.webview.AdvancedWebView;

/**
 * The app's web view: an AdvancedWebView whose pages may use JavaScript, DOM storage and mixed
 * content, as the portal's pages do.
 */
public class BuddyWebView extends AdvancedWebView {

    public BuddyWebView(Context context) {
        super(context);
        init();
    }

    public BuddyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
}
