/*
 * Stand-in for com.ixmeto.sdk.BocAasPayManager, the manager of the BOC Macau cashier (AAS) SDK,
 * whose code is not in this tree. The cashier and the BOC Pay / EMOP apps behind it are a payment
 * host: every payment this stand-in is asked for is answered unpaid (result code 4005, cancelled)
 * through the registered callback, unless a test sets another answer with setAnswer.
 */
package com.ixmeto.sdk;

import android.app.Activity;
import android.content.Context;

import com.ixmeto.sdk.config.Config;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class BocAasPayManager {

    /** Cancelled by the user: the order stays unpaid. */
    private static final String UNPAID = "4005";

    public static BocAasPayManager manager;

    private static final Canister canister = new Canister();

    private String environment;
    private String channelId;
    private Activity transferActivity;
    private String answer = UNPAID;

    private BocAasPayManager() {
    }

    public static synchronized BocAasPayManager getInstence(Context context) {
        if (manager == null) {
            manager = new BocAasPayManager();
        }
        return manager;
    }

    public static Canister getCanister() {
        return canister;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void registerBocPay(Context context, String channelId) {
        this.channelId = channelId;
    }

    public void BocAasHandleUrl(BocAasCallBack callBack) {
        canister.bankCallBack = callBack;
    }

    /** Cashier mode: the user would pick BOC Pay or another channel in the BOC cashier. */
    public void showPayView(Activity activity, String payToken, String publicKey, String payment,
                            String paymentMarketing, String language) {
        Config.LOCALES = language;
        answer("BOCPAY", "Payment");
    }

    /** Merchant mode: payType is "BOCPAY" or "EMOP". */
    public void pay(Activity activity, String payType, String payOrderString) {
        answer(payType, "Polymeric");
    }

    public void toPay(String payType, String payData) {
        answer(payType, "Polymeric");
    }

    public void dismissPayView() {
        if (transferActivity != null) {
            Activity activity = transferActivity;
            transferActivity = null;
            activity.finish();
        }
    }

    public void setTransferActivity(Activity activity) {
        transferActivity = activity;
    }

    public void setAnswer(String resultCode) {
        answer = resultCode == null ? UNPAID : resultCode;
    }

    private void answer(String payType, String mode) {
        BocAasCallBack callBack = canister.bankCallBack;
        if (callBack != null) {
            callBack.callback(canister.getPayResult().setMode(mode).setPayType(payType)
                    .setResultCode(answer).transforMessage("", answer).build());
        }
    }

    /** What the SDK's screens share: the merchant's callback and the WeChat link. */
    public static class Canister {
        private BocAasCallBack bankCallBack;
        private IWXAPI iwxapi;
        private String wechatAppId = "";

        public BocAasCallBack getBankCallBack() {
            return bankCallBack;
        }

        public PayResult getPayResult() {
            return new PayResult();
        }

        public void setIwxapi(IWXAPI iwxapi) {
            this.iwxapi = iwxapi;
        }

        public String getWechatAppId() {
            return wechatAppId;
        }
    }
}
