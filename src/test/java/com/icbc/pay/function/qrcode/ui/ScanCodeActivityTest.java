package com.icbc.pay.function.qrcode.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.icbc.library.R;
import com.icbc.pay.common.utils.ICBCPayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    /**
     * scanCode opens the SDK's scanner with the caller's data; back leaves it. Its onStart is a
     * packed body that does not reach super, so the screen is only created here.
     */
    @Test
    public void scanCodeOpensTheScannerWhichClosesOnBack() {
        ICBCPayHelper.setEnvironmentInit(2, RuntimeEnvironment.getApplication(), false);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ICBCPayHelper.scanCode(home, "{\"token\":\"T\"}");
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("{\"token\":\"T\"}", scan.getStringExtra(ScanCodeActivity.DATA));

        ScanCodeActivity scanner = Robolectric.buildActivity(ScanCodeActivity.class, scan).create().get();
        scanner.findViewById(R.id.cb_light).performClick();
        scanner.findViewById(R.id.iv_back).performClick();
        assertTrue(scanner.isFinishing());
    }
}
