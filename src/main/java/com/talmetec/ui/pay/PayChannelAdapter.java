package com.talmetec.ui.pay;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.R;
import com.talmetec.common.base.BaseSelectAdapter;
import com.talmetec.databinding.AppRecyclerItemPayChannelBinding;
import com.talmetec.model.pay.PayChannel;

import java.util.List;

/**
 * The pay channels of the portal pay screen, one selectable row each; the first starts selected.
 */
public class PayChannelAdapter extends BaseSelectAdapter<PayChannel, AppRecyclerItemPayChannelBinding> {

    public PayChannelAdapter(List<PayChannel> data) {
        super(R.layout.app_recycler_item_pay_channel, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PayChannel item, AppRecyclerItemPayChannelBinding dataBinding) {
        dataBinding.setItem(item);
        dataBinding.setSelected(getItemPosition(item) == getSelectedPosition());
    }
}
