package com.talmetec.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.talmetec.common.flutter.MainGiftFragment;
import com.talmetec.common.page.DeepLinkTest;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.page.MainActivity;
import com.talmetec.splash.StartHarness;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The home shell: the bottom tabs as the back end's system parameters set them, the tab shown
 * first, and a tab's page opened through its tab code; a tab whose code is a Flutter page shows
 * that page inside the home, while a Flutter page code that no route lists (from a menu or a link)
 * opens its Flutter page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    @Test
    public void tabsFollowTheSystemParametersAndTheChosenTabOpensFirst() throws Exception {
        HomeApp app = new HomeApp();
        // no shop landing: the gifts tab takes the third place; the fifth tab (Me) opens first
        StartHarness.set(HomeApp.PARAMS, StartHarness.ok("{\"Buddy-Landing-Page\":\"{\\\"enable\\\":false}\",\"Buddy-index-tab-show-pos\":\"4\"}"));
        app.open();

        List<String> texts = app.harness.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Home", "MGH", "Gifts", "Fun", "Me")));
        assertFalse(texts.toString(), texts.contains("Shop"));
        // the Me page of a visitor
        assertTrue(texts.toString(), texts.contains("Log in now"));

        app.harness.click("Home");
        texts = app.harness.visibleTexts();
        assertFalse(texts.toString(), texts.contains("Log in now"));
        assertEquals(1, StartHarness.requested().stream().filter("/crm_api/crm-oa-server/g/by/newGoodCategory/getPopularListPage"::equals).count());
    }

    @Test
    public void aRouteToATabPageWhileTheHomeRunsSelectsThatTab() throws Exception {
        HomeApp app = new HomeApp();
        app.open();
        assertFalse(app.harness.visibleTexts().contains("Log in now"));

        // what ARouterUtils.globalStart("/home/MainHome/BuddyMainMe") sends to the running home
        app.harness.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("fragment", "/home/MainHome/BuddyMainMe"));
        assertTrue(app.harness.visibleTexts().toString(), app.harness.visibleTexts().contains("Log in now"));

        // the tab host's own route goes back to the first tab
        app.harness.newIntent(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("fragment", "/home/MainHome/BuddyMainTab"));
        assertFalse(app.harness.visibleTexts().toString(), app.harness.visibleTexts().contains("Log in now"));
    }

    /** The last Flutter page the app opened: its page name and parameters. */
    private static void assertLastFlutterPage(HomeApp app, String name, Map<String, Object> parameters) {
        List<Intent> pages = app.harness.flutterPages();
        assertFalse("no Flutter page opened", pages.isEmpty());
        Intent page = pages.get(pages.size() - 1);
        assertEquals(name, page.getStringExtra(FlutterBoostActivity.EXTRA_URL));
        assertEquals(parameters, page.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM));
    }

    @Test
    public void flutterPageCodesThatNoRouteListsOpenTheirFlutterPage() throws Exception {
        HomeApp app = new HomeApp();
        // the links' page permissions, which the scheme screen reads
        StartHarness.set(HomeApp.PARAMS, StartHarness.ok("{\"Buddy-message-router\":{}}"));
        app.open();

        app.harness.click("My Usage");
        assertLastFlutterPage(app, "FlutterMyUsage", Map.of("Title", "My Usage"));
        DeepLinkTest.deliver(app.harness, "ctmbuddy://FlutterMyUsage?from=sms&id=42");
        assertLastFlutterPage(app, "FlutterMyUsage", Map.of("from", "sms", "id", "42"));
    }

    /** The fragments shown on screen, the nested ones included. */
    private static List<Fragment> shown(FragmentManager manager) {
        List<Fragment> shown = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.isVisible()) {
                shown.add(fragment);
                shown.addAll(shown(fragment.getChildFragmentManager()));
            }
        }
        return shown;
    }

    /** The url of each Flutter page shown on screen. */
    private static List<String> shownFlutterPages(MainActivity home) {
        List<String> urls = new ArrayList<>();
        for (Fragment fragment : shown(home.getSupportFragmentManager())) {
            if (fragment instanceof FlutterBoostFragment) {
                urls.add(((FlutterBoostFragment) fragment).getUrl());
            }
        }
        return urls;
    }

    @Test
    public void tabsWithAFlutterPageCodeShowThatPageInsideTheHome() throws Exception {
        HomeApp app = new HomeApp();
        // no shop landing: the gifts tab shows
        StartHarness.set(HomeApp.PARAMS, StartHarness.ok("{\"Buddy-Landing-Page\":\"{\\\"enable\\\":false}\"}"));
        MainActivity home = app.open();
        HomeMainShareData tabs = ActivityDataBus.getData(home, HomeMainShareData.class);
        int flutterScreens = app.harness.flutterPages().size();

        app.harness.click("Gifts");
        // the gifts page: its title bar ("Gifts", as the tab) over the member Flutter page
        assertTrue(shown(home.getSupportFragmentManager()).stream().anyMatch(MainGiftFragment.class::isInstance));
        assertEquals(2, Collections.frequency(app.harness.visibleTexts(), "Gifts"));
        assertEquals(List.of("FlutterMemberGiftListMain"), shownFlutterPages(home));
        assertEquals("FlutterMemberGiftListMain", tabs.liveSelectedTab.getValue().getCode());

        app.harness.click("Fun");
        assertEquals(List.of("FlutterEntertainmentMain"), shownFlutterPages(home));
        assertEquals("FlutterEntertainmentMain", tabs.liveSelectedTab.getValue().getCode());
        // no separate Flutter screen
        assertEquals(flutterScreens, app.harness.flutterPages().size());
    }

    @Test
    public void theMghTabShowsTheBuddyMghFlutterPageWhenItsOAuthIsDisabled() throws Exception {
        HomeApp app = new HomeApp();
        StartHarness.set(HomeApp.PARAMS, StartHarness.ok("{\"Buddy-OAuth-MGH-Disable\":\"true\"}"));
        MainActivity home = app.open();

        app.harness.click("MGH");
        assertEquals(List.of("BuddyMGH"), shownFlutterPages(home));
        assertFalse(app.harness.visibleTexts().toString(), app.harness.visibleTexts().contains("Common page lost"));
        assertEquals("BuddyMGH", ActivityDataBus.getData(home, HomeMainShareData.class).liveSelectedTab.getValue().getCode());
    }
}
