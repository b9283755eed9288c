/*
 * Shows scan results in a WebView inherited from WebViewActivity and adds location and payment
 * hooks. initView looks up the scroll layout after the parent's setup, and webView() lets
 * same-package runnables reach the parent's mWebView. A granted location permission with code 4370
 * leads to getLocation, and a delivered PaySuccessEvent closes the screen. parasUrl pulls the
 * first paras entry's targetUrl out of a decoded address and splits it into a flat key/value JSON
 * object.
 */
package com.icbc.pay.function.qrcode.ui;

import android.content.pm.PackageManager;
import android.location.Location;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.fort.andJni.JniLib1717145506;
import com.icbc.library.R;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.ui.WebViewActivity;
import com.icbc.pay.function.ekyc.presenter.SafeEditPresenter;
import com.icbc.pay.function.ekyc.view.ScrollViewLayout;
import com.icbc.pay.function.pay.event.PaySuccessEvent;
import com.icbc.pay.function.qrcode.contract.ScanCodeWebContract;
import com.squareup.otto.Subscribe;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫一扫
 */
public class ScanCodeWebActivity extends WebViewActivity implements ScanCodeWebContract.View {
    private ScanCodeWebContract.Presenter mPresenter;
    private SafeEditPresenter mEditPresenter;
    private ScanCodeJavascriptInterface mJavascriptInterface;
    /**
     * Package-private, unlike the other fields, so classes in the same package can read or set it.
     */
    boolean isGiveUp;
    private ScrollViewLayout mScrollLy;

    @Override
    protected void initView() {
        super.initView();
        mScrollLy = findViewById(R.id.svl_scrollLy);
    }

    // 供同包的 Runnable 访问父类的 mWebView
    WebView webView() {
        return mWebView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 4370) {
            // Only the last grant result counts. An empty array counts as denied and shows the
            // fixed English toast.
            boolean isGranted = false;
            for (int grantResult : grantResults) {
                isGranted = grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (isGranted) {
                getLocation();
            } else {
                PromptManager.getInstance().showToast("no location Permission!");
            }
        }
    }

    @Subscribe
    public void getPaySuccessEvent(PaySuccessEvent objEvent) {
        finish();
    }

    /**
     * 解析 URL 中 paras[0].targetUrl 的参数
     *
     * @param str
     * @return
     */
    private JSONObject parasUrl(String str) {
        String decodedUrl = this.decode(str);
        if (!TextUtils.isEmpty(decodedUrl)) {
            // The text between the first and second '?' is parsed as a JSON array. For example,
            // 'a?[{...}]' gives the query '[{...}]', and an address with no '?' returns null.
            String[] parts = decodedUrl.split("\\?");
            if (parts.length < 2) {
                return null;
            }
            String query = parts[1];
            try {
                // Only the first array element and its first paras entry are read. A missing key
                // or wrong type makes org.json throw JSONException, which the catch handles, so
                // the method returns null.
                JSONObject pp = new JSONArray(query).getJSONObject(0);
                if (pp != null) {
                    JSONArray pa = pp.getJSONArray("paras");
                    if (pa != null && pa.length() > 0) {
                        JSONObject p = pa.getJSONObject(0);
                        String url = p.getString("targetUrl");
                        if (!TextUtils.isEmpty(url)) {
                            JSONObject params = new JSONObject();
                            // targetUrl is split on '&' and then on '='. For example,
                            // 'a=1&b&c=x=y&a=2' yields {a:2, c:x}: 'b' has no '=' and is skipped,
                            // text after a second '=' is dropped, and a repeated key keeps its
                            // last value.
                            String[] split = url.split("&");
                            for (String pair : split) {
                                String[] keyValue = pair.split("=");
                                if (keyValue.length > 1) {
                                    String key = keyValue[0];
                                    String value = this.decode(keyValue[1]);
                                    params.put(key, value);
                                }
                            }
                            // The object is returned even when no pair qualified, so an empty
                            // object is distinct from null, which means no query, bad JSON or an
                            // empty targetUrl.
                            return params;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void getLocation() {
        JniLib1717145506.cV(this, 2126);
    }

    private String returnLocationToH5(Location location) {
        return (String) JniLib1717145506.cL(this, location, 2127);
    }

    @Override
    protected void checkUserAuthority() {
        JniLib1717145506.cV(this, 2117);
    }

    public void ePaySDKToPay(String obj) {
        JniLib1717145506.cV(this, obj, 2118);
    }

    public void setJSInstUserNo(boolean isSuccess, String instUserNo) {
        JniLib1717145506.cV(this, isSuccess, instUserNo, 2123);
    }

    @Override
    public void questInstUserNoSuccess(boolean isSuccess, String instUserNo) {
        JniLib1717145506.cV(this, isSuccess, instUserNo, 2122);
    }

    @Override
    protected boolean shouldOverrideUrl(WebView view, String url) {
        return JniLib1717145506.cZ(this, view, url, 2124);
    }

    @Override
    protected void initWebSettings() {
        JniLib1717145506.cV(this, 2119);
    }

    /**
     * As an inner class it holds the enclosing activity, and its constructor passes both itself
     * and ScanCodeWebActivity.this on.
     */
    class ScanCodeJavascriptInterface {

        ScanCodeJavascriptInterface() {
            Object[] args = new Object[3];
            args[0] = this;
            args[1] = ScanCodeWebActivity.this;
            args[2] = 2116;
            JniLib1717145506.cV(args);
        }

        /**
         * The annotation makes this method callable from page JavaScript once the object is added
         * to the WebView as a JavaScript interface.
         */
        @JavascriptInterface
        public void ePayToPayOrder(String url) {
            JniLib1717145506.cV(this, url, 2115);
        }

    }

    @Override
    public void onDestroy() {
        JniLib1717145506.cV(this, 2120);
    }

    @Override
    protected void pageLoadSuccess() {
        JniLib1717145506.cV(this, 2121);
    }

    @Override
    public void showToast(String str) {
        JniLib1717145506.cV(this, str, 2125);
    }
}
