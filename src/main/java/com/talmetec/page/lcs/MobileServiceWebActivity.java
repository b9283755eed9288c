/*
 * Hosts the portal's lcs/ page in a WebView and gives it a JavaScript bridge named "buddy" for
 * user info, login, navigation, socket status and photo requests. Photos reach the page through
 * setBuddyPhoto() as a JSON object with base64, fileSize and fileName, either from a Flutter
 * "setBuddyPhoto" event or from a gallery pick compressed with Luban. After each page load, an
 * AppConfig observer compares the service number, language and skin against values cached in
 * SPUtils and calls imUserChange() in the page when any of them changed. While the page reports a
 * connected socket, back moves the task to the background instead of finishing, and isShowing is
 * false until onResume.
 */
package com.talmetec.page.lcs;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.Theme_C;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.model.net.CommonHeader;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.LogUtil;
import com.talmetec.common.utils.PermissionUtils;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.ui.common.BuddyWebActivity;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.ImageUtil;
import com.google.gson.Gson;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.ListenerRemover;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class MobileServiceWebActivity extends BuddyWebActivity {

    /**
     * Kept so onDestroy can unregister the Flutter event listener added in initView.
     */
    ListenerRemover remover;

    /**
     * SPUtils keys holding the last service number, language flag and skin flag that the page was
     * told about.
     */
    final String lcsLangKey;
    final String lcsServiceNumKey;
    final String lcsSkinKey;

    public MobileServiceWebActivity() {
        lcsLangKey = "LSC_LANG";
        lcsServiceNumKey = "LSC_SERVICENUM";
        lcsSkinKey = "LSC_SKIN";
    }

    private void sendWebImUserChange() {
        // The page is told only that something changed; it is expected to call getBuddyInfo()
        // again for the new values.
        mWebView.evaluateJavascript("imUserChange()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (remover != null) remover.remove();
        super.onDestroy();
    }

    Android androidBridge = new Android();
    boolean socketConnect = false;
    boolean isShowing = true;

    String serviceNum = "";

    @Override
    protected void initView() {

        // The only URL that shouldOverrideUrlLoading keeps inside this WebView is exactly this
        // one.
        getIntent().putExtra("WEB_URL", RequestManager.base.getPortalUrl() + "lcs/");

        super.initView();
        setTitle();

        EventListener eventListener = (name, arguments) -> {
            // Events that arrive while the task was moved to the back are ignored; onResume sets
            // the flag again.
            if (!isShowing) return;
            switch (name) {
                case "setBuddyPhoto":
                    if (arguments != null) {
                        try {
                            // Each String value is treated as an image file path. Each path gives
                            // its own setBuddyPhoto() call, and the file name comes from the
                            // current time with a ".png" ending whatever the real format. An
                            // exception on one value stops the values after it.
                            for (Object value : arguments.values()) {
                                if (value instanceof String) {
                                    byte[] fileBytes = ImageUtil.imgPathToBytes(value.toString());

                                    com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                                    result.put("base64", Base64.encodeToString(fileBytes, Base64.NO_WRAP));
                                    result.put("fileSize", fileBytes.length);
                                    result.put("fileName", System.currentTimeMillis() + ".png");
                                    String mImageStr = "javascript:setBuddyPhoto(" + result.toJSONString() + ")";

                                    mWebView.evaluateJavascript(mImageStr, null);

                                }
                            }

                        } catch (Exception exception) {
                            BuddyLogsUtils.e(exception);
                        }

                    }
                    break;
            }
        };

        remover = FlutterManage.getInstance().initListener("setBuddyPhoto", eventListener);

        findViewById(com.talmetec.R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same order as onBackPressed: browser history first, then keep the task alive
                // while the socket is connected, otherwise close.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else if (socketConnect) {
                    isShowing = false;
                    moveTaskToBack(true);
                } else {
                    finish();
                }
            }
        });
        ibShare.setVisibility(View.GONE);
        titleBar.setText(GR.string.buddyCommon_fiveExpert);

        // The page reaches the bridge under the name "buddy", and only methods marked
        // @JavascriptInterface can be called from it.
        mWebView.removeJavascriptInterface("android");
        mWebView.addJavascriptInterface(androidBridge, "buddy");
        isShowing = true;

        mWebView.setWebViewClient(myCreateWebViewClient());

        // Replaces the title from the earlier setTitle() call with the confirm string.
        runOnUiThread(() -> {
            String ok = GR.string.buddyCommon_confirm;
            setTitle(ok);
        });
    }

    Boolean isEnLang;
    Boolean isLight;

    protected WebViewClient myCreateWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The load never goes ahead over a bad certificate. The first button opens url in
                // an outside viewer and closes this screen; the second cancels the load.
                showMessageDialog(getString(com.talmetec.R.string.text_common_web_ssl_remind), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        intent.setData(content_url);
                        startActivity(intent);
                        finish();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The comparison is exact, so "…/lcs/?a=1" or any other link opens through
                // ACTION_VIEW in another app, and returning true stops the WebView from loading
                // it.
                if (!url.equals(RequestManager.base.getPortalUrl() + "lcs/")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // Each finished page load registers the observer again, so the old observers are
                // removed first to stop them from stacking.
                BuddyApplication.getInstance().getLiveAppConfig().removeObservers(MobileServiceWebActivity.this);
                // Notify the page when the service number, language or skin differs from the cached values
                BuddyApplication.getInstance().getLiveAppConfig().observe(MobileServiceWebActivity.this, appConfig -> {
                    LogUtil.e(String.valueOf(appConfig.isLogin()));
                    serviceNum = SPUtils.getString(lcsServiceNumKey);
                    boolean isChange = false;
                    // On the first run the current values are only cached and no change is
                    // reported. Later, a mismatch stores the new value and sets isChange. Example:
                    // cached service number "A" and config "B" stores "B" and calls
                    // imUserChange(). The serviceNum field still holds "A" in that case.
                    if (CodeUtils.isEmpty(serviceNum)) {
                        serviceNum = appConfig.getServiceNo();
                        SPUtils.put(lcsServiceNumKey, serviceNum);
                    } else if (!appConfig.getServiceNo().equals(serviceNum)) {
                        SPUtils.put(lcsServiceNumKey, appConfig.getServiceNo());
                        isChange = true;
                    }
                    isEnLang = SPUtils.getBoolean(lcsLangKey);
                    // The cached flag counts as unset by CodeUtils.isEmpty, and the skin check
                    // below follows the same rule.
                    if (CodeUtils.isEmpty(isEnLang)) {
                        isEnLang = LangUtils.isEn();
                        SPUtils.put(lcsLangKey, isEnLang.booleanValue());
                    } else {
                        if (LangUtils.isEn() != isEnLang.booleanValue()) {
                            SPUtils.put(lcsLangKey, LangUtils.isEn());
                            isChange = true;
                        }
                    }


                    isLight = SPUtils.getBoolean(lcsSkinKey);
                    if (CodeUtils.isEmpty(isLight)) {
                        isLight = Theme_C.getLight();
                        SPUtils.put(lcsSkinKey, isLight.booleanValue());
                    } else {
                        if (Theme_C.getLight() != isLight.booleanValue()) {
                            SPUtils.put(lcsSkinKey, Theme_C.getLight());
                            isChange = true;
                        }
                    }

                    if (isChange) {
                        sendWebImUserChange();
                    }

                });
                super.onPageFinished(view, url);
            }
        };
    }

    @Override
    protected void onResume() {
        // Lets Flutter photo events through again after the user returns to the screen.
        isShowing = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private static final int REQUEST_CODE_CHOOSE_MEDIA_FROM_GALLERY = 16777198;

    private void startImagePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_MEDIA_FROM_GALLERY);
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else if (socketConnect) {
            isShowing = false;
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    private class Android {
        @JavascriptInterface
        public void navigatorBuddyRoute(String routeName) {
            // The route opens as a web page with request code 2300 on this activity.
            ARouterUtils.globalStartWeb("", routeName).navigation(MobileServiceWebActivity.this, 2300);
        }

        @JavascriptInterface
        public String getBuddyInfo() {
            // Pages other than this activity's own page get an empty object instead of the login
            // token and device details.
            if (!isOwnPage()) return "{}";
            AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
            CommonHeader statisticHeader = new CommonHeader();
            Map<String, Object> jsonMap = new HashMap<String, Object>();

            jsonMap.put("language", LangUtils.isEn() ? "en-US" : "zh-TW");
            // When logged out these values are null, and Gson by default leaves null map entries
            // out of the JSON. A page that is not logged in therefore gets no Authorization,
            // serviceNumber or customerName keys.
            jsonMap.put("Authorization", appConfig.isLogin() ? appConfig.getAuthorization() : null);
            // Example: with service number type 503 and service number "12345678" this gives
            // "DU-12345678"; with any other type it gives "85312345678".
            jsonMap.put("serviceNumber", appConfig.isLogin() ? getDialPrefixNo() + appConfig.getServiceNo() : null);
            jsonMap.put("customerName", appConfig.isLogin() ? appConfig.getServiceNo() : null);
            jsonMap.put("vip", appConfig.getIsVIP());
            jsonMap.put("appVersion", statisticHeader.getAppVersion());
            jsonMap.put("deviceType", "Android");
            jsonMap.put("deviceId", statisticHeader.getDeviceId());
            jsonMap.put("osVersion", statisticHeader.getOsVersion());
            jsonMap.put("deviceName", statisticHeader.getDeviceName());
            jsonMap.put("serviceType", appConfig.getServiceNumType());
            // The theme is "light" only when the stored skin model equals 1; every other value
            // reports "dark".
            jsonMap.put("theme", SPUtils.getBuddyThemeSkinModel(BuddyApplication.getInstance()) == 1 ? "light" : "dark");
            return new Gson().toJson(jsonMap);
        }

        @JavascriptInterface
        public void updateSocketStatus(boolean connect) {
            LogUtil.e("updateSocketStatus : " + connect);
            socketConnect = connect;
        }

        @JavascriptInterface
        public void gotoLogin() {
            ARouterUtils.globalStart("/app/MainLogin").navigation();
        }

        @JavascriptInterface
        public void getBuddyPhoto() {
            // Nothing happens when permission is denied, so the page gets no reply in that case.
            PermissionUtils.permissionStorage(null, new PermissionUtils.PermissionCallback() {
                @Override
                public void onGranted(List<String> permissionsGranted) {
                    // On Android 14 and later the system picker is used only when
                    // READ_MEDIA_IMAGES is granted; otherwise an in-app picker route opens
                    // instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // Android 14 is SDK 34
                        // 在 Android 14 及更高版本上
                        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                            // 权限已被授予，可以启动图片选择器
                            startImagePicker();
                        } else {
                            ARouterUtils.globalStart("/app/sasada45fdsfwbxFlutterFlag/FlutterImagePicker").navigation(MobileServiceWebActivity.this);
                        }
                    } else {
                        // 在 Android 14 以下版本上，使用 startImagePicker() 方法直接启动图片选择器
                        startImagePicker();
                    }
                }

                @Override
                public void onDenied(List<String> permissionsDenied, List<String> permissionsDeniedForever) {

                }
            });

        }

    }

    /**
     * Any exception while reading the config, such as a missing value, gives an empty prefix, so
     * serviceNumber is then the bare service number.
     */
    private String getDialPrefixNo() {
        try {
            AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
            int serviceNumType = appConfig.getServiceNumType();
            if (serviceNumType == 503) {
                return "DU-";
            } else {
                return "853";
            }
        } catch (Exception e) {
            return "";
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful gallery pick with a content URI goes on to compression; a cancelled
        // pick or an empty result is ignored.
        if (requestCode == REQUEST_CODE_CHOOSE_MEDIA_FROM_GALLERY && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

            // With ignoreBy(100), Luban leaves images under 100 KB uncompressed. The filter admits
            // only .jpg, .jpeg, .png and .heic paths, compared case-insensitively.
            Luban.with(this)
                    .load(data.getData())
                    .ignoreBy(100)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return path.toLowerCase().endsWith(".jpg") ||
                                    path.toLowerCase().endsWith(".jpeg") ||
                                    path.toLowerCase().endsWith(".png") ||
                                    path.toLowerCase().endsWith(".heic");
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前调用，可以在方法内启动 loading UI
                        }

                        @Override
                        public void onSuccess(File file) {
                            // The payload matches the one from the Flutter event path, so the page
                            // handles both photo sources the same way.
                            if (file != null) {
                                byte[] fileBytes = ImageUtil.imgPathToBytes(file.getAbsolutePath());
                                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                                result.put("base64", Base64.encodeToString(fileBytes, Base64.NO_WRAP));
                                result.put("fileSize", fileBytes.length);
                                result.put("fileName", System.currentTimeMillis() + ".png");
                                String mImageStr = "javascript:setBuddyPhoto(" + result.toJSONString() + ")";
                                mWebView.evaluateJavascript(mImageStr, null);

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                        }
                    }).launch();
        }
    }


}
