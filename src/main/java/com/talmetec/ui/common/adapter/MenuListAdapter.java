/*
 * Adapts a list of items to rows inflated from item_common_list, each wrapped in a BaseViewHolder
 * typed for ItemCommonListBinding. Filling each row is handed to a caller-supplied MenuInterface,
 * while the base adapter keeps the data and the click handling.
 */
package com.talmetec.ui.common.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talmetec.R;
import com.talmetec.databinding.ItemCommonListBinding;
import com.talmetec.ui.common.base.BaseRecyclerAdapter;
import com.talmetec.ui.common.base.BaseViewHolder;
import com.zenmeno.commonlib.utils.CodeUtils;

public class MenuListAdapter<T> extends BaseRecyclerAdapter<T, BaseViewHolder<ItemCommonListBinding>> {
    private MenuInterface menuInterface;

    public void setMenuInterface(MenuInterface menuInterface) {
        this.menuInterface = menuInterface;
    }

    @Override
    protected BaseViewHolder<ItemCommonListBinding> setViewHolder(ViewGroup rootView) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return new BaseViewHolder<>(LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_common_list, rootView, false));
    }

    @Override
    protected void bindData(BaseViewHolder<ItemCommonListBinding> holder, int position) {
        // Rows stay unfilled until setMenuInterface is given a value that CodeUtils.isNotEmpty
        // accepts.
        if (CodeUtils.isNotEmpty(menuInterface))
            menuInterface.bindData(holder, position);
    }

    public interface MenuInterface {
        void bindData(BaseViewHolder<ItemCommonListBinding> holder, int position);
    }

}
