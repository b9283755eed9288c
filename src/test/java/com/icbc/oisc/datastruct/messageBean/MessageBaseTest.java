package com.icbc.oisc.datastruct.messageBean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A message's attachment as it is stored with the message and read back when the message loads.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageBaseTest {

    @Test
    public void closedSmsGuideStaysClosedAfterReload() {
        MessageICBCSMSGuide saved = new MessageICBCSMSGuide(null);
        saved.setIsGuide("1");
        saved.setIsGuideClosed(1);
        MessageICBCSMSGuide loaded = new MessageICBCSMSGuide(null);
        loaded.setMessageAttachment(loaded, saved.getMessageAttachment());
        assertEquals(1, loaded.getIsGuideClosed());
    }
}
