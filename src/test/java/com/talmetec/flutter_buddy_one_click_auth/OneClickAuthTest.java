/*
 * Runs the one-click-auth plugin's getSIMAuth through the Flutter host against a MockWebServer
 * that answers the SDK's init request, then its authorize request and the redirects that follow.
 * The server is started once, kept in a static field, and its address is handed to the app through
 * a system property; each test queues its answers in the order the SDK makes its requests. Because
 * the plugin waits for a mobile network, the tests keep announcing one to the registered network
 * callbacks until the call is answered.
 */
package com.talmetec.flutter_buddy_one_click_auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.talmetec.testing.FlutterHost;
import com.talmetec.testing.ShadowNetworkOnHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * SIM one-click login: the Flutter side asks the one-click-auth plugin (registered with the engine
 * by the Flutter tool's registrant) for an authorization code; the OpenGateway SDK gets a token
 * from the OpenGateway server (here a local server, through the hosts' setting) and follows the
 * authorization redirects on the mobile network to the app's redirect address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkOnHost.class)
public class OneClickAuthTest {
    /**
     * Shared across tests; queued responses are served in order, and requests are read back in the
     * same order.
     */
    private static MockWebServer server;
    private FlutterHost flutter;

    @Before
    public void setUp() throws IOException, InterruptedException {
        if (server == null) {
            server = new MockWebServer();
            server.start();
            // The SDK's requests go to /naas on this server, as the expected paths
            // /naas/sdk/v1/init and /naas/v1/authorize show.
            System.setProperty("buddy.openGateway", server.url("/naas").toString());
        }
        // requests of an earlier test are not this test's
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
        }
        flutter = new FlutterHost();
    }

    /**
     * maxWaitMS bounds how long the plugin waits for a network; state is passed on to the
     * authorize request and ogTraceId becomes the Og-Trace-Id header of init.
     */
    private Map<String, Object> args(int maxWaitMS) {
        Map<String, Object> args = new HashMap<>();
        args.put("maxWaitMS", maxWaitMS);
        args.put("state", "s1");
        args.put("ogTraceId", "trace-1");
        return args;
    }

    /** The device's networks (mobile data) answer the SDK's requests for one, until the call is answered. */
    private void answerWithNetworkUntil(FlutterHost.Answer answer) {
        ConnectivityManager cm = (ConnectivityManager) flutter.page.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A cellular, validated network is registered with the shadow ConnectivityManager so that
        // the SDK accepts it as the mobile network.
        Network mobile = ShadowNetwork.newInstance(100);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(mobile, capabilities);
        // The ten-second cap stops a call that never answers from hanging the test; each round
        // announces the network to every registered callback and then waits up to 20 ms for the
        // answer.
        long end = System.currentTimeMillis() + 10000;
        while (!answer.answered && System.currentTimeMillis() < end) {
            // The callback list is copied so that callbacks can unregister during the loop without
            // upsetting the iteration.
            for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
                callback.onAvailable(mobile);
            }
            FlutterHost.waitFor(answer, 20);
        }
    }

    @Test
    public void simAuthGivesTheCodeThatTheRedirectCarries() throws Exception {
        // Three answers in request order: a token, a 302 to /naas/hop on the same server, and a
        // 302 to the app's scheme carrying the code and state.
        server.enqueue(new MockResponse().setBody("{\"code\":\"10000\",\"data\":{\"accessToken\":\"tok-1\"}}"));
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", server.url("/naas/hop").toString()));
        server.enqueue(new MockResponse().setResponseCode(302).setHeader("Location", "ctmbuddy://oneclickauth?code=abc%2B1&state=s1"));

        FlutterHost.Answer answer = flutter.call("flutter_buddy_one_click_auth", "getSIMAuth", args(8000));
        answerWithNetworkUntil(answer);

        // The code taken from the redirect is URL-decoded, so abc%2B1 becomes abc+1.
        assertEquals("abc+1", answer.value);
        RecordedRequest init = server.takeRequest();
        assertEquals("/naas/sdk/v1/init", init.getPath());
        String body = init.getBody().readUtf8();
        assertTrue(body, body.contains("\"packageName\":\"com.talmetec\"") && body.contains("\"appClientId\":\"buddy-dev-test\""));
        assertEquals("trace-1", init.getHeader("Og-Trace-Id"));
        RecordedRequest authorize = server.takeRequest();
        // The authorize request uses the token from init, the URL-encoded app redirect address and
        // the state s1 from the arguments.
        assertTrue(authorize.getPath(), authorize.getPath().startsWith("/naas/v1/authorize?access_token=tok-1&")
                && authorize.getPath().contains("redirect_uri=ctmbuddy%3A%2F%2Foneclickauth") && authorize.getPath().contains("state=s1"));
        assertEquals("/naas/hop", server.takeRequest().getPath());
    }

    @Test
    public void refusedTokenIsAnErrorAndNoMobileNetworkTimesOut() {
        // The error code in the server's answer is handed back as the call's error code.
        server.enqueue(new MockResponse().setBody("{\"code\":\"20001\",\"error\":\"invalid_client\",\"message\":\"unknown client\"}"));
        FlutterHost.Answer refused = flutter.call("flutter_buddy_one_click_auth", "getSIMAuth", args(8000));
        answerWithNetworkUntil(refused);
        assertEquals("20001", refused.errorCode);

        // no network comes: the plugin gives up after maxWaitMS
        FlutterHost.Answer none = flutter.call("flutter_buddy_one_click_auth", "getSIMAuth", args(300));
        FlutterHost.waitFor(none, 3000);
        assertEquals("-500", none.errorCode);

        // getPlatformVersion answers without any network or server.
        FlutterHost.Answer version = flutter.call("flutter_buddy_one_click_auth", "getPlatformVersion", null);
        assertTrue(String.valueOf(version.value).startsWith("Android "));
    }
}
