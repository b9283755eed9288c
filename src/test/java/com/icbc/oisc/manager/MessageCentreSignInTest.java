package com.icbc.oisc.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.util.IdUtils;
import com.icbc.oisc.CinTestServer;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.datastruct.NetworkState;
import com.icbc.oisc.imlite.core.service.NotifyJobs;
import com.icbc.oisc.imlite.manager.CinClientKernel;
import com.icbc.oisc.imlite.manager.CinClientManager;
import com.icbc.oisc.listener.InitListener;
import com.icbc.oisc.network.utils.ICBCEncryptUtil;
import com.icbc.oisc.receiver.NotifyReceiver;
import com.icbc.oisc.utils.ContextHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;


/**
 * The message centre's start and sign-in: the app's own start sets the message centre up (its
 * IM init), the sign-in asks the OISC server (M0001) for the CMP address, and the core signs in
 * to that CMP server over the CIN socket; the result reaches the host's init listener through the
 * CMP state broadcast and the notify job.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreSignInTest {

    private CinTestServer cin;

    @After
    public void stop() throws Exception {
        if (CinClientManager.cinClientKernel != null) {
            CinClientManager.cinClientKernel.cleanExecute(false);
        }
        if (cin != null) {
            cin.close();
        }
    }

    /** The start of the ":push" process, which hosts the CMP connection, as its Application runs it. */
    static void startPushProcess(Application app) {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":push", Process.myPid(), null)));
        OISCManager.getInstance().initMessageCenter(app, app.getPackageName(), 110);
    }

    /**
     * Sets the key of the stored settings' cipher, which nothing on the host sets: without it
     * every settings write throws.
     */
    public static void settingsKey(String key) throws Exception {
        Field field = ICBCEncryptUtil.class.getDeclaredField("rc4_whole_key");
        field.setAccessible(true);
        field.set(null, key);
    }

    @Test
    public void appStartSetsUpMessageCentre() {
        Application app = RuntimeEnvironment.getApplication();
        // BaseSdkInitApplication.initICBC -> ICBCPayHelper.initIM -> OISCManager.initMessageCenter
        assertSame(app, ContextHelper.getContext());
        assertNotNull(ContextHelper.getSystemService(Context.INPUT_METHOD_SERVICE));
        assertSame(app, IMApp.getInstance().getApplication());
        boolean notifyReceiver = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            notifyReceiver |= wrapper.getBroadcastReceiver() instanceof NotifyReceiver;
        }
        assertTrue("the main process listens for the core's notices", notifyReceiver);
    }

    /**
     * The core's sign-in to the CMP server once the CMP address is set (what IMyAidlInterface
     * logonCMP runs): challenge and logon over the CIN socket, then the CMP state broadcast, the
     * push process's CMPLoginReceiver and the notify job bring the state to the main process.
     */
    @Test
    public void coreSignsInToCmpOverCin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startPushProcess(app);
        cin = new CinTestServer();
        IMCore.getSystemSetting().mNavHost = "127.0.0.1";
        IMCore.getSystemSetting().mNavPort = cin.getPort();

        NotifyJobs.skipSent(app);
        IMCore.getInstance().initUserPathAndFile();
        CinClientManager manager = IMCore.getInstance().getCinClientManager();
        manager.Initialize(10086L, new byte[]{1, 2, 3});
        manager.connect();

        CinRequest challenge = cin.nextRequest(7);
        assertEquals(1, challenge.getHeader((byte) 13).getValue()[0]);
        assertEquals(10086L, IdUtils.SDKId2ClientId(challenge.getHeader((byte) 1).getInt64()));
        CinRequest logon = cin.nextRequest(7);
        assertEquals(9, logon.getHeader((byte) 13).getValue()[0]);

        long end = System.currentTimeMillis() + 10000;
        while (!IMApp.getInstance().isCmpLogon() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            NotifyJobs.run(app);
            Thread.sleep(20);
        }
        assertTrue(CinClientKernel.isLogon);
        assertTrue("the notices went through the notify job", NotifyJobs.notifyJobPending(app));
        assertTrue(IMApp.getInstance().isCmpLogon());
        assertEquals(CinClientKernel.LOGIN_SUCCESS, CmpConnectionManager.getInstance().getConnectionStatus());

        // a balance-change notice pushed by the server reaches its sender's session and is
        // acknowledged
        CinRequest push = new CinRequest((byte) 2);
        push.addHeader(new CinHeader((byte) 1, 10090734L));
        push.addHeader(new CinHeader((byte) 2, 10086L));
        push.addHeader(new CinHeader((byte) 4, 7L));
        push.addHeader(new CinHeader((byte) 5, new byte[]{7, 7, 7, 7}));
        push.addHeader(new CinHeader((byte) 6, 1700000000000L));
        push.addHeader(new CinHeader((byte) 10, (byte) 0xFF));
        push.addBody(new CinBody("余额变动"));
        push.addBody(new CinBody("{\"message\":{\"oisctype\":\"1\",\"tag\":2}}".getBytes("UTF-8")));
        cin.push(push);
        CinResponse ack = cin.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(ack);
        assertTrue(ack.isResponseCode((byte) -128));
        assertNotNull(IMCore.getInstance().getCoreSessionManager().findSessionById(10090734L));
    }

    @Test
    public void refusedLogonReachesMainProcessAsFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        startPushProcess(app);
        cin = new CinTestServer();
        cin.logonStatus = (byte) -126;
        IMCore.getSystemSetting().mNavHost = "127.0.0.1";
        IMCore.getSystemSetting().mNavPort = cin.getPort();

        NotifyJobs.skipSent(app);
        CinClientManager manager = IMCore.getInstance().getCinClientManager();
        manager.Initialize(10086L, new byte[]{1, 2, 3});
        manager.connect();

        assertNotNull(cin.nextRequest(7));
        assertNotNull(cin.nextRequest(7));
        // the statuses the main process was told, in order
        List<Integer> told = new ArrayList<>();
        long end = System.currentTimeMillis() + 10000;
        while (!told.contains(CinClientKernel.ErrorLogonFailed) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            NotifyJobs.run(app);
            told.clear();
            for (Intent intent : shadowOf(app).getBroadcastIntents()) {
                if (NotifyReceiver.ACTION_NOTIFY.equals(intent.getAction())
                        && intent.getIntExtra(NotifyReceiver.EXTRA_NOTIFY_TYPE, -1) == NotifyReceiver.NOTIFY_TYPE_CONNSTATUS) {
                    told.add(intent.getIntExtra("status", 0));
                }
            }
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList(CinClientKernel.Connecting, CinClientKernel.ErrorLogonFailed),
                told.subList(told.indexOf(CinClientKernel.Connecting), told.indexOf(CinClientKernel.ErrorLogonFailed) + 1));
        assertTrue(!CinClientKernel.isLogon && !IMApp.getInstance().isCmpLogon());
    }

    /**
     * A connectivity change on a Wi-Fi-only tablet (no mobile network at all) in the push
     * process: the network check records Wi-Fi and the core connects to the CMP server.
     */
    @Test
    public void networkChangeOnWifiOnlyDeviceConnects() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        startPushProcess(app);
        cin = new CinTestServer();
        IMCore.getSystemSetting().mNavHost = "127.0.0.1";
        IMCore.getSystemSetting().mNavPort = cin.getPort();
        IMCore.getInstance().initUserPathAndFile();
        IMCore.getInstance().getCinClientManager().Initialize(10086L, new byte[]{1, 2, 3});
        IMApp.mNetWorkState.setNetWorkType(NetworkState.NETWORK_TYPE_NULL);

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // the check runs 500 ms after the last change
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        assertNotNull("the core connects after the network change", cin.nextRequest(7));
        assertEquals(NetworkState.NETWORK_TYPE_WIFI, IMApp.mNetWorkState.getNetworkType());
    }

    /**
     * The sign-in without the old sign-in's settings, by a ten-digit user on channel 111, asks the
     * OISC server (M0001) for the CMP address, and its refusal reaches the host's init listener.
     */
    @Test
    public void tenDigitUserOnChannel111SignsInWithoutOldSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OISCManager.getInstance().initMessageCenter(app, app.getPackageName(), 111);
        MockWebServer oisc = new MockWebServer();
        oisc.enqueue(new MockResponse().setResponseCode(500));
        oisc.start();
        final AtomicReference<String> error = new AtomicReference<>();
        settingsKey("0123456789abcdef");
        try {
            OISCManager.getInstance().loginMessageCenter(0, "http://127.0.0.1:" + oisc.getPort(), "vip",
                    "13800000000", false, 1234567890L, false, false, new InitListener() {
                        @Override
                        public void onSuccess(String message) {
                        }

                        @Override
                        public void onFailed(String message) {
                        }

                        @Override
                        public void onError(String message) {
                            error.set(message);
                        }
                    });
            RecordedRequest m0001 = oisc.takeRequest(10, TimeUnit.SECONDS);
            assertNotNull(m0001);
            assertTrue(m0001.getPath().startsWith("/ServiceServer/servlet/ThirdPartyServlet"));
            long end = System.currentTimeMillis() + 10000;
            while (error.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull(error.get());
        } finally {
            settingsKey("");
            oisc.shutdown();
        }
    }
}
