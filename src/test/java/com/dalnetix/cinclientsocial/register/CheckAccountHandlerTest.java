/*
 * Runs the account check against a local MockWebServer: check builds the handler with the server's
 * host and port, starts it, and blocks on a latch until either listener callback fires. After
 * that, each test asserts on the request the server recorded and on the value the callback left.
 * cinBody builds the Base64 text of a CIN response for the server to play back. Each check
 * consumes one queued answer, in queue order.
 */
package com.dalnetix.cinclientsocial.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.util.CinBase64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The account check of the sign-up flow through the SDK's own HTTP client: the parameters go
 * Base64-encoded in the query, the answer is a Base64 CIN message; OK gives the region version,
 * a refusal is mapped to the client's error code.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckAccountHandlerTest {

    private MockWebServer server;

    @Before
    public void start() throws Exception {
        // A fresh server for each test, so queued answers and recorded requests never carry over
        // between tests.
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private static String cinBody(byte code, long regionVersion) {
        CinResponse response = new CinResponse(code);
        // A negative region version leaves header 19 out; the refusal answers below pass -1 for
        // that reason.
        if (regionVersion >= 0) {
            response.addHeader(new CinHeader((byte) 19, regionVersion));
        }
        return CinBase64.encode(response.toBytes());
    }

    private static class Result implements CheckAccountHandler.CheckAccountListener {
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Written on the handler's thread and read by the test after the latch; -1 and null mean
         * the callback never set them.
         */
        volatile long version = -1;
        volatile String error;

        @Override
        public void onCheckAccountOK(long responseRegionVersion) {
            version = responseRegionVersion;
            done.countDown();
        }

        @Override
        public void onHandleFailed(String errorString) {
            error = errorString;
            done.countDown();
        }
    }

    private Result check(String user, String code) throws Exception {
        Result result = new Result();
        CheckAccountHandler handler = new CheckAccountHandler();
        handler.setListener(result);
        // Given as host:port with no scheme; the expected path below shows the handler adds
        // /checkacount and the Base64 of the user and code.
        handler.buildUrl(server.getHostName() + ":" + server.getPort(), user, code);
        handler.handle();
        // Ten seconds bound the wait, so a handler that never calls back fails here instead of
        // hanging the run.
        assertTrue("answered", result.done.await(10, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void checkAccountSendsEncodedQueryAndMapsTheAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody(cinBody((byte) -128, 7L)));
        // This second answer is taken by the second check, the one with code 0000.
        server.enqueue(new MockResponse().setBody(cinBody((byte) -127, -1L)));

        Result ok = check("85366001234", "1234");
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", request.getMethod());
        // Each value is the Base64 of its raw bytes, so 85366001234 goes as na and 1234 as cid.
        assertEquals("/checkacount?na=" + CinBase64.encode("85366001234".getBytes()) + "&cid="
                + CinBase64.encode("1234".getBytes()), request.getPath());
        assertEquals(7L, ok.version);

        Result refused = check("85366001234", "0000");
        // Status -127 must come back through onHandleFailed as the code 4010.
        assertEquals("4010", refused.error);
    }

    @Test
    public void refusalWithAnUnlistedCodeIsReported() throws Exception {
        server.enqueue(new MockResponse().setBody(cinBody((byte) -100, -1L)));

        Result refused = check("85366001234", "0000");
        // An unlisted status still releases the latch, but the result carries neither an error
        // code nor a region version.
        assertEquals(null, refused.error);
        assertEquals(-1L, refused.version);
    }

    @Test
    public void chunkedAnswerIsRead() throws Exception {
        // The body arrives in 4-byte chunks, so the handler has to read on until the end of the
        // stream to decode it.
        server.enqueue(new MockResponse().setChunkedBody(cinBody((byte) -128, 7L), 4));

        assertEquals(7L, check("85366001234", "1234").version);
    }
}
