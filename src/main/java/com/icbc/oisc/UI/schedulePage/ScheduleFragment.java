/*
 * Shows schedule messages in the base list fragment, backed by a ScheduleRecyclerViewAdapter. It
 * registers with MessageManager for new messages in initData and unregisters in cleanData.
 * Incoming batches are filtered down to type 3 and prepended to the adapter, and then the list
 * scrolls to the top.
 */
package com.icbc.oisc.UI.schedulePage;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.icbc.oisc.UI.BaseListFragment;
import com.icbc.oisc.UI.view.DividerItemDecoration;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.listener.NewOISCMessageListener;
import com.icbc.oisc.manager.MessageManager;

import java.util.ArrayList;
import java.util.List;

public class ScheduleFragment extends BaseListFragment implements NewOISCMessageListener {
    /**
     * Captured in onAttach and passed to the adapter, so createAdapter must run after attachment.
     */
    private Context mContext;
    private ScheduleRecyclerViewAdapter adapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getRecycleView().addItemDecoration(new DividerItemDecoration());
        // Paired with the removal in cleanData; without it the manager would keep calling this
        // fragment after teardown.
        MessageManager.getInstance().setNewOISCMessageListener(this);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new ScheduleRecyclerViewAdapter(mContext, this);
        return adapter;
    }

    @Override
    protected void cleanData() {
        MessageManager.getInstance().removeNewOISCMessageListener(this);
    }

    @Override
    public void newOISCMessageReceive(List<OISCMessageBean> messages) {
        // 只更新日程消息
        List<OISCMessageBean> newMessages = new ArrayList<>(messages);
        // Walks backwards so that removing an item never shifts an index that has not been checked
        // yet.
        for (int i = newMessages.size() - 1; i >= 0; i--) {
            if (newMessages.get(i).getMessageType() != 3) {
                newMessages.remove(i);
            }
        }
        // A batch with no schedule messages leaves the list and scroll position untouched.
        if (newMessages.isEmpty()) {
            return;
        }
        adapter.updateNewMessage(newMessages);
        getRecycleView().scrollToPosition(0);
    }

}
