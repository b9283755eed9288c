/*
 * Signs the client in against a local CinTestServer before each test, then runs jobs on that live
 * connection: the connection flag, a keep-alive through the social broker, an offline package the
 * server pushes, a send-state check and a confirmed block. signIn initialises the message centre,
 * points the navigation host and port at the test server, and initialises the client manager as
 * user 10086. It then connects and waits for two requests and for CinClientKernel.isLogon. Tests
 * clear the server's requests or responses queue first, so sign-in traffic is not counted. stop
 * cleans up the kernel and closes the server.
 */
package com.dalnetix.cinclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import com.dalnetix.cinclientsocial.brokers.KeepAliveBroker;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.icbc.oisc.CinTestServer;
import com.icbc.oisc.application.IMCore;
import com.icbc.oisc.datastruct.ContactFriend;
import com.icbc.oisc.imlite.manager.CinClientKernel;
import com.icbc.oisc.imlite.manager.CinClientManager;
import com.icbc.oisc.imlite.manager.ContactManager;
import com.icbc.oisc.manager.MessageCentreSignInTest;
import com.icbc.oisc.manager.OISCManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

/**
 * The IM client's jobs as the message centre runs them once signed in to the CMP server over the
 * CIN socket: the keep-alive on that connection and the delivery of an offline message package.
 */
@RunWith(RobolectricTestRunner.class)
public class CinClientJobsTest {

    private CinTestServer cin;

    @Before
    public void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The current pid is listed as running under the package name plus ":push" before the
        // message centre is initialised.
        shadowOf(activityManager).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName() + ":push", Process.myPid(), null)));
        OISCManager.getInstance().initMessageCenter(app, app.getPackageName(), 110);
        cin = new CinTestServer();
        // The navigation host and port point the client at the local test server.
        IMCore.getSystemSetting().mNavHost = "127.0.0.1";
        IMCore.getSystemSetting().mNavPort = cin.getPort();
        IMCore.getInstance().initUserPathAndFile();
        CinClientManager manager = IMCore.getInstance().getCinClientManager();
        // User 10086 is also the recipient the offline package's entries carry in header 2.
        manager.Initialize(10086L, new byte[]{1, 2, 3});
        manager.connect();

        // Two requests must reach the server before the logon flag is polled.
        assertNotNull(cin.nextRequest(7));
        assertNotNull(cin.nextRequest(7));
        // isLogon is polled for up to ten seconds. Each pass idles the Robolectric main looper so
        // that work posted there can run, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!CinClientKernel.isLogon && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(CinClientKernel.isLogon);
    }

    @After
    public void stop() throws Exception {
        // The static kernel can be null if sign-in failed before it was created, so cleanup is
        // skipped in that case.
        if (CinClientManager.cinClientKernel != null) {
            CinClientManager.cinClientKernel.cleanExecute(false);
        }
        cin.close();
    }

    /** The signed-in client reports its connection as connected. */
    @Test
    public void signedInClientIsConnected() {
        assertTrue(IMCore.getInstance().getCinClientManager().getClient().isConnected());
    }

    /** The social core's keep-alive, sent over the signed-in connection, reaches the server once. */
    @Test
    public void keepAliveIsSentOnce() throws Exception {
        KeepAliveBroker broker = new KeepAliveBroker();
        // The broker is built on a social CinClient that wraps the signed-in client's connection.
        // Its listener ignores both outcomes, since only the wire is checked.
        broker.init(com.dalnetix.cinclientsocial.CinClient.initialize(
                IMCore.getInstance().getCinClientManager().getClient()), new KeepAliveBroker.KeepAliveListener() {
            @Override
            public void onKeepAliveOk(int value) {
            }

            @Override
            public void onKeepAliveFailed() {
            }
        });
        // This drops the sign-in requests, so the next request read is the keep-alive's.
        cin.requests.clear();
        broker.keepAlive(0);

        CinRequest keepAlive = cin.nextRequest(7);
        assertNotNull(keepAlive);
        // The first byte of the keep-alive's header 13 value must be 4.
        assertEquals(4, keepAlive.getHeader((byte) 13).getValue()[0]);
        // Polls in two-second steps and skips requests of other methods until a poll comes back
        // empty. A second method-7 request fails the test.
        CinRequest again = cin.requests.poll(2, TimeUnit.SECONDS);
        while (again != null && again.getMethod() != 7) {
            again = cin.requests.poll(2, TimeUnit.SECONDS);
        }
        assertNull("the keep-alive went out a second time", again);
    }

    /**
     * An offline package whose image entry has no size headers still hands its other messages to
     * the message centre.
     */
    @Test
    public void offlinePackageDeliversMessagesBesideAnIncompleteImage() throws Exception {
        // The session manager is later searched by this sender id.
        long sender = 10090761L;
        // The text entry carries the sender and 10086 in headers 1 and 2, a four-byte id in header
        // 5, a time in header 6 and a UTF-8 body.
        CinRequest text = new CinRequest((byte) 2);
        text.addHeader(new CinHeader((byte) 1, sender));
        text.addHeader(new CinHeader((byte) 2, 10086L));
        text.addHeader(new CinHeader((byte) 5, new byte[]{6, 1, 6, 1}));
        text.addHeader(new CinHeader((byte) 6, 1700000000000L));
        text.addBody("hello".getBytes("UTF-8"));

        // The image entry's body is a nested method-14 message holding only headers 9 and 16.
        CinMessage imageInfo = new CinMessage((byte) 14);
        imageInfo.addHeader(new CinHeader((byte) 9, 640L));
        imageInfo.addHeader(new CinHeader((byte) 16, 480L));
        CinRequest image = new CinRequest((byte) 14);
        image.addHeader(new CinHeader((byte) 1, sender));
        image.addHeader(new CinHeader((byte) 2, 10086L));
        image.addHeader(new CinHeader((byte) 5, new byte[]{6, 1, 6, 2}));
        image.addBody(imageInfo.toBytes());

        // Both entries are serialised into one outer method-2 request as two bodies, with 8 in
        // header 4 and 33 in header 13.
        CinRequest offline = new CinRequest((byte) 2);
        offline.addHeader(new CinHeader((byte) 4, 8L));
        offline.addHeader(new CinHeader((byte) 13, 33L));
        offline.addBody(text.toBytes());
        offline.addBody(image.toBytes());
        // Clearing the queue makes the next response the client's answer to this push.
        cin.responses.clear();
        cin.push(offline);

        CinResponse ack = cin.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(ack);
        // The client answers the whole package with code -128 even though one entry is incomplete.
        assertTrue(ack.isResponseCode((byte) -128));
        // A session found for the sender shows that the text entry was handled.
        assertNotNull("the sender's message reached its session",
                IMCore.getInstance().getCoreSessionManager().findSessionById(sender));
    }

    /** A check of a message's send state, with no check running, goes to the server. */
    @Test
    public void messageSendStateCheckIsSent() throws Exception {
        cin.requests.clear();
        // The call returns true when a check is started; the test's name says no other check is
        // running.
        assertTrue(IMCore.getInstance().getCinClientManager().checkMessageSendState(
                Collections.singletonList(new byte[]{6, 1, 6, 1}), 10090761L));
        CinRequest check;
        // Reads requests until one has first byte 48 in header 13, or until nextRequest returns
        // null; other traffic in between is skipped.
        do {
            check = cin.nextRequest(2);
        } while (check != null && !(check.containsHeader((byte) 13) && check.getHeader((byte) 13).getValue()[0] == 48));
        assertNotNull(check);
    }

    /** A block the server confirms, of a friend who has no nickname, puts that friend in the block list. */
    @Test
    public void blockOfNamelessFriendIsStored() throws Exception {
        ContactManager contacts = IMCore.getContactManager();
        // The friend is made from its id alone, so it has no nickname.
        contacts.updateWholeFriendList(new ContactFriend(200000001L));
        // The settings key is set only around the block call and set back in finally, even if that
        // call throws.
        MessageCentreSignInTest.settingsKey("0123456789abcdef");
        try {
            contacts.userBlockOperationOk(200000001L, true, 5L);
        } finally {
            MessageCentreSignInTest.settingsKey("");
        }
        // The stored block entry for the friend must read 1.
        assertEquals(1L, contacts.getContactBlockFriendByUserId(200000001L).getIs_black());
    }
}
