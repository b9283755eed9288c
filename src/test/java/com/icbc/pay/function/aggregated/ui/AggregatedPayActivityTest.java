/*
 * Exercises the aggregated cashier screen, which lists an order's payment methods and acts on the
 * chosen one when Pay is tapped. open() sets environment 2 and builds the screen from an
 * AggregatedInfo, parsed with Gson from ORDER, plus a request string. A method with a url hands
 * that url to the online POS page and closes the cashier. The e-Pay method reports its result
 * through the static response listener, which tearDown clears.
 */
package com.icbc.pay.function.aggregated.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.icbc.library.R;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.icbc.pay.function.aggregated.bean.AggregatedInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AggregatedPayActivityTest {

    /**
     * Two methods: index 0 is payMethod 0 with no url, and index 1 is payMethod 2, whose /pos url
     * the card test expects to be forwarded unchanged.
     */
    private static final String ORDER = "{\"sessionId\":\"S1\",\"orderAmt\":\"10.00\",\"orderCurr\":\"MOP\",\"tips\":\"t\","
            + "\"orderInfos\":[{\"title\":\"Order\",\"value\":\"A1\"}],"
            + "\"payments\":[{\"payMethod\":\"0\",\"title\":\"e-Pay\"},{\"payMethod\":\"2\",\"title\":\"Card\",\"url\":\"/pos?o=A1\"}]}";

    @After
    public void tearDown() {
        ICBCPayHelper.setResponseListener(null);
    }

    private AggregatedPayActivity open() {
        ICBCPayHelper.setEnvironmentInit(2, RuntimeEnvironment.getApplication(), false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AggregatedPayActivity.class)
                .putExtra("aggregatedInfo", new Gson().fromJson(ORDER, AggregatedInfo.class))
                .putExtra("requestData", "{\"token\":\"T\"}");
        return Robolectric.buildActivity(AggregatedPayActivity.class, intent).setup().get();
    }

    /** Card: the online POS page of the picked method opens and the cashier closes. */
    @Test
    public void payingByCardOpensTheOnlinePosPageOfThatMethod() {
        AggregatedPayActivity cashier = open();
        ListView methods = cashier.findViewById(R.id.list_pay_type);
        // Clicking position 1 picks the card method; the adapter item records the selection, which
        // is checked at the end.
        methods.performItemClick(null, 1, 1);
        cashier.findViewById(R.id.tv_pay).performClick();

        Intent pos = shadowOf(cashier).getNextStartedActivity();
        assertEquals(OnlinePosActivity.class.getName(), pos.getComponent().getClassName());
        assertEquals("/pos?o=A1", pos.getStringExtra("url"));
        // Starting the POS page also finishes the cashier.
        assertTrue(cashier.isFinishing());
        assertTrue(((AggregatedInfo.Payment) methods.getAdapter().getItem(1)).isSeleted());
    }

    /** e-Pay goes to the bank, which answers unpaid; Pay without a chosen method does nothing. */
    @Test
    public void payingByEpayIsAnsweredUnpaidAndNoChoiceDoesNothing() {
        List<String> results = new ArrayList<>();
        ICBCPayHelper.setResponseListener((where, code, msg) -> results.add(code));
        AggregatedPayActivity cashier = open();
        // No method has been clicked yet, so Pay starts nothing and reports nothing.
        cashier.findViewById(R.id.tv_pay).performClick();
        assertNull(shadowOf(cashier).getNextStartedActivity());
        assertTrue(results.isEmpty());

        ((ListView) cashier.findViewById(R.id.list_pay_type)).performItemClick(null, 0, 0);
        cashier.findViewById(R.id.tv_pay).performClick();
        // Choosing e-Pay and paying yields exactly one result, -200, and the cashier finishes.
        assertEquals("[-200]", results.toString());
        assertTrue(cashier.isFinishing());
    }
}
