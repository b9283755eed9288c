/*
 * Checks two MessageUtil paths under Robolectric. A message built by MessageFactory is encoded
 * into a CinRequest whose first body parses back with the expected headers. A type number is
 * turned into its display text from the application's resources.
 */
package com.obvalin.teatalk.core;

import static org.junit.Assert.assertEquals;

import com.dalnetix.cinclient.CinHelper;
import com.dalnetix.cinclientsocial.brokers.MessageBroker;
import com.dalnetix.cintransaction.cinmessage.CinMessage;
import com.dalnetix.cintransaction.cinmessage.CinRequest;
import com.obvalin.teatalk.model.chat.MessageFactory;
import com.obvalin.teatalk.model.chat.MessageMultiple;
import com.obvalin.teatalkavsdk.NotificationBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A stored message encoded for sending carries the fields its receiver reads, and its type is
 * named by its text resource.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageUtilTest {

    @Test
    public void locationCarriesItsThumbnailAsImage() {
        // Type 9 from the factory is cast to MessageMultiple, so the factory must return that
        // class for this type or the cast throws.
        MessageMultiple location = (MessageMultiple) MessageFactory.createMessage(9, "m1");
        location.setLatitude(22L);
        location.setLongitude(113L);
        location.setContent("Taipa");
        location.setThumbId("thumb-1");

        CinRequest request = MessageUtil.entityToCinMsg(false, 7, 1L, null, location);

        // The fields travel in the first body as a nested message: the content is read from
        // LOCATIONBODY_DESC and the thumb id from LOCATIONBODY_DESCRIPTION.
        CinMessage body = CinHelper.parseMsgFromBody(request.getBodys().get(0));
        assertEquals("Taipa", body.getHeader(MessageBroker.LOCATIONBODY_DESC).getString());
        assertEquals("thumb-1", body.getHeader(MessageBroker.LOCATIONBODY_DESCRIPTION).getString());
    }

    @Test
    public void textTypeIsNamedByItsResource() {
        assertEquals("Text", MessageUtil.getTypeStr(RuntimeEnvironment.getApplication(), new NotificationBuilder(), 0));
    }
}
