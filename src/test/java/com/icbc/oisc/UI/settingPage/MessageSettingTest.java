/*
 * Tests message receive settings across several activities that share app-wide state: the account
 * id in the system setting, the stored preferences and the application's broadcasts. The main page
 * stays alive while the settings page and the show-pushed-messages page run. Its list is then
 * checked after a schedule message is delivered as if received. A second test recreates the
 * settings page and checks that its body is restored only once.
 */
package com.icbc.oisc.UI.settingPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.mainPage.OISCMainActivity;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.manager.MessageManager;
import com.icbc.oisc.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * The receive settings: the main page's settings button opens them; switching the schedule
 * notices off on the "show pushed messages" page is kept, tells the main page, and the main list
 * then leaves new schedule notices out.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingTest {

    /**
     * Runs the main looper ten times with short sleeps so that results posted from background
     * threads get handled, then runs it once more for the last posts.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A down and an up at the same time and place make a tap, which toggles the switch. The later
     * assertions expect the switch to end up off.
     */
    private static void switchOff(View slipSwitch) {
        long now = SystemClock.uptimeMillis();
        slipSwitch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        slipSwitch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void switchingScheduleOffLeavesItOutOfMainList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The account id matches the messageTo of the schedule message below, so that message
        // counts as addressed to this user.
        IMApp.getInstance().getSystemSetting().mAccountID = 10086L;
        ActivityController<OISCMainActivity> mainPage = Robolectric.buildActivity(OISCMainActivity.class,
                new Intent(app, OISCMainActivity.class)).setup();
        OISCMainActivity main = mainPage.get();
        settle();

        main.findViewById(R.id.setting_view).performClick();
        // The started intent is only recorded and not launched, so the settings activity is built
        // from that same intent on the next lines.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageSettingActivity.class.getName(), settings.getComponent().getClassName());
        MessageSettingActivity settingActivity = Robolectric.buildActivity(MessageSettingActivity.class, settings).setup().get();
        assertEquals("消息接收设置", ((TextView) settingActivity.findViewById(R.id.tv_title)).getText().toString());
        String state = ((TextView) settingActivity.findViewById(R.id.notification_state_view)).getText().toString();
        assertTrue("the system notification state is shown", state.equals("已开启") || state.equals("已关闭"));

        ActivityController<MessageSettingReceivedMessageSwitchActivity> shown = Robolectric.buildActivity(
                MessageSettingReceivedMessageSwitchActivity.class,
                new Intent(app, MessageSettingReceivedMessageSwitchActivity.class)).setup();
        switchOff(shown.get().findViewById(R.id.smart_secretary_switch));
        // The page is closed and the looper drained before the checks, so they hold whether the
        // switch saved its state at once or while the page closed.
        shown.pause().stop().destroy();
        settle();
        // The default is true, so false can only come from a stored value.
        assertFalse(new SharedPreferenceUtil(app, "SP_KEY_OISC").getBooleanValue("SP_KEY_SHOW_RECEIVED_SCHEDULE_MESSAGE", true));
        Intent told = null;
        // If several list-changed broadcasts were sent, the last one is kept.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("ACTION_MAIN_PAGE_MESSAGE_LIST_CHANGED".equals(intent.getAction())) {
                told = intent;
            }
        }
        assertFalse(told.getBooleanExtra("isSmartSecretarySwitchOpen", true));

        // A type 3 message with a financeCalendar attachment, given to MessageManager as though it
        // had just been received.
        OISCMessageBean schedule = new OISCMessageBean();
        schedule.setMessageId(new byte[]{3});
        schedule.setMessageType(3);
        schedule.setMessageTo(10086L);
        schedule.setMessageAttachment("{\"msgtype\":\"financeCalendar\",\"subTitle\":\"还款提醒\"}");
        MessageManager.getInstance().onOISCMessageReceived(Collections.singletonList(schedule));
        settle();
        // The empty view stays shown and the list hidden, so the schedule message did not enter
        // the main list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_no_data).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.base_recycler_view).getVisibility());
        mainPage.pause().stop().destroy();
    }

    @Test
    public void settingsPageKeepsOneBodyWhenRecreated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MessageSettingActivity> controller = Robolectric.buildActivity(MessageSettingActivity.class,
                new Intent(app, MessageSettingActivity.class)).setup();
        settle();
        // a rotation: the fragment manager restores the settings body
        controller.recreate();
        settle();
        ViewGroup body = controller.get().findViewById(R.id.base_toolbar_fl_container);
        assertEquals(1, body.getChildCount());
        assertEquals("消息接收设置", ((TextView) controller.get().findViewById(R.id.tv_title)).getText().toString());
        controller.pause().stop().destroy();
    }
}
