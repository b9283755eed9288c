/*
 * Each test builds a fresh HomeApp, stubs the infoV2 card answer before open(), and logs in
 * through the Flutter login channel. It then checks the card types the home posts to its shared
 * HomeMainShareData and the texts on screen. The cards are only fetched after the login, so the
 * visitor home never uses that answer. tearDown resets the harness so that one test's answers do
 * not reach the next.
 */
package com.talmetec.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talmetec.home.model.home.MainCardInfoContent;
import com.talmetec.home.page.HomeMainShareData;
import com.talmetec.home.page.MainActivity;
import com.talmetec.splash.StartHarness;
import com.zenmeno.commonlib.utils.ActivityDataBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The home dashboard of a logged-in user: one card per part of the home/user/infoV2 answer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
    private static final String CARDS = "/crm_api/crm-cluster-server/p/by/home/user/infoV2";

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    private static List<String> cardTypes(MainActivity home) {
        // Reads the list posted to the activity's shared home data and keeps each card's type in
        // list order. Before any list is posted, getValue gives null and the stream call fails, so
        // call this only after the login has settled.
        List<MainCardInfoContent> cards = ActivityDataBus.getData(home, HomeMainShareData.class).liveMainCardInfo.getValue();
        return cards.stream().map(MainCardInfoContent::getCardType).collect(Collectors.toList());
    }

    @Test
    public void afterLoginTheCardsShowUsageBillAndMembership() throws Exception {
        HomeApp app = new HomeApp();
        // Three parts give three cards, and the assertion below expects them in the order usage,
        // bill, member.
        StartHarness.set(CARDS, StartHarness.ok("{\"usageVO\":{\"availableBalance\":\"2048\",\"totalBalance\":\"4096\",\"dataUnit\":\"MB\"},"
                + "\"billVO\":{\"totalAmountDue\":123.5,\"paymentDueDate\":\"2026-12-31\"},"
                + "\"memberVO\":{\"isMember\":true,\"memberPoint\":\"1200\",\"tier\":\"No.1\"}}"));
        MainActivity home = app.open();
        // The visitor home that open() shows must not ask for the cards yet.
        assertTrue(StartHarness.requested().toString(), !StartHarness.requested().contains(CARDS));

        app.logIn("66123456", 8006);

        assertTrue(StartHarness.requested().toString(), StartHarness.requested().contains(CARDS));
        assertEquals(List.of("UsageVOBean", "BillVOBean", "MemberVOBean"), cardTypes(home));
        // A loading dialog held on a background timer may still cover the screen under load.
        for (int i = 0; i < 10 && !app.harness.visibleTexts().contains("123.50"); i++) {
            // Each pass runs the pending work again. After ten passes the loop gives up, and the
            // assertions below then report the visible texts.
            app.harness.settle();
        }
        List<String> texts = app.harness.visibleTexts();
        assertTrue(texts.toString(), texts.contains("66123456"));
        // totalAmountDue 123.5 is shown with two decimals.
        assertTrue(texts.toString(), texts.contains("123.50"));
    }

    @Test
    public void aCorporateAccountGetsNoBillCard() throws Exception {
        HomeApp app = new HomeApp();
        // isCorpUser true drops the bill part: an answer with usage, bill and prepaid parts leaves
        // only the usage and prepaid cards.
        StartHarness.set(CARDS, StartHarness.ok("{\"isCorpUser\":true,\"usageVO\":{\"availableBalance\":\"1\",\"totalBalance\":\"2\"},"
                + "\"billVO\":{\"totalAmountDue\":9.0},\"prepaidVO\":{\"balance\":30.0,\"expirationDate\":\"31/01/2027\"}}"));
        MainActivity home = app.open();
        app.logIn("66123456", 8006);
        assertEquals(List.of("UsageVOBean", "PrepaidVOBean"), cardTypes(home));
    }

    @Test
    public void aPrepaidBalanceCardShowsItsTitle() throws Exception {
        HomeApp app = new HomeApp();
        // A prepaid part alone; its balance of 30.0 is shown as 30.00 under the balance title.
        StartHarness.set(CARDS, StartHarness.ok("{\"prepaidVO\":{\"balance\":30.0,\"expirationDate\":\"31/01/2027\"}}"));
        app.open();
        app.logIn("66123456", 8006);
        for (int i = 0; i < 10 && !app.harness.visibleTexts().contains("30.00"); i++) {
            app.harness.settle();
        }
        List<String> texts = app.harness.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("30.00", LR.string.buddyHomeIndex_mainInfoTitleBalance)));
    }
}
