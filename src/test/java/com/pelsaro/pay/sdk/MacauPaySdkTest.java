/*
 * Exercises the payment SDK's entry points under Robolectric: macauPay, aliPay and weChatPay of
 * MacauPaySdk, and weChatPay and mPayNew of OpenSdk. Every test passes a listener whose callbacks
 * append a short "channel status [result]" line to one list, and the assertions compare that list,
 * so they check both which callback ran and its status code. Work that ends on another thread is
 * waited for by idling the main looper. Answers from outside apps are simulated by broadcasting
 * the intent the SDK registered for. OkHttp's MockWebServer plays the merchant server, and
 * PayTask.setResult sets the Alipay answer, which tearDown clears.
 */
package com.pelsaro.pay.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.pelsaro.pay.sdk.base.ConstantBase;
import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.MacauPaySdkInterfaces;
import com.pelsaro.pay.sdk.interfaces.OpenSdkInterfaces;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class MacauPaySdkTest {

    /**
     * Filled by the listeners in call order. JUnit makes a new instance for each test, so each
     * test starts with an empty list and nothing needs clearing.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * The prefixes tell the two callbacks apart. MPay answers record only the status, while Alipay
     * answers also record the result, so "[alipay 6001 ]" means status 6001 with an empty result.
     */
    private final MacauPaySdkInterfaces listener = new MacauPaySdkInterfaces() {
        @Override
        public void MPayInterfaces(PayResult result) {
            results.add("mpay " + result.getResultStatus());
        }

        @Override
        public void APayInterfaces(PayResult result) {
            results.add("alipay " + result.getResultStatus() + " " + result.getResult());
        }
    };

    @After
    public void tearDown() {
        // Clears the answer that the Alipay test sets, so a later test gets the default again:
        // status 6001 with an empty result, as that test's first call shows.
        PayTask.setResult(null);
    }

    /**
     * Waits until at least count results are in, idling the main looper each round so that
     * callbacks posted there run. After 500 rounds of 10 ms it gives up, about five seconds,
     * without failing; the assertions that follow then report the shortfall.
     */
    private void awaitResults(int count) throws InterruptedException {
        for (int i = 0; i < 500 && results.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Without the MPay app the H5 cashier opens; closing it leaves the order unpaid. */
    @Test
    public void macauPayWithoutTheMPayAppIsUnpaidWhenTheCashierCloses() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MacauPaySdk.macauPay(activity, "{\"sign\":\"s\"}", listener);
        // No package is installed in this test, so the cashier opens as a popup window, and the
        // application shadow's latest popup is that cashier.
        PopupWindow cashier = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(cashier);
        cashier.dismiss();
        // Dismissing the cashier is the only action taken, so exactly one MPay callback with 6001
        // is expected, with no looper idling before the check.
        assertEquals("[mpay 6001]", results.toString());
        // Once the cashier is gone, the activity window's alpha must be back at full opacity.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }

    /** The merchant server's order URL goes to Alipay, whose answer (memo as result) is passed on. */
    @Test
    public void aliPayPassesTheOrderQueryToAlipayAndReportsItsAnswer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(
                "{\"respCode\":\"0000\",\"Data\":{\"url\":\"https://pay.example/gw?a=1&b=2\"}}"));
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // The order URL points at the mock server, so the request and its respCode 0000 answer
            // stay local; no PayTask answer has been set yet.
            MacauPaySdk.aliPay(activity, server.url("/order").toString(), listener);
            awaitResults(1);
            // With no answer set, PayTask reports 6001 and an empty result, which is where the
            // trailing space comes from.
            assertEquals("[alipay 6001 ]", results.toString());
            // takeRequest returns the first recorded request, which shows the order query went out
            // as a POST.
            assertEquals("POST", server.takeRequest().getMethod());

            // The listener sees status 9000 and the memo text "done" as its result, not the "ok"
            // of the result field.
            PayTask.setResult("resultStatus={9000};memo={done};result={ok}");
            // A second response must be queued, because each queued response is served to one
            // request only and the first one is used up.
            server.enqueue(new MockResponse().setBody(
                    "{\"respCode\":\"0000\",\"Data\":{\"url\":\"https://pay.example/gw?a=1\"}}"));
            MacauPaySdk.aliPay(activity, server.url("/order").toString(), listener);
            awaitResults(2);
            assertEquals("alipay 9000 done", results.get(1));
        } finally {
            server.shutdown();
        }
    }

    /** Refusals and failures of the merchant server: 6004 with its code, 6004 unknown, 6002. */
    @Test
    public void aliPayReportsServerRefusalsAndFailures() throws Exception {
        MockWebServer server = new MockWebServer();
        // The queued answers are served one per call, in order: a refusal code, a success code
        // without Data, then an HTTP 500.
        server.enqueue(new MockResponse().setBody("{\"respCode\":\"1001\"}"));
        server.enqueue(new MockResponse().setBody("{\"respCode\":\"0000\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            for (int i = 1; i <= 3; i++) {
                MacauPaySdk.aliPay(activity, server.url("/order").toString(), listener);
                // Waiting for the i-th result before the next call keeps the calls in sequence, so
                // each result lines up with its queued response.
                awaitResults(i);
            }
            // A refusal gives 6004 with the server's code as the result.
            assertEquals("alipay 6004 1001", results.get(0));
            // A success code with no Data gives 6004 with a message saying the payment result is
            // unknown.
            assertEquals("alipay 6004 支付结果未知", results.get(1));
            // An HTTP failure gives 6002 with a network-error message.
            assertEquals("alipay 6002 網絡異常，請檢查網絡", results.get(2));
        } finally {
            server.shutdown();
        }
    }

    /** A WeChat order that lacks its fields is answered unpaid (6004), not left unanswered. */
    @Test
    public void weChatPayAnswersAnOrderWithoutItsFieldsAsUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MacauPaySdk.weChatPay(activity, "{\"partnerid\":\"p1\"}", listener);
        // Checked straight after the call without idling the looper. Only partnerid is given, and
        // the answer comes as 6004 on the MPay callback.
        assertEquals("[mpay 6004]", results.toString());
    }

    /** A WeChat order that lacks its fields is told as a failed payment (5000), not left unanswered. */
    @Test
    public void openSdkTellsAWeChatOrderWithoutItsFieldsAsFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only appid is given. The failure arrives on OpenSDKInterfaces as 5000, the only callback
        // this listener records.
        OpenSdk.weChatPay(activity, "{\"appid\":\"wx1\"}", new OpenSdkInterfaces() {
            public void OpenSDKInterfaces(PayResult result) {
                results.add("open " + result.getResultStatus());
            }

            public void AliPayInterfaces(PayResult result) {
            }

            public void MPayInterfaces(PayResult result) {
            }

            public void WeChatPayInterfaces(PayResult result) {
            }
        });
        assertEquals("[open 5000]", results.toString());
    }

    /** With MPay 86 or later the order goes to the app, and the result it broadcasts is passed on. */
    @Test
    public void openSdkPassesOnTheResultTheMPayAppBroadcasts() {
        PackageInfo mPay = new PackageInfo();
        mPay.packageName = "com.alrovel.rechargeEasy";
        // The package name and versionCode 86 are what make mPayNew hand the order to the app
        // rather than open a cashier.
        mPay.versionCode = 86;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).installPackage(mPay);
        // Register receivers as Android 14 does for an app that targets it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        // The receiver is registered inside mPayNew, so the property is set only around that call
        // and cleared in finally so it cannot reach other tests.
        try {
            OpenSdk.mPayNew(activity, "order", new OpenSdkInterfaces() {
                public void OpenSDKInterfaces(PayResult result) {
                }

                public void AliPayInterfaces(PayResult result) {
                }

                public void MPayInterfaces(PayResult result) {
                    results.add("mpay " + result.getResultStatus() + " " + result.getResult());
                }

                public void WeChatPayInterfaces(PayResult result) {
                }
            });
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        // The order text reaches the started activity unchanged, in the payInfo extra.
        assertEquals("order", shadowOf(activity).getNextStartedActivity().getStringExtra("payInfo"));
        // Simulates the app's answer using the action the SDK listens for; the code and result
        // extras become the PayResult's status and result.
        activity.sendBroadcast(new Intent("com.alrovel.rechargeEasy.pay.result")
                .putExtra("code", "9000").putExtra("result", "paid"));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // callback can have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[mpay 9000 paid]", results.toString());
    }

    /** A WeChat order opens WeChat, and the answer the app passes on reaches the payment callback. */
    @Test
    public void openSdkPassesOnWeChatsAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Register receivers as Android 14 does for an app that targets it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            // Unlike the earlier WeChat test, every order field is present here, so no 5000
            // failure is reported and the SDK waits for WeChat's answer.
            OpenSdk.weChatPay(activity, "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pp1\","
                    + "\"noncestr\":\"n1\",\"timestamp\":\"1\",\"sign\":\"s1\"}", new OpenSdkInterfaces() {
                public void OpenSDKInterfaces(PayResult result) {
                    results.add("open " + result.getResultStatus());
                }

                public void AliPayInterfaces(PayResult result) {
                }

                public void MPayInterfaces(PayResult result) {
                }

                public void WeChatPayInterfaces(PayResult result) {
                    results.add("wechat " + result.getResultStatus());
                }
            });
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        activity.sendBroadcast(new Intent(ConstantBase.Action_WechatPayResp).putExtra("errCode", 0));
        shadowOf(Looper.getMainLooper()).idle();
        // errCode 0 becomes status 9000 on WeChatPayInterfaces. OpenSDKInterfaces would also
        // record an entry, so its absence shows no failure was reported.
        assertEquals("[wechat 9000]", results.toString());
    }
}
