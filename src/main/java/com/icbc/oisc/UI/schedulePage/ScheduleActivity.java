/*
 * Hosts the schedule list in a toolbar activity, giving the base class a ScheduleFragment and the
 * schedule title. Each time the activity starts, a background thread reads a preference. When
 * showing received schedule messages is turned off, it marks every message of type 3, the schedule
 * type, as read for the current IM user.
 */
package com.icbc.oisc.UI.schedulePage;

import androidx.fragment.app.Fragment;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.BaseToolbarActivity;
import com.icbc.oisc.imlite.dao.OISCMessageDao;
import com.icbc.oisc.manager.OISCManager;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScheduleActivity extends BaseToolbarActivity {
    @Override
    public Fragment getTransFragment() {
        return new ScheduleFragment();
    }

    @Override
    public String getToolsBarTitle() {
        return getString(R.string.oisc_schedule);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs off the main thread because it reads preferences and writes to the message
        // database; nothing is posted back to the UI afterwards.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferenceUtil mSharedPreferenceUtil = new SharedPreferenceUtil(ContextHelper.getContext(), "SP_KEY_OISC");
                // Defaults to true, so when no value is stored no messages are marked read.
                boolean showMessage = mSharedPreferenceUtil.getBooleanValue("SP_KEY_SHOW_RECEIVED_SCHEDULE_MESSAGE", true);
                if (!showMessage) {
                    // 将所有日程消息设置为已读状态
                    List<Integer> arraylist = new ArrayList<>(Arrays.asList(3));
                    OISCMessageDao.getInstance().setAllMessagesRead(OISCManager.getInstance().getIMUserId(), arraylist);
                }
            }
        }).start();
    }
}
