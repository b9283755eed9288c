/*
 * Tests the app's entry paths under Robolectric: MainActivity's four tabs and its routing by a
 * Fragment extra, and StartLoadingActivity's countdown with and without its main-page target. It
 * also covers the link presenter, which maps a link's host to a started screen, and
 * NotificationReceiver's launch of the loading page. Background work is advanced with
 * FlutterHost.run or until. Started activities are read in order from the shadow of the
 * application or of a bare host activity. tearDown resets StartHarness after every test.
 */
package com.talmetec.ui.home;

import static com.talmetec.ui.ScreenTesting.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.talmetec.R;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.ScreenTesting;
import com.talmetec.presenter.home.SmsResolutePresenter;
import com.talmetec.testing.FlutterHost;
import com.talmetec.ui.gift.GiftListActivity;
import com.talmetec.ui.member.MyMemberActivity;
import com.talmetec.ui.discover.DiscoverFragment;
import com.talmetec.ui.notification.NotificationReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The middle app's way in: a notification's room opens the loading page, the start page counts
 * down to the main screen, and the main screen opens on its home tab with its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class MiddleAppEntryTest {

    @After
    public void tearDown() {
        StartHarness.reset();
    }

    @Test
    public void theMainScreenOpensOnHomeWithItsFourTabs() throws Exception {
        // The FlutterHost is created before MainActivity is built.
        new FlutterHost();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        MainActivity main = screen.get();
        // the tabs' first calls to the back end come back
        FlutterHost.run(3000);
        TabLayout tabs = main.findViewById(R.id.tl_main_tab);
        ViewPager pages = main.findViewById(R.id.vp_main);
        // Tab labels in tab order. Each tab's custom view is compared with the matching string.
        int[] names = {R.string.msg_home, R.string.msg_points_gift, R.string.msg_discover, R.string.msg_mine};
        assertEquals(names.length, tabs.getTabCount());
        for (int i = 0; i < names.length; i++) {
            TextView name = tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_tab_name);
            assertEquals(main.getString(names[i]), name.getText().toString());
        }
        // The pager starts on index 0, the home tab.
        assertEquals(0, pages.getCurrentItem());

        // the gift tab hides the bottom advert; a route to the discover tab selects it
        View bottomAd = main.findViewById(R.id.iv_fixed_ad);
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, bottomAd.getVisibility());
        // The Fragment extra names DiscoverFragment, and newIntent hands the intent to the running
        // activity. The pager moves to index 2 and the bottom advert shows again.
        Intent route = new Intent(main, MainActivity.class).putExtra("Fragment", DiscoverFragment.class.getName());
        screen.newIntent(route);
        assertEquals(2, pages.getCurrentItem());
        assertEquals(View.VISIBLE, bottomAd.getVisibility());
        // its tabs leave the app's event bus
        screen.pause().stop().destroy();
    }

    @Test
    public void theStartPageCountsDownToTheMainScreen() throws Exception {
        StartHarness.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The updateCardType extra must carry over to the main screen as
        // MainActivity.UPDATE_CARD_TYPE.
        ActivityController<StartLoadingActivity> counting = Robolectric.buildActivity(StartLoadingActivity.class,
                new Intent(app, StartLoadingActivity.class).putExtra("updateCardType", true)).setup();
        until(counting.get()::isFinishing);
        // Tearing the page down before reading what it started keeps its countdown from running on
        // into the later checks.
        counting.pause().stop().destroy();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(MainActivity.UPDATE_CARD_TYPE, false));

        // shown only for its advert, the page closes on skip without opening the main screen
        ActivityController<StartLoadingActivity> advert = Robolectric.buildActivity(StartLoadingActivity.class,
                new Intent(app, StartLoadingActivity.class).putExtra(StartLoadingActivity.TO_MAIN_PAGE, false)).setup();
        // With TO_MAIN_PAGE false, skipping finishes the page at once.
        advert.get().findViewById(R.id.tv_skip_ad).performClick();
        assertTrue(advert.get().isFinishing());
        // the countdown's last tick ends it without opening anything
        FlutterHost.run(1500);
        assertNull(shadowOf(app).getNextStartedActivity());
        advert.pause().stop().destroy();
    }

    @Test
    public void comingBackToTheStartPageBeforeItEndsOpensTheMainScreenOnce() throws Exception {
        StartHarness.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // With no extras, the page heads to the main screen when it ends.
        ActivityController<StartLoadingActivity> counting = Robolectric.buildActivity(StartLoadingActivity.class,
                new Intent(app, StartLoadingActivity.class)).setup();
        // the person leaves the page and comes back before the countdown is over
        counting.pause().resume();
        until(counting.get()::isFinishing);
        FlutterHost.run(1500);
        counting.pause().stop().destroy();
        // The first read finds MainActivity and the second finds nothing. That shows the pause and
        // resume did not start the main screen a second time.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theWeChatPageShowsItsPicture() throws Exception {
        StartHarness.startServer();
        WeChatAttentionActivity page = ScreenTesting.open(WeChatAttentionActivity.class);
        // The picture is checked right after opening, with no wait.
        assertTrue(((SubsamplingScaleImageView) page.findViewById(R.id.iv_big_view)).hasImage());
    }

    @Test
    public void aLinksHostPicksThePageItOpens() {
        Application app = RuntimeEnvironment.getApplication();
        // A bare Activity serves as the presenter's host, so each screen it starts can be read
        // from the host's shadow in order.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SmsResolutePresenter links = new SmsResolutePresenter(host);

        // The Birthdayoffer host opens MyMemberActivity with TARGET_OPEN_PAGE set to BIRTHDAY.
        links.resoluteMsm(Uri.parse("ctmbuddy://Birthdayoffer"));
        Intent member = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MyMemberActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("BIRTHDAY", member.getStringExtra("TARGET_OPEN_PAGE"));

        // a gift category comes URL-encoded in GBK
        links.resoluteMsm(Uri.parse("ctmbuddy://GiftCategoryList?category=%B5%E7%D7%D3"));
        Intent gifts = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(GiftListActivity.class.getName(), gifts.getComponent().getClassName());
        // The expected category is written as Unicode escapes and must equal the percent-encoded
        // query read as GBK.
        assertEquals("\u7535\u5b50", gifts.getStringExtra("category"));

        // a host it does not know leads to the main screen
        links.resoluteMsm(Uri.parse("ctmbuddy://Unknown"));
        // An unknown host starts MainActivity and finishes the host.
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void aGiftCategoryLinkWithoutItsCategoryOpensTheGiftList() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Without a category query, the link still opens GiftListActivity.
        new SmsResolutePresenter(host).resoluteMsm(Uri.parse("ctmbuddy://GiftCategoryList"));
        Intent gifts = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(GiftListActivity.class.getName(), gifts.getComponent().getClassName());
    }

    @Test
    public void aNotificationsRoomOpensTheLoadingPage() {
        Application app = RuntimeEnvironment.getApplication();
        // Both Room and offerId are copied onto the loading page's intent. FLAG_ACTIVITY_NEW_TASK
        // is required because the start comes from an application context, not an activity.
        new NotificationReceiver().onReceive(app, new Intent()
                .putExtra("Room", NotificationReceiver.MYBILL).putExtra("offerId", "OF-9"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadAdvertisementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(NotificationReceiver.MYBILL, next.getStringExtra("Room"));
        assertEquals("OF-9", next.getStringExtra("offerId"));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // a message without a room opens nothing
        new NotificationReceiver().onReceive(app, new Intent().putExtra("offerId", "OF-9"));
        // Without a Room extra, the receiver starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
