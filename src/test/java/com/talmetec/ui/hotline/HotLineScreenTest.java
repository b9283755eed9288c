/*
 * Checks that the loading dialog of the hotline screen's survey check, which starts when a call
 * comes back cancelled, does not outlive the check. screenAfterACancelledCall starts and resets
 * the harness server, builds the screen and hands its fragment a cancelled call result, which
 * opens the dialog. One test then recreates the activity; the other waits for the check's request
 * to fail.
 */
package com.talmetec.ui.hotline;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.talmetec.R;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.other.hotline.HotLineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The hotline screen: a call that comes back cancelled starts the survey check behind a loading
 * dialog, which a failed check or a turned screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class HotLineScreenTest {

    @Test
    public void turningThePhoneDuringTheSurveyCheckClosesItsLoadingDialog() throws Exception {
        ActivityController<HotLineActivity> screen = screenAfterACancelledCall();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());

        // recreate destroys the activity and builds a new instance, as turning the phone does; the
        // old dialog must be closed with it.
        screen.recreate();
        assertFalse(loading.isShowing());
    }

    @Test
    public void aFailedSurveyCheckClosesItsLoadingDialog() throws Exception {
        // the mock server answers the check's path with 404
        screenAfterACancelledCall();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Polls at most 100 rounds, each sleeping 30 ms so the reply can arrive and then running
        // 100 ms of main-looper work, about 3 s of real time before the assertion.
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(loading.isShowing());
    }

    private static ActivityController<HotLineActivity> screenAfterACancelledCall() throws Exception {
        // Server started and reset before the screen is built, so the survey request finds it
        // ready.
        StartHarness.startServer();
        StartHarness.reset();
        ActivityController<HotLineActivity> screen = Robolectric.buildActivity(HotLineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HotLineActivity.class).putExtra("BACK_TITLE_NAME", "Back")).setup();
        HotLineFragment hotline = (HotLineFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_hot_line);
        // onActivityResult is called directly with CALL_PHONE_REQUEST, RESULT_CANCELED and no
        // data, as a returning dialled call would, which starts the survey check.
        hotline.onActivityResult(HotLineFragment.CALL_PHONE_REQUEST, Activity.RESULT_CANCELED, null);
        return screen;
    }
}
