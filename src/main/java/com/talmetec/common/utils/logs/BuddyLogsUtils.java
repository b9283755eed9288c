/*
 * Logs a throwable locally and then reports it to Sentry. Each report gets a breadcrumb holding
 * the optional message and the JSON of a freshly built CommonHeader. Network failures are reported
 * as warning-level messages, RequestErrorException is not sent at all, and everything else is
 * captured as an exception.
 */
package com.talmetec.common.utils.logs;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.common.model.net.CommonHeader;
import com.talmetec.common.net.RequestErrorException;
import com.zenmeno.commonlib.utils.CodeUtils;

import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 日志工具类
 */
public class BuddyLogsUtils {


    /**
     * Delegates with a null message, so the breadcrumb holds only the separator and the header
     * JSON.
     */
    public static void e(Throwable e) {
        e(null, e);
    }

    public static void e(String message, Throwable throwable) {
        if (CodeUtils.isNotEmpty(message)) {
            // The breadcrumb is added before any capture, so it is attached to the event sent just
            // below.
            Sentry.addBreadcrumb(message + "::::::::::::" + JSON.toJSONString(new CommonHeader()));
            LogUtils.e(throwable);
        } else {
            Sentry.addBreadcrumb("::::::::::::" + JSON.toJSONString(new CommonHeader()));
            LogUtils.e(throwable);
        }
        if (throwable instanceof RequestErrorException) {
            // request errors are not reported to Sentry
        } else if (throwable instanceof UnknownHostException) {
            Sentry.captureMessage("UnknownHostException", SentryLevel.WARNING);
        } else if (throwable instanceof SocketTimeoutException) {
            Sentry.captureMessage("SocketTimeoutException", SentryLevel.WARNING);
        } else if (throwable instanceof ConnectException) {
            Sentry.captureMessage("ConnectException", SentryLevel.WARNING);
        } else if (throwable instanceof HttpException) {
            // The status code is appended to the message, so a 404 response is reported as
            // "HttpException404".
            Sentry.captureMessage("HttpException" + ((HttpException) throwable).code(), SentryLevel.WARNING);
        } else {
            Sentry.captureException(throwable);
        }
    }

    public static void d(Object msg) {
        LogUtils.d(msg);
    }
}
