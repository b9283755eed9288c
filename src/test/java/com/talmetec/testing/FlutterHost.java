package com.talmetec.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.flutter.BuddyFlutterActivity;
import com.talmetec.common.utils.LocalThemeUtils;
import com.talmetec.common.utils.SPUtils;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The Flutter side of the app in tests: the engine is set up as the app sets it up at start (its
 * plugins registered), with the built-in theme unpacked as on a first start, and a Flutter page is
 * open, so that calls "from Dart" reach the plugins through their channels and the events the app
 * sends to Flutter can be read.
 */
public class FlutterHost {
    public final Activity page;

    public FlutterHost() throws java.io.IOException {
        // the back end of every test in this JVM (the app reads its address once)
        com.talmetec.splash.StartHarness.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // the app applies its language at start and then restarts the screens it finds open: that
        // is done before the page opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the language pack and theme that the first start puts in place
        BuddyApplication.getInstance().copyLocalLanguageFile();
        BuddyApplication.getInstance().clearLanguage();
        com.talmetec.common.GR.initString();
        FileUtils.createOrExistsDir(LocalThemeUtils.getFullPath("localAssets"));
        LocalThemeUtils.unzipFromAssets(BuddyApplication.getInstance(), "BuddyService-info.zip");
        SPUtils.writeBuddyDefaultThemeHash(BuddyApplication.getInstance().getThemeSettingFile().getResourceBundleId());
        BuddyApplication.getInstance().initFlutterEngine();
        // the theme applied once the start's init is done
        BuddyApplication.getInstance().initTheme();
        page = Robolectric.buildActivity(BuddyFlutterActivity.class,
                new FlutterBoostActivity.CachedEngineIntentBuilder(BuddyFlutterActivity.class).url("Blank").build(app))
                .setup().get();
    }

    public static DartExecutor dart() {
        return FlutterBoost.instance().getEngine().getDartExecutor();
    }

    /** A method call from Dart; the answer, once given (null while none). */
    public Answer call(String channel, String method, Object arguments) {
        Answer answer = new Answer();
        dart().invokeMethod(channel, method, arguments, answer);
        idle();
        return answer;
    }

    /** The events the app sent to Flutter so far. */
    public static List<Map.Entry<String, Map<String, Object>>> events() {
        return FlutterBoost.instance().getEventsSentToFlutter();
    }

    /** The last event of this name sent to Flutter, null if none. */
    public static Map<String, Object> lastEvent(String name) {
        Map<String, Object> found = null;
        for (Map.Entry<String, Map<String, Object>> event : events()) {
            if (name.equals(event.getKey())) {
                found = event.getValue();
            }
        }
        return found;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the main looper and background work (the back end's answers) run for this long. */
    public static void run(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Lets the main looper and background work run until the answer comes (or time is up). */
    public static void waitFor(Answer answer, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!answer.answered && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The answer of a method call. */
    public static class Answer implements MethodChannel.Result {
        public volatile boolean answered;
        public volatile Object value;
        public volatile String errorCode;
        public volatile boolean notImplemented;

        @Override
        public void success(Object result) {
            value = result;
            answered = true;
        }

        @Override
        public void error(String code, String message, Object details) {
            errorCode = code;
            answered = true;
        }

        @Override
        public void notImplemented() {
            notImplemented = true;
            answered = true;
        }
    }
}
