/*
 * Two switches are stored in the "SP_KEY_OISC" preferences, and each toggle writes its key at
 * once, with true as the default when a key is absent. The states read in initView are kept as a
 * snapshot. On teardown, destroyView compares that snapshot with the final switch states to mark a
 * message category read and to tell the main page's message list that something changed.
 */
package com.icbc.oisc.UI.settingPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.BaseFragment;
import com.icbc.oisc.UI.widget.MySlipSwitch;
import com.icbc.oisc.imlite.dao.OISCMessageDao;
import com.icbc.oisc.manager.OISCManager;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class MessageSettingReceivedMessageFragment extends BaseFragment {

    /**
     * Holds the state as it was at open and is not updated on toggle, so destroyView sees only the
     * net change. For example, toggling off and then back on again counts as no change.
     */
    private boolean isSmartSecretarySwitchOpen;

    private boolean isFreshNewsSwitchOpen;

    private MySlipSwitch smartSecretarySwitch;

    private MySlipSwitch freshNewsSwitch;

    @Override
    public int setContentLayout() {
        return R.layout.setting_activity_msg_show_layout;
    }

    @Override
    public void initView(View view) {
        // Both keys default to true, so a user who has never toggled sees both switches on.
        final SharedPreferenceUtil sharedPreferenceUtil = new SharedPreferenceUtil(ContextHelper.getContext(), "SP_KEY_OISC");

        isSmartSecretarySwitchOpen = sharedPreferenceUtil.getBooleanValue("SP_KEY_SHOW_RECEIVED_SCHEDULE_MESSAGE", true);
        smartSecretarySwitch = (MySlipSwitch) view.findViewById(R.id.smart_secretary_switch);
        smartSecretarySwitch.setSwitchState(isSmartSecretarySwitchOpen);
        smartSecretarySwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                // 1、智能秘书开关
                sharedPreferenceUtil.writeBooleanValue("SP_KEY_SHOW_RECEIVED_SCHEDULE_MESSAGE", isSwitchOn);
            }
        });

        isFreshNewsSwitchOpen = sharedPreferenceUtil.getBooleanValue("SP_KEY_SHOW_RECEIVED_SPECIAL_OFFER_MESSAGE", true);
        freshNewsSwitch = (MySlipSwitch) view.findViewById(R.id.fresh_news_switch);
        freshNewsSwitch.setSwitchState(isFreshNewsSwitchOpen);

        freshNewsSwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                // 2、新鲜资讯开关
                sharedPreferenceUtil.writeBooleanValue("SP_KEY_SHOW_RECEIVED_SPECIAL_OFFER_MESSAGE", isSwitchOn);
            }
        });

    }

    /**
     * <p>Fragment已经销毁View</p>
     */
    @Override
    protected void destroyView() {

        // Only an on-to-off change marks messages read; an off-to-on change does nothing here. The
        // DAO call runs on a new thread, with category 3 passed as a single-element list.
        if (!smartSecretarySwitch.getSwitchState() && isSmartSecretarySwitchOpen) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OISCMessageDao.getInstance().setAllMessagesRead(OISCManager.getInstance().getIMUserId(), new ArrayList<>(Arrays.asList(3)));
                }
            }).start();
        }

        // This is the same on-to-off rule for the second switch, with category 4.
        if (!freshNewsSwitch.getSwitchState() && isFreshNewsSwitchOpen) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OISCMessageDao.getInstance().setAllMessagesRead(OISCManager.getInstance().getIMUserId(), new ArrayList<>(Arrays.asList(4)));
                }
            }).start();
        }

        // Broadcasts when at least one switch differs from its opening state, and the extras carry
        // both final states, including the one that did not change.
        if (isSmartSecretarySwitchOpen != smartSecretarySwitch.getSwitchState() || isFreshNewsSwitchOpen != freshNewsSwitch.getSwitchState()) {
            // 通知主页消息列表发生变化
            Intent intent = new Intent();
            intent.putExtra("isSmartSecretarySwitchOpen", smartSecretarySwitch.getSwitchState());
            intent.putExtra("isFreshNewsSwitchOpen", freshNewsSwitch.getSwitchState());
            intent.setAction("ACTION_MAIN_PAGE_MESSAGE_LIST_CHANGED");
            ContextHelper.getContext().sendBroadcast(intent);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
