package com.icbc.oisc.network.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message centre's stored-text cipher: a stored text that does not carry the cipher's mark
 * is read back as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class ICBCEncryptUtilTest {

    @Test
    public void shortStoredTextIsReadAsItIs() {
        assertEquals("0", ICBCEncryptUtil.rc4out("0", ""));
    }
}
