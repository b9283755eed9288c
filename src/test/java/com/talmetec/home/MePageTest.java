/*
 * Stubs the Me page's answers before open() and checks that a visitor's Me tab offers the login.
 * It then logs in, dismisses the biometric offer and opens Me again. Finally it checks the texts
 * taken from the plan and campaign answers, and the calls made for the logged-in page.
 */
package com.talmetec.home;

import static org.junit.Assert.assertTrue;

import com.talmetec.splash.StartHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Me tab: a visitor's page, and a logged-in user's page filled from the plan, campaign,
 * top-card and bill-state answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MePageTest {

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    @Test
    public void aLoggedInUserSeesPlanAndCampaignOffersAVisitorTheLogin() throws Exception {
        HomeApp app = new HomeApp();
        StartHarness.set("/crm_api/crm-oa-server/p/by/v3/mind/topCard", StartHarness.ok("{\"isEsimFlag\":false,\"isJosFlag\":false}"));
        StartHarness.set("/crm_api/crm-oa-server/p/by/order/contractPlanInfo", StartHarness.ok("{\"planName\":\"Smart 5G 188\",\"contractEndDate\":\"31/12/2027\"}"));
        // The campaign's one plan, Super 5G with an actualRental of 198.0, shows its rent as
        // 198.00.
        StartHarness.set("/crm_api/crm-oa-server/p/by/servicePlan/mCampaign/card", StartHarness.ok("{\"mktCampaign\":{\"campaignId\":7,\"campaignName\":\"Upgrade\"},"
                + "\"servicePlanInfoVOList\":[{\"servicePlan\":{\"productId\":501,\"planName\":\"Super 5G\",\"actualRental\":198.0}}],\"linkMap\":{\"501\":\"https://shop.test/501\"}}"));
        StartHarness.set("/crm_api/crm-oa-server/p/by/v3/mind/billStat", StartHarness.ok("{\"pendingCount\":1,\"overdueCount\":0}"));
        app.open();
        app.harness.click("Me");
        assertTrue(app.harness.visibleTexts().toString(), app.harness.visibleTexts().contains("Log in now"));

        // The login is followed by the biometric offer, which is dismissed below with its Not now
        // button.
        app.logIn("66123456", 8006);
        // after a login the app first offers the biometric login
        app.harness.click("Not now");
        app.harness.click("Me");

        List<String> texts = app.harness.visibleTexts();
        // Smart 5G 188 comes from the contract plan answer; the other two texts come from the
        // campaign card.
        assertTrue(texts.toString(), texts.containsAll(List.of("Smart 5G 188", "Super 5G", "198.00")));
        assertTrue(texts.toString(), !texts.contains("Log in now"));
        // relatedSecondSim has no stub here, so only its request is checked, along with topCard
        // and billStat.
        List<String> requested = StartHarness.requested();
        assertTrue(requested.toString(), requested.containsAll(List.of("/crm_api/crm-oa-server/p/by/v3/mind/topCard",
                "/crm_api/crm-oa-server/p/by/v3/mind/billStat", "/crm_api/crm-oa-server/p/by/v3/usage/relatedSecondSim")));
    }
}
