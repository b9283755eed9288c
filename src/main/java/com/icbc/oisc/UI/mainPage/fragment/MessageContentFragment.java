/*
 * Feeds the main-page message list from two sources: the message manager's new-message callback
 * and three local broadcast actions. initData attaches both sources and cleanData detaches them
 * and clears the adapter, so the two must run as a pair. The adapter field is set in createAdapter
 * and every handler calls it, so it must exist before either source fires. New messages are
 * filtered by type before they reach the adapter. Broadcasts are turned into an item removal, an
 * amount-visibility change or a reload by type.
 */
package com.icbc.oisc.UI.mainPage.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.icbc.oisc.UI.BaseListFragment;
import com.icbc.oisc.UI.mainPage.MessageContentRecyclerViewAdapter;
import com.icbc.oisc.UI.view.DividerItemDecoration;
import com.icbc.oisc.constant.Constants;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.listener.NewOISCMessageListener;
import com.icbc.oisc.manager.MessageManager;
import com.icbc.oisc.utils.ContextHelper;
import com.icbc.oisc.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The message list of the message centre's main page: balance changes, and schedule and
 * special-offer messages while the receive settings show them there, newest first. It follows new
 * messages, removals on the detail pages, the amount-hiding toggle and changes of the receive
 * settings.
 */
public class MessageContentFragment extends BaseListFragment implements NewOISCMessageListener {

    private MessageContentRecyclerViewAdapter adapter;

    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new MessageContentRecyclerViewAdapter(getActivity(), this);
        return adapter;
    }

    @Override
    protected void initData(Bundle bundle) {
        getRecycleView().addItemDecoration(new DividerItemDecoration());
        // Paired with removeNewOISCMessageListener in cleanData; a listener left in place would
        // keep calling into a destroyed fragment.
        MessageManager.getInstance().setNewOISCMessageListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_ITEM_REMOVED");
        intentFilter.addAction("ACTION_MAIN_PAGE_IS_MONEY_SHOWN_CHANGED");
        intentFilter.addAction("ACTION_MAIN_PAGE_MESSAGE_LIST_CHANGED");
        // From Android 13 (API 33) a receiver registered at run time must state whether it is
        // exported. RECEIVER_NOT_EXPORTED limits these actions to broadcasts from this app, and
        // older versions take the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // cleanData must unregister on the same context. Unregistering a receiver that was
            // never registered throws IllegalArgumentException, so cleanData relies on initData
            // having run.
            ContextHelper.getContext().registerReceiver(mainPageReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextHelper.getContext().registerReceiver(mainPageReceiver, intentFilter);
        }
    }

    @Override
    protected void cleanData() {
        // Both sources are detached before the adapter is cleared.
        MessageManager.getInstance().removeNewOISCMessageListener(this);
        ContextHelper.getContext().unregisterReceiver(mainPageReceiver);
        adapter.cleanData();
    }

    /**
     * Only the kinds this list shows are added: balance changes when they are open, schedule and
     * special-offer messages while their receive switches are on.
     */
    @Override
    public void newOISCMessageReceive(List<OISCMessageBean> messages) {
        // Both switches default to true, so with nothing stored, schedule (type 3) and
        // special-offer (type 4) messages are shown.
        SharedPreferenceUtil sharedPreferenceUtil = new SharedPreferenceUtil(ContextHelper.getContext(), "SP_KEY_OISC");
        boolean isScheduledMessageOn = sharedPreferenceUtil.getBooleanValue("SP_KEY_SHOW_RECEIVED_SCHEDULE_MESSAGE", true);
        boolean isSpecialOfferMessageOn = sharedPreferenceUtil.getBooleanValue("SP_KEY_SHOW_RECEIVED_SPECIAL_OFFER_MESSAGE", true);
        List<OISCMessageBean> shown = new ArrayList<>();
        for (OISCMessageBean message : messages) {
            int type = message.getMessageType();
            // For a batch of types [1, 3, 4, 2] with the balance-change flag on and the schedule
            // switch off, shown keeps the type 1 and type 4 messages. Any type other than 1, 3 or
            // 4 is always dropped.
            if ((type == 1 && Constants.isBalanceChangedOpen)
                    || (type == 3 && isScheduledMessageOn)
                    || (type == 4 && isSpecialOfferMessageOn)) {
                shown.add(message);
            }
        }
        // With nothing left the list neither changes nor scrolls.
        if (shown.isEmpty()) {
            return;
        }
        adapter.updateNewMessage(shown);
        // Position 0 holds the newest message, so the arrivals come into view.
        getRecycleView().scrollToPosition(0);
    }

    /**
     * Kept in a field so the same instance is registered in initData and unregistered in
     * cleanData.
     */
    private final BroadcastReceiver mainPageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Comparing from the constant side means a null action matches no branch instead of
            // throwing. A missing MESSAGE_ID extra reaches itemRemoved as null.
            if ("ACTION_ITEM_REMOVED".equals(action)) {
                adapter.itemRemoved(intent.getStringExtra("MESSAGE_ID"));
            } else if ("ACTION_MAIN_PAGE_IS_MONEY_SHOWN_CHANGED".equals(action)) {
                adapter.moneyHideChanged();
            } else if ("ACTION_MAIN_PAGE_MESSAGE_LIST_CHANGED".equals(action)) {
                adapter.updateMessageListByType();
            }
        }
    };
}
