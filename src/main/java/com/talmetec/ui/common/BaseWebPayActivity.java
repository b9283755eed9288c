/*
 * Abstract host activity for payment web pages. It loads a URL or HTML string from the intent into
 * a BuddyWebView, using a page client built by the subclass and a JavaScript bridge named
 * "android". The close button, back button and system back all pass through jump's confirmation
 * dialog. On confirmation, confirmJump uses the serialized payAfter and payBean extras to choose a
 * route and an event, then returns RESULT_OK. The title and close label are reapplied on every
 * resume.
 */
package com.talmetec.ui.common;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.ActivityUtils;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.event.PayBillEvent;
import com.talmetec.event.PayOrderEvent;
import com.talmetec.model.bill.PayBean;
import com.talmetec.model.data.PayAfterBean;
import com.talmetec.common.utils.AndroidBug5497Workaround;
import com.zenmeno.commonlib.view.BuddyWebView;
import com.zenmeno.commonlib.base.BaseWebViewFragment;
import com.zenmeno.commonlib.utils.KeyboardUtils;
import com.therouter.router.Navigator;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseWebPayActivity extends CommonTitleActivity {
    public static final String WEB_URL = "WEB_URL";
    public static final String WEB_TITLE = "WEB_TITLE";
    /**
     * Suffix appended to the user agent, so pages loaded here see this marker in the user agent
     * string.
     */
    final String TAG = ";buddywebviewandroid";

    BuddyWebView webView;
    /**
     * Both beans are read once in onCreate and used only by confirmJump. Either is null if the
     * launcher left out that extra.
     */
    private PayAfterBean payAfterBean;
    private PayBean payBean;

    @Override
    public void setTitle() {
        titleBar.setText(getIntent().getStringExtra(WEB_TITLE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unionpay_web_view);
        webView = (BuddyWebView) findViewById(R.id.web);

        findViewById(R.id.tv_title_func).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is closed first so it does not stay over the exit prompt.
                dismissLoadingDialog();
                jump();
            }
        });
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissLoadingDialog();
                jump();
            }
        });

        AndroidBug5497Workaround.assistActivity(this, null);
        titleFunc.setText(getString(R.string.msg_close));
        payAfterBean = (PayAfterBean)getIntent().getSerializableExtra("payAfter");
        payBean = (PayBean)getIntent().getSerializableExtra("payBean");
        // WEB_URL must be supplied, because a null value makes the startsWith check below throw.
        String url = getIntent().getStringExtra(WEB_URL);
        Log.e("aaaaaaaa",url);
        // Runs before any load, so the subclass client and the JavaScript bridge are already in
        // place for the first page.
        initWebView();
        String useragent = webView.getSettings().getUserAgentString();

        // The contains check means the marker is appended at most once.
        if (!useragent.contains(TAG)) {
            StringBuilder uas = new StringBuilder();
            uas.append(useragent)
                    .append(TAG);
            webView.getSettings().setUserAgentString(uas.toString());
        }

        // Initial zoom scaled by screen width
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Widths are device pixels and scales are percents. A 1080-pixel screen gets 220 and a
        // 480-pixel one gets 170, while exactly 300 is not above 300 and falls through to 130.
        if (width > 650) {
            webView.setInitialScale(220);
        } else if (width > 520) {
            webView.setInitialScale(190);
        } else if (width > 450) {
            webView.setInitialScale(170);
        } else if (width > 300) {
            webView.setInitialScale(150);
        } else {
            webView.setInitialScale(130);
        }

        // Values starting with "http" load as addresses, and any other string is rendered as
        // inline HTML with a null base URL.
        if (url.startsWith("http")) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, url, "text/html;charset=utf-8", "utf-8", null);
        }
    }

    /**
     * 创建WebViewClient
     */
    abstract WebViewClient createWebViewClient();

    /**
     * 初始化WebView的相关设置
     */
    private void initWebView() {
        webView.setWebViewClient(createWebViewClient());
        // Page scripts reach this object as window.android, and only its @JavascriptInterface
        // methods are callable from them.
        webView.addJavascriptInterface(new Android(), "android");
    }

    @Override
    protected void onDestroy() {
        //删除webView子View
        webView.removeAllViews();
        //释放WebView的一些占用的资源
        webView.destroy();
        // The view is released before the superclass teardown runs.
        super.onDestroy();
    }

    private void jump() {
        showMessageDialog(getString(R.string.wifi_msg_dialog_title), getString(R.string.msg_exit_hint), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmJump();
            }
        }, true);
    }

    /**
     * With no payAfter extra, only PayOrderEvent is posted. Type 1 opens the record route and
     * posts PayOrderEvent. Any other type opens that route and posts PayBillEvent only when
     * payBean's pay type equals "PR", and otherwise does neither. Every case then returns
     * RESULT_OK and finishes.
     */
    private void confirmJump() {
        if (payAfterBean !=null) {
            if (payAfterBean.getType() == 1) {
                ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterApplyRecord").navigation(this, new StartCallback());
                EventBus.getDefault().post(new PayOrderEvent());
            }else {
                // Reached only when payAfterBean is non-null and its type is not 1, so payBean
                // must have been supplied in that case. Putting the literal first means a null pay
                // type simply fails the test.
                if ("PR".equals(payBean.getPayType())){
                    ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterApplyRecord").navigation(this, new StartCallback());
                    EventBus.getDefault().post(new PayBillEvent());
                }
            }
        }else {
            EventBus.getDefault().post(new PayOrderEvent());
        }
        setResult(RESULT_OK);
        finish();
    }


    @Override
    public void onBackPressed() {
        jump();
    }


    /**
     * Bridge methods are called on a WebView background thread rather than the UI thread.
     */
    class Android implements BaseWebViewFragment.Android {
        @JavascriptInterface
        @Override
        public void backToHome() {
            // The activity finishes inside onFound, that is, only after the home route is reported
            // found, not as soon as navigation is requested.
            ARouterUtils.globalStart("/home/MainHome/BuddyMainTab").navigation(BaseWebPayActivity.this, new StartCallback() {
                @Override
                public void onFound(Navigator navigator) {
                    super.onFound(navigator);
                    BaseWebPayActivity.this.finish();
                }
            });
        }

        @JavascriptInterface
        @Override
        public void login() {
            ARouterUtils.globalStart("/app/MainLogin").navigation(BaseWebPayActivity.this, new StartCallback());
        }

        @JavascriptInterface
        @Override
        public void finish() {
            // Qualified with the outer class because this bridge method is itself named finish.
            BaseWebPayActivity.this.finish();
        }

        @JavascriptInterface
        @Override
        public boolean isLogin() {
            return BuddyApplication.getInstance().isLogin();
        }

        @JavascriptInterface
        @Override
        public void closeKeyBoard() {
            // Hides the keyboard for whichever activity is on top, which need not be this one.
            KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
        }

        @JavascriptInterface
        @Override
        public String getEnvironment() {
            // Both operands are the same literal, so this always returns "PRO".
            return "production".equals("production") ? "PRO" : "production";
        }

        @JavascriptInterface
        @Override
        public boolean getChannel() {
            // Always reports true.
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After initLang, the title extra and close label are read again on each resume rather
        // than kept from creation.
        initLang();
        titleBar.setText(getIntent().getStringExtra(WEB_TITLE));
        titleFunc.setText(getString(R.string.msg_close));
    }
}
