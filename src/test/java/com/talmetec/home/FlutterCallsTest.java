package com.talmetec.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.PopupWindow;

import com.talmetec.splash.StartHarness;
import com.talmetec.testing.FlutterHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Calls from the Flutter pages of the running app: a Macau pay order and the photo permission.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterCallsTest {
    private static final String ORDER = "/pay/order";

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    /** The home screen, with the Flutter page that the start opened in front. */
    private static Activity flutterPageOfHome(HomeApp app) {
        app.open();
        return app.harness.open(app.harness.flutterPages().get(0));
    }

    private static FlutterHost.Answer call(HomeApp app, String channel, String method, Object arguments) {
        FlutterHost.Answer answer = new FlutterHost.Answer();
        FlutterHost.dart().invokeMethod(channel, method, arguments, answer);
        app.harness.settle();
        return answer;
    }

    @Test
    public void macauPayOrdersGoToTheBackEndAndCashierAndAnswerCancelledOrRefused() throws Exception {
        HomeApp app = new HomeApp();
        StartHarness.set(ORDER, "{\"is_success\":\"T\",\"data\":{\"result_code\":\"0000\",\"result_msg\":\"\","
                + "\"pay_channel_type\":\"mpay\",\"pay_info\":\"info-1\"}}");
        flutterPageOfHome(app);

        String order = "{\"sign\":\"s-1\",\"out_trade_no\":\"t-1\"}";
        FlutterHost.Answer cancelled = call(app, "com.talmetec/gift_pay", "buddyMPay", order);
        assertEquals(order, StartHarness.body(ORDER));
        PopupWindow cashier = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(cashier);
        cashier.dismiss();
        assertEquals(3, cancelled.value);

        StartHarness.set(ORDER, "{\"is_success\":\"F\",\"data\":{\"result_code\":\"1001\",\"result_msg\":\"Order expired\"}}");
        FlutterHost.Answer refused = call(app, "com.talmetec/gift_pay", "buddyAliPay", order);
        assertEquals(0, refused.value);
        assertEquals("Order expired", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoAnswersOnceTheUserAllowsAndOnceTheUserRefuses() throws Exception {
        HomeApp app = new HomeApp();
        Activity page = flutterPageOfHome(app);

        FlutterHost.Answer allowed = call(app, "com.talmetec/permission", "photo", null);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(2, allowed.value);

        FlutterHost.Answer refused = call(app, "com.talmetec/permission", "photo", null);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(0, refused.value);
    }
}
