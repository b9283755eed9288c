/*
 * Shows special-offer messages in a list whose adapter loads stored pages by itself. During set-up
 * the fragment registers with the message manager, so newly arrived type-4 messages are pushed to
 * the top of the list and the view scrolls back to them.
 */
package com.icbc.oisc.UI.specialOfferPage;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.icbc.oisc.UI.BaseListFragment;
import com.icbc.oisc.UI.view.DividerItemDecoration;
import com.icbc.oisc.datastruct.messageBean.OISCMessageBean;
import com.icbc.oisc.listener.NewOISCMessageListener;
import com.icbc.oisc.manager.MessageManager;

import java.util.ArrayList;
import java.util.List;

public class SpecialOfferFragment extends BaseListFragment implements NewOISCMessageListener {
    private SpecialOfferRecyclerViewAdapter adapter;
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getRecycleView().addItemDecoration(new DividerItemDecoration());
        // Paired with the removal in cleanData, so registration follows the fragment's set-up and
        // clean-up steps.
        MessageManager.getInstance().setNewOISCMessageListener(this);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // mContext is set in onAttach, so the adapter must be created after attachment. The
        // adapter also starts its first page load inside its own constructor.
        adapter = new SpecialOfferRecyclerViewAdapter(mContext, this);
        return adapter;
    }

    @Override
    protected void cleanData() {
        MessageManager.getInstance().removeNewOISCMessageListener(this);
    }

    @Override
    public void newOISCMessageReceive(List<OISCMessageBean> newMessages) {
        // Works on a copy so the caller's list is not changed by the removals below. Walking
        // backwards keeps the remaining indexes valid while elements are removed.
        List<OISCMessageBean> list = new ArrayList<>(newMessages);
        // keep only special offer messages (type 4)
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getMessageType() != 4) {
                list.remove(i);
            }
        }
        // A batch with no special offers leaves both the list and the scroll position untouched.
        if (list.isEmpty()) {
            return;
        }
        adapter.updateNewMessage(list);
        getRecycleView().scrollToPosition(0);
    }
}
