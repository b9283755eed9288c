/*
 * Builds GovMOSchemeActivity with a "url" extra, then delivers the reply as a new VIEW intent
 * through the controller. Each case runs the host briefly and reads the activity's result code and
 * result intent, whose data extra carries the unquoted value and whose code extra tells the
 * outcome. Quoted data, given either after data= in the authority or as a query parameter, gives
 * RESULT_OK with code 1000. A reply with no data gives RESULT_CANCELED with code -101.
 */
package com.talmetec.service.page.ekyc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talmetec.common.page.utils.GovMOSchemeActivity;
import com.talmetec.testing.FlutterHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The government one-account app's reply: it comes back on ctmbuddygovmo:// with the data between
 * quotes, which the screen hands to its caller unquoted ('+' kept); a reply without data is a
 * failure.
 */
@RunWith(RobolectricTestRunner.class)
public class OneAccountReplyTest {

    /**
     * Each call builds a separate activity, so the two halves of a test do not share result state.
     */
    private static ActivityController<GovMOSchemeActivity> open() {
        return Robolectric.buildActivity(GovMOSchemeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GovMOSchemeActivity.class).putExtra("url", "verify")).setup();
    }

    @Test
    public void replyDataGoesBackToTheCaller() throws Exception {
        new FlutterHost();
        ActivityController<GovMOSchemeActivity> screen = open();
        // %22 decodes to a quote; the '+' inside stays a plus instead of turning into a space.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ctmbuddygovmo://data=%22AB+C%22")));
        FlutterHost.run(100);
        assertTrue(screen.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        assertEquals("AB+C", shadowOf(screen.get()).getResultIntent().getStringExtra("data"));
        assertEquals(1000, shadowOf(screen.get()).getResultIntent().getIntExtra("code", 0));

        ActivityController<GovMOSchemeActivity> empty = open();
        // No data part at all, so the screen answers a cancel.
        empty.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ctmbuddygovmo://back")));
        FlutterHost.run(100);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty.get()).getResultCode());
        assertEquals(-101, shadowOf(empty.get()).getResultIntent().getIntExtra("code", 0));
    }

    @Test
    public void replyWithAQueryGivesItsData() throws Exception {
        new FlutterHost();
        ActivityController<GovMOSchemeActivity> screen = open();
        // Here the data comes as a query parameter after a path and is found just the same.
        screen.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ctmbuddygovmo://back?data=%22AB%22")));
        FlutterHost.run(100);
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        assertEquals("AB", shadowOf(screen.get()).getResultIntent().getStringExtra("data"));
    }
}
