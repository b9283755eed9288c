package com.talmetec.home;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talmetec.common.utils.SPUtils;
import com.talmetec.home.page.home.widget.HomeMainCardInfoSimpleWidget;
import com.talmetec.home.page.home.widget.HomeMainNoCardInfoView;
import com.talmetec.splash.StartHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The simple home of a logged-in user who chose it: the card shows the number, the bill and the
 * usage of the home/user/infoV2 answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleHomeCardTest {
    private static final String CARDS = "/crm_api/crm-cluster-server/p/by/home/user/infoV2";

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    @Test
    public void theSimpleHomeShowsTheNumberBillAndUsage() throws Exception {
        HomeApp app = new HomeApp();
        // the home version the user switched to earlier, kept for this start
        SPUtils.writeHomeSimpleVersion(RuntimeEnvironment.getApplication(), true);
        StartHarness.set(CARDS, StartHarness.ok("{\"usageVO\":{\"availableBalance\":\"2048\",\"usedBalance\":\"512\",\"dataUnit\":\"MB\"},"
                + "\"billVO\":{\"totalAmountDue\":123.5,\"paymentDueDate\":\"2026-12-31\"}}"));
        app.open();
        app.logIn("66123456", 8006);

        View root = app.harness.current().getWindow().getDecorView();
        HomeMainCardInfoSimpleWidget card = HomeApp.find(root, HomeMainCardInfoSimpleWidget.class);
        assertTrue(card != null && card.isShown());
        assertTrue(HomeApp.find(card, HomeMainNoCardInfoView.class).getVisibility() != View.VISIBLE);
        List<String> texts = app.harness.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("66123456", "123.50", "2.00 GB", "512.00 MB")));
    }
}
