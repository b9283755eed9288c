/*
 * Drives the click-to-call screen under Robolectric and checks which service it starts, what
 * account it saves, whether it places a call and what ends the session. Each test first sets the
 * active network through the connectivity shadow. open() then builds the activity and takes the
 * service intent it asked for. It creates and starts that service by hand, then polls the main
 * looper until the screen reacts with a call-screen request, a question dialog or a toast. The
 * service controller lives in a field so tearDown can destroy it, and call counts are read through
 * CallHelper's static getCore().
 */
package com.talmetec.linphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.talmetec.R;
import com.talmetec.clicktocall.CallHelper;
import com.talmetec.clicktocall.InCallActivity;
import com.talmetec.clicktocall.LinphoneService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The hotline call of the current app, as HotLineFragment and AccountFragment open it: the SIP
 * service is started in the foreground, the account of the resources (the SIP server on this
 * machine) is saved, and the hotline is called through the Linphone stand-in; the call screen's
 * cancelled result stops the service. On mobile data the user is asked first.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickToCallTest {
    /**
     * The Robolectric application; its shadow records granted permissions and the services started
     * and stopped.
     */
    private Application app;
    /**
     * Controller of the service the screen asked for. It stays null until open() or a test builds
     * it, and a test that destroys it early sets it back to null so tearDown does not destroy it
     * again.
     */
    private ServiceController<LinphoneService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted up front because open() expects the started service to have posted a foreground
        // notification.
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE);
    }

    @After
    public void tearDown() {
        // Only a service that a test actually built is destroyed here.
        if (service != null) {
            service.destroy();
        }
    }

    /**
     * Installs an active network of the given type, with subtype 0 and marked available. The
     * connected flag picks both the detailed state and the state, so false gives a DISCONNECTED
     * network of that type rather than no network at all.
     */
    private void network(int type, boolean connected) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Opens the screen; the system then creates the service it asked for. */
    private ClickToCallActivity open() throws InterruptedException {
        shadowOf(app).clearStartedServices(); // those the app's own start asked for
        ActivityController<ClickToCallActivity> controller = Robolectric.buildActivity(ClickToCallActivity.class,
                new Intent(app, ClickToCallActivity.class)).setup();
        // Robolectric records startService calls without creating the service, so the intent the
        // screen sent is taken here and turned into a service below. If the screen started none,
        // the test stops at the next assertion.
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("no service started", started);
        assertEquals(LinphoneService.class.getName(), started.getComponent().getClassName());
        // The service is created and then given its start command, with flags 0 and start id 1.
        service = Robolectric.buildService(LinphoneService.class, started).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        // the screen's waiting thread sees the service ready and posts back to the main thread
        for (int i = 0; i < 50; i++) {
            // Each round sleeps on the real clock so the waiting thread can run, then advances the
            // paused main looper by 50 ms to run what it posted. Fifty rounds bound the wait to
            // about one second of real time.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The loop stops at the first outcome to appear: a call screen started for result, the
            // mobile-data question or a toast. peek leaves the request queued so a test can still
            // take it.
            if (shadowOf(controller.get()).peekNextStartedActivityForResult() != null || ShadowAlertDialog.getLatestAlertDialog() != null
                    || ShadowToast.getLatestToast() != null) {
                break;
            }
        }
        return controller.get();
    }

    @Test
    public void onWifiTheHotlineIsCalledAndTheCallScreensResultStopsTheService() throws Exception {
        network(ConnectivityManager.TYPE_WIFI, true);
        ClickToCallActivity activity = open();

        // the account of the resources: the SIP server on this machine, over TLS on 5223
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The saved account is read back from the default shared preferences under the keys named
        // by the app's string resources.
        assertEquals("buddy", prefs.getString(app.getString(R.string.pref_username_key), null));
        assertEquals("127.0.0.1:5223", prefs.getString(app.getString(R.string.pref_proxy_key), null));
        assertEquals(app.getString(R.string.pref_transport_tls_key), prefs.getString(app.getString(R.string.pref_transport_key), null));
        // one call, to the hotline at the account's domain
        assertEquals(1, CallHelper.getCore().getCallsNb());
        assertEquals("sip:hotline@127.0.0.1", CallHelper.getCore().getCalls()[0].getRemoteAddress());

        ShadowActivity.IntentForResult call = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(InCallActivity.class.getName(), call.intent.getComponent().getClassName());
        // The test expects request code 19 for the call screen; the result below is delivered for
        // this same intent.
        assertEquals(19, call.requestCode);

        // the call screen closes with RESULT_CANCELED: the service stops and the screen closes
        shadowOf(activity).receiveResult(call.intent, 0, null);
        assertTrue(activity.isFinishing());
        // This shows that a stop request was recorded for the service, which the shadow
        // application keeps in order.
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(LinphoneService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheServiceIsReadyCallsNobody() throws Exception {
        network(ConnectivityManager.TYPE_WIFI, true);
        // Cleared so that the next started service is the one this screen asks for.
        shadowOf(app).clearStartedServices();
        ClickToCallActivity activity = Robolectric.buildActivity(ClickToCallActivity.class,
                new Intent(app, ClickToCallActivity.class)).setup().get();
        // The screen finishes right after setup, before any service exists, which is the case
        // under test.
        activity.finish();
        service = Robolectric.buildService(LinphoneService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Real time lets the waiting thread notice the service, and idling the looper runs
        // anything it posted. After that, neither a call nor a call screen may have appeared.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, CallHelper.getCore().getCallsNb());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void onMobileDataTheUserIsAskedFirstAndWithoutNetworkNothingIsCalled() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE, true);
        ClickToCallActivity activity = open();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals(0, CallHelper.getCore().getCallsNb());
        // The neutral button closes the question. Once the main looper runs the click, the screen
        // must be finishing with no call placed.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(0, CallHelper.getCore().getCallsNb());
        // The first service is destroyed and the field cleared, so open() can build a fresh one
        // and tearDown destroys only that one. The dialog shadow is reset so the next check does
        // not find the old question.
        service.destroy();
        service = null;
        ShadowAlertDialog.reset();

        // A Wi-Fi network that is not connected: the screen must show the network-disabled toast
        // instead of asking or calling.
        network(ConnectivityManager.TYPE_WIFI, false);
        activity = open();
        assertEquals(app.getString(R.string.b4_hotline_click_to_call_networkdisable), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(0, CallHelper.getCore().getCallsNb());
    }
}
