/*
 * Checks CinMessageParser against CinMessage's own encoding. A request with Int64, negative,
 * string and 300-byte body parts is joined with its response into one stream. That stream is fed
 * to a fresh parser in two pieces, at every split point. The same parser takes both pieces, so it
 * must keep a partial message between calls and hand each message out once. A second test feeds
 * three short inputs and expects each to throw CinParseException.
 */
package com.dalnetix.cintransactionsocial.cinmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinMessageType;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * A message encoded by CinMessage comes back whole from the stream parser, also when the bytes
 * arrive cut at any point, and the parser refuses the codes it must not accept.
 */
public class CinMessageParserTest {

    @Test
    public void encodedRequestAndResponseParseBackAcrossSplitBuffers() throws Exception {
        CinRequest request = new CinRequest((byte) 2);
        request.addHeader(new CinHeader((byte) 1, 861234567890L));
        request.addHeader(new CinHeader((byte) 13, 4L));
        request.addHeader(new CinHeader((byte) 22, -5L));
        // Non-ASCII text checks that the string header survives encoding and parsing unchanged.
        request.addHeader(new CinHeader((byte) 10, "文字"));
        byte[] big = new byte[300];
        Arrays.fill(big, (byte) 7);
        request.addBody(big);
        // Built from the request, so it shares the request's key and has no body, both asserted
        // below.
        CinResponse response = new CinResponse(request);
        byte[] stream = concat(request.toBytes(), response.toBytes());

        // cut runs from 1 to length-1, so both pieces hold at least one byte; cut 1, for example,
        // sends only the first byte, then everything else.
        for (int cut = 1; cut < stream.length; cut++) {
            CinMessageParser parser = new CinMessageParser();
            LinkedList<CinMessage> got = new LinkedList<CinMessage>();
            LinkedList<CinMessage> first = parser.parse(stream, cut);
            // parse can return null when no message is complete yet, which counts here as nothing
            // parsed.
            if (first != null) got.addAll(first);
            byte[] rest = Arrays.copyOfRange(stream, cut, stream.length);
            // The second argument is how many bytes of the array are valid, here all of the
            // remainder.
            LinkedList<CinMessage> second = parser.parse(rest, rest.length);
            if (second != null) got.addAll(second);

            // Whatever the split, exactly the request and then the response must come out.
            assertEquals("cut at " + cut, 2, got.size());
            CinMessage req = got.get(0);
            assertTrue(req.isMessageType(CinMessageType.CinRequest));
            assertEquals(861234567890L, req.From.getInt64());
            assertTrue(req.isEvent((byte) 4));
            assertEquals(-5L, req.getHeader((byte) 22).getInt64());
            assertEquals("文字", req.getHeader((byte) 10).getString());
            assertTrue(Arrays.equals(big, req.getBody().getValue()));
            CinMessage rsp = got.get(1);
            assertTrue(rsp.isMessageType(CinMessageType.CinResponse));
            assertEquals(req.getKey(), rsp.getKey());
            assertNull(rsp.getBody());
        }
    }

    @Test
    public void unknownCodesAreRefused() {
        // Each input goes to its own new parser, so one refusal cannot affect the next.
        for (byte[] bad : new byte[][] { { 126 }, { -2 }, { 2, -2, 0 } }) {
            try {
                new CinMessageParser().parse(bad, bad.length);
                // Reached only when parse accepted the bytes instead of throwing.
                fail("accepted " + Arrays.toString(bad));
            } catch (CinParseException expected) {
            }
        }
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
