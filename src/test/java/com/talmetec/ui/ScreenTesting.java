package com.talmetec.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talmetec.splash.StartHarness;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Opens the middle app's screens against the harness's local back end (the hosts' setting points
 * the CRM/portal client at its mockwebserver) and reads what they show.
 */
public final class ScreenTesting {
    public static final String API = "/BuddyWebAPI/json/CTMBuddy/APIRequest";
    public static final String SOA_API = "/BuddyWebAPI/json/CTMBuddy/SOAAPIRequest";

    private ScreenTesting() {
    }

    /** Starts the screen with its intent (extras in name, value pairs) and runs it to resumed. */
    public static <T extends Activity> T open(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("BACK_TITLE_NAME", "Back");
        for (int i = 0; i + 1 < extras.length; i += 2) {
            Object value = extras[i + 1];
            if (value instanceof java.io.Serializable) {
                intent.putExtra((String) extras[i], (java.io.Serializable) value);
            } else {
                intent.putExtra((String) extras[i], (android.os.Parcelable) value);
            }
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        layout(activity.getWindow().getDecorView());
        return activity;
    }

    /** Runs the main looper while the back-end calls finish on their threads. */
    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a view whose listener ButterKnife bound. Its debouncing listener lets the next click
     * through only once a task posted to the main looper has run; a looper reset between tests
     * drops that task, so the click sets it free first.
     */
    public static void click(View view) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
    }

    /** The texts of a list's rows, as laid out. */
    public static List<String> rowTexts(RecyclerView list) {
        layout(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Logs a member in on the member login screen (back to its caller), as the member screens ask. */
    public static void memberLogin() {
        StartHarness.set(SOA_API, "{\"status\":\"001\",\"memberId\":\"M100\",\"tier\":\"Gold\",\"tierSeqNum\":\"2\",\"firstLoginFlag\":\"N\"}");
        com.talmetec.ui.member.MemberVipLoginActivity login = open(com.talmetec.ui.member.MemberVipLoginActivity.class, "loginBack", true);
        login.login("66123456", "1234", "N", true);
        until(login::isFinishing);
    }

    /** The last request body the app sent to this path. */
    public static JSONObject sent(String path) {
        return JSON.parseObject(StartHarness.body(path));
    }
}
