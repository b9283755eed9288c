/*
 * Each Service becomes a row showing its icon resource and its name; a null list shows no rows.
 * The click handler is attached once per view holder and reads the row position only when tapped.
 */
package com.talmetec.ui.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.model.service.Service;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

/**
 * The rows of the personal info screen: an icon and a name each. A tap reports the row's position
 * to the item click listener.
 */
public class ModifyPersonInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Service> services;
    private ItemClickListener itemClickListener;

    /**
     * The list is kept as given; a null list counts as empty in getItemCount.
     */
    public ModifyPersonInfoAdapter(List<Service> services) {
        this.services = services;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_modify_person_info, parent, false);
        return new ModifyPersonInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        ModifyPersonInfoViewHolder viewHolder = (ModifyPersonInfoViewHolder) holder;
        viewHolder.icon.setImageResource(services.get(position).getIcon());
        viewHolder.name.setText(services.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return services == null ? 0 : services.size();
    }

    public class ModifyPersonInfoViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ModifyPersonInfoViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_service_icon);
            name = itemView.findViewById(R.id.tv_service_name);
            // Set once when the holder is created, not on each bind; a recycled holder therefore
            // reports the row it shows at the moment of the tap.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the rows exist still
                    // works; with none set, taps do nothing.
                    if (itemClickListener != null) {
                        // getLayoutPosition is the position in the last completed layout, which
                        // can lag the adapter while updates are pending.
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
