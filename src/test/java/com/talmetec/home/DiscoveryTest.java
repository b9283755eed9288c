/*
 * Opens the Discover tab through its global route twice, first with a stubbed two-group answer and
 * then with an HTTP 500, and checks that the groups from the first answer are still shown after
 * the second.
 */
package com.talmetec.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.splash.StartHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * The Discover page (tab code BuddyAppDiscover): its groups come from menuInfo/discovery and are
 * kept, so that the page still shows them when the back end fails.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTest {
    /**
     * Path of the discovery menu request, stubbed per step through StartHarness.set.
     */
    private static final String DISCOVERY = "/crm_api/crm-conf-server/g/by/menuInfo/discovery";

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    /**
     * Navigates with the application context, then settles the harness so the page's request and
     * rendering finish before the visible texts are read.
     */
    private static List<String> openDiscover(HomeApp app) {
        ARouterUtils.globalStart("/home/MainHome/BuddyAppDiscover").navigation(RuntimeEnvironment.getApplication());
        app.harness.settle();
        return app.harness.visibleTexts();
    }

    @Test
    public void theGroupsFromTheBackEndShowAndStayWhenItFails() throws Exception {
        HomeApp app = new HomeApp();
        // Two groups: Entertainment with one link entry, Music, and Life with an empty menu list,
        // which is still shown by its group name.
        StartHarness.set(DISCOVERY, StartHarness.ok("[{\"sysMenuGroupId\":1,\"groupNameEn\":\"Entertainment\",\"groupNameTw\":\"娛樂\",\"useStatus\":true,\"seqNo\":1,"
                + "\"menuList\":[{\"sysMenuInfoId\":11,\"sysMenuGroupId\":1,\"menuNameEn\":\"Music\",\"menuNameTw\":\"音樂\",\"menuRouteMode\":\"LINK_TYPE\",\"menuUrl\":\"https://music.test\",\"useStatus\":true}]},"
                + "{\"sysMenuGroupId\":2,\"groupNameEn\":\"Life\",\"groupNameTw\":\"生活\",\"useStatus\":true,\"seqNo\":2,\"menuList\":[]}]"));
        app.open();

        List<String> texts = openDiscover(app);
        assertTrue(texts.toString(), texts.containsAll(List.of("Discover", "Entertainment", "Music", "Life")));

        // The second opening gets a 500, so the texts that follow must come from what the first
        // answer left stored.
        StartHarness.set(DISCOVERY, new MockResponse().setResponseCode(500));
        texts = openDiscover(app);
        assertTrue(texts.toString(), texts.containsAll(List.of("Entertainment", "Music", "Life")));
        assertFalse(texts.toString(), texts.isEmpty());
    }
}
