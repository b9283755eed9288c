package com.icbc.oisc.UI.settingPage;

import static org.junit.Assert.assertTrue;

import com.icbc.oisc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The last step of the card notification settings: the change is confirmed and the page closes. */
@RunWith(RobolectricTestRunner.class)
public class NumberChangeSuccessActivityTest {

    @Test
    public void confirmClosesThePage() {
        NumberChangeSuccessActivity page = Robolectric.buildActivity(NumberChangeSuccessActivity.class).setup().get();
        page.findViewById(R.id.tv_confirm).performClick();
        assertTrue(page.isFinishing());
    }
}
