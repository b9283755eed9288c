/*
 * Observer for the synchronous service calls: it passes each emitted value to the subclass's
 * onSuccess and turns any error into a message on a weakly held BaseView through onSearchError.
 * onError first lets errorNext claim the error. It then handles a re-login demand even when the
 * screen is gone, and only after that drops errors whose view has been collected. The remaining
 * errors are mapped by exception type to the server's message, a network hint or a generic
 * resource string.
 */
package com.talmetec.net;

import com.talmetec.R;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.GR;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.db.service.AppConfigService;
import com.talmetec.common.net.NoNetException;
import com.talmetec.common.net.ReLoginException;
import com.talmetec.common.net.RequestErrorException;
import com.talmetec.contract.BaseView;
import com.talmetec.utils.StringUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.therouter.TheRouter;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class WsdlCallbackWrapper<T> extends DisposableObserver<T> {

    /**
     * Held weakly so a pending request does not keep a closed screen in memory.
     */
    private WeakReference<BaseView> weakReference;

    public WsdlCallbackWrapper(BaseView baseView) {
        this.weakReference = new WeakReference<>(baseView);
    }

    /**
     * Every emitted value goes straight to onSuccess; completion needs no handling.
     */
    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {

        // A subclass returning true here skips everything below, including the logout for
        // ReLoginException.
        if (errorNext()) return;

        BaseView baseView = weakReference.get();

        // Clears the user's data, switches the app config to the stored VISITOR entry and opens
        // the re-login alert with the exception's message, whether or not the view still exists.
        if (e instanceof ReLoginException) {
            BuddyApplication.getInstance().logoutClearData();
            AppConfigService appConfigService = new AppConfigService(GreenDaoManager.getInstance().getDaoSession());
            AppConfig appConfig = appConfigService.getAppConfig("VISITOR");
            BuddyApplication.getInstance().setAppConfig(appConfig);

            TheRouter.build("/common/reLoginAlert").withString("STRING", e.getLocalizedMessage()).navigation();

            if (baseView != null) {
                baseView.onSearchError("");
            }

            return;
        }

        BaseView view = weakReference.get();
        // 页面已被回收时不再回调
        if (view == null) return;

        if (e instanceof RequestErrorException) {

            // A message from the server is shown as it is; an empty one shows an empty message and
            // is logged instead.
            if (!StringUtils.isEmpty(e.getMessage())) {
                view.onSearchError(e.getMessage());//只显示错误消息
            } else {
                view.onSearchError("");
                BuddyLogsUtils.e(e);
            }

        } else if (e instanceof NoNetException) {

            view.onSearchError(GR.string.buddyCommon_tipCheckNetwork);

        } else if (e instanceof UnknownHostException) {

            view.onSearchError(view.getResString(R.string.msg_common_999));

        } else if (e instanceof SocketTimeoutException) {

            view.onSearchError(view.getResString(R.string.msg_net_error));

        } else if (e instanceof ConnectException) {

            view.onSearchError(view.getResString(R.string.msg_net_error));

        } else if (e instanceof HttpException) {

            int code = ((HttpException) e).code();

            // Status 400 to 417 and 500 to 505 show msg_common_999; any other status, e.g. 418 or
            // 506, shows msg_net_error.
            if ((code >= 400 && code <= 417)) {
                view.onSearchError(view.getResString(R.string.msg_common_999));
            } else if ((code >= 500 && code <= 505)) {
                view.onSearchError(view.getResString(R.string.msg_common_999));
            } else {
                view.onSearchError(view.getResString(R.string.msg_net_error));
            }

        } else {
            // Errors of any other type are logged and shown as msg_common_error.
            BuddyLogsUtils.e(e);
            e.printStackTrace();
            view.onSearchError(view.getResString(R.string.msg_common_error));
        }
    }

    protected boolean errorNext() {
        return false;
    }

    protected abstract void onSuccess(T t);
}
