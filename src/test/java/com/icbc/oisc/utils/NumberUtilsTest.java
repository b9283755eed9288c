package com.icbc.oisc.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * The amounts of the account settings page: the server's fen amounts are shown in yuan, and the
 * page's confirm step reads that yuan text back with Float.parseFloat.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberUtilsTest {

    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void fenToYuanOnCommaDecimalLocale() {
        Locale.setDefault(Locale.GERMANY);
        String yuan = NumberUtils.fenToYuan("123456");
        assertEquals("1234.56", yuan);
        assertEquals(1234.56f, Float.parseFloat(yuan), 0.001f);
    }
}
