/*
 * Registers the test itself on the default EventBus to collect MessageCheckedEvent flags. It stubs
 * two back-end paths, one with a single unread birthday message and one with a card link, stores a
 * current mobile number, and opens MessageActivity. The harness settles requests and started
 * screens before each check. After a tap on the first row, the test expects one event with true,
 * the web screen opened with the card link, and the unread mark hidden. tearDown resets the
 * harness and unregisters, so later tests get no events.
 */
package com.talmetec.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.event.MessageCheckedEvent;
import com.talmetec.splash.StartHarness;
import com.talmetec.ui.common.CommonWebViewActivity;
import com.talmetec.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre stores the customer-service messages the back end sends for the current
 * number and lists them; a tap marks the message read (the home badge counts down) and opens its
 * page, the birthday message the member's e-birthday card.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    /**
     * One entry per event posted while registered, in arrival order.
     */
    private final List<Boolean> checked = new ArrayList<>();

    /**
     * With no thread mode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void onChecked(MessageCheckedEvent event) {
        checked.add(event.isClicked());
    }

    @After
    public void tearDown() {
        StartHarness.reset();
        // Running in an @After method, this unregisters even when an assertion failed after the
        // register call in the test.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void messagesOfTheNumberAreListedAndTheBirthdayOneOpensTheCard() throws Exception {
        // The message list's answer holds one unread message of type birthdayNotification.
        StartHarness.set("/BuddyWebAPI/json/CTMBuddy/APIRequest", StartHarness.json("{\"status\":\"1\","
                + "\"CSMessage\":[{\"id\":7,\"messageId\":\"m7\",\"type\":\"birthdayNotification\",\"title\":\"Happy birthday\","
                + "\"text\":\"A gift is waiting\",\"createTime\":\"2024/05/01 09:00:00\",\"cliked\":false}]}"));
        // The other path answers with the card URL that the tapped birthday message should open.
        StartHarness.set("/BuddyWebAPI/json/CTMBuddy/SOAAPIRequest",
                StartHarness.json("{\"status\":\"1\",\"eCardURL\":\"https://card.example/7\"}"));
        StartHarness harness = new StartHarness();
        // Written before the activity opens, since the messages are fetched for this number.
        SharedPreferencesUtils.writeCurrentMobile(RuntimeEnvironment.getApplication(), "66123456");
        EventBus.getDefault().register(this);

        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)).setup().get();
        // Settling lets the answer arrive and the list bind its first row before it is read.
        harness.settle();
        RecyclerView list = activity.findViewById(R.id.rv_message);
        View row = list.getChildAt(0);
        assertEquals("Happy birthday", ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.v_message_unread).getVisibility());

        row.performClick();
        // the harness opens the screens the app starts
        harness.settle();
        assertEquals(List.of(true), checked);
        assertTrue(String.valueOf(harness.current()), harness.current() instanceof CommonWebViewActivity);
        assertEquals("https://card.example/7", harness.current().getIntent().getStringExtra("WEB_URL"));
        // The row is fetched again after the tap. Its unread mark becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.v_message_unread).getVisibility());
    }
}
