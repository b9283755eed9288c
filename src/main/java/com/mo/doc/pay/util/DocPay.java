/*
 * Hands a payment order to a separately installed payment app and reports the immediate outcome
 * through OnPayCallBack. init stores the context and trimmed appId in static fields, and setIsUAT
 * picks which package Contant.pakageName holds. init must run before doPay, and so must setIsUAT
 * if it is used, because the package name is read at call time. doPay checks that setup, the order
 * and whether the target app is installed, then toPayByAction starts that app with an explicit
 * intent. Every rejection goes through callbackFailure as a JSON object carrying one _REJCODE
 * value, and getPayResult reads a "payResult" extra from an activity's intent.
 */
package com.mo.doc.pay.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mo.doc.pay.callback.OnPayCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class DocPay {
    /**
     * getInstance creates this lazily; the context and appId are static, so every instance shares
     * them.
     */
    public static DocPay instance;
    public static Context appContext;
    public static String appId;

    public String appNotInstalledCode = "999999";
    public String exceptionCode = "999998";
    public String invalidOrderCode = "999997";
    public String missingAppIdCode = "999996";

    /**
     * The checks run in order and the first failure decides the code. Missing init gives 999996,
     * and a blank appId also counts because init trims it to "". A null order gives 999997 and a
     * missing target app gives 999999. An empty JSONObject serialises to "{}" and so passes the
     * order check.
     */
    public void doPay(JSONObject orderData, final OnPayCallBack callBack) {
        String rejCode = "";
        if (appContext == null || TextUtils.isEmpty(appId))
        {
            rejCode = missingAppIdCode;
        }
        else{
            if (orderData != null && !TextUtils.isEmpty(orderData.toString().trim()))//验证orderData是否为空，是的话，抛失败。
            {
                if (AppUtil.isInstallApp(appContext, Contant.pakageName)){
                    toPayByAction(orderData, callBack);
                    return;
                }else{
                    rejCode = appNotInstalledCode;
                }
            }else{
                rejCode = invalidOrderCode;
            }
        }
        callbackFailure(callBack, rejCode);
    }

    /**
     * 跳转交易界面
     */
    public void toPayByAction(JSONObject data, final OnPayCallBack callBack) {
        // The extras carry the caller's package, the appId, the order as a JSON string and the
        // SHA-256 of this app's signing certificate. Any failure here, such as a failed signature
        // lookup or no activity matching the action in that package, ends in exceptionCode.
        try {
            Intent intent = new Intent();
            intent.setAction("com.bocmacau.com.pay");
            intent.setPackage(Contant.pakageName);
            intent.putExtra("packageName", appContext.getPackageName());
            intent.putExtra("appId", this.appId);
            intent.putExtra("orderData", data.toString());
            intent.putExtra("app_sha256", SignatureUtils.getAppSigningSha256(appContext));
            // Needed because appContext may be a non-Activity context, and such a context can only
            // start activities in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("_REJCODE", "000000");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Success with 000000 only means startActivity returned; the payment outcome is not
            // known at this point.
            if (callBack != null) {
                callBack.onSuccess(jsonObject);
            }
        } catch (Exception e) {
            callbackFailure(callBack, exceptionCode);
        }

    }

    /**
     * 获取单例
     */
    public static DocPay getInstance() {
        if (instance == null) {
            instance = new DocPay();
        }
        return instance;
    }

    /**
     * 支付失败回调
     */
    public final void callbackFailure(OnPayCallBack callBack, String rejCode) {
        // A null callBack makes the failure silent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("_REJCODE", rejCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (callBack != null) {
            callBack.onFailure(jsonObject);
        }
    }

    /**
     * Returns null when the intent has no payResult extra; a null activity throws instead of
     * returning.
     */
    public String getPayResult(Activity activity) {
        if (activity != null) {
            Intent intent = activity.getIntent();
            return intent.getStringExtra("payResult");
        }
        throw new RuntimeException("activity==null in the function DocPay.getInstance(context).getPayResult(activity)");
    }

    /**
     * 初始化
     */
    public void init(Context mContext, String appId) {
        this.appContext = mContext;
        this.appId = appId == null ? null : appId.trim();
    }

    public void setIsUAT(boolean isUAT) {
        // This changes the package used both by the installation check and by the intent target,
        // so it affects every later doPay call.
        Contant.isUAT = isUAT;
        Contant.pakageName = Contant.isUAT ? Contant.pakageName_uat : Contant.pakageName_pro;
    }
}
