/*
 * Checks the app's routing under Robolectric, with a FlutterHost set up for each test: the login
 * route, a merchant menu entry, a native page pushed from the Flutter side, and a deep link
 * received by SchemeActivity. Each result is read from the activities that the host page, the
 * application or the scheme screen started. FlutterHost.idle and run let pending work finish
 * before that read.
 */
package com.talmetec.common.arouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.talmetec.common.db.manager.GreenDaoManager;
import com.talmetec.common.db.model.BuddyMenu;
import com.talmetec.common.db.model.LoginUserData;
import com.talmetec.common.db.service.login.LoginUserDataService;
import com.talmetec.common.flutter.BuddyFlutterActivity;
import com.talmetec.common.page.SchemeActivity;
import com.talmetec.home.page.externalMerchant.ExternalMerchantSchemeActivity;
import com.talmetec.splash.page.SplashActivity;
import com.talmetec.testing.FlutterHost;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * The route gate and deep links: the login route opens the login page that fits the device (the
 * full login on a device that never signed in, the fast login once a number is stored); a deep
 * link that arrives while the app is not running goes to the start screen, which takes it on.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteGateTest {

    /**
     * Pops started activities off the host page's queue until one targets BuddyFlutterActivity,
     * whose EXTRA_URL names the Flutter page. Any other activities are discarded on the way, and
     * null means none was started.
     */
    private static Intent nextFlutterPage(FlutterHost flutter) {
        Intent next;
        while ((next = shadowOf(flutter.page).getNextStartedActivity()) != null) {
            if (BuddyFlutterActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void loginRouteOpensTheLoginThatFitsTheDevice() throws Exception {
        FlutterHost flutter = new FlutterHost();
        // No login is stored yet, so the route opens the full login page.
        ARouterUtils.globalStart("/app/MainLogin").navigation(flutter.page);
        assertEquals("FlutterTraditionLogin", nextFlutterPage(flutter).getStringExtra(FlutterBoostActivity.EXTRA_URL));

        LoginUserData stored = new LoginUserData();
        stored.setServiceNumber("66123456");
        stored.setServiceNumType(1);
        // Storing a single login record with a service number is enough to switch the same route
        // to the fast login.
        new LoginUserDataService(GreenDaoManager.getInstance().getDaoSession()).insertOrReplaceLoginUserData(stored);
        ARouterUtils.globalStart("/app/MainLogin").navigation(flutter.page);
        assertEquals("FlutterFastLogin", nextFlutterPage(flutter).getStringExtra(FlutterBoostActivity.EXTRA_URL));
    }

    @Test
    public void merchantMenuWithoutParametersOpensTheMerchantPage() throws Exception {
        new FlutterHost();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BuddyMenu menu = new BuddyMenu();
        menu.setMenuRouteCode("ExternalMerchant");
        // The menu carries only its route code and no parameters. The share data comes from the
        // home activity through ActivityDataBus.
        StartRouterCheck.checkAndStart(menu, ActivityDataBus.getData(home, ActivityDataBus.ActivityShareData.class));
        // Pending work is run before the application's started activity is read.
        FlutterHost.idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExternalMerchantSchemeActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void nativePagePushedFromFlutterOpensWithAnArgumentLeftUnset() throws Exception {
        new FlutterHost();
        Map<String, Object> args = new HashMap<>();
        args.put("from", "home");
        // The null title must not stop the page from opening; "from" still arrives as an extra.
        args.put("title", null);
        FlutterBoost.instance().getPlugin().getDelegate().pushNativeRoute(new FlutterBoostRouteOptions.Builder()
                .pageName("MacauDuckBuddyDetail").arguments(args).build());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ARouterGetFragmentActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("home", opened.getStringExtra("from"));
    }

    @Test
    public void deepLinkWhileTheAppIsNotRunningGoesToTheStartScreen() throws Exception {
        new FlutterHost();
        String link = "ctmbuddy://BuddyIdentityVerification?collectionGuid=guid-1";
        SchemeActivity scheme = Robolectric.buildActivity(SchemeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // Gives the scheme screen 200 ms. The app is not running, so the screen forwards the link
        // to the start screen and finishes.
        FlutterHost.run(200);
        Intent start = shadowOf(scheme).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        // The whole link is passed on under the key "Uri", the simple name of the Uri class.
        assertEquals(link, start.getStringExtra(Uri.class.getSimpleName()));
        assertTrue(scheme.isFinishing());
    }
}
