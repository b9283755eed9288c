/*
 * Checks that TFBPayResultActivity hands the TFB result to the application's liveTfbReturn and
 * finishes right after create. An observer collects each event's error code into a list. The test
 * opens the screen twice with different answers set on TFBPay, then compares the list.
 */
package com.talmetec.tfb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.talmetec.common.BuddyApplication;
import com.tfb.macau.tfbpaymentsdk.android.TFBPay;
import com.tfb.macau.tfbpaymentsdk.model.PayResp;
import com.zenmeno.commonlib.model.pkg.Event;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen the TFB app returns to: the result it reads goes to liveTfbReturn, which the pay
 * screen and the pay plugin observe, and the screen closes at once.
 */
@RunWith(RobolectricTestRunner.class)
public class TFBPayResultActivityTest {
    private final List<Integer> codes = new ArrayList<>();
    /**
     * Keeps only the error code of each PayResp, in the order the events arrive, so the assertion
     * can compare a plain list.
     */
    private final Observer<Event<PayResp>> observer = event -> codes.add(event.getValue().getErrorCode());

    @After
    public void tearDown() {
        // observeForever is not tied to a lifecycle, so the observer is removed here;
        // setAnswer(-1) puts TFBPay back to the answer the first opening below expects.
        BuddyApplication.getInstance().liveTfbReturn.getData().removeObserver(observer);
        TFBPay.getInstance().setAnswer(-1);
    }

    private TFBPayResultActivity tfbReturns() {
        return Robolectric.buildActivity(TFBPayResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TFBPayResultActivity.class)).create().get();
    }

    @Test
    public void theTfbReturnReachesLiveTfbReturnUnpaidUnlessPaid() {
        BuddyApplication.getInstance().liveTfbReturn.getData().observeForever(observer);

        TFBPayResultActivity activity = tfbReturns();
        // Checked straight after create: the screen closes at once.
        assertTrue(activity.isFinishing());

        TFBPay.getInstance().setAnswer(0);
        tfbReturns();

        // The first opening, before any answer is set, reports -1 (unpaid); the second, after
        // setAnswer(0), reports 0.
        assertEquals(List.of(-1, 0), codes);
    }
}
