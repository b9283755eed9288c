/*
 * Lists national roaming regions, showing each name in a language chosen once from the app's
 * language setting. Rows are created from a data-binding layout and filled by bindData from the
 * base adapter's data list.
 */
package com.talmetec.ui.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.databinding.DataRecyclerItemRoamingRegionBinding;
import com.talmetec.model.response.GetRegionsResponse;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.base.BaseRecyclerAdapter;

public class RoamingNationalAdapter extends BaseRecyclerAdapter<GetRegionsResponse.DataBean.NationalListBean, RoamingNationalAdapter.Holder> {

    /**
     * Read once when the adapter is built, so a later language change shows only in a new adapter.
     */
    boolean isZh = CTMApplication.getAppContext().getCommonElements().getLang().equals("C");

    @Override
    protected Holder setViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.data_recycler_item_roaming_region, parent, false);
        return new Holder(view);
    }

    @Override
    protected void bindData(Holder holder, int position) {
        DataRecyclerItemRoamingRegionBinding binding = holder.binding;
        // Language code "C" shows the Tw name, or the En name when there is none; any other code
        // shows the En name.
        if (isZh && getData().get(position).getNationalNameTw() != null) {
            binding.text.setText(getData().get(position).getNationalNameTw());
        } else {
            binding.text.setText(getData().get(position).getNationalNameEn());
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        public DataRecyclerItemRoamingRegionBinding binding;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Attaches the row's data binding to the inflated view so bindData can reach its text
            // view through binding.text.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
