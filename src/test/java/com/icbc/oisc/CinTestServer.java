/*
 * Runs a loopback TCP server on a daemon thread that accepts one client and splits what it reads
 * into CIN messages with CinMessageParser. Requests go to the requests queue and get an answer
 * written back at once; responses go to the responses queue. Tests read those queues, usually
 * through nextRequest, and send requests of their own to the client with push. answer and push are
 * synchronized on the server object, so their writes to the shared output stream never interleave.
 */
package com.icbc.oisc;

import com.dalnetix.cintransaction.cinmessage.CinBody;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageType;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;
import com.dalnetix.cintransactionsocial.cinmessage.CinMessageParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A CMP (CIN) server on this machine for the message centre's tests: it answers the logon's
 * challenge (method 7, event 1) and logon (event 9) steps, answers every other request with OK,
 * records the requests and responses the client sends, and pushes requests to the client.
 */
public class CinTestServer {

    /**
     * Filled by the server thread in arrival order and drained by the tests.
     */
    public final BlockingQueue<CinRequest> requests = new LinkedBlockingQueue<>();
    public final BlockingQueue<CinResponse> responses = new LinkedBlockingQueue<>();
    /** Counted down when a client connects. */
    public final java.util.concurrent.CountDownLatch connected = new java.util.concurrent.CountDownLatch(1);
    private final ServerSocket server;
    /**
     * Assigned by the server thread after accept and used by push from test threads; push needs
     * connected to have been counted down first.
     */
    private volatile OutputStream out;
    /** The status of the answer to the logon step; anything but -128 refuses it. */
    public volatile byte logonStatus = -128;

    public CinTestServer() throws IOException {
        // Port 0 takes a free port, read back through getPort; the backlog of 1 and the loopback
        // address fit a single local client.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "CinTestServer");
        // A daemon thread, so a server left blocked in accept or read does not keep the test JVM
        // running.
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /**
     * The next request of the given method the client sent, waiting up to 10 s.
     */
    public CinRequest nextRequest(int method) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        CinRequest request;
        // Each poll waits only for the time left before the deadline, at least 1 ms, so the search
        // ends about 10 s after it began once the queue stays empty.
        while ((request = requests.poll(Math.max(1, end - System.currentTimeMillis()),
                java.util.concurrent.TimeUnit.MILLISECONDS)) != null) {
            // Requests of other methods are taken off the queue and dropped, so a later call will
            // not see them.
            if (request.getMethod() == method) {
                return request;
            }
        }
        // null when no request of that method arrived in time.
        return null;
    }

    public synchronized void push(CinRequest request) throws IOException {
        out.write(request.toBytes());
        out.flush();
    }

    public void close() throws IOException {
        // Closing the listening socket makes a pending accept throw, which ends serve through its
        // catch.
        server.close();
    }

    private void serve() {
        try {
            // accept is called once, so a second client is never served.
            Socket socket = server.accept();
            connected.countDown();
            InputStream in = socket.getInputStream();
            out = socket.getOutputStream();
            CinMessageParser parser = new CinMessageParser();
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop; each chunk of n bytes goes to
            // the same parser, which keeps partial messages between reads.
            while ((n = in.read(buffer)) > 0) {
                for (CinMessage message : parser.parse(buffer, n)) {
                    if (message.isMessageType(CinMessageType.CinRequest)) {
                        CinRequest request = message.toRequest();
                        requests.add(request);
                        // Answered on this thread right after queuing, so the client gets replies
                        // in the order of its requests.
                        answer(request);
                    } else {
                        responses.add(message.toResponse());
                    }
                }
            }
        } catch (Exception e) {
            // closed
        }
    }

    private synchronized void answer(CinRequest request) throws IOException {
        CinResponse response = new CinResponse(request);
        // Only method 7 requests with header 13 get special answers; the event is the first byte
        // of that header's value.
        if (request.getMethod() == 7 && request.containsHeader((byte) 13)) {
            byte event = request.getHeader((byte) 13).getValue()[0];
            // A logon step with a changed logonStatus gets a bare response with that status and
            // none of the headers of the normal logon answer.
            if (event == 9 && logonStatus != -128) {
                response = new CinResponse(request, logonStatus);
            } else if (event == 1) {
                // Challenge step: an eight-byte value in header 18.
                response.addHeader(new CinHeader((byte) 18, new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
            } else if (event == 9) {
                response.addHeader(new CinHeader((byte) 6, 1L));
                response.addHeader(new CinHeader((byte) 9, new byte[]{9, 9, 9, 9}));
                response.addHeader(new CinHeader((byte) 12, 300L));
                // The body holds a whole encoded CinMessage of type 7 with header 7 set to 200.
                CinMessage userInfo = new CinMessage((byte) 7);
                userInfo.addHeader(new CinHeader((byte) 7, 200L));
                response.addBody(new CinBody(userInfo.toBytes()));
            } else if (event == 4) {
                response.addHeader(new CinHeader((byte) 21, 1L));
            }
        }
        // Any other request, or an event not listed above, gets the plain response built from the
        // request.
        out.write(response.toBytes());
        out.flush();
    }
}
