/*
 * Exercises the payment helper's static entry points under Robolectric: environment setup, opening
 * the pay page and the payment-code page, and quitting. Each call is checked by the intent it
 * starts on the calling activity (target class, page flag and extras) and by the static state it
 * leaves in the helper and the router. The response listener is static, so tearDown clears it;
 * otherwise one test's lambda would hear the next test's results.
 */
package com.icbc.pay.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ICBCPayHelperTest {

    @After
    public void tearDown() {
        ICBCPayHelper.setResponseListener(null);
    }

    /** As the app does at start (production, no init), then pays from a pay screen. */
    @Test
    public void payOpensTheEpayPageWithTheOrderAndTheListenerHearsItUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        // The environment code 2 set on the next line is read back both as the helper's status and
        // as the SDK config's environment code, so the two hold the same value.
        ICBCPayHelper.initIM(app, app.getPackageName(), 110);
        ICBCPayHelper.setEnvironmentInit(2, app, false);
        ICBCPayHelper.epayToOpenPinningCheck(false);
        assertEquals(2, ICBCPayHelper.getStatus());
        assertEquals(2, SdkEnvironment.getInstance().getSdkConfig().getEnvironmentCode());

        List<String> results = new ArrayList<>();
        // The listener records where:code, so the later assertion checks both the page flag the
        // result came from and the result code.
        ICBCPayHelper.setResponseListener((where, code, msg) -> results.add(where + ":" + code));
        Activity payScreen = Robolectric.buildActivity(Activity.class).setup().get();
        ICBCPayHelper.pay(payScreen, "{\"orderid\":\"A1\",\"amount\":\"10\"}");

        Intent opened = shadowOf(payScreen).getNextStartedActivity();
        assertEquals(ICBCPayMoreFuncActivity.class.getName(), opened.getComponent().getClassName());
        // Page flag 6 selects the e-pay page inside the shared more-functions activity. The helper
        // also keeps the same flag in its static where field.
        assertEquals(6, opened.getIntExtra(HeraclesService.PAGE_FLAG_KEY, -1));
        assertEquals("{\"orderid\":\"A1\",\"amount\":\"10\"}",
                opened.getStringExtra(ICBCConstant.WebViewConstant.WEB_PARAMS));
        assertEquals(6, ICBCPayHelper.where);

        // Finishing the page without paying is what makes the listener hear code -200 from flag 6.
        ICBCPayMoreFuncActivity page = Robolectric.buildActivity(ICBCPayMoreFuncActivity.class, opened).setup().get();
        page.finish();
        assertEquals("[6:-200]", results.toString());

        // the pay screens toast through the SDK once the app has set it up
        ToastUtils.showToast("paid?");
        // Robolectric's ShadowToast captures the toast instead of drawing it, so its text can be
        // compared.
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("paid?", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentCodeCarriesTheCountdownAndTypeAndQuitClearsTheSession() {
        Application app = RuntimeEnvironment.getApplication();
        // This test skips initIM. The payment-code page opens after setEnvironmentInit alone.
        ICBCPayHelper.setEnvironmentInit(1, app, true);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        ICBCPayHelper.showPaymentCode(home, "token", "1", "85366000000");
        Intent opened = shadowOf(home).getNextStartedActivity();
        // Flag 10 marks the payment-code page. The router keeps it as its current page flag until
        // quit resets it to -1.
        assertEquals(10, opened.getIntExtra(HeraclesService.PAGE_FLAG_KEY, -1));
        assertEquals("1", opened.getStringExtra(ICBCConstant.WebViewConstant.WEB_PARAMS_ParamsInfo));
        assertEquals("85366000000", opened.getStringExtra(ICBCConstant.WebviewEvent.ICBC_MOBILE_WEB_CONTENT_TYPE));
        assertEquals(10, ICBCPayRouter.getInstance().getPageFlag());

        ICBCPayHelper.quit();
        assertEquals(-1, ICBCPayRouter.getInstance().getPageFlag());
        // quit also empties the device fingerprint map, so a lookup with a null context returns an
        // empty result.
        assertEquals(0, DeviceUtils.getDeviceFingerPrint(null).size());
    }
}
