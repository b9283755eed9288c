/*
 * Exposes a short toast to JavaScript running in a WebView that has this object added as an
 * interface.
 */
package com.talmetec.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

public class JavaInterface {
    private Context mContext;

    public JavaInterface(Context mContext) {
        this.mContext = mContext;
    }

    @JavascriptInterface
    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
