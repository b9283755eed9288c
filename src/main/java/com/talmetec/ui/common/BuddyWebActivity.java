/*
 * Shows a web page in a titled screen and connects it to the app. initView reads the title and
 * link, checks the network, sets up the WebView and its clients, then loads the link. The page can
 * call a JavaScript bridge to read session and device details, close the screen or go home. The
 * bridge shares session details only while the current page's host matches the link's host.
 * File-chooser requests open a camera or gallery picker, and payment links open native pay
 * screens. onActivityResult routes each result back to the page, either through the pending upload
 * callback or by loading a result URL.
 */
package com.talmetec.ui.common;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.model.net.CommonHeader;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.ui.pay.EsimPortalPayActivity;
import com.talmetec.ui.pay.WifiPortalPayActivity;
import com.talmetec.common.utils.AndroidBug5497Workaround;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.LogUtil;
import com.talmetec.utils.NetWorkUtil;
import com.zenmeno.commonlib.view.BuddyWebView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.therouter.TheRouter;
import com.therouter.router.Navigator;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BuddyWebActivity extends CommonTitleActivity {

    /**
     * Intent extra keys; WEB_TITLE and WEB_URL are read when the title or url fields are empty,
     * and an empty IS_SHARE makes shareBtn visible.
     */
    public static final String WEB_TITLE = "WEB_TITLE";
    public static final String WEB_URL = "WEB_URL";
    public static final String IS_SHARE = "IS_SHARE";
    public static final String BACK_TITLE_NAME_TAG = "BACK_TITLE_NAME";

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a file pick
     * from a return from a pay screen.
     */
    private static final int INPUT_FILE_REQUEST_CODE = 1;
    private static final int ESIM_REQUEST_CODE = 11;
    private static final int WIFI_REQUEST_CODE = 12;

    public BuddyWebView mWebView;
    public AppCompatImageView ibShare;
    protected String title;
    protected String url;
    /**
     * Callback for the page's current file request; at most one is kept, and it is set to null
     * after it is answered.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    private Android androidInterface = new Android();
    // The page now shown, as its start reports it; the bridge tells who is signed in only to url's host.
    private volatile String pageUrl;
    ProgressBar progressBar;
    /**
     * Set to "file:" plus the camera target's path when a chooser opens with a camera option; null
     * when no camera file was made.
     */
    private String mCameraPhotoPath = null;

    @Override
    public void setTitle() {
        // A title set on the field takes precedence over the WEB_TITLE extra.
        if (CodeUtils.isEmpty(title)) {
            titleBar.setText(getIntent().getStringExtra(WEB_TITLE));
        } else {
            titleBar.setText(title);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and initView, so injected values are in place
        // before initView reads them.
        TheRouter.inject(this);
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.common_activity_base_web);
        mWebView = findViewById(R.id.web);
        progressBar = findViewById(R.id.progressBar);
        ibShare = findViewById(R.id.ib_share);
        if (null != ibShare) {
            ibShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares the opening link, not pageUrl, as plain text through the system
                    // chooser; nothing happens when url is empty.
                    if (!TextUtils.isEmpty(url)) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
                        sharingIntent.setType("text/plain");
                        BuddyWebActivity.this.startActivity(Intent.createChooser(sharingIntent, getString(com.talmetec.R.string.msg_cmt_share)));

                    }
                }
            });
        }
        AndroidBug5497Workaround.assistActivity(this, null);

        if (titleBar != null) {
            titleBar.setText(CodeUtils.isEmpty(title) ? getIntent().getStringExtra(WEB_TITLE) : title);
            titleBar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }

        if (TextUtils.isEmpty(getIntent().getStringExtra(IS_SHARE)) && shareBtn != null) {
            shareBtn.setVisibility(View.VISIBLE);
        }
        if (getString(com.talmetec.R.string.title_wifi_roaming).equals(getIntent().getStringExtra(WEB_TITLE))) {
            FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "Roaming Wi-Fi Information", "Load");
        }
        // Only falls back to the WEB_URL extra when nothing set url earlier, so a value already
        // set on the field takes precedence.
        if (url == null) {
            url = getIntent().getStringExtra(WEB_URL);
        }
        if (shareBtn != null) {
            shareBtn.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white)));
        }
        // With no connection, nothing is loaded, and a non-cancelable dialog whose only button
        // finishes the screen is the one way out.
        if (NetWorkUtil.noHaveNet(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(GR.string.buddyCommon_titleReminder);
            builder.setMessage(GR.string.buddyCommon_tipCheckNetwork);
            builder.setNegativeButton(
                    GR.string.buddyCommon_confirm,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
            builder.setCancelable(false);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else {
            if (!TextUtils.isEmpty(url)) {
                // Links containing "idd" or "autopay" hide the share button even when IS_SHARE
                // left it visible.
                if (url.contains("idd") || url.contains("autopay")) {
                    shareBtn.setVisibility(View.GONE);
                }
                Log.e("网络请求的log", url);
                if (mWebView != null) {
                    mWebView.clearCache(true);
                    final String mUA = mWebView.getSettings().getUserAgentString();
                    // Registers the bridge under the name "android", so the page calls it as
                    // window.android.getBuddyInfo() and the like.
                    mWebView.addJavascriptInterface(androidInterface, "android");
                    // Appends a marker to the default user agent so the page can tell it runs
                    // inside this app.
                    mWebView.getSettings().setUserAgentString(mUA + ";buddywebviewandroid");
                    mWebView.setListener(this, new AdvancedWebView.Listener() {
                        @Override
                        public void onPageStarted(String url, Bitmap favicon) {
                            // Records each page as it starts, so isOwnPage checks the page now
                            // shown rather than the link first opened.
                            pageUrl = url;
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

                    // The clients are attached before loadUrl, so the first page load already gets
                    // the SSL, URL and file-chooser handling.
                    mWebView.setWebChromeClient(createWebChromeClient());
                    mWebView.setWebViewClient(createWebViewClient());
                    mWebView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
                        LogUtils.d(url);
                    });

                    loadUrl();
                }
            }
        }
    }


    // Exposed to the page's JavaScript under the name "android".
    private class Android {

        @JavascriptInterface
        public String getBuddyInfo() {
            // A page on another host gets the empty object "{}" instead of the session and device
            // details.
            if (!isOwnPage()) {
                return "{}";
            }
            AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();

            CommonHeader commonHeader = new CommonHeader();

            Map<String, Object> map = new HashMap<>();
            map.put("language", LangUtils.isEn() ? "en-US" : "zh-TW");
            // Fields that depend on login are null when signed out, and Gson's default settings
            // leave null map entries out of the JSON.
            map.put("Authorization", appConfig.isLogin() ? appConfig.getAuthorization() : null);
            // Joins the prefix from getDialPrefixNo with the service number; for example, service
            // type 503 gives "DU-" followed by the number, and any other type gives "853" followed
            // by it.
            map.put("serviceNumber", appConfig.isLogin() ? getDialPrefixNo() + appConfig.getServiceNo() : null);
            map.put("customerName", appConfig.isLogin() ? appConfig.getServiceNo() : null);
            map.put("vip", appConfig.getIsVIP());
            map.put("appVersion", commonHeader.getAppVersion());
            map.put("deviceType", "Android");
            map.put("deviceId", commonHeader.getDeviceId());
            map.put("osVersion", commonHeader.getOsVersion());
            map.put("deviceName", commonHeader.getDeviceName());
            map.put("serviceType", appConfig.getServiceNumType());
            // A skin model of 1 maps to "light"; every other value maps to "dark".
            map.put("theme", SPUtils.getBuddyThemeSkinModel(BuddyApplication.getInstance()) == 1 ? "light" : "dark");

            return new Gson().toJson(map);
        }

        @JavascriptInterface
        public void finish() {
            BuddyWebActivity.this.finish();
        }

        @JavascriptInterface
        public void backToHome() {
            // Opens the home tab route and finishes this screen only in onFound, so the screen
            // stays open if the route is not found.
            ARouterUtils.globalStart("/home/MainHome/BuddyMainTab").navigation(
                    BuddyWebActivity.this, new StartCallback() {
                        @Override
                        public void onFound(Navigator navigator) {
                            super.onFound(navigator);
                            BuddyWebActivity.this.finish();
                        }
                    });
        }

    }

    /** Whether the page now shown is on the host of the link this screen opened; no page has started yet counts as it. */
    protected boolean isOwnPage() {
        // Compares only the hosts; a later page on the same host with a different path still
        // counts as the own page.
        return pageUrl == null || TextUtils.equals(Uri.parse(pageUrl).getHost(), Uri.parse(url).getHost());
    }

    private WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {

                // Each request starts with no camera file, so a stale path from an earlier request
                // is not sent back.
                mCameraPhotoPath = null;
                // Ensure that we don't keep an old request going.
                if (mUploadMessage != null) {
                    // Answers any older pending request with null before replacing it, so the page
                    // is not left waiting on it.
                    mUploadMessage.onReceiveValue(null);
                }

                // Keep the callback to deliver the result later.
                mUploadMessage = filePathCallback;

                Log.e("FileCooserParams => ", filePathCallback.toString());

                // Create an intent that we can start for the camera. First we want to ensure that
                // the user's device supports this. The way the camera intent works is that you
                // provide a file that it can write it's data to and it will send back a result
                // telling you that it wrote the file. Of course that means that we need to create
                // a file to give to it.

                // Setup the CAMERA intent.
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera option is offered only when an app can handle the capture intent and
                // the target file was created; if the file cannot be made, takePictureIntent is
                // set to null and only the gallery is offered.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        // Creates the File where the photo should go.
                        photoFile = createImageFile();
                        takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);

                    } catch (IOException e) {
                        // Error occurred while creating the File
                        LogUtil.e("Unable to create Image File    :" + e.getLocalizedMessage());
                    }

                    // Continue only if the File was successfully created.
                    if (photoFile != null) {

                        // The camera app gets a content URI through FileProvider, while
                        // mCameraPhotoPath keeps the file: path that is sent back to the page.
                        Uri photoURI = FileProvider.getUriForFile(BuddyWebActivity.this, "com.talmetec.fileprovider", photoFile);

                        mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    } else {
                        takePictureIntent = null;
                    }
                }

                // Setup the FILE intent.
                final Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                contentSelectionIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
                // Gallery picking is limited to one image of any image type.
                contentSelectionIntent.setType("image/*");

                // Combine the intents to create an chooser.
                final Intent intentArray[];
                if (takePictureIntent != null) {
                    intentArray = new Intent[]{takePictureIntent};
                } else {
                    intentArray = new Intent[0];
                }

                // The chooser opens only after the camera permission answer: if granted, the
                // gallery picker is listed alongside the camera; if denied, only the gallery
                // picker opens.
                PermissionUtils.permission("android.permission.CAMERA").callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissionsGranted) {
                        // Kick off the chooser.
                        final Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                        chooserIntent.putExtra(Intent.EXTRA_TITLE, " ");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

                        startActivityForResult(Intent.createChooser(chooserIntent, "Select images"),
                                INPUT_FILE_REQUEST_CODE);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissionsDeniedForever,
                                         @NonNull List<String> permissionsDenied) {
                        startActivityForResult(Intent.createChooser(contentSelectionIntent, "Select images"),
                                INPUT_FILE_REQUEST_CODE);
                    }
                }).request();

                // Returning true means this activity will answer the callback, which happens later
                // in onActivityResult.
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BuddyWebActivity.this);
                builder.setTitle(getString(com.talmetec.R.string.msg_hint));
                builder.setMessage(message);
                // The page's script waits until result.confirm() runs, which only happens when the
                // button is pressed, since the dialog cannot be cancelled.
                builder.setPositiveButton(getString(com.talmetec.R.string.msg_confirm), (dialog, which) -> result.confirm());
                builder.setCancelable(false);
                // No dialog is shown once the activity is destroyed.
                if (!isDestroyed()) {
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BuddyWebActivity.this);
                builder.setTitle(getString(com.talmetec.R.string.msg_hint));
                builder.setMessage(message);
                builder.setPositiveButton(getString(com.talmetec.R.string.msg_confirm), (dialog, which) -> result.confirm());
                // Confirm resolves the page's confirm() to true and cancel resolves it to false.
                builder.setNegativeButton(getString(com.talmetec.R.string.msg_cancel), (dialog, which) -> result.cancel());

                if (!isDestroyed()) {
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress meter disappears when we reach 100%
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        };
    }

    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                // Debug builds accept the certificate error and keep loading.
                if (AppUtils.isAppDebug()) {
                    handler.proceed();
                } else {
                    // In other builds a dialog appears: the first listener opens the opening link
                    // in an outside viewer and closes this screen, and the second cancels the
                    // load.
                    showMessageDialog(getString(com.talmetec.R.string.text_common_web_ssl_remind), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(url);
                            intent.setData(content_url);
                            startActivity(intent);
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            handler.cancel();
                        }
                    });
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("网络请求的log", url);
                // A URL containing "registrationStatus=success" closes the screen instead of
                // loading.
                if (url.contains("registrationStatus=success")) {
                    finish();
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.endsWith(".pdf")) {
                    String temp = "<iframe src='https://drive.google.com/viewerng/viewer?embedded=true&url="
                            + url
                            + "'" +
                            "frameborder='0' scrolling='no' width='100%' height='100%' ></iframe>";
                    view.loadData(getHtmlData(temp), "text/html", "UTF-8");
                    return true;
                }

                // Payment links start the matching pay screen and pass on the applyNumber,
                // payAmount and t query values (null when absent); returning false lets the
                // WebView load the link as well.
                boolean isWiFiPortalPay = url.contains("PORTAL_DAYPASS_PAY");
                boolean isEsimPay = url.contains("PORTAL_ESIM_PAY");
                if (isWiFiPortalPay || isEsimPay) {
                    Uri uri = Uri.parse(url);
                    String applyNumber = uri.getQueryParameter("applyNumber");
                    String payAmount = uri.getQueryParameter("payAmount");
                    String t = uri.getQueryParameter("t");
                    Intent intent = new Intent(BuddyWebActivity.this, isWiFiPortalPay ? WifiPortalPayActivity.class : EsimPortalPayActivity.class);
                    intent.putExtra("payType", isWiFiPortalPay ? "PORTAL_DAYPASS_PAY" : "PORTAL_ESIM_PAY");
                    intent.putExtra("payAmount", payAmount);
                    intent.putExtra("applyNumber", applyNumber);
                    intent.putExtra("t", t);
                    // The request code picks the branch in onActivityResult that loads the pay
                    // screen's resultUrl.
                    startActivityForResult(intent, isWiFiPortalPay ? 12 : ESIM_REQUEST_CODE);
                    LogUtil.e(applyNumber);
                    return false;
                }

                return false;
            }
        };


    }

    protected void loadUrl() {
        // Same PDF handling as shouldOverrideUrlLoading, applied to the first load.
        if (!TextUtils.isEmpty(url) && url.endsWith(".pdf")) {
            String temp = "<iframe src='https://drive.google.com/viewerng/viewer?embedded=true&url="
                    + url
                    + "'" +
                    "frameborder='0' scrolling='no' width='100%' height='100%' ></iframe>";
            mWebView.loadData(getHtmlData(temp), "text/html", "UTF-8");
        } else {
            mWebView.loadUrl(url);
        }
    }


    protected String getHtmlData(String bodyHTML) {
        // Wraps the body with a device-width viewport and zero body margin and padding, so the
        // iframe fills the screen.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"> <style> body{padding:0px;margin:0px} </style> </head><body>";
        String end = "</body><html>";
        return head + bodyHTML + end;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            // Resumes the WebView and its JavaScript timers when the screen returns to the
            // foreground.
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // Releases the WebView after the activity is destroyed.
            mWebView.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // File-chooser results are handled here only while a callback is pending; otherwise they
        // fall through to the general branch below.
        if (requestCode == INPUT_FILE_REQUEST_CODE && null != mUploadMessage) {
            long result = 0;

            try {
                // If no camera file was made, mCameraPhotoPath is null and replace throws; the
                // catch leaves result at 0, which routes to the file branch.
                String filePath = mCameraPhotoPath.replace("file:", "");
                File file = new File(filePath);
                result = file.length();
            } catch (Exception e) {
                Log.e("Error!", "Error while opening image file" + e.getLocalizedMessage());
            }

            // A camera file with a non-zero length means a photo was taken; an empty file, such as
            // when the user picked from the gallery instead, routes to onResultToWebViewByFile.
            if (result != 0) {
                onResultToWebViewByCamera(resultCode);
            } else {
                onResultToWebViewByFile(resultCode, intent);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, intent);
            // Passes the result on to the WebView library before the pay-screen checks.
            mWebView.onActivityResult(requestCode, resultCode, intent);
            // A successful eSIM payment loads the resultUrl returned by the pay screen.
            if (requestCode == ESIM_REQUEST_CODE && resultCode == RESULT_OK) {
                String url = intent.getStringExtra("resultUrl");
                mWebView.loadUrl(url);
            } else if (requestCode == WIFI_REQUEST_CODE) {
                if (resultCode == RESULT_OK) {
                    String url = intent.getStringExtra("resultUrl");
                    mWebView.loadUrl(url);
                } else {
                    // Here url is the field, so a Wi-Fi payment that did not return RESULT_OK
                    // reloads the link this screen opened.
                    mWebView.loadUrl(url);
                }
            }
        }
    }

    private void onResultToWebViewByCamera(int resultCode) {
        Uri results[] = null;

        // Check that the response is a good one
        if (resultCode == RESULT_OK) {
            // The camera branch answers with the single file: URI of the photo, or null if the
            // result was not RESULT_OK.
            if (CodeUtils.isNotEmpty(mCameraPhotoPath)) {
                // The photo was written to the file given to the camera
                results = new Uri[]{Uri.parse(mCameraPhotoPath)};
            }
        }

        if (results != null) {
            mUploadMessage.onReceiveValue(results);
        } else {
            mUploadMessage.onReceiveValue(null);
        }

        // Clearing the callback lets the next file request start fresh.
        mUploadMessage = null;
    }

    private void onResultToWebViewByFile(int resultCode, Intent intent) {
        Uri[] results = null;
        if (resultCode == RESULT_OK) {

            if (null != intent) {
                ClipData clipData = null;
                try {
                    clipData = intent.getClipData();
                } catch (Exception e) {
                    Log.e("Error!", e.getLocalizedMessage());
                }
                int itemCount = 1;
                if (clipData == null && intent.getDataString() != null) {
                    itemCount = intent.getDataString().length();
                } else if (clipData != null) {
                    itemCount = clipData.getItemCount();
                }
                results = new Uri[itemCount];

                // Without ClipData, the single data URI is returned, or null if there is none;
                // with ClipData, each selected item's URI fills the array.
                if (intent.getClipData() == null) {
                    results = intent.getDataString() == null ? null : new Uri[]{Uri.parse(intent.getDataString())};
                } else {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }

                mUploadMessage.onReceiveValue(results);
            }
        } else {
            mUploadMessage.onReceiveValue(null);
        }
        mUploadMessage = null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history and only leaves the screen once there is
        // no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private File createImageFile() throws IOException {
        // Create an image file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getFilesDir();
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);

        return imageFile;
    }

    private String getDialPrefixNo() {
        try {
            // Any failure while reading the config, such as a missing config, returns an empty
            // prefix.
            int serviceNumberType = (int) BuddyApplication.getInstance().getLiveAppConfig().getValue().getServiceNumType();
            if (serviceNumberType == 503) {
                return "DU-";
            } else {
                return "853";
            }

        } catch (Exception e) {
            return "";
        }
    }
}
