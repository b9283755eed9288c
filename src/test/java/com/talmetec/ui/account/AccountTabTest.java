/*
 * Hosts AccountFragment in a bare AppCompatActivity and checks a visitor's menu rows and the
 * screens they start. After each click the test reads the next started intent from the host's
 * shadow, so the checks must follow the order of the clicks.
 */
package com.talmetec.ui.account;

import static com.talmetec.ui.ScreenTesting.click;
import static com.talmetec.ui.ScreenTesting.rowTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.ScreenTesting;
import com.talmetec.ui.member.MemberVipLoginActivity;
import com.talmetec.ui.member.MyMemberActivity;
import com.talmetec.ui.wifi.WifiServiceContentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account tab of the main screen, for a visitor: its menu rows and where they lead.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTabTest {

    @Before
    public void setUp() throws Exception {
        // Starts the local back end the tab's calls go to, and resets it before each test.
        StartHarness.startServer();
        StartHarness.reset();
    }

    private static AppCompatActivity tab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist for the layout pass and
        // the findViewById calls that follow.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AccountFragment()).commitNow();
        ScreenTesting.layout(host.getWindow().getDecorView());
        return host;
    }

    /**
     * Gives the class name of the next activity the host started, or null if there is none;
     * getNextStartedActivity takes the intent off the queue, so each start is seen only once.
     */
    private static String opened(AppCompatActivity host) {
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aVisitorSeesTheMenuWithoutReactivationAndTheMemberRowAsksForTheMemberLogin() {
        AppCompatActivity host = tab();
        RecyclerView menu = host.findViewById(R.id.rv_mine_function);
        // A visitor's menu has ten rows, and none of them shows the reactivation title.
        assertEquals(10, menu.getAdapter().getItemCount());
        assertFalse(rowTexts(menu).contains(host.getString(R.string.title_reactive)));

        // Row 1 opens the wifi service. The points area goes through ScreenTesting.click so its
        // debounced listener accepts the click. Row 0, the member row, asks for the member login
        // while no member is logged in.
        menu.getChildAt(1).performClick();
        assertEquals(WifiServiceContentActivity.class.getName(), opened(host));
        click(host.findViewById(R.id.ll_points));
        assertEquals(MyPointsActivity.class.getName(), opened(host));
        menu.getChildAt(0).performClick();
        assertEquals(MemberVipLoginActivity.class.getName(), opened(host));

        // once a member has logged in on the member screens, the row opens that member's centre
        ScreenTesting.memberLogin();
        // After memberLogin the same row 0 opens MyMemberActivity, and its intent carries
        // CHECK_OTHER_MEMBER set to true.
        menu.getChildAt(0).performClick();
        Intent centre = shadowOf(host).getNextStartedActivity();
        assertEquals(MyMemberActivity.class.getName(), centre.getComponent().getClassName());
        assertTrue(centre.getBooleanExtra("CHECK_OTHER_MEMBER", false));
    }
}
