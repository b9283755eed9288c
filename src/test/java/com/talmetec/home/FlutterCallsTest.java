package com.talmetec.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.splash.StartHarness;
import com.talmetec.testing.FlutterHost;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import io.sentry.Sentry;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * Calls from the Flutter pages of the running app: a Macau pay order, the photo permission, and
 * crash reports, which go with the app's own to the crash-report service.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterCallsTest {
    private static final String ORDER = "/pay/order";
    private static final String ENVELOPE = "/api/1/envelope/";
    private static final String POPULAR_GOODS = "/crm_api/crm-oa-server/g/by/newGoodCategory/getPopularListPage";
    private static final String VERSION_CHECK = "/crm_api/crm-conf-server/by/versionManagement/getVersionGuideInfo";

    /** The crash-report service of this run: the local back end (the app reads it as it starts). */
    @BeforeClass
    public static void pointCrashReportsHere() throws Exception {
        HttpUrl backEnd = HttpUrl.parse(StartHarness.startServer());
        System.setProperty("buddy.sentryDsn", backEnd.newBuilder().username("key-1").encodedPath("/1").build().toString());
    }

    @AfterClass
    public static void crashReportsOff() {
        System.clearProperty("buddy.sentryDsn");
    }

    @After
    public void tearDown() {
        Sentry.close();
        StartHarness.reset();
    }

    /** The home screen, with the Flutter page that the start opened in front. */
    private static Activity flutterPageOfHome(HomeApp app) {
        app.open();
        return app.harness.open(app.harness.flutterPages().get(0));
    }

    private static FlutterHost.Answer call(HomeApp app, String channel, String method, Object arguments) {
        FlutterHost.Answer answer = new FlutterHost.Answer();
        FlutterHost.dart().invokeMethod(channel, method, arguments, answer);
        app.harness.settle();
        return answer;
    }

    @Test
    public void macauPayOrdersGoToTheBackEndAndCashierAndAnswerCancelledOrRefused() throws Exception {
        HomeApp app = new HomeApp();
        StartHarness.set(ORDER, "{\"is_success\":\"T\",\"data\":{\"result_code\":\"0000\",\"result_msg\":\"\","
                + "\"pay_channel_type\":\"mpay\",\"pay_info\":\"info-1\"}}");
        flutterPageOfHome(app);

        String order = "{\"sign\":\"s-1\",\"out_trade_no\":\"t-1\"}";
        FlutterHost.Answer cancelled = call(app, "com.talmetec/gift_pay", "buddyMPay", order);
        assertEquals(order, StartHarness.body(ORDER));
        PopupWindow cashier = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(cashier);
        cashier.dismiss();
        assertEquals(3, cancelled.value);

        StartHarness.set(ORDER, "{\"is_success\":\"F\",\"data\":{\"result_code\":\"1001\",\"result_msg\":\"Order expired\"}}");
        FlutterHost.Answer refused = call(app, "com.talmetec/gift_pay", "buddyAliPay", order);
        assertEquals(0, refused.value);
        assertEquals("Order expired", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoAnswersOnceTheUserAllowsAndOnceTheUserRefuses() throws Exception {
        HomeApp app = new HomeApp();
        Activity page = flutterPageOfHome(app);

        FlutterHost.Answer allowed = call(app, "com.talmetec/permission", "photo", null);
        choose(page, PackageManager.PERMISSION_GRANTED);
        assertEquals(2, allowed.value);

        FlutterHost.Answer refused = call(app, "com.talmetec/permission", "photo", null);
        choose(page, PackageManager.PERMISSION_DENIED);
        assertEquals(0, refused.value);
    }

    /**
     * The user's choice on Android's permission screen, for each permission the page's request
     * asked, returned to the page as Android returns it (which ends the request in progress).
     */
    private static void choose(Activity page, int choice) {
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        String[] permissions = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[permissions.length];
        Arrays.fill(results, choice);
        shadowOf(page).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /** The event of the last envelope that reached the back end, once it names this text. */
    private static JSONObject reported(HomeApp app, String text) {
        for (int i = 0; i < 50; i++) {
            String envelope = StartHarness.body(ENVELOPE);
            if (envelope != null && envelope.contains(text)) {
                for (String line : envelope.split("\n")) {
                    if (line.startsWith("{") && line.contains("\"event_id\"") && line.contains(text)) {
                        return JSON.parseObject(line);
                    }
                }
            }
            app.harness.settle();
        }
        throw new AssertionError("no crash report with " + text + " reached the back end");
    }

    @Test
    public void crashReportsReachTheBackEndWithTheReleaseAndUser() throws Exception {
        HomeApp app = new HomeApp();
        StartHarness.set(ENVELOPE, "{}");
        StartHarness.set(POPULAR_GOODS, new MockResponse().setResponseCode(500));
        app.open();
        // the manifest's version: in the headers of the app's requests and in each report's release
        assertEquals("1.2.0", StartHarness.headers(VERSION_CHECK).get("appVersion"));
        assertEquals("120", StartHarness.headers(VERSION_CHECK).get("versionCode"));
        String release = "1.2.0:120";

        // the home's calls to the back end, one of which failed: caught and reported by the app
        JSONObject caught = reported(app, "HTTP 500");
        assertEquals(release, caught.getString("release"));
        assertEquals(AppConfig.NO_LOGIN, caught.getJSONObject("user").getString("name"));

        // an error that the Flutter side reports
        assertEquals(Boolean.TRUE, call(app, "com.talmetec/catcher", "report", "{\"error\":\"state lost\"}").value);
        JSONObject fromDart = reported(app, "state lost");
        assertEquals(release, fromDart.getString("release"));
        assertEquals(AppConfig.NO_LOGIN, fromDart.getJSONObject("user").getString("name"));
    }
}
