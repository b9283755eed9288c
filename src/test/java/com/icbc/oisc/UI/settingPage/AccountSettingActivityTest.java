/*
 * Tests the card notification settings page against a local mock server. cardServer builds one
 * fixed page of cards and points Constants.COMMON_URL at the server. Each test saves that URL
 * first and restores it at the end, because the value is static and shared. loadedList and settle
 * pump the main looper while the network reply comes back on another thread. amount reads a field
 * from a row that is laid out on screen.
 */
package com.icbc.oisc.UI.settingPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.icbc.oisc.R;
import com.icbc.oisc.constant.Constants;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The card notification settings: the cards of the server's answer (M0002), each with its two
 * start amounts, in a list that reuses its rows when scrolled and asks for the next page at its
 * footer.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

    /**
     * Each round runs whatever is queued on the main looper, then sleeps so that work on
     * background threads can post its result. The last idle runs anything posted during the final
     * sleep.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, so the assertion
     * turns a scrolled-away row into a clear failure instead of a NullPointerException.
     */
    private static String amount(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return ((EditText) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * A server that answers every request with one page of cards with notices on, card i with
     * start amounts of i+1 and 2(i+1) yuan; isLastPage "0" ends the list, "1" has more pages.
     */
    private static MockWebServer cardServer(int count, String isLastPage) throws Exception {
        StringBuilder cards = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            // Card i gets the number suffix 10+i and the amounts 100(i+1) and 200(i+1). For i=0
            // that is 100 and 200, which the page shows as "1.00" and "2.00".
            cards.append(i == 0 ? "" : ",").append("{\"cardno\":\"62220012345678").append(10 + i)
                    .append("\",\"cardkind\":\"3\",\"substatus\":\"1\",\"appsumnamount1\":\"").append(100 * (i + 1))
                    .append("\",\"appsumnamount2\":\"").append(200 * (i + 1)).append("\"}");
        }
        cards.append("]");
        // toJSONString of a String gives a quoted, escaped JSON string, so ArrayList carries the
        // card array as text inside a string and not as a nested array.
        final String answer = "{\"PUBLIC\":{\"RETCODE\":\"0\",\"CurrentPage\":\"1\",\"IsLastPage\":\"" + isLastPage + "\"},"
                + "\"PRIVATE\":{\"ArrayList\":" + JSON.toJSONString(cards.toString()) + "}}";
        MockWebServer server = new MockWebServer();
        // The dispatcher answers every request with the same body, so later page requests get this
        // one page again.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(answer);
            }
        });
        server.start();
        Constants.COMMON_URL = "http://" + server.getHostName() + ":" + server.getPort();
        return server;
    }

    private static RecyclerView loadedList(AccountSettingActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Up to 250 rounds of settle, each about 200 ms, wait for the first page to arrive. The
        // loop stops as soon as the adapter has rows. The settle after the loop lets the list lay
        // those rows out.
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() == 0; i++) {
            settle();
        }
        settle();
        return list;
    }

    @Test
    public void scrollingKeepsEachCardsAmounts() throws Exception {
        String url = Constants.COMMON_URL;
        MockWebServer server = cardServer(12, "0");
        ActivityController<AccountSettingActivity> controller = Robolectric.buildActivity(AccountSettingActivity.class).setup();
        RecyclerView list = loadedList(controller.get());
        // The footer row counts as an adapter item, so twelve cards give 13 items.
        assertEquals("the twelve cards and the footer", 13, list.getAdapter().getItemCount());
        assertEquals("2.00", amount(list, 0, R.id.et_notify_number));

        // to the last card and back: the rows of the first cards are reused for later ones
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 100);
        }
        settle();
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, -100);
        }
        settle();
        assertEquals("1.00", amount(list, 0, R.id.et_rmb_start_number));
        assertEquals("2.00", amount(list, 0, R.id.et_notify_number));
        controller.pause().stop().destroy();
        server.shutdown();
        Constants.COMMON_URL = url;
    }

    @Test
    public void backWhileTheNextPageIsDueCloses() throws Exception {
        String url = Constants.COMMON_URL;
        MockWebServer server = cardServer(1, "1");
        ActivityController<AccountSettingActivity> controller = Robolectric.buildActivity(AccountSettingActivity.class).setup();
        RecyclerView list = loadedList(controller.get());
        // the footer is in view, so the next page is asked for a second later
        assertEquals(2, list.getAdapter().getItemCount());
        controller.get().findViewById(R.id.back_layout).performClick();
        // Moving the clock two seconds ahead lets the pending next-page request run after back was
        // pressed. The page must still end up finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        server.shutdown();
        Constants.COMMON_URL = url;
    }

    @Test
    public void nextPageIsToldAsInsertedRows() throws Exception {
        String url = Constants.COMMON_URL;
        MockWebServer server = cardServer(1, "1");
        ActivityController<AccountSettingActivity> controller = Robolectric.buildActivity(AccountSettingActivity.class).setup();
        RecyclerView list = loadedList(controller.get());
        final AtomicInteger inserted = new AtomicInteger();
        // The observer adds up only insertion notices, so a full data-set refresh would leave the
        // count short.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.addAndGet(itemCount);
            }
        });
        // the footer is in view, so the next page comes a second later
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() == 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
        assertTrue(list.getAdapter().getItemCount() > 2);
        // Every item added after the first card and the footer must have been announced as an
        // inserted range.
        assertEquals(list.getAdapter().getItemCount() - 2, inserted.get());
        controller.pause().stop().destroy();
        server.shutdown();
        Constants.COMMON_URL = url;
    }
}
