/*
 * Shows a translucent screen that starts a payment, chosen by the launching intent's "mode" extra.
 * In "Payment" mode it shows a BocmacauPayDialog filled from intent lists. Picking a channel sends
 * an appTrade request carrying the intent's pay token and a random nonce. On success the channel
 * and the response info go to BocAasPayManager.toPay, and on error the result goes to the bank
 * callback. In "Polymeric" mode the intent's payType and payData go straight to toPay, and on
 * creation the activity registers itself and a WeChat API object with BocAasPayManager.
 */
package com.ixmeto.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.ixmeto.sdk.config.Config;
import com.ixmeto.sdk.config.DefaultResponse;
import com.ixmeto.sdk.model.appTrade;
import com.ixmeto.sdk.util.ActivityCollector;
import com.ixmeto.sdk.util.ButtonUtils;
import com.ixmeto.sdk.util.HttpUtils;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;

public class TransferActivity extends FragmentActivity {

    /**
     * Defaults to "" and is never null after onCreate, so the string switch in payAction cannot
     * meet a null; any value other than its two cases makes payAction do nothing.
     */
    private String mode = "";
    private BocmacauPayDialog payDialog;
    /**
     * Read from the intent in initDialog and handed to the dialog as they are; they stay null
     * outside Payment mode or when the extras are absent.
     */
    private ArrayList<String> payment, paymentMarketing, paymentMarketingAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        mode = getIntent().getStringExtra("mode");
        if (mode == null) {
            mode = "";
        }

        // The dialog must exist before onPayAction runs, because the Payment branch of payAction
        // calls payDialog directly.
        if (TextUtils.equals(mode, "Payment")) {
            initDialog();
        }

        onPayAction();

        BocAasPayManager.manager.setTransferActivity(this);

        BocAasPayManager.getCanister().setIwxapi(WXAPIFactory.createWXAPI(this, BocAasPayManager.getCanister().getWechatAppId()));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    private void onPayAction() {
        // Queues payAction on this thread's Handler instead of calling it inline, so it runs after
        // onCreate returns, once the activity and the WeChat API have been registered with
        // BocAasPayManager.
        new Handler().postAtTime(this::payAction, 400);

    }


    public void payAction() {
        switch (mode) {
            case "Payment":
                payDialog.setData(payment, paymentMarketing, paymentMarketingAmount);
                payDialog.show(getSupportFragmentManager(), "pay", Config.LOCALES);
                break;
            case "Polymeric":
                String payType = getIntent().getStringExtra("payType");
                String payData = getIntent().getStringExtra("payData");
                BocAasPayManager.manager.toPay(payType, payData);
                break;

        }
    }

    private void initDialog() {
        payDialog = new BocmacauPayDialog();
        payment = getIntent().getStringArrayListExtra("payment");
        paymentMarketing = getIntent().getStringArrayListExtra("paymentMarketing");
        paymentMarketingAmount = getIntent().getStringArrayListExtra("paymentMarketingAmount");
        payDialog.setOnDismissListener(di -> {
            BocAasPayManager.manager.dismissPayView();
        });
        payDialog.setOnSelectPayTypeListener(s -> {
            // Ignores a selection that ButtonUtils flags as a fast double click within 2000 ms,
            // and any selection made while ActivityCollector tracks no AdActivity.
            if (!ButtonUtils.isFastDoubleClick(2000L) && ActivityCollector.isActivityExist(AdActivity.class)) {
                requestAppTrade(s);
            }
        });
    }

    private void requestAppTrade(String payment) {
        String payToken = getIntent().getStringExtra("payToken");
        String publicKey = getIntent().getStringExtra("publicKey");
        // The 168-character uuid and 8-character iv are sent joined as the nonce and captured by
        // the response callback, which passes the same pair to getInfo, so each request gets a
        // fresh pair that must stay unchanged until the response is read.
        String uuid = getRandomString(168);
        String iv = getRandomString(8);

        HttpUtils.requestMode(this
                , new appTrade().request.setSub_appid(BocAasPayManager.getCanister().getWechatAppId())
                        .setPay_token(payToken)
                        .setNonce_str(uuid+iv, publicKey)
                        .setChannel(payment)
                        .shot()
                , new DefaultResponse<appTrade>() {
                    @Override
                    public void onSuccess(appTrade trade) {
                        Log.e("TransferActivity返回", "trans_key received");
                        BocAasPayManager.manager
                                .toPay(trade.request.getChannelByName(), trade.response.getInfo(uuid, iv));
                    }

                    @Override
                    public void onError(String returnCode, String returnMessage) {
                        super.onError(returnCode, returnMessage);
                        Log.e("TransferActivity请求", returnCode);
                        Log.e("TransferActivity请求", returnMessage);
                        // Stays empty if the GBK charset is unsupported, and then an empty message
                        // is passed on to the callback.
                        String chinese = "";
                        try {
                            // Turns the message's chars back into ISO-8859-1 bytes and reads them
                            // again as GBK, recovering GBK text that arrived decoded as Latin-1.
                            chinese = new String(returnMessage.getBytes(StandardCharsets.ISO_8859_1), "gbk");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Log.e("TransferActivity请求", chinese);
                        // With no registered bank callback the error is only logged.
                        BocAasCallBack callBack = BocAasPayManager.getCanister().getBankCallBack();
                        if (callBack != null) {
                            callBack.callback(
                                    BocAasPayManager.getCanister().getPayResult()
                                            .setResultCode(returnCode)
                                            .setPayType(payment)
                                            .transforMessage(chinese, returnCode)
                                            .build()
                            );
                        }

                    }
                });
    }

    /**
     * Builds the string one character at a time, each picked uniformly from the 62 letters and
     * digits through SecureRandom.nextInt(62), so length 8 gives 8 alphanumeric characters and
     * length 0 gives an empty string.
     */
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the dialog's selected pay type each time the screen returns to the front, so a
        // type can be picked again.
        if (payDialog != null) {
            payDialog.onClearSelect();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (payDialog != null)
            payDialog.dismissAllowingStateLoss();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
