/*
 * Exercises the entry activity that the external pay app returns to through a deep link. The
 * activity reads processStatus from the intent's uri, passes a JSON result with resultCode and
 * payType to the handler registered on the pay manager, and finishes during create. returnFrom
 * builds the screen, gives it the app theme, creates it, checks that it is finishing, and parses
 * the handler's latest string.
 */
package com.ixmeto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmopPayEntryActivityTest {

    private JSONObject returnFrom(Intent intent, List<String> results) throws Exception {
        ActivityController<EmopPayEntryActivity> controller = Robolectric.buildActivity(EmopPayEntryActivity.class, intent);
        controller.get().setTheme(com.talmetec.R.style.BuddyAppTheme);
        controller.create();
        assertTrue(controller.get().isFinishing());
        // The results list collects every return across calls, so only its last entry belongs to
        // this intent.
        return new JSONObject(results.get(results.size() - 1));
    }

    /** The EMOP app returns through a deep link: PR00 paid, PR01 cancelled, none still in progress. */
    @Test
    public void emopReturnIsMappedToTheCashierResult() throws Exception {
        List<String> results = new ArrayList<>();
        BocAasPayManager manager = BocAasPayManager.getInstence(RuntimeEnvironment.getApplication());
        // The handler is registered once and hears all three returns below.
        manager.BocAasHandleUrl(results::add);

        Intent paid = new Intent(Intent.ACTION_VIEW, Uri.parse("talmetec://pay/boc/emop?processStatus=PR00&orderNumber=9"));
        JSONObject result = returnFrom(paid, results);
        assertEquals("2000", result.getString("resultCode"));
        assertEquals("EMOPPAY", result.getString("payType"));

        assertEquals("4005", returnFrom(new Intent(Intent.ACTION_VIEW,
                Uri.parse("talmetec://pay/boc/emop?processStatus=PR01")), results).getString("resultCode"));
        // An intent with no data uri, and so no processStatus, gives 4201.
        assertEquals("4201", returnFrom(new Intent(Intent.ACTION_VIEW), results).getString("resultCode"));
    }
}
