/*
 * Calls cloudOK on an UploadSocialCoverEntity for a social-group upload and records each
 * CinRequest the client's tracer sees. It expects exactly one request, whose body is the file name
 * twice around a fixed separator.
 */
package com.obvalin.teatalk.core.data;

import static org.junit.Assert.assertEquals;

import com.dalnetix.aidl.CinSocketProxy;
import com.dalnetix.cinclient.CinClient;
import com.dalnetix.cinclient.tools.cloud.CloudRequest;
import com.dalnetix.cinclientsocial.CinDebugTracer;
import com.dalnetix.cinclientsocial.CinTracer;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.teatalkavsdk.service.CoreService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A new social cover, once the cloud holds it, is set as the user's cover on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadSocialCoverEntityTest {

    @Test
    public void coverStoredInTheCloudIsSetByItsName() {
        // The static service is set only when empty, so one proxy serves every test in the same
        // process.
        if (CinClient.service == null) {
            CinClient.service = new CinSocketProxy();
        }
        Robolectric.buildService(CoreService.class).create();
        final List<CinRequest> sent = new ArrayList<CinRequest>();
        // The previous tracer is kept so the finally block can put it back and later tests do not
        // log into this list.
        CinTracer tracer = CinClient.getTracer();
        // the client's debug tracer sees each request as it is sent
        CinClient.setTracer(new CinDebugTracer() {
            @Override
            public synchronized void info(String news, Object obj) {
                // info also receives objects other than requests; only CinRequest instances are
                // counted.
                if (obj instanceof CinRequest) {
                    sent.add((CinRequest) obj);
                }
            }
        });
        try {
            new UploadSocialCoverEntity("c1", 10, "/sdcard/cover/c1.jpg").cloudOK(new CloudRequest(
                    CloudRequest.Request.UPLOAD, CloudRequest.Group.SOCIAL, "c1.jpg", "/sdcard/cover/c1.jpg"));
        } finally {
            CinClient.setTracer(tracer);
        }

        // One request proves cloudOK sent a single call for the stored file.
        assertEquals(1, sent.size());
        assertEquals("c1.jpg(^*&$@)c1.jpg", sent.get(0).getBody().getString());
    }
}
