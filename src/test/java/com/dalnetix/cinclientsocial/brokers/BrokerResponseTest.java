/*
 * Builds each request with a broker's static builder and answers it with a hand-made OK response
 * (code -128, a version in header 21). That answer is handed to the broker's onResponseReceived
 * without any socket. Each broker's _listener is a dynamic proxy that appends every call to calls,
 * so each test checks the exact list of listener calls.
 */
package com.dalnetix.cinclientsocial.brokers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.dalnetix.cinclientsocial.brokers.social.SocialContactBroker;
import com.dalnetix.cintransaction.CinTransaction;
import com.dalnetix.cintransaction.cinmessage.CinHeader;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.dalnetix.cintransaction.cinmessage.CinResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The social SDK's brokers answer a request the way the server's OK reply arrives: the broker
 * reads back what its own request builder put in, and tells its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class BrokerResponseTest {

    /** The listener calls a broker made, as "method [args]". */
    private final List<String> calls = new ArrayList<String>();

    /**
     * Every call returns null, which suits void methods; a listener method returning a primitive
     * would fail on unboxing.
     */
    @SuppressWarnings("unchecked")
    private <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> {
                    calls.add(method.getName() + " " + Arrays.deepToString(args));
                    return null;
                });
    }

    /**
     * Sets a new -128 response on the transaction with the version in header 21, then calls the
     * broker's handler directly. The transaction's timeout is 0 and it is never sent.
     */
    private static void answerOk(BaseBroker broker, CinRequest request, long version) {
        CinTransaction transaction = new CinTransaction(request, broker, 0);
        CinResponse response = new CinResponse((byte) -128);
        response.addHeader(new CinHeader((byte) 21, version));
        transaction.setResponse(response);
        broker.onResponseReceived(transaction);
    }

    @Test
    public void groupInfoUpdateWithoutExtraIsReported() {
        GroupBroker broker = new GroupBroker();
        broker._listener = listener(GroupBroker.GroupBrokerListener.class);

        answerOk(broker, GroupBroker.updateGroupInfo(5L, "team", "nick", null), 9L);

        // The arguments are group 5, name team, version 9 from header 21 and the null extra given
        // to the builder.
        assertEquals(Arrays.asList("onUpdateInfoOk [5, team, 9, null]"), calls);
    }

    @Test
    public void acceptedFriendApplicationIsReportedAsAccepted() {
        SocialContactBroker broker = new SocialContactBroker();
        broker._listener = listener(SocialContactBroker.SocialFriendListener.class);

        answerOk(broker, SocialContactBroker.processAddFriendApplication(42L, true, "friends"), 1L);

        // true and 42 are the accept flag and user id given to the builder, read back from the
        // request.
        assertEquals(Arrays.asList("onProcessFriendApplicationOk [true, 42]"), calls);
    }

    @Test
    public void publicSendRequestCarriesItsMessageId() {
        byte[] msgId = {7, 7, 7};
        CinRequest request = PublicPPMessageBroker.requestPublicSendMsg(10086L, msgId, 300L,
                "web".getBytes(), 1L, 1700000000000L, "hello");

        // Header 11 carries the message id exactly as it was passed in.
        assertArrayEquals(msgId, request.getHeader((byte) 11).getValue());
    }
}
