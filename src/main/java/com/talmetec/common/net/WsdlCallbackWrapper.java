/*
 * Base SingleObserver for API calls: subclasses supply onSuccessResponse, which onSuccess forwards
 * to. They can override errorNext or ignoreShowError to take over error handling. onError leaves
 * Sentry breadcrumbs and ignores maintenance errors. It turns re-login errors into a logged-out
 * state plus a dialog or a redirect, and maps every other error to a message through getMessage.
 * Messages reach the screen through an ActivityShareData held weakly, so an observer that outlives
 * its screen only logs.
 */
package com.talmetec.common.net;

import android.content.Intent;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.service.AppConfigService;
import com.zenmeno.commonlib.base.BasePresenter;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.AppUtils;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.therouter.TheRouter;

import io.reactivex.rxjava3.core.SingleObserver;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class WsdlCallbackWrapper<T> implements SingleObserver<T> {

    /**
     * Stays empty when the ActivityShareData constructor is used, so the breadcrumb then starts
     * with "|".
     */
    private String presenterClassName = "";

    /**
     * Weak, so a pending request does not keep the screen's shared data reachable; get() may
     * return null once it is collected.
     */
    private WeakReference<ActivityDataBus.ActivityShareData> weakReference;

    private String flag;

    public WsdlCallbackWrapper(String tag,BasePresenter presenter) {
        presenterClassName = presenter.getClass().getName();
        weakReference = new WeakReference<>(presenter.getShareData());
        flag = tag;
    }

    public WsdlCallbackWrapper(String tag,ActivityDataBus.ActivityShareData data) {
        weakReference = new WeakReference<>(data);
        flag = tag;
    }

    protected boolean ignoreShowError() {
        return false;
    }

    /**
     * Sets the toast text and clears the loading flag only while the share data is still
     * available; the log line runs either way.
     */
    public void onShowError(String sb) {
        if(ignoreShowError()){
            return;
        }

        ActivityDataBus.ActivityShareData shareData = weakReference.get();
        if (CodeUtils.isNotEmpty(shareData)) {
            shareData.msgText.setToastMsg(sb);
            shareData.ifLoading.postValue(false);

        }

        Log.e("onShowError------------", flag + sb);
    }

    protected String getResString(int resId) {
        return ActivityUtils.getTopActivity().getString(resId);
    }

    @Override
    public void onSuccess(T t) {
        onSuccessResponse(t);
    }

    protected abstract void onSuccessResponse(T response);

    /**
     * 子类重写，返回 true 时不再处理错误
     */
    protected boolean errorNext() {
        return false;
    }

    @Override
    public void onError(Throwable e) {
        if (errorNext()) {
            return;
        }
        ActivityDataBus.ActivityShareData shareData = weakReference.get();
        // Presenter class, tag and share-data class, e.g. "a.LoginPresenter|login|null|" once the
        // share data is gone. getMessage also uses it as the Sentry text for unclassified errors.
        String sb = presenterClassName + "|" + flag + "|" + (shareData == null ? "null" : shareData.getClass().getName()) + "|";
        Sentry.addBreadcrumb("::" + sb);
        Sentry.addBreadcrumb("::" + e.getLocalizedMessage());

        // Must come before getMessage: this type extends SocketTimeoutException and would
        // otherwise produce the check-network text.
        if (e instanceof SystemMaintenanceException) {
            return;
        }

        if (e instanceof ReLoginException) {
            // Every re-login code first switches the app config to the NO_LOGIN entry and clears
            // login data, before any UI is shown.
            AppConfig appConfig = new AppConfigService(GreenDaoManager.getInstance().getDaoSession()).getAppConfig(AppConfig.NO_LOGIN);
            BuddyApplication.getInstance().setAppConfig(appConfig);
            BuddyApplication.getInstance().logoutClearData();

            ReLoginException exception = ((ReLoginException) e);
            Sentry.captureMessage("ReLoginException:" + exception.getCode(), SentryLevel.WARNING);
            // For this one code, the user gets a reminder dialog with the error message instead of
            // the re-login screen; data is already cleared above.
            if ("95010128".equals(exception.getCode())) {
                if (shareData != null) {
                    shareData.msgText.setSingleDialogMsg(GR.string.buddyCommon_titleReminder, e.getMessage(), null);
                }
                return;
            }
            // 需要重新登录，跳转到重新登录提示界面
            TheRouter.build("/common/reLoginAlert")
                    .withString("STRING", e.getLocalizedMessage())
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .navigation(AppUtils.getActivity());
            return;
        }

        onShowError(getMessage(e, sb));

    }

    /**
     * A RequestErrorException yields its own message, or "" when that is empty. Every other type
     * yields a string resource chosen by type, and each network type is also reported to Sentry at
     * WARNING.
     */
    public static String getMessage(Throwable e, String sb) {
        LogUtils.e(e);
        if (e instanceof RequestErrorException) {
            String msg = e.getMessage();
            if (!CodeUtils.isEmpty(msg)) {
                return e.getMessage();
            }
            LogUtils.e(e);
            return "";
        } else if (e instanceof UnknownHostException) {
            Sentry.captureMessage("UnknownHostException", SentryLevel.WARNING);
            return GR.string.buddyCommon_tipNetworkConnectionError;
        } else if (e instanceof SocketTimeoutException) {
            Sentry.captureMessage("SocketTimeoutException", SentryLevel.WARNING);
            return GR.string.buddyCommon_tipCheckNetwork;
        } else if (e instanceof ConnectException) {
            Sentry.captureMessage("ConnectException", SentryLevel.WARNING);
            return GR.string.buddyCommon_tipCheckNetwork;
        } else if (e instanceof HttpException) {
            HttpException exception = ((HttpException) e);
            int code = exception.code();
            LogUtils.e(exception);

            Sentry.captureMessage("HttpException" + code, SentryLevel.WARNING);
            // 404 or 503 give the connection-error text. Codes outside 400–417 and 500–505, such
            // as 302 or 418, fall through to the check-network text.
            if (code >= 400 && code <= 417) {
                return GR.string.buddyCommon_tipNetworkConnectionError;
            }
            if (code >= 500 && code <= 505) {
                return GR.string.buddyCommon_tipNetworkConnectionError;
            }
            return GR.string.buddyCommon_tipCheckNetwork;

        } else {
            Sentry.captureMessage(sb + "::" + e.getLocalizedMessage(), SentryLevel.WARNING);
            return GR.string.buddyCommon_tipCommonError;
        }
    }

}
