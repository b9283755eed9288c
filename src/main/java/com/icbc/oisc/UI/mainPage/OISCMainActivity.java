package com.icbc.oisc.UI.mainPage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icbc.oisc.R;
import com.icbc.oisc.UI.BaseActivity;
import com.icbc.oisc.UI.mainPage.fragment.MessageContentFragment;
import com.icbc.oisc.UI.settingPage.MessageSettingActivity;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.imlite.dao.OISCMessageDao;
import com.icbc.oisc.listener.NewOISCMessageListener;
import com.icbc.oisc.manager.MessageManager;
import com.icbc.oisc.manager.OISCManager;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The message centre's main page (OISCManager.gotoMessageCenter): the kinds of messages on top
 * (balance changes, schedule, bank news, special offers; schedule and special offers carry their
 * unread count while they are not shown in the list below), the message list, and the settings
 * button. Leaving the page marks the messages it listed as read and tells the host the new unread
 * count.
 */
public class OISCMainActivity extends BaseActivity implements NewOISCMessageListener {

    private MessageTypeRecyclerViewAdapter typeAdapter;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutId() {
        return R.layout.oisc_main_activity_layout;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.oisc_message_center);
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ImageView settingView = findViewById(R.id.setting_view);
        settingView.setImageResource(R.drawable.setting_icon);
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OISCMainActivity.this, MessageSettingActivity.class));
            }
        });

        RecyclerView typeRecyclerView = findViewById(R.id.message_type_recycler_view);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        typeAdapter = new MessageTypeRecyclerViewAdapter(this);
        typeRecyclerView.setAdapter(typeAdapter);

        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new MessageContentFragment())
                    .commitAllowingStateLoss();
        }

        MessageManager.getInstance().setNewOISCMessageListener(this);
        IntentFilter intentFilter = new IntentFilter("ACTION_MAIN_PAGE_MESSAGE_LIST_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextHelper.getContext().registerReceiver(listChangedReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextHelper.getContext().registerReceiver(listChangedReceiver, intentFilter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadCounts();
    }

    @Override
    protected void onDestroy() {
        MessageManager.getInstance().removeNewOISCMessageListener(this);
        ContextHelper.getContext().unregisterReceiver(listChangedReceiver);
        final List<Integer> listedTypes = getListedTypes();
        new Thread(new Runnable() {
            @Override
            public void run() {
                long userId = OISCManager.getInstance().getIMUserId();
                if (!listedTypes.isEmpty()) {
                    OISCMessageDao.getInstance().setAllMessagesRead(userId, listedTypes);
                }
                final int unread = OISCMessageDao.getInstance().queryUnReadMessagesCount(userId,
                        new ArrayList<>(Arrays.asList(1, 3, 4)));
                MessageManager.getInstance().setUnReadOISCMessageCount(unread);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (OISCManager.getInstance().getUnreadMessageListener() != null) {
                            OISCManager.getInstance().getUnreadMessageListener().unreadMessageUpdate(unread);
                        }
                    }
                });
            }
        }).start();
        super.onDestroy();
    }

    @Override
    public void newOISCMessageReceive(List<OISCMessageBean> messages) {
        updateUnreadCounts();
    }

    /**
     * The kinds the list below shows, by the same rule as its adapter.
     */
    private List<Integer> getListedTypes() {
        SharedPreferenceUtil sharedPreferenceUtil = new SharedPreferenceUtil(ContextHelper.getContext(), "SP_KEY_OISC");
        List<Integer> types = new ArrayList<>();
        if (Constants.isBalanceChangedOpen) {
            types.add(1);
        }
        if (sharedPreferenceUtil.getBooleanValue("SP_KEY_SHOW_RECEIVED_SCHEDULE_MESSAGE", true)) {
            types.add(3);
        }
        if (sharedPreferenceUtil.getBooleanValue("SP_KEY_SHOW_RECEIVED_SPECIAL_OFFER_MESSAGE", true)) {
            types.add(4);
        }
        return types;
    }

    private void updateUnreadCounts() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SharedPreferenceUtil sharedPreferenceUtil = new SharedPreferenceUtil(ContextHelper.getContext(), "SP_KEY_OISC");
                final boolean isScheduleShown = sharedPreferenceUtil.getBooleanValue("SP_KEY_SHOW_RECEIVED_SCHEDULE_MESSAGE", true);
                final boolean isSpecialOfferShown = sharedPreferenceUtil.getBooleanValue("SP_KEY_SHOW_RECEIVED_SPECIAL_OFFER_MESSAGE", true);
                long userId = OISCManager.getInstance().getIMUserId();
                final int scheduleUnread = OISCMessageDao.getInstance().queryUnReadMessagesCount(userId,
                        new ArrayList<>(Arrays.asList(3)));
                final int specialOfferUnread = OISCMessageDao.getInstance().queryUnReadMessagesCount(userId,
                        new ArrayList<>(Arrays.asList(4)));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        typeAdapter.updateScheduleMessageState(isScheduleShown, scheduleUnread);
                        typeAdapter.updateSpecialOfferMessageState(isSpecialOfferShown, specialOfferUnread);
                    }
                });
            }
        }).start();
    }

    private final BroadcastReceiver listChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUnreadCounts();
        }
    };
}
