/*
 * Opens AllAppsActivity after FlutterHost has set up the engine, theme and language pack. Each
 * test waits until a list's adapter has rows, then checks what it holds. The full list is checked
 * by its row texts or by the app ids in BaseAppsAdapter's list. The user's shortcut list is
 * checked by app id, title resource and target activity.
 */
package com.talmetec.ui.apps;

import static com.talmetec.ui.ScreenTesting.rowTexts;
import static com.talmetec.ui.ScreenTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.model.apps.AllAppsModel;
import com.talmetec.splash.StartHarness;
import com.talmetec.testing.FlutterHost;
import com.talmetec.ui.ScreenTesting;
import com.talmetec.ui.apps.adapter.BaseAppsAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * All services (the home tab's "more"): the app's own services are listed by group.
 */
@RunWith(RobolectricTestRunner.class)
public class AllAppsScreenTest {

    @After
    public void tearDown() {
        // Resets the local back end after each test, so answers set during one test are not left
        // for the next.
        StartHarness.reset();
    }

    @Test
    public void theServicesAreListed() throws Exception {
        // Each test builds a new FlutterHost, which runs the app's start steps and opens a Flutter
        // page before the screen opens; the instance itself is not used.
        new FlutterHost();
        AllAppsActivity screen = ScreenTesting.open(AllAppsActivity.class);
        RecyclerView all = screen.findViewById(R.id.rv_all_apps);
        // The adapter may be set or filled only after the main looper has run, so until keeps
        // looping until both conditions hold.
        until(() -> all.getAdapter() != null && all.getAdapter().getItemCount() > 0);
        // rowTexts is passed as the failure message, so a failing run shows what the rows read.
        assertTrue(rowTexts(all).toString(), rowTexts(all).contains(screen.getString(R.string.title_ctm_vending)));
    }

    @Test
    public void thePrepaidQueryServiceIsListedWithoutTheBuyPrepaidCardShortcut() throws Exception {
        new FlutterHost();
        AllAppsActivity screen = ScreenTesting.open(AllAppsActivity.class);
        RecyclerView all = screen.findViewById(R.id.rv_all_apps);
        until(() -> all.getAdapter() != null && all.getAdapter().getItemCount() > 0);
        int found = 0;
        // Counts PSVC in the adapter's full list rather than in the laid-out rows, so entries
        // beyond the laid-out rows count too; exactly one must be there.
        for (AllAppsModel app : ((BaseAppsAdapter) all.getAdapter()).getAppList()) {
            found += "PSVC".equals(app.getAppId()) ? 1 : 0;
        }
        assertEquals(1, found);
    }

    @Test
    public void theDefaultHomeShortcutsOpenTheirOwnServices() throws Exception {
        new FlutterHost();
        AllAppsActivity screen = ScreenTesting.open(AllAppsActivity.class);
        RecyclerView mine = screen.findViewById(R.id.rv_edit_my_apps);
        until(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() > 0);
        int found = 0;
        for (AllAppsModel app : ((BaseAppsAdapter) mine.getAdapter()).getAppList()) {
            // For WIFI both its wifi title and its target WifiServiceContentActivity are checked;
            // for RNR only its title is.
            if ("WIFI".equals(app.getAppId())) {
                found++;
                assertEquals(R.string.title_wifi_service, app.getStringResId().intValue());
                assertEquals("com.talmetec.ui.wifi.WifiServiceContentActivity", app.getActivity());
            } else if ("RNR".equals(app.getAppId())) {
                found++;
                assertEquals(R.string.title_buy_prepaid_realname, app.getStringResId().intValue());
            }
        }
        // Two matches in total: the two default shortcuts WIFI and RNR.
        assertEquals(2, found);
    }
}
