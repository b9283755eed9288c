/*
 * Binds roaming package entries to list rows, showing the title, the subtitle, an apply button and
 * the package's destinations joined into one line. The base adapter supplies the data list, the
 * context and the item click listener; this class builds the holders and fills them by position.
 */
package com.talmetec.ui.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.common.db.model.Region;
import com.talmetec.databinding.DataRecyclerItemRoamingPackageBinding;
import com.talmetec.model.response.QueryRoamingVasDataResponse;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.base.BaseRecyclerAdapter;

public class RoamingPackageAdapter extends BaseRecyclerAdapter<QueryRoamingVasDataResponse.ListBean, RoamingPackageAdapter.DestinationHolder> {

    /**
     * Read once in the constructor by checking for the app language code "C", so an existing
     * adapter does not pick up a later language switch.
     */
    private boolean isZH;

    public RoamingPackageAdapter() {
        super();
        isZH = CTMApplication.getAppContext().getCommonElements().getLang().equals("C");
    }

    @Override
    protected DestinationHolder setViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.data_recycler_item_roaming_package, parent, false);
        return new DestinationHolder(v);
    }


    @Override
    protected void bindData(DestinationHolder holder, final int position) {
        DataRecyclerItemRoamingPackageBinding binding = holder.binding;
        QueryRoamingVasDataResponse.ListBean model = getData().get(position);
        binding.tvPackageName.setText(model.getTitle());
        binding.setSubTitle(model.getSubtitle());
        // The apply tap is forwarded to the base item listener with the bound position, so the
        // receiver looks the item up by index.
        binding.btnApply.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.OnItemClick(RoamingPackageAdapter.this, binding.btnApply, position);
            }

        });
        binding.setIsShow(true);

        // Chinese uses a full-width comma and other languages an ASCII one. Both are one
        // character, so the trim below removes exactly one: regions A and B give "A，B，", which is
        // trimmed to "A，B".
        StringBuilder destination = new StringBuilder();
        for (Region roa : model.getRegionList()) {
            if (isZH)
                destination.append(roa.getNationalNameTw()).append("，");
            else
                destination.append(roa.getNationalNameEn()).append(",");
        }
        // drop the trailing separator
        if (destination.length() > 0) {
            destination.delete(destination.length() - 1, destination.length());
        }

        // An empty region list yields an empty destination line.
        binding.tvPackageDestination.setText(destination.toString());
    }

    static  class DestinationHolder extends RecyclerView.ViewHolder {
        public DataRecyclerItemRoamingPackageBinding binding;

        public DestinationHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
