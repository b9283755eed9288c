package com.talmetec.splash;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.imagepipeline.core.NativeCodeSetup;
import com.talmetec.common.service.ManagerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.GzipSource;
import okio.Okio;

/**
 * Runs the app under Robolectric as a person would see it: the back end is a local mockwebserver
 * (the hosts' setting "buddy.portalUrl" points the app at it), the app is started through the
 * manifest's launcher intent, activities that the app starts are created in turn, and each
 * screen's visible texts can be read and its texts clicked.
 *
 * The server answers a request with the body that is set for its path (set() or a folder of
 * files, one per path: DIR/crm_api/crm-base-server/index/by/dl.json), else with 404.
 */
public class StartHarness {
    /** One server for the JVM: the app reads its address once, when RequestManager loads. */
    private static MockWebServer server;
    private static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private static final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, String> bodies = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> allBodies = new ConcurrentHashMap<>();
    private static final Map<String, Headers> headers = new ConcurrentHashMap<>();
    private static volatile File folder;

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private final List<String> notes = new ArrayList<>();
    private final List<Intent> flutterPages = new ArrayList<>();

    public static synchronized String startServer() throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String path = request.getRequestUrl().encodedPath().replaceAll("/+", "/");
                    requested.add(path);
                    bodies.put(path, text(request));
                    allBodies.computeIfAbsent(path, p -> Collections.synchronizedList(new ArrayList<>())).add(bodies.get(path));
                    headers.put(path, request.getHeaders());
                    MockResponse answer = answers.get(path);
                    if (answer != null) {
                        return answer;
                    }
                    File dir = folder;
                    if (dir != null) {
                        for (File f : new File[]{new File(dir, path), new File(dir, path + ".json")}) {
                            if (f.isFile()) {
                                try {
                                    byte[] bytes = Files.readAllBytes(f.toPath());
                                    String type = URLConnection.guessContentTypeFromName(f.getName());
                                    if (type != null && type.startsWith("image/")) {
                                        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(bytes));
                                    }
                                    return json(new String(bytes, StandardCharsets.UTF_8));
                                } catch (IOException e) {
                                    return new MockResponse().setResponseCode(500);
                                }
                            }
                        }
                    }
                    return new MockResponse().setResponseCode(404);
                }
            });
            // the build sets buddy.portalUrl for every test JVM (pom.xml), so that app code which
            // read the hosts' setting before the first harness started already points here
            HttpUrl configured = HttpUrl.parse(System.getProperty("buddy.portalUrl", ""));
            if (configured != null) {
                server.start(InetAddress.getByName(configured.host()), configured.port());
            } else {
                server.start();
                System.setProperty("buddy.portalUrl", server.url("/").toString());
            }
        }
        return System.getProperty("buddy.portalUrl");
    }

    /** A request's body as text; a gzip body (as Sentry's transport sends) unpacked. */
    private static String text(RecordedRequest request) {
        Buffer body = request.getBody().clone();
        if (!"gzip".equals(request.getHeader("Content-Encoding"))) {
            return body.readUtf8();
        }
        try {
            return Okio.buffer(new GzipSource(body)).readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(body);
    }

    /** Answers every request for this path (as the app sends it, e.g. "/crm_api/...") with body. */
    public static void set(String path, String body) {
        answers.put(path, json(body));
    }

    public static void set(String path, MockResponse response) {
        answers.put(path, response);
    }

    public static void useFolder(File dir) {
        folder = dir;
    }

    public static void reset() {
        answers.clear();
        requested.clear();
        bodies.clear();
        allBodies.clear();
        headers.clear();
        folder = null;
    }

    public static List<String> requested() {
        return new ArrayList<>(requested);
    }

    /** The body of the last request for this path ("" for a GET), null if none came. */
    public static String body(String path) {
        return bodies.get(path);
    }

    /** The bodies of every request for this path, in the order they came. */
    public static List<String> bodies(String path) {
        return new ArrayList<>(allBodies.getOrDefault(path, Collections.emptyList()));
    }

    /** The headers of the last request for this path, null if none came. */
    public static Headers headers(String path) {
        return headers.get(path);
    }

    /** A portal reply: code 10000000 with the given data (JSON text). */
    public static String ok(String data) {
        return "{\"code\":\"10000000\",\"message\":\"\",\"data\":" + data + "}";
    }

    public StartHarness() throws IOException {
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Fresco's own switch for a host without its native libraries (the app's Fresco.initialize
        // turns it on); its native memory is ShadowNativeMemoryChunk
        NativeCodeSetup.setUseNativeCode(false);
        // the user allows notifications when Android 13+ asks for them
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // the app's bound service (the home screen's ManagerService) runs and answers bindService
        // as on a device
        Service managerService = Robolectric.buildService(ManagerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ManagerService.class),
                managerService.onBind(new Intent(app, ManagerService.class)));
    }

    /** Starts the activity that the manifest's launcher intent names. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        start(launcher);
        settle();
        return current();
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        ComponentName component = intent.getComponent();
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(component.getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            controllers.add(controller);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app run: the main looper and its delayed tasks, the back-end calls on background
     * threads, and the activities the app starts meanwhile, until nothing changes for a while
     * (also in wall time, for the app's own timers on background threads, such as a loading
     * dialog that stays at least 600 ms).
     */
    public void settle() {
        int quiet = 0;
        long lastChange = System.currentTimeMillis();
        for (int i = 0; i < 400 && (quiet < 6 || System.currentTimeMillis() - lastChange < 800); i++) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            boolean started = startPending();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (busy || started) {
                quiet = 0;
                lastChange = System.currentTimeMillis();
            } else {
                quiet++;
            }
        }
    }

    private boolean startPending() {
        boolean started = false;
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            ComponentName component = next.getComponent();
            if (component == null || !app.getPackageName().equals(component.getPackageName())) {
                notes.add("(opens another app: " + next + ")");
                continue;
            }
            if (component.getClassName().endsWith("BuddyFlutterActivity")) {
                // the Flutter side (Dart) is not in this tree: its pages have no native views
                notes.add("(Flutter page " + next.getStringExtra("url") + ")");
                flutterPages.add(next);
                continue;
            }
            start(next);
            started = true;
        }
        return started;
    }

    /** The Flutter pages that the app opened so far, in order (they are not started: see open). */
    public List<Intent> flutterPages() {
        return new ArrayList<>(flutterPages);
    }

    /** Starts the activity this intent names in front (a Flutter page, say) and lets the app run. */
    public Activity open(Intent intent) {
        start(intent);
        settle();
        return current();
    }

    /** The activity in front: the last one started that is not finishing. */
    public Activity current() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Delivers an intent to the activity in front, as Android does for a singleTask activity that
     * an intent names while it runs (onNewIntent), and lets the app run.
     */
    public void newIntent(Intent intent) {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                controllers.get(i).newIntent(intent);
                break;
            }
        }
        settle();
    }

    public List<String> takeNotes() {
        List<String> taken = new ArrayList<>(notes);
        notes.clear();
        return taken;
    }

    /** The showing dialog on top, if any. */
    public Dialog dialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }

    /** The texts a person sees: the top dialog's if one shows, else the front activity's. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView()
                : current() == null ? null : current().getWindow().getDecorView();
        if (root != null) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private long lastClick;

    /**
     * Clicks the visible view that shows this text (in the top dialog, else the front screen),
     * no sooner than a person could: the app drops a second tap within 500 ms of wall time.
     */
    public void click(String text) {
        long wait = lastClick + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastClick = System.currentTimeMillis();
        Dialog dialog = dialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
        View target = find(root, text);
        if (target == null) {
            throw new AssertionError("no visible \"" + text + "\" in " + visibleTexts());
        }
        // a tap on a text that takes no clicks itself goes to the clickable view around it
        while (!target.isClickable() && !target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
