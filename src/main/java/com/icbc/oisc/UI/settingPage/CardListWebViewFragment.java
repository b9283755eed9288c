/*
 * Shows an account notice settings page inside a WebView that is created in code and added to the
 * layout's root_layout container, with the page URL chosen by Constants.MODE_TYPE. The page
 * reaches native code in two ways. The MyJSInterface object lets it close the host activity. A
 * prompt() call with the message "callNativeMethod" and a JSON payload is answered in onJsPrompt,
 * which calls the page's named JavaScript callback with the encryption and sign codes from
 * H5Manager. Page titles are passed to the host, which must be a CardListWebViewActivity, and
 * destroyView tears the WebView down.
 */
package com.icbc.oisc.UI.settingPage;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.BaseFragment;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.manager.H5Manager;

import org.json.JSONObject;

public class CardListWebViewFragment extends BaseFragment {

    private WebView mWebView;

    /**
     * Set in onAttach and used later to build the WebView, the JavaScript interface and the title
     * cast, so initView must run after the fragment is attached.
     */
    private Activity mActivity;

    /**
     * Holds the loaded page URL and is also the reference that isPageOrigin compares prompt URLs
     * against; it is null until initView has run.
     */
    private String mPageUrl;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public int setContentLayout() {
        return R.layout.card_list_webview_layout;
    }

    @Override
    public void initView(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The WebView is built in code rather than inflated, so destroyView can detach and destroy
        // it on its own.
        mWebView = new WebView(mActivity);
        mWebView.setLayoutParams(params);
        ViewGroup rootView = view.findViewById(R.id.root_layout);
        rootView.addView(mWebView);
        // JavaScript must be on for both the prompt channel and the MyJSInterface object to work.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Mode 0 and mode 1 each pick their own host, and any other value falls through to the
        // default URL; only the mode 0 URL names an explicit port.
        switch (Constants.MODE_TYPE) {
            case 0:
                mPageUrl = "https://notice-test.bank.example:10791/noticeSetting/account/";
                break;
            case 1:
                mPageUrl = "https://notice-uat.bank.example/noticeSetting/account/";
                break;
            default:
                mPageUrl = "https://notice.bank.example/noticeSetting/account/";
        }
        mWebView.loadUrl(mPageUrl);
        Log.i("oisc","H5页面加载地址:"+mWebView.getUrl());
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.addJavascriptInterface(new MyJavaScriptInterface(mActivity), "MyJSInterface");
        mWebView.setWebViewClient(new WebViewClient() {

            // Returning false from both overloads keeps every navigation inside this WebView. The
            // request-based overload exists only from API 24, and the String overload covers older
            // devices.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Matches scheme and host case-insensitively and the port exactly, ignoring path and query; a
     * null url or an unset mPageUrl gives false. Uri.getPort returns -1 when no port is written,
     * so a URL with an explicit :443 does not match a base URL without a port.
     */
    private boolean isPageOrigin(String url) {
        if (url == null || mPageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri base = Uri.parse(mPageUrl);
        // mPageUrl always has a scheme and host after initView; a relative prompt URL gives null
        // parts, which equalsIgnoreCase treats as a mismatch.
        return base.getScheme().equalsIgnoreCase(page.getScheme())
                && base.getHost().equalsIgnoreCase(page.getHost())
                && base.getPort() == page.getPort();
    }

    @Override
    protected void destroyView() {
        if (mWebView != null) {
            // Replaces the current page with an empty document and then drops its history before
            // the view is detached and destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            // destroy runs only after the view has been removed from root_layout; nulling the
            // field makes a second destroyView call skip this block.
            mWebView.destroy();
            mWebView = null;
        }
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        // The title is forwarded by casting mActivity, so hosting this fragment in any activity
        // other than CardListWebViewActivity throws ClassCastException when the first title
        // arrives.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.i("webview", "title:" + title);
            ((CardListWebViewActivity) mActivity).setTitle(title);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        // Only logs the message, the line and the source, each under the "webview" tag.
        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceID) {
            super.onConsoleMessage(message, lineNumber, sourceID);
            Log.i("webview", "onConsoleMessage message:" + message);
            Log.i("webview", "onConsoleMessage lineNumber:" + lineNumber);
            Log.i("webview", "onConsoleMessage sourceID:" + sourceID);
        }

        // Every prompt is consumed by returning true, so no dialog is shown. A wrong message or an
        // origin other than mPageUrl's is cancelled. An accepted prompt is confirmed without a
        // value, and the actual reply goes back through a separate javascript: URL.
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Log.i("webview", message + "---------" + defaultValue);

            if (!"callNativeMethod".equals(message)) {
                result.cancel();
                return true;
            }

            if (!isPageOrigin(url)) {
                result.cancel();
                return true;
            }

            try {
                // org.json parses the payload first, so a malformed or null defaultValue throws
                // into the catch block. The text is then mapped onto WebViewJSBean by fastjson,
                // for example {"callBack":"cb","args":["getSignAndTranData"]}.
                JSONObject jsonObject = new JSONObject(defaultValue);
                WebViewJSBean webViewJSBean = com.alibaba.fastjson.JSONObject.parseObject(jsonObject.toString(), WebViewJSBean.class);
                String callBack = webViewJSBean.getCallBack();
                Log.i("webview", callBack);
                // Defaults to an empty string so that a missing or empty args array never matches
                // the request name below.
                String args = "";
                if (webViewJSBean.getArgs() != null && webViewJSBean.getArgs().length != 0) {
                    args = webViewJSBean.getArgs()[0];
                }
                Log.e("webview", args);
                // The enc/sign object is built for every accepted prompt but sent only when
                // args[0] is "getSignAndTranData". For example, callBack "cb" loads
                // javascript:cb('{"enc":…,"sign":…}'), with the JSON wrapped in single quotes.
                JSONObject object = new JSONObject();
                object.put("enc", H5Manager.getInstance().getEncryptionCode());
                object.put("sign", H5Manager.getInstance().getSignCode());
                Log.i("webview", "JSON String prepared");
                if ("getSignAndTranData".equals(args)) {
                    view.loadUrl("javascript:" + callBack + "('" + object.toString() + "')");
                }
                result.confirm();
            } catch (Exception e) {
                // A failure still confirms the prompt so the page's prompt() call returns; no
                // callback is run in that case.
                e.printStackTrace();
                result.confirm();
            }
            return true;
        }
    };

    /**
     * Public fields with getters and setters let fastjson bind the prompt JSON; onJsPrompt reads
     * only callBack and args.
     */
    public static class WebViewJSBean {
        public String callBack;

        public String obj;

        public String func;

        public String[] args;

        public String getCallBack() {
            return callBack;
        }

        public void setCallBack(String callBack) {
            this.callBack = callBack;
        }

        public String getObj() {
            return obj;
        }

        public void setObj(String obj) {
            this.obj = obj;
        }

        public String getFunc() {
            return func;
        }

        public void setFunc(String func) {
            this.func = func;
        }

        public String[] getArgs() {
            return args;
        }

        public void setArgs(String[] args) {
            this.args = args;
        }
    }

    private class MyJavaScriptInterface {
        private Activity mActivity;

        public MyJavaScriptInterface(Activity activity) {
            mActivity = activity;
        }

        @JavascriptInterface
        public void androidNativeFinishActivity() {
            mActivity.finish();
        }
    }
}
