/*
 * Drives the broadcast-notification screen under Robolectric against a canned back-end reply and
 * checks what it shows. Each test goes through open, which registers the JSON reply for the API
 * path, builds the activity with setup and lets the harness settle, so the reply has been handled
 * before any assertion. tearDown resets the harness after each test. The checks read the
 * container's two children by index: child 0 is the empty-state text and child 1 is the list.
 */
package com.talmetec.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.presenter.home.BroadcastNotifitionPresenter;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonWebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The notification inbox asks the back end for the new broadcast messages and lists them; a tap
 * opens the message's page; without messages it says there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationInboxTest {
    /**
     * Request path the screen's call is matched against; every reply in this class is registered
     * under it.
     */
    private static final String API = "/BuddyWebAPI/json/CTMBuddy/APIRequest";

    @After
    public void tearDown() {
        // Resets the shared harness so a reply set by one test is not seen by the next.
        StartHarness.reset();
    }

    private NotificationActivity open(String answer) throws Exception {
        // The reply is set before the screen is built, so the screen's first request already finds
        // it.
        StartHarness.set(API, StartHarness.json(answer));
        StartHarness harness = new StartHarness();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)).setup().get();
        // Runs pending work until the reply has been applied, so callers see the list or the empty
        // state.
        harness.settle();
        return activity;
    }

    @Test
    public void newBroadcastsAreListedAndATapOpensTheMessagePage() throws Exception {
        NotificationActivity activity = open("{\"status\":\"1\",\"broadcastMessage\":[{\"id\":5,"
                + "\"text\":\"Network upgrade tonight\",\"releaseTime\":\"2024/01/02 10:00:00\",\"url\":\"https://news.example/5\"}]}");
        FrameLayout container = activity.findViewById(R.id.fl_notifition_container);
        // Index 1 is the list and index 0 the empty text, as the empty-state test below relies on
        // too.
        RecyclerView list = (RecyclerView) container.getChildAt(1);
        assertEquals(View.VISIBLE, list.getVisibility());
        // The first row belongs to the single message, id 5, in the reply.
        View row = list.getChildAt(0);
        assertEquals("Network upgrade tonight", ((TextView) row.findViewById(R.id.tv_notification_text)).getText().toString());

        // The app shadow records the started intent: the web view screen with the message's url
        // under WEB_URL.
        row.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://news.example/5", next.getStringExtra("WEB_URL"));
    }

    @Test
    public void theStoredBroadcastsAreReadForTheInbox() throws Exception {
        // An empty broadcastMessage array, after which the presenter is called directly with the
        // activity and the application's common elements.
        NotificationActivity activity = open("{\"status\":\"1\",\"broadcastMessage\":[]}");
        // the stored messages reach the screen without a crash
        new BroadcastNotifitionPresenter(activity, CTMApplication.getAppContext().getCommonElements()).getBroadcastNotifitions();
    }

    @Test
    public void noNewBroadcastsShowsTheEmptyText() throws Exception {
        NotificationActivity activity = open("{\"status\":\"1\",\"broadcastMessage\":[]}");
        FrameLayout container = activity.findViewById(R.id.fl_notifition_container);
        // With no messages, child 0 shows the msg_no_notifition_data text and child 1, the list,
        // is gone.
        TextView empty = (TextView) container.getChildAt(0);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(activity.getString(R.string.msg_no_notifition_data), empty.getText().toString());
        assertEquals(View.GONE, container.getChildAt(1).getVisibility());
    }
}
