/*
 * Lists roaming regions with one name per row, picking the traditional Chinese or English name by
 * the app language. The base adapter holds the data and the context; this class inflates each row
 * and sets its single text view.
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

public class RoamingRegionAdapter extends BaseRecyclerAdapter<GetRegionsResponse.DataBean, RoamingRegionAdapter.Holder> {

    /**
     * Fixed at construction from the language code "C" and not updated if the language changes
     * afterward.
     */
    boolean isZh;

    public RoamingRegionAdapter() {
        super();
        isZh = CTMApplication.getAppContext().getCommonElements().getLang().equals("C");

    }

    @Override
    protected Holder setViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.data_recycler_item_roaming_region, parent, false);
        return new Holder(v);
    }

    @Override
    protected void bindData(Holder holder, final int position) {
        DataRecyclerItemRoamingRegionBinding binding = holder.binding;
        // No fallback to the other language is applied.
        if (isZh) {
            binding.text.setText(getData().get(position).getNationalNameTw());
        } else {
            binding.text.setText(getData().get(position).getNationalNameEn());
        }
    }

    static class Holder extends RecyclerView.ViewHolder {

        public DataRecyclerItemRoamingRegionBinding binding;

        public Holder(@NonNull View itemView) {
            super(itemView);
            // Requires the row layout to be a data-binding layout; the generated binding then
            // exposes the text view.
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
