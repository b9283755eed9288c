/*
 * Runs on each outgoing request, copying it with the common headers added and passing the copy
 * down the chain; the token is read from the app's live config at send time, so a login or logout
 * takes effect on the next call.
 */
package com.talmetec.common.net.interceptor;

import com.talmetec.common.BuddyApplication;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.model.net.CommonHeader;
import com.talmetec.common.utils.LangUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common request headers to every portal call: the device and app fields of
 * CommonHeader, the language ("en-US" or "zh-TW") and, while logged in, the Authorization token.
 */
public class BuddyHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // A fresh instance per call, so the fields are read again for each request.
        CommonHeader header = new CommonHeader();
        Request.Builder builder = chain.request().newBuilder()
                .header("deviceId", value(header.getDeviceId()))
                .header("deviceType", value(header.getDeviceType()))
                .header("deviceName", value(header.getDeviceName()))
                .header("osVersion", value(header.getOsVersion()))
                .header("appVersion", value(header.getAppVersion()))
                .header("versionCode", value(header.getAppVersionCode()))
                .header("language", LangUtils.isEn() ? "en-US" : "zh-TW");
        AppConfig appConfig = BuddyApplication.getInstance().getLiveAppConfig().getValue();
        // The token is added only when a config has loaded, is marked logged in and holds a token;
        // otherwise the request goes without Authorization.
        if (appConfig != null && appConfig.isLogin() && appConfig.getAuthorization() != null) {
            builder.header("Authorization", appConfig.getAuthorization());
        }
        return chain.proceed(builder.build());
    }

    /**
     * OkHttp rejects a null header value, so a missing field is sent as an empty header instead of
     * failing the call.
     */
    private static String value(String value) {
        return value == null ? "" : value;
    }
}
