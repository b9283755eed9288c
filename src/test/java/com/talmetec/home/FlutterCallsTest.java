package com.talmetec.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talmetec.splash.StartHarness;
import com.talmetec.testing.FlutterHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Calls from the Flutter pages of the running app: the photo permission.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterCallsTest {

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
