/*
 * Shows CallItem entries as rows of service name and info beside a dial icon, inflated from
 * item_barring_call_dial. Items are supplied by setItems as a plain reference, with no notify call
 * made here. Row clicks are forwarded with the clicked view and position to the ItemClickListener,
 * looked up when the click happens.
 */
package com.talmetec.ui.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.common.CallItem;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class BarringCallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CallItem> items;
    private ItemClickListener itemClickListener;

    public List<CallItem> getItems() {
        return items;
    }

    public void setItems(List<CallItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_barring_call_dial, parent, false);
        return new CommonCallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommonCallViewHolder viewHolder = (CommonCallViewHolder) holder;
        // Only the two texts change per row; the dial image keeps whatever the layout defines.
        viewHolder.itemName.setText(items.get(position).getServiceName());
        viewHolder.itemInfo.setText(items.get(position).getInfo());
    }

    @Override
    public int getItemCount() {
        // A null item list, the state before setItems, counts as zero rows.
        return items == null ? 0 : items.size();
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class CommonCallViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_service_name) TextView itemName;
        @BindView(R.id.tv_service_info) TextView itemInfo;
        @BindView(R.id.iv_dial) ImageView dialImg;

        public CommonCallViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click is set on the whole row view, so a tap on the dial icon is reported the
            // same way as a tap on the text.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The position is read at click time from the current layout, so it
                        // matches the row's place now and not where it was first bound.
                        itemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
