/*
 * Hands a route off to the external app whose package is TARGET_PACKAGE_NAME and returns that
 * app's answer to the caller as an activity result. initView shows a loading spinner. If that app
 * is installed, initView posts a delayed view intent carrying the "url" extra and this app's
 * scheme; if not, it offers a configured link and fails. The external app answers by reopening
 * this activity through the SCHEME_TAG scheme, and onNewIntent parses that answer. The startMo
 * flag is set by the launch and cleared by onNewIntent, so onResume can tell a return without a
 * callback from one that brought data.
 */
package com.talmetec.common.page.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.R;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.databinding.CommonActivitySchemeBinding;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.IntentUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.common.view.BuddyLoadingView;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 一户通跳转页面
 */
public class GovMOSchemeActivity extends BuddyActivity<CommonActivitySchemeBinding> {
    /**
     * scheme接入前缀
     */
    private static final String SCHEME_TAG = "ctmbuddygovmo";
    /**
     * 一户通的包名
     */
    private static final String TARGET_PACKAGE_NAME = "mo.gov.safp.portal";
    /**
     * 路由处理地址
     */
    private static final String ROUTE_URL_PREFIX = "datatransmission476bb725e1496982322b1e44eb24fb://?route=";
    /**
     * 是否已经跳转一户通
     */
    private boolean startMo = false;
    /**
     * 延时跳转一户通的任务
     */
    private Runnable launchRunnable;
    /**
     * 延时跳转一户通的时间
     */
    private static final long DELAY_FINISH_TIME = 1000L;

    @Override
    protected int delayedFinishBefore() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 页面覆盖动画
        overridePendingTransition(R.anim.common_fade_in, R.anim.common_fade_out);
        // 禁止点击空白处关闭页面
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_scheme;
    }

    @Override
    protected void initObserve() {

    }

    /**
     * The "url" extra is concatenated as it is, so a missing extra is appended as the text null.
     */
    @Override
    protected void initView() {
        String targetUrl = getIntent().getStringExtra("url");
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingParams.gravity = Gravity.CENTER;
        // The centered spinner stays on screen until the activity finishes; the layout shows
        // nothing else.
        mViewBinding.root.addView(new BuddyLoadingView(this), loadingParams);
        if (IntentUtils.isAppInstalled(TARGET_PACKAGE_NAME)) {
            try {
                // With targetUrl "home" this gives ROUTE_URL_PREFIX + "home&scheme=ctmbuddygovmo";
                // onNewIntent later requires the same tag in the returning URI.
                String routeUriString = ROUTE_URL_PREFIX + targetUrl + "&" + "scheme=" + SCHEME_TAG;
                Uri routeUri = Uri.parse(routeUriString);
                Intent routeIntent = new Intent(Intent.ACTION_VIEW, routeUri);
                // NEW_TASK is required because the intent is started from the application context
                // rather than from this activity.
                routeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // 开启跳转一户通
                launchRunnable = () -> {
                    // The flag is set before leaving, so when the user comes back, onResume
                    // finishes with the no-callback result unless onNewIntent has cleared it
                    // first.
                    startMo = true;
                    BuddyApplication.getInstance().startActivity(routeIntent);
                };
                // The launch waits DELAY_FINISH_TIME (1000 ms) after setup; onDestroy removes it
                // if the page closes before then.
                mViewBinding.root.postDelayed(launchRunnable, DELAY_FINISH_TIME);
            } catch (Exception e) {
                // Any failure while building or posting the route ends the page as a failure, with
                // the exception message in the data.
                BuddyLogsUtils.e(e);
                finishWithResult(false, "跳转一戶通失败：" + e.getMessage());
            }
        } else {
            showMessageDialog(GR.string.buddyCommon_tipAppPleaseInstall, (dialog, which) -> {
                dialog.dismiss();

                if (SystemParamRepository.systemParamJsonObject != null) {
                    // If the system parameters are not loaded, the BuddyGovMoUrl entry is absent
                    // or its android value is empty, no link opens and the page just finishes.
                    JSONObject buddyGovAgentJsonObject = SystemParamRepository.systemParamJsonObject.getJSONObject("BuddyGovMoUrl");
                    if (buddyGovAgentJsonObject != null && CodeUtils.isNotEmpty(buddyGovAgentJsonObject.getString("android"))) {
                        String android = buddyGovAgentJsonObject.getString("android");
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(android));
                        // resolveActivity checks that some app can open the URL before the chooser
                        // is built; if none can, a toast is shown instead.
                        ComponentName componentName = intent.resolveActivity(BuddyApplication.getInstance().getPackageManager());
                        if (componentName != null) {
                            Intent chooserIntent = Intent.createChooser(intent, GR.string.buddyCommon_hintSelectBrowser);
                            startActivity(chooserIntent);
                        } else {
                            ToastUtils.showShort(GR.string.buddyCommon_tipGoOutWebFail);
                        }
                    }
                }

                // The page finishes as a failure whether or not the link was opened.
                finishWithResult(false, "一戶通未安裝");
            }, (dialog, which) -> {
                dialog.dismiss();
                finishWithResult(false, "一戶通未安裝");
            });
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuddyLogsUtils.d("onResume");
        // onResume also runs on first display, but startMo is only true after the delayed launch
        // has fired.
        if (startMo) {
            finishWithResult(false, null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Android calls onResume after onNewIntent, so clearing the flag here stops onResume from
        // replacing this callback's result with the no-callback failure.
        startMo = false;
        // Stores the callback so that getIntent returns it rather than the launching intent.
        setIntent(intent);
        try {
            LogUtils.d("一戶通返回的routeUriString：", getIntent().getDataString());
            String routeUriString = getIntent().getDataString();
            if (CodeUtils.isNotEmpty(routeUriString) && routeUriString.contains(SCHEME_TAG)) {
                if (!routeUriString.contains("?") || (routeUriString.contains("&") && routeUriString.indexOf("?") > routeUriString.indexOf("&"))) {
                    routeUriString = routeUriString.replace("ctmbuddygovmo://", "ctmbuddygovmo://xx?");
                }

                if (routeUriString.contains("+")) {
                    try {
                        // Uri.getQueryParameter decodes "+" as a space, so each plus becomes "%2B"
                        // to keep it literal in the data.
                        routeUriString = routeUriString.replaceAll("\\+", URLEncoder.encode("+", "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // This is null when there is no data parameter, which takes the empty branch
                // below.
                String data = Uri.parse(routeUriString).getQueryParameter("data");
                LogUtils.d("一戶通返回的原始data参数：", data);
                if (CodeUtils.isEmpty(data)) {
                    LogUtils.e("一戶通返回的原始data参数结果为空");
                    finishWithResult(false, "一戶通返回的原始data参数结果为空");
                } else {
                    if (data.length() >= 2) {
                        // The first and last characters are dropped: a 5-character value [abc]
                        // becomes abc. Values shorter than 2 characters pass through unchanged.
                        data = data.substring(1, data.length() - 1);
                    }
                    finishWithResult(true, data);
                }
            } else {
                finishWithResult(false, "一戶通返回的routeUriString錯誤:" + routeUriString);
            }
        } catch (Exception e) {
            BuddyLogsUtils.e("一戶通回调数据解析失败", e);
            finishWithResult(false, "一戶通返回数据解析失败：" + e.getMessage());
        }
    }

    /**
     * 返回结果并销毁当前的页面
     */
    private void finishWithResult(boolean success, @Nullable String data) {
        Intent intent = new Intent();
        int code = Activity.RESULT_OK;
        // Only the onResume path passes null; every other caller supplies a message or the parsed
        // data.
        if (data == null) {
            intent.putExtra("data", "跳转一戶通后未收到回调");
            intent.putExtra("code", -1);
        } else {
            intent.putExtra("data", data);
            intent.putExtra("code", success ? 1000 : -101);
        }

        if (!success) {
            code = Activity.RESULT_CANCELED;
        }

        setResult(code, intent);
        finish();
    }

    @Override
    public void finish() {
        // Every exit, including the one in finishWithResult, plays the fade-out animation with no
        // enter animation.
        super.finish();
        overridePendingTransition(0, R.anim.common_fade_out);
    }

    @Override
    protected void onDestroy() {
        // Drops the pending launch so it cannot start the external app after this page is gone;
        // the null check covers a binding that was never created.
        if (mViewBinding != null) {
            mViewBinding.root.removeCallbacks(launchRunnable);
        }
        super.onDestroy();
    }
}
