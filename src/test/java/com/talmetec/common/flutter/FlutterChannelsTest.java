/*
 * Drives several platform channels through FlutterHost and checks their answers and side effects:
 * listing and switching themes, analytics and crash reports, the merchant login record, a
 * cancelled biometric check, and the ping plugin. flutter.call sends one method call and returns
 * an Answer whose value is read afterwards. FlutterHost.dart().sendMessage sends a raw message,
 * and the test collects its replies itself. FlutterHost.run and idle move time and the main looper
 * forward so that delayed replies and activity results arrive.
 */
package com.talmetec.common.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.talmetec.R;
import com.talmetec.common.page.ThemeLaunchActivity;
import com.talmetec.common.page.login.biometric.BiometricCheckActivity;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.testing.FlutterHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Other channels of the Flutter side: themes (the local themes, applying one, confirming a
 * downloaded one), analytics events and crash reports, the merchant's login
 * record, a biometric check that is not passed, and pings that a newer ping or a stop cuts short.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterChannelsTest {

    @Test
    public void themesAreListedAndApplyingOneRestartsTheApp() throws Exception {
        FlutterHost flutter = new FlutterHost();
        // The local themes come back as a JSON string holding the current hash and the downloaded
        // hashes; with nothing changed, both name default.
        FlutterHost.Answer local = flutter.call("com.talmetec/switch_theme", "getLocalTheme", null);
        JSONObject themes = JSON.parseObject((String) local.value);
        assertEquals("default", themes.getString("currentHash"));
        assertTrue(themes.getJSONArray("downLoadedHash").contains("default"));

        // (the app then restarts after 800 ms, which would end this test's process: not waited for)
        FlutterHost.Answer applied = flutter.call("com.talmetec/switch_theme", "applyNowTheme", "theme-2");
        assertEquals(Boolean.TRUE, applied.value);
        // Applying answers true at once and stores the hash before the delayed restart.
        assertEquals("theme-2", SPUtils.getBuddyUsedThemeHash());

        // a downloaded theme confirmed on its dialog
        Activity confirm = Robolectric.buildActivity(ThemeLaunchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ThemeLaunchActivity.class).putExtra("HASH", "theme-3")).setup().get();
        confirm.findViewById(R.id.tv_confirm).performClick();
        // The confirm click takes effect only after a delay, so 100 ms of main-looper time pass
        // before the stored hash is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("theme-3", SPUtils.getBuddyUsedThemeHash());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void eventsAreLoggedCrashesReportedMerchantLoginKept() throws Exception {
        FlutterHost flutter = new FlutterHost();
        Map<String, String> event = new HashMap<>();
        event.put("method", "logEvent");
        event.put("event", "gift_redeemed");
        event.put("user_id", "M001");
        // Sent as a raw map message rather than a method call; the reply is ignored, and only the
        // logged event name is checked.
        FlutterHost.dart().sendMessage("com.talmetec/fb_analytics", event, reply -> { });
        assertTrue(FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents().contains("gift_redeemed"));

        assertEquals(Boolean.TRUE, flutter.call("com.talmetec/catcher", "report", "{\"error\":\"state lost\"}").value);

        String merchant = "{\"merchantCode\":\"HKTV\",\"serviceNumber\":\"66123456\",\"serviceNumberType\":1}";
        // Saving answers true, and reading the record back returns the same JSON string unchanged.
        assertEquals(Boolean.TRUE, flutter.call("com.talmetec/buddy_merchant", "saveMerchantLoginInfo", merchant).value);
        assertEquals(merchant, flutter.call("com.talmetec/buddy_merchant", "getMerchantLoginInfo", null).value);
    }

    @Test
    public void biometricCheckNotPassedAnswersNo() throws Exception {
        FlutterHost flutter = new FlutterHost();
        FlutterHost.Answer answer = flutter.call("com.talmetec/setting", "biometricCheck", null);
        // The check screen is started for a result from the host page, with request code 1165.
        ShadowActivity.IntentForResult check = shadowOf(flutter.page).getNextStartedActivityForResult();
        assertEquals(BiometricCheckActivity.class.getName(), check.intent.getComponent().getClassName());
        assertEquals(1165, check.requestCode);
        BiometricCheckActivity screen = Robolectric.buildActivity(BiometricCheckActivity.class, check.intent).setup().get();
        // 300 ms pass without a biometric success, so the screen ends with RESULT_CANCELED.
        FlutterHost.run(300);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());

        // Handing the cancelled result back to the host page completes the pending call, which
        // then answers 0.
        shadowOf(flutter.page).receiveResult(check.intent, shadowOf(screen).getResultCode(), null);
        FlutterHost.idle();
        assertEquals(0, answer.value);
    }

    @Test
    public void aReplacedPingAndTheNewOneEachGetTheirOwnResult() throws Exception {
        new FlutterHost();
        List<Object> first = new ArrayList<>();
        List<Object> second = new ArrayList<>();
        FlutterHost.dart().sendMessage("com.talmetec/ping_plugin", ping("start", "127.0.0.1"), first::add);
        // The second start replaces the first before it finishes. Each reply list must still get
        // exactly one message, ending with its own host.
        FlutterHost.dart().sendMessage("com.talmetec/ping_plugin", ping("start", "localhost"), second::add);
        FlutterHost.run(1000);
        assertEquals(1, first.size());
        assertTrue(((Map<?, ?>) first.get(0)).get("msg").toString().endsWith(" : 127.0.0.1"));
        assertEquals(1, second.size());
        assertTrue(((Map<?, ?>) second.get(0)).get("msg").toString().endsWith(" : localhost"));
    }

    @Test
    public void stopIsAnsweredAndTheStoppedPingToo() throws Exception {
        new FlutterHost();
        List<Object> started = new ArrayList<>();
        List<Object> stopped = new ArrayList<>();
        FlutterHost.dart().sendMessage("com.talmetec/ping_plugin", ping("start", "127.0.0.1"), started::add);
        // A stop straight after a start gets its own reply, and the stopped ping still answers
        // with its host.
        FlutterHost.dart().sendMessage("com.talmetec/ping_plugin", ping("stop", null), stopped::add);
        FlutterHost.run(1000);
        assertEquals(1, started.size());
        assertTrue(((Map<?, ?>) started.get(0)).get("msg").toString().endsWith(" : 127.0.0.1"));
        assertEquals(1, stopped.size());
    }

    /**
     * pingParam "-c 1" asks for a single echo request; stop messages carry a null host.
     */
    private static Map<String, String> ping(String method, String host) {
        Map<String, String> message = new HashMap<>();
        message.put("method", method);
        message.put("host", host);
        message.put("pingParam", "-c 1");
        return message;
    }
}
