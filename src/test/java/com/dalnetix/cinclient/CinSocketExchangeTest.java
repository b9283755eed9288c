/*
 * Runs a one-connection CIN server on a daemon thread over a loopback ServerSocket and connects a
 * CinClient for user 10086 to it through a CinSocketProxy. Requests are sent in transactions, and
 * an Outcome listener records how each ends. The server thread parses what it reads, queues
 * requests in received and other messages in responses, and answers each request while answer is
 * true. Tests set answer or CinTransactionManager.timeout before sending. stop restores the
 * timeout, disconnects the proxy and closes the socket. The group-notice test writes to the
 * server's stream directly, so the client gets pushes it never asked for.
 */
package com.dalnetix.cinclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalnetix.aidl.CinSocketProxy;
import com.dalnetix.cinclient.service.CinUser;
import com.dalnetix.cinclient.service.ColorCloud;
import com.dalnetix.cinclient.service.event.Event4ColorCloud;
import com.dalnetix.cinclient.socket.ICinSocketCallback;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.CinTransactionEvent;
import com.dalnetix.cintransaction.CinTransactionManager;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageType;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The IM client as the message centre drives it: CinClient connects through CinSocketProxy to a
 * CIN server (here a local socket server), sends requests in transactions and gets each answer,
 * matched by its key, or a timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class CinSocketExchangeTest {

    private ServerSocket server;
    /**
     * Bounded at ten. add on a full queue throws, and the catch in serve then ends serving.
     */
    private final BlockingQueue<CinRequest> received = new ArrayBlockingQueue<CinRequest>(10);
    private final BlockingQueue<CinResponse> responses = new ArrayBlockingQueue<CinResponse>(10);
    /**
     * Set by the server thread once it accepts. The accepted latch is counted down only after
     * that, so tests that write to it see it set.
     */
    private volatile OutputStream out;
    private final CountDownLatch accepted = new CountDownLatch(1);
    /**
     * Read by the server thread for each request, so a test can turn answering off before it
     * sends.
     */
    private volatile boolean answer = true;
    private CinClient client;
    /**
     * Captured when the test instance is built, before any test changes this static value, and
     * written back in stop so other tests see the old timeout.
     */
    private final int savedTimeout = CinTransactionManager.timeout;

    @Before
    public void startServerAndConnect() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread serverThread = new Thread(new Runnable() {
            @Override
            public void run() {
                serve();
            }
        });
        // As a daemon, the thread blocked in accept or read does not keep the JVM alive.
        serverThread.setDaemon(true);
        serverThread.start();

        // The static service is set before newInstance, and the client registers its callback on
        // that same proxy.
        CinClient.service = new CinSocketProxy();
        client = CinClient.newInstance(new CinUser(10086L, null, null, 0L), null, null);
        client.initRegisterCallback(CinClient.service);
        final CountDownLatch connected = new CountDownLatch(1);
        // Only onconnected matters here; 5000 is passed through as the connect call's timeout
        // argument.
        client.connect("127.0.0.1", server.getLocalPort(), 5000, new ICinSocketCallback() {
            @Override
            public void onconnected() {
                connected.countDown();
            }

            @Override
            public void disconnected() {
            }

            @Override
            public void connectFailed() {
            }

            @Override
            public void onSendBack(int bytesSent) {
            }

            @Override
            public void onRecvBack(int messageCode) {
            }
        });
        assertTrue("connected to the local CIN server", connected.await(10, TimeUnit.SECONDS));
        // Both latches must release: the client's callback and the server's accept.
        assertTrue("the server took the connection", accepted.await(10, TimeUnit.SECONDS));
    }

    /** Reads requests off the one connection and, while answer is set, answers each with OK. */
    private void serve() {
        try {
            // Only one connection is ever accepted; serve ends when that connection ends.
            Socket socket = server.accept();
            InputStream in = socket.getInputStream();
            out = socket.getOutputStream();
            accepted.countDown();
            CinMessageParser parser = new CinMessageParser();
            byte[] buffer = new byte[4096];
            int n;
            // The loop ends when read returns -1 because the client closed; a socket exception
            // ends it through the catch.
            while ((n = in.read(buffer)) > 0) {
                // The byte count limits parsing to the part of the buffer just filled, and one
                // read may yield several messages.
                LinkedList<CinMessage> messages = parser.parse(buffer, n);
                for (CinMessage message : messages) {
                    // Messages that are not requests are the client's answers to pushes written
                    // from a test, and they go to responses.
                    if (!message.isMessageType(CinMessageType.CinRequest)) {
                        responses.add(message.toResponse());
                        continue;
                    }
                    CinRequest request = message.toRequest();
                    received.add(request);
                    if (answer) {
                        // The answer is built from the request, so the transaction can match it by
                        // key. Header 21 = 42 lets a test tell that it came from here.
                        CinResponse response = new CinResponse(request);
                        response.addHeader(new CinHeader((byte) 21, 42L));
                        out.write(response.toBytes());
                        out.flush();
                    }
                }
            }
        } catch (Exception e) {
            // the client side closed
        }
    }

    @After
    public void stop() throws Exception {
        CinTransactionManager.timeout = savedTimeout;
        CinClient.service.disconnect(false);
        server.close();
    }

    /**
     * Builds a method-7 request from user 10086 with the given event in header 13, the one method
     * allowed out before authorisation.
     */
    private static CinRequest logonStep(long event) {
        CinRequest request = new CinRequest((byte) 7);
        request.addHeader(new CinHeader((byte) 1, 10086L));
        request.addHeader(new CinHeader((byte) 13, event));
        return request;
    }

    /**
     * The latch releases on the first of the three callbacks, and the test reads the volatile
     * fields only after await.
     */
    private static class Outcome implements CinTransactionEvent {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String what;
        volatile CinTransaction transaction;

        private void finish(String what, CinTransaction t) {
            this.what = what;
            this.transaction = t;
            done.countDown();
        }

        @Override
        public void onSendFailed(CinTransaction t) {
            finish("failed", t);
        }

        @Override
        public void onTimeout(CinTransaction t) {
            finish("timeout", t);
        }

        @Override
        public void onResponseReceived(CinTransaction t) {
            finish("response", t);
        }
    }

    @Test
    public void requestIsAnsweredByKeyAndOthersWaitForLogon() throws Exception {
        Outcome outcome = new Outcome();
        // sendRequest queues the transaction; its outcome arrives on another thread through
        // Outcome.
        client.createTransaction(logonStep(2L), outcome).sendRequest();

        CinRequest onWire = received.poll(10, TimeUnit.SECONDS);
        assertNotNull("the request reached the server", onWire);
        assertEquals(7, onWire.getMethod());
        // The client adds the sequence header itself; logonStep sets only headers 1 and 13.
        assertNotNull("a sequence header was added", onWire.getHeader((byte) 4));

        assertTrue(outcome.done.await(10, TimeUnit.SECONDS));
        assertEquals("response", outcome.what);
        // The response matched to this transaction is the one serve built, with code -128 and 42
        // in header 21.
        assertTrue(outcome.transaction.response().isResponseCode((byte) -128));
        assertEquals(42L, outcome.transaction.response().getHeader((byte) 21).getInt64());

        // before the socket is authorised only logon (method 7) requests may go out
        Outcome refused = new Outcome();
        // Method 2 is not a logon, so this request is held back while the socket is not
        // authorised.
        CinRequest message = new CinRequest((byte) 2);
        message.addHeader(new CinHeader((byte) 1, 10086L));
        client.createTransaction(message, refused).sendRequest();
        assertTrue(refused.done.await(10, TimeUnit.SECONDS));
        assertEquals("failed", refused.what);
        // The refusal comes back through onSendFailed, with -2 as the transaction's error code.
        assertEquals(-2, refused.transaction.getErrorCode());
    }

    @Test
    public void unansweredRequestTimesOut() throws Exception {
        // The server still reads and queues requests but stops answering them.
        answer = false;
        // A 200 ms timeout makes the unanswered transaction end quickly; stop restores the old
        // value.
        CinTransactionManager.timeout = 200;
        Outcome outcome = new Outcome();
        client.createTransaction(logonStep(2L), outcome).sendRequest();

        assertNotNull(received.poll(10, TimeUnit.SECONDS));
        // The 20-second wait leaves ample room above the 200 ms timeout.
        assertTrue(outcome.done.await(20, TimeUnit.SECONDS));
        assertEquals("timeout", outcome.what);
    }

    /** A group notice the server pushes, without the index header 18 the group handler needs. */
    private static CinRequest groupNoticeWithoutIndex(byte method) {
        CinRequest notice = new CinRequest(method);
        notice.addHeader(new CinHeader((byte) 1, 900000000001L));
        notice.addHeader(new CinHeader((byte) 2, 10086L));
        notice.addHeader(new CinHeader((byte) 13, 1L));
        return notice;
    }

    @Test
    public void groupVoiceOrFileNoticeTheHandlerFailsOnIsAnsweredOnce() throws Exception {
        client.setCoreFlag();
        for (byte method : new byte[] {18, 22}) {
            synchronized (this) {
                out.write(groupNoticeWithoutIndex(method).toBytes());
                out.flush();
            }
            // The client's answer to the push arrives at the server as a non-request message and
            // is queued in responses.
            CinResponse answer = responses.poll(10, TimeUnit.SECONDS);
            assertNotNull("the notice was answered", answer);
            // The notice without header 18 is answered with code -126.
            assertTrue(answer.isResponseCode((byte) -126));
            // A second answer to the same notice within two seconds fails the test.
            assertNull("no second answer to the same notice", responses.poll(2, TimeUnit.SECONDS));
        }
    }

    /** A colour-cloud save that the server refuses reaches the listener as a failure. */
    @Test
    public void refusedColourCloudSaveIsReportedAsFailure() throws Exception {
        final List<String> calls = new ArrayList<String>();
        // The colour cloud is driven directly here, without the socket.
        ColorCloud cloud = new ColorCloud(10086L);
        // The proxy listener records only method names, so the assert checks which calls were made
        // and how many.
        cloud.setEvet((Event4ColorCloud) Proxy.newProxyInstance(Event4ColorCloud.class.getClassLoader(),
                new Class<?>[] {Event4ColorCloud.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        CinRequest save = new CinRequest((byte) 22);
        save.addHeader(new CinHeader((byte) 13, (byte) 35));
        // The transaction is built by hand with timeout 0 and is never sent.
        CinTransaction transaction = new CinTransaction(save, cloud, 0);
        // The answer carries code -126 and is built from the save request.
        transaction.setResponse(new CinResponse(save, (byte) -126));

        cloud.onResponseReceived(transaction);

        // Exactly one call, failedInvoke, must have been made on the listener.
        assertEquals(Arrays.asList("failedInvoke"), calls);
    }
}
