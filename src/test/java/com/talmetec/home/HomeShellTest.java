package com.talmetec.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talmetec.home.page.MainActivity;
import com.talmetec.splash.StartHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The home shell: the bottom tabs as the back end's system parameters set them, the tab shown
 * first, and a tab's page opened through its tab code.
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
}
