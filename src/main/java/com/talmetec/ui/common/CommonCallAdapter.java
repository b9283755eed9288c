/*
 * Lists CallItem entries as rows showing a service name and its info, and forwards row taps to an
 * optional listener. getItemCount returns 0 while no list has been set. The list can be read back
 * through getItems.
 */
package com.talmetec.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.model.common.CallItem;

import java.util.List;

public class CommonCallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CallItem> items;

    public List<CallItem> getItems() {
        return items;
    }

    public void setItems(List<CallItem> items) {
        this.items = items;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_dial, parent, false);
        return new CommonCallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every row is created by onCreateViewHolder as a CommonCallViewHolder, so this cast
        // holds.
        CommonCallViewHolder newHolder = (CommonCallViewHolder) holder;

        newHolder.itemName.setText(items.get(position).getServiceName());
        newHolder.itemInfo.setText(items.get(position).getInfo());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows and never calls
        // onBindViewHolder.
        return (null == items) ? 0 : items.size();
    }

    private ItemClickListener itemClickListener;

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class CommonCallViewHolder extends RecyclerView.ViewHolder {

        TextView itemName;
        TextView itemInfo;
        ImageView dialImg;

        public CommonCallViewHolder(final View itemView) {
            super(itemView);

            itemName = itemView.findViewById(R.id.tv_service_name);
            itemInfo = itemView.findViewById(R.id.tv_service_info);
            dialImg = itemView.findViewById(R.id.iv_dial);

            // The listener is read from the adapter at tap time, so a listener set after the rows
            // exist still receives taps, along with the row's current layout position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
