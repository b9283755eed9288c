/*
 * Binds each start-menu bean into the old-style menu row: the title through the binding variable,
 * the description straight onto its text view.
 */
package com.talmetec.common.page.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.R;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.databinding.CommonRecyclerItemOldStartMenuBinding;
import com.talmetec.common.model.common.BuddyStartMenuBean;

import java.util.List;

public class OldStartMenuAdapter extends BaseAdapter<BuddyStartMenuBean, CommonRecyclerItemOldStartMenuBinding> {
    public OldStartMenuAdapter(List<BuddyStartMenuBean> data) {
        super(R.layout.common_recycler_item_old_start_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuddyStartMenuBean bean, CommonRecyclerItemOldStartMenuBinding binding) {
        binding.setTitle(bean.getTitle());
        // The title colour is set on every bind, so recycled rows always show it.
        binding.tvTitle.setTextColor(getContext().getColor(R.color.black_2C));
        binding.tvDesc.setText(bean.getDesc());
    }
}
