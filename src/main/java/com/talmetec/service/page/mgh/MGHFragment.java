/*
 * Shows an in-app web page and signs the user in to it with a token fetched for the current
 * member. onCreate reads an optional "link" extra, notes whether the host is the main activity and
 * creates MGHPresenter over the activity's shared data. onResume and the Flutter "getMemberInfo"
 * listener ask the presenter for a token link whenever the member differs from the one already
 * loaded, and the presenter answers through loadWebView. The loading flag in shareData drives the
 * host's dialog, and the page's stored token keys are cleared after a load without a token.
 */
package com.talmetec.service.page.mgh;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.base.BuddyActivity;
import com.talmetec.common.databinding.CommonFragmentBuddyBaseWebviewBinding;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.flutter.FlutterManage;
import com.talmetec.common.model.common.WebInfoBean;
import com.talmetec.common.model.member.MemberInfoContent;
import com.talmetec.common.page.BuddyEmptyActivity;
import com.talmetec.common.page.BuddyWebFragment;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.service.LR;
import com.talmetec.service.presenter.MGHPresenter;
import com.idlefish.flutterboost.EventListener;
import com.idlefish.flutterboost.ListenerRemover;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ConvertUtils;

import java.util.HashMap;

public class MGHFragment extends BuddyWebFragment implements MGHPresenter.View {

    private MGHPresenter presenter;
    /**
     * Handle for the Flutter listener registered in initListener, released in onDestroy.
     */
    ListenerRemover remover;
    boolean isMainActivity;
    ActivityDataBus.ActivityShareData shareData;
    /**
     * Member whose page was last loaded, compared with the current member to decide whether to
     * reload.
     */
    private String memberId;
    /**
     * Token URL built in loadWebView when there is no front link; it stays unset while a front
     * link is used.
     */
    private String url;
    private String token;
    /**
     * Optional "link" intent extra; when present it takes priority over the presenter's URL.
     */
    private String frontLink;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LR.initString();
        frontLink = mContext.getIntent().getStringExtra("link");
        if (mContext instanceof BuddyEmptyActivity) {
            BuddyEmptyActivity context = (BuddyEmptyActivity) mContext;
            if (context.isMainActivity()) {
                isMainActivity = true;
            }
        }
        // The third argument is false only when the fragment is hosted as the main activity with
        // no front link, and true in every other case.
        webInfoBean = new WebInfoBean(GR.string.buddyHomeTab_mgh, "", isMainActivity && !CodeUtils.isNotEmpty(frontLink) ? false : true);
        shareData = ActivityDataBus.getData(mContext, ActivityDataBus.ActivityShareData.class);
        presenter = new MGHPresenter(this, shareData);
    }

    @Override
    protected void initView() {
        super.initView();
        // Leaves 46dp of bottom padding below the web content when the fragment is shown in the
        // main activity.
        if (isMainActivity) {
            ((CommonFragmentBuddyBaseWebviewBinding) mViewBinding).llWeb.setPadding(0, 0, 0, ConvertUtils.dp2px(46.0F));
        }
    }

    @Override
    protected void initObserve() {
        super.initObserve();
        shareData.ifLoading.observe(this, bool -> {
            if (bool) {
                showLoadingDialog();
            } else {
                dismissLoadingDialog();
            }
        });
    }

    public void clearLocal() {
        // Removes the two token keys from the page's localStorage and logs the script's result.
        getWebView().evaluateJavascript("window.localStorage.removeItem('duck_jwt');window.localStorage.removeItem('duck_jwt_expiry');", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                BuddyLogsUtils.d(value);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        // Without app config there is no member to compare against, so nothing is reloaded.
        if (null == appConfig) {
            return;
        }
        // Reloads only when no member is loaded yet or the config's member differs; if the config
        // has no member, it asks Flutter for member info, and the reply reaches the listener in
        // initListener.
        if (CodeUtils.isEmpty(memberId) || !memberId.equals(appConfig.getMemberId())) {
            if (CodeUtils.isEmpty(appConfig.getMemberId())) {
                FlutterManage.getInstance().sendEvent("getMemberInfo", new HashMap<>());
            } else {
                presenter.getTokenLink(appConfig.getServiceNo(), appConfig.getMemberId());
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        EventListener eventListener = (name, arguments) -> {
            switch (name) {
                case "getMemberInfo": {
                    AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
                    // A non-empty reply is converted to MemberInfoContent through JSON and loaded
                    // if its member differs. Otherwise the config's member is used, and failing
                    // that, a token link with no member is requested when a member was loaded
                    // before or no URL exists yet.
                    if (arguments != null && arguments.keySet().size() != 0) {
                        MemberInfoContent result = JSON.parseObject(JSON.toJSONString(arguments), MemberInfoContent.class);
                        if (CodeUtils.isEmpty(this.memberId) || !this.memberId.equals(result.getMemberId())) {
                            presenter.getTokenLink(null, result.getMemberId());
                        }
                    } else if (appConfig != null && !CodeUtils.isEmpty(appConfig.getMemberId())) {
                        String memberId = appConfig.getMemberId();
                        String serviceNo = appConfig.getServiceNo();
                        presenter.getTokenLink(serviceNo, memberId);
                    } else if (CodeUtils.isNotEmpty(this.memberId) || CodeUtils.isEmpty(url)) {
                        presenter.getTokenLink(null, null);
                    }
                    break;
                }
            }
        };
        remover = FlutterManage.getInstance().initListener("getMemberInfo", eventListener);
    }

    /**
     * This helper and the ones after it forward to the host only when it is a BuddyActivity and do
     * nothing otherwise.
     */
    protected void showLoadingDialog() {
        if (mContext instanceof BuddyActivity) {
            ((BuddyActivity) mContext).showLoadingDialog();
        }
    }

    protected void dismissLoadingDialog() {
        if (mContext instanceof BuddyActivity) {
            ((BuddyActivity) mContext).dismissLoadingDialog();
        }
    }

    public void showMessage(String message) {
        if (mContext instanceof BuddyActivity) {
            ((BuddyActivity) mContext).showMessage(message);
        }
    }

    public void showMessageDialog(String message, DialogInterface.OnClickListener sureClickListener, DialogInterface.OnClickListener cancelListener) {
        if (mContext instanceof BuddyActivity) {
            ((BuddyActivity) mContext).showMessageDialog(message, sureClickListener, cancelListener);
        }
    }

    public void showConfirmMessage(String message) {
        if (mContext instanceof BuddyActivity) {
            ((BuddyActivity) mContext).showConfirmMessage(message);
        }
    }

    public void showConfirmMessage(String message, DialogInterface.OnDismissListener onDismiss) {
        if (mContext instanceof BuddyActivity) {
            ((BuddyActivity) mContext).showConfirmMessage(message, onDismiss);
        }
    }

    /**
     * Called by the presenter with the page URL, token and member; it records the token and member
     * before loading.
     */
    @Override
    public void loadWebView(String url, String token, String memberId) {
        this.token = token;
        this.memberId = memberId;
        if (CodeUtils.isNotEmpty(frontLink)) {
            Uri uri = Uri.parse(frontLink);
            Uri base = CodeUtils.isNotEmpty(url) ? Uri.parse(url) : null;
            if (CodeUtils.isNotEmpty(token) && isSameHost(uri, base)) {
                String path = uri.getPath();
                String tokenUrl = base.getScheme() + "://" + uri.getHost() + "/token/" + token + "?redirectTo=" + path;
                getWebView().loadUrl(tokenUrl);
            } else {
                getWebView().loadUrl(frontLink);
            }
        } else {
            // Without a front link, the token is appended as a path segment, and this.url keeps
            // the result for the listener's checks.
            if (CodeUtils.isNotEmpty(token)) {
                this.url = url + "/token/" + token;
            } else {
                this.url = url;
            }
            getWebView().loadUrl(this.url);
        }
        // Clears the WebView's back/forward list after the load is started.
        getWebView().clearHistory();
    }

    /**
     * True only when both hosts are present, the base has a scheme and the hosts match ignoring
     * case; a null base, as when the URL is empty, gives false.
     */
    private static boolean isSameHost(Uri link, Uri base) {
        if (base == null || link.getHost() == null || base.getHost() == null || base.getScheme() == null) {
            return false;
        }
        return link.getHost().equalsIgnoreCase(base.getHost());
    }

    @Override
    protected void onPageFinishAfter() {
        // A page loaded without a token has its stored token keys removed before the base handling
        // runs.
        if (CodeUtils.isEmpty(token)) {
            clearLocal();
        }
        super.onPageFinishAfter();
    }

    @Override
    public void onDestroy() {
        // Unregisters the Flutter listener before the fragment is destroyed.
        if (remover != null) {
            remover.remove();
        }
        super.onDestroy();
    }
}
