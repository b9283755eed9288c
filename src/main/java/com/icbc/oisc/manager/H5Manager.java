/*
 * Drives an H5 entry flow through callbacks from a host-supplied listener. startH5Page asks the
 * listener for the login type and either starts login or goes straight to mobileBankLoginSuccess.
 * That method compares the listener's pass ID with the one in Constants. If they match, it asks
 * the host to encrypt. If they differ, it shows a toast and finishes every activity. The host then
 * calls mobileBankEncryptionSuccess with two codes, which are stored for the getters and followed
 * by opening CardListWebViewActivity. setListener must be called first.
 */
package com.icbc.oisc.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.icbc.oisc.UI.settingPage.CardListWebViewActivity;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.ToastUtils;

public class H5Manager {

    private static volatile H5Manager instance;

    /**
     * Stays null until setListener is called. startH5Page, startMobileBankLogin and
     * startEncryption return without effect while it is null.
     */
    private H5MessageListener listener;

    /**
     * Written only by mobileBankEncryptionSuccess. The getters return "" while these are null.
     */
    private String encryptionCode;
    private String signCode;

    private H5Manager() {

    }

    public static H5Manager getInstance() {
        if (instance == null) {
            synchronized (H5Manager.class) {
                if (instance == null) {
                    instance = new H5Manager();
                }
            }
        }
        return instance;
    }

    public interface H5MessageListener {
        String getLoginType();

        void startLogin();

        void startEncryption();

        String getICBCPassID();
    }

    public void setListener(H5MessageListener listener) {
        this.listener = listener;
    }

    /**
     * 调起手机银行登录
     */
    private void startMobileBankLogin() {
        if (listener == null) {
            return;
        }

        listener.startLogin();
    }

    /**
     * H5登录成功回调
     */
    public void mobileBankLoginSuccess() {
        Log.i("oisc", "mobileBankLoginSuccess被调用");

        Log.i("oisc", "listener.getICBCPassID():" + listener.getICBCPassID());
        Log.i("oisc", "Constants.OISCMainPageICBCPassId:" + Constants.OISCMainPageICBCPassId);

        // TextUtils.equals treats two nulls as equal, so a null pass ID on both sides counts as
        // the same user.
        if (TextUtils.equals(listener.getICBCPassID(), Constants.OISCMainPageICBCPassId)) {
            Log.i("oisc", "用户没改变");
            // 用户没改变
            startEncryption();
        } else {
            Log.i("oisc", "用户已改变");
            // 用户已改变
            ToastUtils.showShortToast(ContextHelper.getContext(), "系统检测到您的账号发生变化，为保证您的信息安全，请重新访问该功能。");
            // Finishing all activities through ActivityManager ends the flow before encryption, so
            // no codes are stored.
            ActivityManager.getInstance().finishAllActivity();
        }
    }

    private void startEncryption() {
        if (listener == null) {
            return;
        }

        listener.startEncryption();
    }

    public void mobileBankEncryptionSuccess(String _encryptionCode, String _signCode) {
        Log.i("oisc", "mobileBankEncryptionSuccess被调用");
        // The codes are stored before the activity check, so the getters return them even when no
        // activity is current and nothing opens.
        encryptionCode = _encryptionCode;
        signCode = _signCode;

        Activity activity = ActivityManager.getInstance().currentActivity();

        if (activity == null)
            return;
        Intent intent = new Intent(activity, CardListWebViewActivity.class);
        activity.startActivity(intent);
    }

    public String getEncryptionCode() {
        return encryptionCode == null ? "" : encryptionCode;
    }

    public String getSignCode() {
        return signCode == null ? "" : signCode;
    }

    public void startH5Page() {
        Log.i("oisc", "startH5Page()被调用");
        if (listener == null) {
            return;
        }

        // Only login type "1" counts as logged in. Any other value, including null, starts login.
        if (TextUtils.equals(listener.getLoginType(), "1")) {
            Log.i("oisc", "用户当前已登录");
            mobileBankLoginSuccess();
        } else {
            Log.i("oisc", "用户当前未登录");
            startMobileBankLogin();
        }
    }
}
