/*
 * Writes a short crash text to a temp file and queues two answers on a local MockWebServer. It
 * then calls FileUpload.upload twice with the same file and address, waiting each time on a
 * listener's latch. The first call meets the queued 200 with body "saved", and the test checks the
 * listener's part and the recorded multipart request. The second call meets the queued 500 and
 * must end in onTransError. A new server is started before each test and shut down after it, so
 * queued answers do not carry into another test.
 */
package com.android.api.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.api.upload.conn.impl.UploadHttpConnectionListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The crash report upload: the file goes as one multipart POST to the given address; a 200 answer
 * reports the file transferred, any other reports an error.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {

    /**
     * Hands out its enqueued responses in order, one per incoming request, and records each
     * request for takeRequest.
     */
    private MockWebServer server;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Records the outcome of one upload. The latch has a count of one, so whichever of
     * onTransferred or onTransError comes first releases the waiting test; the remaining callbacks
     * are ignored.
     */
    private static class Result implements UploadHttpConnectionListener {
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * The fields are volatile because the upload's thread writes them and the test thread
         * reads them after await returns.
         */
        volatile Part transferred;
        volatile String answer;
        volatile Part failed;

        @Override
        public void onTransStart(String uuid) {
        }

        @Override
        public void onTransProgress(String uuid) {
        }

        @Override
        public void onTransferred(Part part, String result) {
            transferred = part;
            answer = result;
            done.countDown();
        }

        @Override
        public void onTransError(Part part) {
            failed = part;
            done.countDown();
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnected() {
        }

        @Override
        public void onError(int errorId, String exception) {
        }
    }

    @Test
    public void crashFileIsPostedAsMultipartAndServerErrorsAreReported() throws Exception {
        // The temp file's generated name is also the multipart filename the request body is
        // searched for.
        File crash = File.createTempFile("123", ".crash");
        FileOutputStream out = new FileOutputStream(crash);
        out.write("java.lang.IllegalStateException: boom".getBytes("UTF-8"));
        out.close();
        // The order of these two lines decides the outcome: the first upload gets the 200 with
        // body "saved", and the second gets the 500.
        server.enqueue(new MockResponse().setBody("saved"));
        server.enqueue(new MockResponse().setResponseCode(500));
        String url = server.url("/crash/upload").toString();

        Result ok = new Result();
        FileUpload.upload(RuntimeEnvironment.getApplication(), url, crash.getAbsolutePath(), crash.getName(), ok);
        // A false return means neither callback arrived within ten seconds.
        assertTrue(ok.done.await(10, TimeUnit.SECONDS));
        assertEquals("saved", ok.answer);
        // The transferred length must equal the whole file's size, so a partly sent file fails
        // here.
        assertEquals(crash.length(), ok.transferred.getCurLength());
        // This returns the first recorded request, the one made by the successful upload.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data; boundary="));
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("filename=\"" + crash.getName() + "\""));
        assertTrue(body.contains("java.lang.IllegalStateException: boom"));

        // The same file and address are used again; this time the server answers 500.
        Result refused = new Result();
        FileUpload.upload(RuntimeEnvironment.getApplication(), url, crash.getAbsolutePath(), crash.getName(), refused);
        assertTrue(refused.done.await(10, TimeUnit.SECONDS));
        // transferred stays null because only onTransError ran for this upload.
        assertNull(refused.transferred);
        assertEquals(AbstractUploadTask.STATE_FAILED, refused.failed.getState());
    }
}
