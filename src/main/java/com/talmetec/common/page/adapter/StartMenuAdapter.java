/*
 * Binds each start-menu bean into the common_recycler_item_start_menu row: title through the
 * binding variable, description set on tvDesc.
 */
package com.talmetec.common.page.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.R;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding;
import com.talmetec.common.model.common.BuddyStartMenuBean;

import java.util.List;

public class StartMenuAdapter extends BaseAdapter<BuddyStartMenuBean, CommonRecyclerItemStartMenuBinding> {
    public StartMenuAdapter(List<BuddyStartMenuBean> data) {
        super(R.layout.common_recycler_item_start_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuddyStartMenuBean bean, CommonRecyclerItemStartMenuBinding binding) {
        binding.setTitle(bean.getTitle());
        // Applied on each bind so reused rows keep the same title colour.
        binding.tvTitle.setTextColor(getContext().getColor(R.color.black_2C));
        binding.tvDesc.setText(bean.getDesc());
    }
}
