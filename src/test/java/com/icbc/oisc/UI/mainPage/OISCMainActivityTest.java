/*
 * Exercises the message centre's main page in Robolectric. It covers opening it through
 * OISCManager.gotoMessageCenter, the kinds strip and empty state, and messages pushed in through
 * MessageManager.onOISCMessageReceived. It also covers amount hiding, the detail page, long press,
 * the user check and recreation. IMApp, OISCManager and MessageManager are reached through
 * getInstance, so each test sets the signed-in account id itself and clears any click listener it
 * installs. Work started by new messages is posted back to the main looper, so every step is
 * followed by settle before views are checked.
 */
package com.icbc.oisc.UI.mainPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.detailPage.DetailActivity;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.manager.MessageManager;
import com.icbc.oisc.manager.OISCManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The message centre's main page, opened the way the host opens it (gotoMessageCenter): the kinds
 * of messages, the list with its empty state, new messages as the notify handler hands them over,
 * the amount hiding, the detail page, and the unread count told to the host on leaving.
 */
@RunWith(RobolectricTestRunner.class)
public class OISCMainActivityTest {

    /**
     * Ten rounds of idling the main looper with 20 ms sleeps, about 200 ms in all, then one last
     * idle for anything posted during the final sleep.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The id byte is both the one-byte message id and an offset on the time, so id 2 is 1 ms later
     * than id 1; readFlag 0 gives an unread message and 1 a read one.
     */
    private static OISCMessageBean message(byte id, int type, int tag, String attachment, int readFlag) {
        OISCMessageBean bean = new OISCMessageBean();
        bean.setMessageId(new byte[]{id});
        bean.setMessageFrom(10090734L);
        bean.setMessageTo(10086L);
        bean.setMessageType(type);
        bean.setMessageTag(tag);
        bean.setMessageContent("content " + id);
        bean.setMessageAttachment(attachment);
        bean.setMessageTime(1700000000000L + id);
        bean.setReadFlag(readFlag);
        return bean;
    }

    private static View row(RecyclerView list, int position) {
        // Null when that position is not laid out, so the assertion names the missing row instead
        // of failing later on null.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void openListsKindsAndNewMessagesAndTellsUnreadCountOnLeave() throws Exception {
        // the signed-in user, as the sign-in leaves it
        IMApp.getInstance().getSystemSetting().mAccountID = 10086L;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final AtomicReference<Boolean> opened = new AtomicReference<>();
        // The callback runs before gotoMessageCenter returns, since the assertion right after
        // reads it; 10086 matches the signed-in account set above.
        OISCManager.getInstance().gotoMessageCenter(host, 10086L, (result, message) -> opened.set(result));
        assertTrue(opened.get());
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(OISCMainActivity.class.getName(), intent.getComponent().getClassName());

        // The page is built from the exact intent the host started.
        ActivityController<OISCMainActivity> controller = Robolectric.buildActivity(OISCMainActivity.class, intent).setup();
        OISCMainActivity activity = controller.get();
        settle();
        assertEquals("消息中心", text(activity.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView kinds = activity.findViewById(R.id.message_type_recycler_view);
        assertEquals(4, kinds.getAdapter().getItemCount());
        assertEquals("余额变动", text(row(kinds, 0), R.id.title));
        assertEquals("优惠活动", text(row(kinds, 3), R.id.title));
        // nothing stored yet: the empty state with the way to customise the notices
        View empty = activity.findViewById(R.id.layout_no_data);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("定制余额变动提醒，及时接收动账通知", text(empty, R.id.tv_empty_data));

        final AtomicInteger unread = new AtomicInteger(-1);
        // Installed before leaving, so the count reported on destroy is caught; the -1 start shows
        // whether it was ever called.
        OISCManager.getInstance().setUnreadMessageListener(count -> unread.set(count));

        // new messages as the notify handler hands them over: an income and a schedule notice
        List<OISCMessageBean> arrived = new ArrayList<>(Arrays.asList(
                message((byte) 2, 3, 0, "{\"msgtype\":\"financeCalendar\",\"subTitle\":\"还款提醒\","
                        + "\"summary\":\"本月账单\",\"tips\":\"明天到期\",\"urlDescription\":\"去还款\"}", 0),
                message((byte) 1, 1, 2, "{\"message\":{\"oisctype\":\"1\",\"summary\":\"工资\","
                        + "\"transactionType\":1,\"transactionAmount\":\"100.00\",\"detailList\":["
                        + "{\"key\":\"交易卡号\",\"value\":\"6222001234\"},{\"key\":\"交易币种\",\"value\":\"人民币\"},"
                        + "{\"key\":\"余额：1\",\"value\":\"900.00\"}]}}", 0)));
        // Given with the schedule notice first and the balance change second, yet the rows below
        // expect the balance change at position 0.
        MessageManager.getInstance().onOISCMessageReceived(arrived);
        settle();
        RecyclerView list = activity.findViewById(R.id.base_recycler_view);
        assertEquals(View.VISIBLE, list.getVisibility());
        View balance = row(list, 0);
        assertEquals("余额变动", text(balance, R.id.item_title));
        // transactionType 1 with amount 100.00 is shown with a plus sign.
        assertEquals("+100.00", text(balance, R.id.tv_money));
        ViewGroup details = balance.findViewById(R.id.ll_boreder);
        // Three entries come in, and the 交易币种 entry is dropped from the list row.
        assertEquals("the currency row is left out", 2, details.getChildCount());
        // The card number 6222001234 is shown only by its last four digits, 1234, and the key 余额：1
        // is shown as 余额：.
        assertEquals("交易卡号      尾号1234", ((TextView) details.getChildAt(0)).getText().toString());
        assertEquals("余额：      900.00", ((TextView) details.getChildAt(1)).getText().toString());
        View schedule = row(list, 1);
        assertEquals("智能秘书", text(schedule, R.id.item_title));
        assertEquals("还款提醒", text(schedule, R.id.tv_text_title));
        assertEquals("明天到期", text(schedule, R.id.tv_show_type));
        assertEquals("去还款", text(schedule, R.id.url_title));

        // hiding the amounts masks them and is remembered
        balance.findViewById(R.id.hide_money_button).performClick();
        settle();
        // Rows are looked up again after settle because the adapter may have rebound them; hidden,
        // the amount reads " ****" and the card row is masked too.
        assertEquals(" ****", text(row(list, 0), R.id.tv_money));
        assertEquals("交易卡号       ****", ((TextView) ((ViewGroup) row(list, 0).findViewById(R.id.ll_boreder))
                .getChildAt(0)).getText().toString());
        // A second click on the same button shows the amounts again.
        row(list, 0).findViewById(R.id.hide_money_button).performClick();
        settle();
        assertEquals("+100.00", text(row(list, 0), R.id.tv_money));

        // a balance change opens the detail page with the balance changes of the list
        row(list, 0).findViewById(R.id.root_layout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the position of the clicked row, 0 here.
        assertEquals(0, detail.getIntExtra("index", -1));
        DetailActivity detailActivity = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        settle();
        RecyclerView detailList = detailActivity.findViewById(R.id.base_recycler_view);
        View detailRow = row(detailList, 0);
        assertEquals("+100.00", text(detailRow, R.id.tv_money));
        // The detail row keeps all three entries, the currency one included, where the list row
        // showed two.
        assertEquals(3, ((ViewGroup) detailRow.findViewById(R.id.ll_boreder)).getChildCount());

        // leaving marks the listed kinds read and tells the host the unread count
        controller.pause().stop().destroy();
        settle();
        // Both messages were unread, so 0 shows that leaving marked them read before the count was
        // reported.
        assertEquals(0, unread.get());
        assertFalse(activity.isChangingConfigurations());
    }

    @Test
    public void newMessagesAboveReadOnesGetTheReadLine() throws Exception {
        // The signed-in account lives in the IMApp singleton, so each test sets it again.
        IMApp.getInstance().getSystemSetting().mAccountID = 10086L;
        // Started directly, without an intent and without gotoMessageCenter.
        ActivityController<OISCMainActivity> controller = Robolectric.buildActivity(OISCMainActivity.class).setup();
        settle();
        String attachment = "{\"msgtype\":\"financeCalendar\",\"subTitle\":\"还款提醒\"}";
        // a notice already read, then a new one while the list shows it
        MessageManager.getInstance().onOISCMessageReceived(Arrays.asList(message((byte) 1, 3, 0, attachment, 1)));
        settle();
        RecyclerView list = controller.get().findViewById(R.id.base_recycler_view);
        final AtomicInteger inserted = new AtomicInteger();
        // Registered only after the read notice is shown, so it counts just the inserts caused by
        // the second message.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.addAndGet(itemCount);
            }
        });
        MessageManager.getInstance().onOISCMessageReceived(Arrays.asList(message((byte) 2, 3, 0, attachment, 0)));
        settle();
        // the new notice, the line above the read ones, the read notice and the footer
        assertEquals(4, list.getAdapter().getItemCount());
        // Two insertions: the new notice and the read line placed with it.
        assertEquals("the line is told as inserted with the notice", 2, inserted.get());
        // Row 1 is a bare TextView, the line between new and read messages.
        assertEquals("以下为已读消息", ((TextView) row(list, 1)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void longPressOnAnOfferOpensTheDeleteDialogWithoutTheClick() throws Exception {
        IMApp.getInstance().getSystemSetting().mAccountID = 10086L;
        ActivityController<OISCMainActivity> controller = Robolectric.buildActivity(OISCMainActivity.class).setup();
        settle();
        MessageManager.getInstance().onOISCMessageReceived(Arrays.asList(
                message((byte) 1, 4, 0, "{\"subTitle\":\"新品\",\"url\":\"https://example.com/offer\"}", 0)));
        settle();
        final AtomicInteger clicks = new AtomicInteger();
        // A counting click listener; the long press must not reach it.
        OISCManager.getInstance().setMessageOnClickListener((context, extras) -> clicks.incrementAndGet());
        View offer = row((RecyclerView) controller.get().findViewById(R.id.base_recycler_view), 0).findViewById(R.id.root_layout);
        // a press held past the long-press time, then released
        long down = SystemClock.uptimeMillis();
        offer.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Moving the looper clock 200 ms past the long-press timeout lets the pending long-press
        // callback run before ACTION_UP, so the release must not count as a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        offer.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("the offer is not opened", 0, clicks.get());
        // Cleared because OISCManager keeps the listener after this test ends.
        OISCManager.getInstance().setMessageOnClickListener(null);
        controller.pause().stop().destroy();
    }

    @Test
    public void messageCentreOpensOnlyForTheSignedInUser() {
        IMApp.getInstance().getSystemSetting().mAccountID = 10086L;
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Boolean> results = new ArrayList<>();
        OISCManager.getInstance().gotoMessageCenter(host, 0L, (result, message) -> results.add(result));
        OISCManager.getInstance().gotoMessageCenter(host, 10087L, (result, message) -> results.add(result));
        // Accounts 0 and 10087 both differ from the signed-in 10086, so both calls report false
        // and no activity starts.
        assertEquals(Arrays.asList(false, false), results);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void mainPageKeepsOneListWhenRecreated() throws Exception {
        IMApp.getInstance().getSystemSetting().mAccountID = 10086L;
        ActivityController<OISCMainActivity> controller = Robolectric.buildActivity(OISCMainActivity.class).setup();
        settle();
        // a rotation: the fragment manager restores the message list
        controller.recreate();
        settle();
        ViewGroup container = controller.get().findViewById(R.id.fl_container);
        // One child: the list restored after recreation is not doubled by another.
        assertEquals(1, container.getChildCount());
        controller.pause().stop().destroy();
    }
}
