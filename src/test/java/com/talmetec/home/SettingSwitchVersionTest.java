package com.talmetec.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.talmetec.common.Theme_C;
import com.talmetec.common.page.BuddyEmptyActivity;
import com.talmetec.common.utils.SPUtils;
import com.talmetec.home.databinding.HomeFragmentSwitchHomeVersionBinding;
import com.talmetec.home.page.setting.SettingSwitchHomeVersionFragment;
import com.talmetec.splash.StartHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The native settings page that switches the home between the standard and the simple version:
 * the choice is stored and the app restarts into it; choosing the version in use does nothing.
 * (No route in the tree names this page; it is shown here in the app's fragment host.)
 */
@RunWith(RobolectricTestRunner.class)
public class SettingSwitchVersionTest {

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    @Test
    public void choosingTheSimpleHomeStoresItAndRestartsTheApp() throws Exception {
        // the app has started (theme and language in place) and shows its home
        new HomeApp().open();
        BuddyEmptyActivity host = Robolectric.buildActivity(BuddyEmptyActivity.class).setup().get();
        SettingSwitchHomeVersionFragment page = new SettingSwitchHomeVersionFragment();
        host.getSupportFragmentManager().beginTransaction().add(com.talmetec.common.R.id.fl_content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragmentSwitchHomeVersionBinding binding = androidx.databinding.DataBindingUtil.getBinding(page.getView());

        // the standard home is in use: choosing it again changes nothing
        binding.ivStandard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SPUtils.getHomeSimpleVersion(RuntimeEnvironment.getApplication()));
        assertFalse(SPUtils.getBoolean(Theme_C.Theme.class.getName(), false));

        Thread.sleep(600); // the app drops a second tap within 500 ms
        binding.ivLite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtils.getHomeSimpleVersion(RuntimeEnvironment.getApplication()));
        // the flag that makes the restarted app rebuild its theme, and the restart itself, pending
        assertTrue(SPUtils.getBoolean(Theme_C.Theme.class.getName(), false));
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle() && shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
    }
}
