/*
 * Binds three MySlipSwitch controls to the signed-in user's own card. Each switch reads its
 * starting state with getNewsNoticeSwitchFromSQLite and a fixed key, and writes changes back with
 * updataNewsNoticeSwitch and the same key. Two rows open the sub-screens for new-message and
 * pushed-message switches. onResume refreshes a label showing whether system notifications are
 * enabled for the app, which is found by reflection into the notification service.
 */
package com.icbc.oisc.UI.settingPage;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.BaseFragment;
import com.icbc.oisc.UI.widget.MySlipSwitch;
import com.icbc.oisc.application.IMApp;
import com.icbc.oisc.datastruct.UserCard;
import com.icbc.oisc.utils.ContextHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 类说明：消息接收设置
 */
public class MessageSettingFragment extends BaseFragment {

    /**
     * Kept so that onResume can reach notification_state_view after initView has returned.
     */
    private View view;

    @Override
    public int setContentLayout() {
        return R.layout.setting_activity_layout;
    }

    @Override
    public void initView(View view) {
        this.view = view;
        final MySlipSwitch voiceSwitch = (MySlipSwitch) view.findViewById(R.id.voice_switch);
        final MySlipSwitch shakeSwitch = (MySlipSwitch) view.findViewById(R.id.shake_switch);
        final MySlipSwitch pushShowDetailSwitch = (MySlipSwitch) view.findViewById(R.id.push_show_detail_switch);
        final UserCard userCard = IMApp.getInstance().getContactManager().getSelfCard();
        // 还未获取到自己的名片
        if (userCard == null) {
            // view is already stored above this return, so the notification label in onResume
            // still works. The switches, however, keep their layout default state, and neither
            // navigation row gets a click listener.
            return;
        }
        // The voice switch uses key 2L and the shake switch uses key 4L. Only a stored value of
        // exactly 1 shows as on, so 0 or any other value shows as off.
        int bVoice = userCard.getNewsNoticeSwitchFromSQLite(2L);
        int bShake = userCard.getNewsNoticeSwitchFromSQLite(4L);

        // 初始化通知声音和震动
        if (bVoice == 1) {
            voiceSwitch.setSwitchState(true);
        } else {
            voiceSwitch.setSwitchState(false);
        }
        if (bShake == 1) {
            shakeSwitch.setSwitchState(true);
        } else {
            shakeSwitch.setSwitchState(false);
        }
        // 设置通知声音和震动的开关
        voiceSwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {

            @Override
            public void onSwitched(boolean isSwitchOn) {
                // Writes the same key with the new state, which makes the if/else equivalent to
                // passing isSwitchOn directly.
                if (isSwitchOn) {
                    userCard.updataNewsNoticeSwitch(2L, true);
                } else {
                    userCard.updataNewsNoticeSwitch(2L, false);
                }
            }
        });
        shakeSwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {

            @Override
            public void onSwitched(boolean isSwitchOn) {
                if (isSwitchOn) {
                    userCard.updataNewsNoticeSwitch(4L, true);
                } else {
                    userCard.updataNewsNoticeSwitch(4L, false);
                }
            }
        });

        // 接收新消息通知设置
        view.findViewById(R.id.msg_rcv_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The msg_rcv_tips row opens MessageSettingPushMessageSwitchActivity, whose
                // fragment uses the msg_rcv layout.
                Intent intent = new Intent(getActivity(), MessageSettingPushMessageSwitchActivity.class);
                startActivity(intent);
            }
        });

        // 显示推送消息设置
        view.findViewById(R.id.msg_show_tips).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The msg_show_tips row opens MessageSettingReceivedMessageSwitchActivity, whose
                // fragment uses the msg_show layout.
                Intent intent = new Intent(getActivity(), MessageSettingReceivedMessageSwitchActivity.class);
                startActivity(intent);
            }
        });

        // The detail switch uses key 1L with the same rule that only a value of 1 counts as on.
        pushShowDetailSwitch.setSwitchState(userCard.getNewsNoticeSwitchFromSQLite(1L) == 1);
        pushShowDetailSwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
               if(isSwitchOn){
                   userCard.updataNewsNoticeSwitch(1L, true);
               }else {
                   userCard.updataNewsNoticeSwitch(1L, false);
               }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void destroyView() {

    }

    @Override
    public void onResume() {
        // Runs on every resume, so the label picks up a change made in the system settings; it
        // shows oisc_is_opened when the check returns true and oisc_is_closed otherwise.
        super.onResume();
        ((TextView)view.findViewById(R.id.notification_state_view)).setText(getString(areNotificationsEnabled() ? R.string.oisc_is_opened :R.string.oisc_is_closed));
    }

    //---------------通知管理开关------------------------------
    public static boolean areNotificationsEnabled() {
        // Static, so it works from the application context supplied by ContextHelper instead of
        // this fragment's context.
        return isEnableV26(ContextHelper.getContext());
    }

    //判断是否开启了通知
    private static boolean isEnableV19(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsCls = null;
        try {
            appOpsCls = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsCls.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
                    String.class);
            Field opPostNotificationValue = appOpsCls.getDeclaredField("OP_POST_NOTIFICATION");

            int value = (int)opPostNotificationValue.get(Integer.class);
            return ((int)checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reflects into NotificationManager's hidden getService method to get the backing service
     * object, then calls its areNotificationsEnabledForPackage with the app's package name and
     * uid. Any reflection failure returns true, so only a call that succeeds can make the label
     * read as closed.
     */
    private static boolean isEnableV26(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        boolean areNotificationsEnabled = false;
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Method getService = mNotificationManager.getClass().getDeclaredMethod("getService");
            getService.setAccessible(true);
            Object sService = getService.invoke(mNotificationManager);
            Method areNotificationsEnabled1= sService.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, Integer.TYPE);
            areNotificationsEnabled1.setAccessible(true);
            areNotificationsEnabled = (boolean)areNotificationsEnabled1.invoke(sService, pkg, uid);
        } catch (Exception e) {
            return true;
        }
        return areNotificationsEnabled;
    }

    private static void gotoSetNotification(){
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, ContextHelper.getContext().getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContextHelper.getContext().startActivity(intent);
    }
}
