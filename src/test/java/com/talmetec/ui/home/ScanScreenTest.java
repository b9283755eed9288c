package com.talmetec.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talmetec.splash.StartHarness;
import com.talmetec.testing.FlutterHost;
import com.talmetec.ui.ScreenTesting;
import com.talmetec.ui.common.CommonWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * The scan screen opens on its QR page; a code asked for by another screen goes back to it, a
 * code of the operator's portal opens in the web page.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanScreenTest {

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    private static BarCodeFragment qrPage(BarCodeActivity2 screen) {
        return (BarCodeFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void aCodeAskedForGoesBackToTheAskingScreen() throws Exception {
        new FlutterHost();
        BarCodeActivity2 screen = ScreenTesting.open(BarCodeActivity2.class, "NEED_RESULT", true, "COUPON_ID", "C1");
        qrPage(screen).onScanQRCodeSuccess("SHOP-0042");
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("SHOP-0042", shadow.getResultIntent().getStringExtra("SCAN_RESULT"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aPortalCodeOpensTheWebPage() throws Exception {
        new FlutterHost();
        BarCodeActivity2 screen = ScreenTesting.open(BarCodeActivity2.class);
        qrPage(screen).onScanQRCodeSuccess("https://www.carrier.example/cportal/promo");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.carrier.example/cportal/promo", next.getStringExtra("WEB_URL"));
        assertTrue(screen.isFinishing());
    }
}
