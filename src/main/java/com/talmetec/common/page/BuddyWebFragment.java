/*
 * Hosts a WebView page whose title and content come from a JSON-encoded WebInfoBean that the
 * router injects, or from plain title and link arguments when no bean results. onCreate parses the
 * bean. initView attaches the WebView, tags its user agent and then calls initData, which loads
 * either a URL or inline HTML that getHtmlData wraps in a viewport page. Links with app-specific
 * patterns are sent to native screens. The nested Android class exposes JavaScript-callable hooks
 * for navigation, login state and barcode scanning, and the scan result returns through
 * onActivityResult. Dialog requests posted to the shared activity data bus are shown by the
 * hosting BuddyEmptyActivity.
 */
package com.talmetec.common.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.R;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.databinding.CommonFragmentBuddyBaseWebviewBinding;
import com.talmetec.common.model.common.WebInfoBean;
import com.talmetec.common.utils.AndroidBug5497Workaround;
import com.talmetec.common.utils.LogUtil;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.zenmeno.commonlib.base.BaseWebViewFragment;
import com.zenmeno.commonlib.model.app.HintMessage;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.KeyboardUtils;
import com.zenmeno.commonlib.utils.NetUtils;
import com.zenmeno.commonlib.utils.ScreenUtils;
import com.talmetec.utils.click.ClickProxy;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class BuddyWebFragment extends BaseWebViewFragment<CommonFragmentBuddyBaseWebviewBinding> {

    /**
     * Marker appended to the WebView user agent. The contains check in initView keeps it from
     * being appended twice when the WebView is reused.
     */
    final String TAG = ";buddywebviewandroid";
    /**
     * Filled by TheRouter.inject and then parsed into webInfoBean. If that leaves the bean null,
     * initView builds one from the title and link arguments.
     */
    protected String webInfoBeanJson;
    protected WebInfoBean webInfoBean;
    /**
     * Activity-scoped data bus shared with the host. It is read in initView and initData, so it
     * must be fetched before those run.
     */
    protected ActivityDataBus.ActivityShareData shareData;
    private String ua;
    public static final String routerParameterTitleTag = "title";
    public static final String routerParameterLinkTag = "link";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so that webInfoBeanJson is populated before it is parsed at the end
        // of this method.
        TheRouter.inject(this);
        super.onCreate(savedInstanceState);
        boolean isDoubleScreen = false;
        // Scans every decoder (encoders are skipped) for one that handles AVC video and whose
        // lowercased name contains either substring. One match sets the flag, and later iterations
        // never clear it.
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        for (MediaCodecInfo info : mediaCodecList.getCodecInfos()) {
            if (!info.isEncoder()) {
                for (String mime : info.getSupportedTypes()) {
                    if (mime.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                        if (info.getName().toLowerCase().contains("hisilicon") || info.getName().toLowerCase().contains("hisi")) {
                            isDoubleScreen = true;
                        }
                    }
                }
            }
        }
        // The keyboard-resize workaround is attached only on such devices or when the release
        // string is exactly "10".
        if (isDoubleScreen || android.os.Build.VERSION.RELEASE.equals("10")) {// HiSilicon AVC decoder or Android 10
            AndroidBug5497Workaround.assistActivity(getActivity(), webInfoBeanJson);
        }
        webInfoBean = JSON.parseObject(webInfoBeanJson, WebInfoBean.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Fetched before super.onActivityCreated, so the shared data exists before the base class
        // continues its setup.
        shareData = ActivityDataBus.getData(mContext, ActivityDataBus.ActivityShareData.class);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected BaseWebViewFragment.Android getJsAndroid() {
        return new Android();
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_fragment_buddy_base_webview;
    }

    @Override
    protected void initView() {
        // The WebView is attached only when the container is empty, so a recreated view does not
        // add it twice. Any previous parent is detached first because a view can have only one
        // parent.
        if (mViewBinding.llWeb.getChildCount() == 0) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup viewParent = (ViewGroup) getWebView().getParent();
            if (viewParent != null) {
                viewParent.removeView(getWebView());// 实例化WebView，给WebView加载布局
            }
            // Margins are in pixels, 10 on each side.
            layoutParams.setMargins(10, 10, 10, 10);
            getWebView().setLayoutParams(layoutParams);
            mViewBinding.llWeb.addView(getWebView());
        }
        ua = getWebView().getSettings().getUserAgentString();
        if (!ua.contains(TAG)) {
            ua += TAG;
            getWebView().getSettings().setUserAgentString(ua);
        }
        // Fallback when no bean was parsed: a non-empty title or a non-empty link is enough to
        // build one.
        if (webInfoBean == null) {
            String title = getArguments().getString(routerParameterTitleTag);
            String link = getArguments().getString(routerParameterLinkTag);
            if (CodeUtils.isNotEmpty(title) || CodeUtils.isNotEmpty(link)) {
                webInfoBean = new WebInfoBean(title, link);
            }
        }
        // Messages are ignored unless the host is a BuddyEmptyActivity. State 1 shows a confirm
        // dialog that runs only the positive action. State 2 shows a two-button dialog with
        // positive and negative actions. Any other state shows a plain message.
        shareData.msgText.observe(this, dataBusEvent -> {
            if (dataBusEvent != null) {
                HintMessage hintMessage = dataBusEvent.getValue();
                if (hintMessage == null || !(mContext instanceof BuddyEmptyActivity)) {
                    return;
                }
                switch (hintMessage.getState()) {
                    case 1:
                        ((BuddyEmptyActivity) mContext).showConfirmMessage(hintMessage.getMessage(), dialog -> {
                            if (hintMessage.getPositiveRunnable() != null) {
                                hintMessage.getPositiveRunnable().run();
                            }
                        });
                        break;
                    case 2:
                        ((BuddyEmptyActivity) mContext).showMessageDialog(hintMessage.getMessage(), (dialog, which) -> {
                            if (hintMessage.getPositiveRunnable() != null) {
                                hintMessage.getPositiveRunnable().run();
                            }
                        }, (dialog, which) -> {
                            if (hintMessage.getNegativeRunnable() != null) {
                                hintMessage.getNegativeRunnable().run();
                            }
                        });
                        break;
                    default:
                        ((BuddyEmptyActivity) mContext).showMessage(hintMessage.getMessage());
                        break;
                }
            }
        });
        // Runs last so the fallback bean and the observer are ready before loading starts.
        initData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initObserve() {

    }

    /**
     * With no bean, nothing is set or loaded. Without a network, a one-button reminder is posted
     * to the data bus and loading is skipped. Its action finishes the activity only when this
     * fragment is not nested in another fragment. A URL takes priority over inline data.
     */
    private void initData() {
        if (webInfoBean != null) {
            mViewBinding.appbar.setTitle(webInfoBean.getTitle());
            if (webInfoBean.isShowBack()) {
                // Back first walks the WebView history and leaves the screen only when there is
                // none.
                mViewBinding.appbar.setLeftIconListener(new ClickProxy(v -> {
                    if (getWebView().canGoBack()) {
                        getWebView().goBack();
                    } else {
                        mContext.onBackPressed();
                    }
                }));
            } else {
                mViewBinding.appbar.hideLeft();
            }
            if (!NetUtils.isNet(BuddyApplication.getInstance())) {
                shareData.msgText.setSingleDialogMsg(GR.string.buddyCommon_titleReminder, GR.string.buddyCommon_tipCheckNetwork, new Runnable() {
                    @Override
                    public void run() {
                        if (getParentFragment() == null) {
                            mContext.finish();
                        }
                    }
                });
                return;
            }
            if (CodeUtils.isNotEmpty(webInfoBean.getUrl())) {
                loadUrl(webInfoBean.getUrl());
            } else if (CodeUtils.isNotEmpty(webInfoBean.getData())) {
                // Loads with a null base URL and a null history URL, after getHtmlData has wrapped
                // the inline HTML.
                getWebView().loadDataWithBaseURL(null, getHtmlData(webInfoBean.getData()), "text/html; charset=utf-8", "UTF-8", null);
            }

        }
    }

    /**
     * URLs ending in .pdf are embedded in an iframe that points to an online document viewer
     * instead of being loaded directly. All other URLs go straight to the WebView.
     */
    protected void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.endsWith(".pdf")) {
            String pdfurl = "<iframe src='https://drive.google.com/viewerng/viewer?embedded=true&url=" + url + "'frameborder='0' scrolling='no' width='100%' height='100%' ></iframe>";
            getWebView().loadData(getHtmlData(pdfurl), "text/html", "UTF-8");
        } else {
            getWebView().loadUrl(url);
        }
    }

    /**
     * 将html排列整齐
     */
    protected String getHtmlData(String bodyHTML) {
        // Paragraphs that contain images are centred and get a pixel width limit taken from the
        // screen width; a 1080-pixel-wide screen, for example, yields "1080px". Every image gets
        // 100% max width and automatic height, and its style attribute is overwritten.
        Document doc = Jsoup.parse(bodyHTML);
        for (Element element : doc.select("p:has(img)")) {
            element.attr("style", "text-align:center");
            element.attr("max-width", String.valueOf(ScreenUtils.getScreenWidth() + "px")).attr("height", "auto");
        }
        for (Element element : doc.select("img")) {
            element.attr("max-width", "100%").attr("height", "auto");
            element.attr("style", "max-width:100%;height:auto");
        }
        // Fixes the viewport to the device width at scale 1.0 and turns off user zoom.
        String head = "<!DOCTYPE html> \n" + " <html>\n" + " <head> \n" + " <meta name=\"viewport\" " + "content=\"width=device-width,initial-scale=1.0,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no\" /> \n" + "  </head> \n" + " <body>\n";

        String foot = "</body> \n" + " </html>";
        return head + doc.toString() + "\n" + foot;
    }


    @Override
    protected void onProgressChanged(WebView view, int newProgress) {
        // The bar hides at 100 and shows the current value for anything lower.
        if (newProgress == 100) {
            mViewBinding.progressBar.setVisibility(View.GONE);
        } else {
            mViewBinding.progressBar.setVisibility(View.VISIBLE);
            mViewBinding.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }

    @Override
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            // Returning true stops the WebView from loading the URL itself. Links containing
            // "/ekyc?order" open a native screen with the order query value. ctmbuddy links get a
            // web=1 flag and go to the scheme router.
            public boolean shouldOverrideUrlLoading(WebView paramView, String url) {
                LogUtils.d(url);
                if (url.contains("/ekyc?order")) {
                    Uri uri = Uri.parse(url);
                    TheRouter.build("/app/sasada45fdsfwbxFlutterFlag/FlutterEkycOrder").withString("order", uri.getQueryParameter("order")).navigation();
                    return true;
                } else if (url.startsWith("ctmbuddy")) {
                    if (CodeUtils.isNotEmpty(Uri.parse(url).getQuery())) {
                        url = url + "&web=1";
                    } else {
                        if (url.charAt(url.length() - 1) != '?') {
                            url = url + "?";
                        }
                        url = url + "web=1";
                    }
                    TheRouter.build("/common/scheme").withString(Uri.class.getSimpleName(), url).navigation();
                    return true;
                }
                // Every other URL loads normally in the WebView.
                return false;
            }

            public void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
                // Delegates to the default WebViewClient behaviour, which cancels the load.
                super.onReceivedSslError(paramWebView, paramSslErrorHandler, paramSslError);
            }
        };
    }

    @Override
    protected void onJsConfirm(WebView view, String url, String message, JsResult result) {

    }

    @Override
    protected void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Custom views, such as fullscreen media, are handed to the host only when it is a
        // BuddyEmptyActivity. Other hosts ignore them.
        if (mContext instanceof BuddyEmptyActivity) {
            ((BuddyEmptyActivity) mContext).addAndShowCustomView(view);
        }
    }

    @Override
    protected void onHideCustomView() {
        if (mContext instanceof BuddyEmptyActivity) {
            ((BuddyEmptyActivity) mContext).hideAndRemoveCustomView();
        }
    }

    @Override
    public void onPageFinished(String url) {
        // The back icon is toggled here only when the bean hides it. It is shown with a
        // history-back action once the WebView can go back, and hidden otherwise. When showBack is
        // true, the listener set in initData stays in place.
        if (webInfoBean != null && !webInfoBean.isShowBack()) {
            if (canGoBack()) {
                mViewBinding.appbar.showLeft();
                mViewBinding.appbar.setLeftIconListener(new ClickProxy(v -> getWebView().goBack()));
            } else {
                mViewBinding.appbar.hideLeft();
            }
        }
        // Subclass hook that runs after each finished page.
        onPageFinishAfter();
    }

    protected void onPageFinishAfter() {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("onActivityResult");
        // 801 matches the request code that ScanAction uses, and result 1 carries the barcode in
        // the barCodeResult extra. String.valueOf turns a missing extra into the text "null", so
        // setSimNumber always receives one string argument.
        if (requestCode == 801 && resultCode == 1) {
            String barCodeResult = data.getStringExtra("barCodeResult");
            LogUtil.e(barCodeResult);
            // pass the scanned value as an escaped JS string literal
            mWebView.evaluateJavascript("setSimNumber(" + JSON.toJSONString(String.valueOf(barCodeResult)) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });

        }
    }

    /**
     * Methods marked JavascriptInterface are callable from page scripts and run on a WebView
     * background thread, not the main thread.
     */
    class Android implements BaseWebViewFragment.Android {

        @JavascriptInterface
        @Override
        public void backToHome() {
            // The current activity finishes only once the router finds the home route.
            ARouterUtils.globalStart("/home/MainHome/BuddyMainTab")
                    .navigation(mContext, new StartCallback() {
                        @Override
                        public void onFound(Navigator navigator) {
                            super.onFound(navigator);
                            mContext.finish();
                        }
                    });
        }

        @JavascriptInterface
        @Override
        public void login() {
            ARouterUtils.globalStart("/app/MainLogin")
                    .navigation(mContext, new StartCallback());
        }

        @JavascriptInterface
        @Override
        public void finish() {
            mContext.finish();
        }

        @JavascriptInterface
        @Override
        public boolean isLogin() {
            return BuddyApplication.getInstance().isLogin();
        }

        @JavascriptInterface
        @Override
        public void closeKeyBoard() {
            BuddyLogsUtils.d("closeKeyBoard");
            // Hides the keyboard for whichever activity is on top, not for this fragment's host.
            KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
        }

        @JavascriptInterface
        @Override
        public String getEnvironment() {
            // Always returns PRO, because the two compared literals are equal.
            return "production".equals("production") ? "PRO" : "production";
        }

        @JavascriptInterface
        public void ScanAction() {
            // Starts the scanner for a result from this fragment, so onActivityResult here
            // receives request code 801.
            ARouterUtils.globalStart("/app//BuddyBarCodeScan")
                    .navigation(BuddyWebFragment.this, 801);
        }

        @JavascriptInterface
        @Override
        public boolean getChannel() {
            // Always reports true.
            return true;
        }
    }

}
