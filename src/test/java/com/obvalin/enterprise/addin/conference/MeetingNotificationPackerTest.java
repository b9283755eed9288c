package com.obvalin.enterprise.addin.conference;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A meeting notification as the messaging SDK stores it (creator, key, name) and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingNotificationPackerTest {

    @Test
    public void tipsReadTheTextResource() {
        MeetingNotificationPacker packer = new MeetingNotificationPacker(
                MeetingNotificationPacker.encMeetingNotification(501L, 42L, "Ana"));

        assertEquals("Meeting notice from Ana42",
                packer.buildNotificationTips(RuntimeEnvironment.getApplication()));
    }
}
