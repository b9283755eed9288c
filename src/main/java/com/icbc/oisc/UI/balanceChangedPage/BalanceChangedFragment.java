/*
 * Lists balance-change messages (type 1) and keeps the list current from two sources. New messages
 * arrive through the MessageManager listener, are filtered to type 1 and inserted at the top.
 * Deletions made on the detail screen arrive as an ACTION_ITEM_REMOVED broadcast carrying the hex
 * message ID. initData registers both hooks and cleanData removes both, so the two must stay
 * paired.
 */
package com.icbc.oisc.UI.balanceChangedPage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.icbc.oisc.UI.BaseListFragment;
import com.icbc.oisc.UI.view.DividerItemDecoration;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.listener.NewOISCMessageListener;
import com.icbc.oisc.manager.MessageManager;
import com.icbc.oisc.utils.ContextHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @file : BalanceChangedFragment.java
 * 所有余额变动通知详情列表Fragment
 */

public class BalanceChangedFragment extends BaseListFragment implements NewOISCMessageListener {
    private BalanceChangedRecyclerViewAdapter adapter;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for createAdapter, which passes it to the adapter as its context.
        mContext = context;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Stored so the message listener and the removal receiver both reach the same adapter.
        adapter = new BalanceChangedRecyclerViewAdapter(mContext, this);
        return adapter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getRecycleView().addItemDecoration(new DividerItemDecoration());
        //接收新消息
        MessageManager.getInstance().setNewOISCMessageListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_ITEM_REMOVED");
        // On API level TIRAMISU and above the receiver is registered as not exported, so
        // broadcasts from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextHelper.getContext().registerReceiver(isItemRemovedReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextHelper.getContext().registerReceiver(isItemRemovedReceiver, intentFilter);
        }
    }

    @Override
    protected void cleanData() {
        MessageManager.getInstance().removeNewOISCMessageListener(this);
        ContextHelper.getContext().unregisterReceiver(isItemRemovedReceiver);

    }

    @Override
    public void newOISCMessageReceive(List<OISCMessageBean> storedMessageBeanList) {
        // Filters a copy so the caller's list is left untouched. Iterating from the end keeps the
        // indices of unvisited entries valid as items are removed.
        List<OISCMessageBean> tempStoredMessageBeanList = new ArrayList<>(storedMessageBeanList);
        for (int i = tempStoredMessageBeanList.size() - 1; i >= 0; i--) {
            if (tempStoredMessageBeanList.get(i).getMessageType() != 1) {
                tempStoredMessageBeanList.remove(i);
            }
        }
        // Nothing of type 1 arrived, so the adapter and the scroll position stay as they are.
        if (tempStoredMessageBeanList.isEmpty()) {
            return;
        }
        adapter.updateNewMessage(tempStoredMessageBeanList);
        getRecycleView().scrollToPosition(0);
    }

    private BroadcastReceiver isItemRemovedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing MESSAGE_TYPE extra reads as 0 and is ignored, like any type other than 1.
            int pos = intent.getIntExtra("MESSAGE_TYPE", 0);
            if (pos != 1) {
                return;
            }
            String messageID = intent.getStringExtra("MESSAGE_ID");
            adapter.itemRemoved(messageID);
            adapter.fetchLocalMessage();

        }
    };
}
