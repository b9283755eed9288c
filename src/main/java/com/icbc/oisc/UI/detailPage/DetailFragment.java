/*
 * Detail list fragment that takes an index and a message type as arguments. The type chooses which
 * messages its adapter loads, and the index is the row scrolled to at start. Between initData and
 * cleanData it listens for new messages, inserts type-1 ones at the top and scrolls back to them.
 */
package com.icbc.oisc.UI.detailPage;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.icbc.oisc.UI.BaseListFragment;
import com.icbc.oisc.UI.view.DividerItemDecoration;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.listener.NewOISCMessageListener;
import com.icbc.oisc.manager.MessageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @file : DetailFragment.java
 * 详情列表Fragment
 */

public class DetailFragment extends BaseListFragment implements NewOISCMessageListener {
    private static final String ARGS_INDEX = "ARGS_INDEX";
    private static final String ARGS_TYPE = "ARGS_TYPE";
    private int mType;
    private DetailRecyclerViewAdapter detailRecyclerViewAdapter;

    /**
     * Packs the index and type into the fragment arguments, which are kept with the fragment when
     * it is recreated.
     */
    public static DetailFragment newInstance(int index, int type) {
        DetailFragment detailFragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARGS_INDEX, index);
        args.putInt(ARGS_TYPE, type);
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Falls back to the saved state when no arguments were set. createAdapter reads mType, so
        // it is set here.
        if (bundle == null)
            bundle = savedInstanceState;
        mType = bundle.getInt(ARGS_TYPE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        int index = savedInstanceState.getInt(ARGS_INDEX);
        getRecycleView().addItemDecoration(new DividerItemDecoration());
        // Starts the list at the position passed in as index.
        getRecycleView().scrollToPosition(index);
        //接收新消息
        MessageManager.getInstance().setNewOISCMessageListener(this);
    }

    @Override
    protected void cleanData() {
        MessageManager.getInstance().removeNewOISCMessageListener(this);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        detailRecyclerViewAdapter = new DetailRecyclerViewAdapter(mActivity, mType , this);
        return detailRecyclerViewAdapter;
    }

    @Override
    public void newOISCMessageReceive(List<OISCMessageBean> storedMessageBeanList) {
        // Same filter as the list screen: a copy is pruned from the end so only type-1 messages
        // remain, whatever type this fragment shows.
        List<OISCMessageBean> tempStoredMessageBeanList = new ArrayList<>(storedMessageBeanList);
        for (int i = tempStoredMessageBeanList.size() - 1; i >= 0; i--) {
            if (tempStoredMessageBeanList.get(i).getMessageType() != 1) {
                tempStoredMessageBeanList.remove(i);
            }
        }
        // An empty result leaves the adapter and the scroll position unchanged.
        if (tempStoredMessageBeanList.isEmpty()) {
            return;
        }
        detailRecyclerViewAdapter.updateNewMessage(tempStoredMessageBeanList);
        getRecycleView().scrollToPosition(0);
    }


}
