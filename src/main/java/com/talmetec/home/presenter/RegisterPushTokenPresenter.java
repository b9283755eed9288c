package com.talmetec.home.presenter;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.net.ApiFactory;
import com.talmetec.common.net.PortalReturnCode;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.api.Api;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.DeviceUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds this device's push token to the back end (msg/push/bindPushToken), so that pushes reach
 * the account in use on it, and unbinds it on logout. SP "sendGoogleToken" turns true once the
 * token is bound; MainActivity, a login, a logout and a new token set it back to false, and the
 * home tabs send the token again while it is false.
 */
public class RegisterPushTokenPresenter {
    private Disposable bindRequest;
    private Disposable unbindRequest;

    private RegisterPushTokenPresenter() {
    }

    public static RegisterPushTokenPresenter getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final RegisterPushTokenPresenter INSTANCE = new RegisterPushTokenPresenter();
    }

    /**
     * The body is encrypted like the other private calls (ApiFactory.secret). A new call replaces
     * one still under way; without a token (push not yet registered) nothing is sent.
     */
    public void sendTokenToServer(String token) {
        if (CodeUtils.isEmpty(token)) {
            return;
        }
        if (bindRequest != null) {
            bindRequest.dispose();
        }
        bindRequest = ApiFactory.secret(tokenParams(token))
                .flatMap(secretBean -> Api.getService().sendTokenToServer(secretBean))
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    return response;
                })
                .subscribe(response -> SPUtils.put("sendGoogleToken", true),
                        throwable -> BuddyLogsUtils.e(RegisterPushTokenPresenter.class.getName(), throwable));
    }

    /**
     * Unbinds the stored token before a logout; the outcome is only logged, as the logout goes on
     * either way.
     */
    public void unbindTokenToServer() {
        String token = SPUtils.getAppGoogleToken(BuddyApplication.getInstance());
        if (CodeUtils.isEmpty(token)) {
            return;
        }
        if (unbindRequest != null) {
            unbindRequest.dispose();
        }
        unbindRequest = ApiFactory.secret(tokenParams(token))
                .flatMap(secretBean -> Api.getService().unbindTokenToServer(secretBean))
                .map(response -> {
                    PortalReturnCode.checkPortalCode(response);
                    return response;
                })
                .subscribe(response -> {
                        },
                        throwable -> BuddyLogsUtils.e(RegisterPushTokenPresenter.class.getName(), throwable));
    }

    private static Map<String, Object> tokenParams(String token) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceToken", token);
        params.put("deviceId", DeviceUtils.getDeviceID());
        return params;
    }
}
