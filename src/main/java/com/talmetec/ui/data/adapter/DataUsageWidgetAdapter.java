/*
 * Shows the usage kinds as text in item_usage_widget rows. setItems replaces the list and redraws
 * every row. A tap is passed from the holder to the registered ItemClickListener with the row's
 * layout position. Without a listener, taps do nothing.
 */
package com.talmetec.ui.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

/**
 * One row per usage kind that the usage widget can show; a tap reports the row's position.
 */
public class DataUsageWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setItems runs, and getItemCount then gives zero rows. The list is stored by
     * reference, so edits to it show only after another notify.
     */
    private List<String> items;
    private ItemClickListener itemClickListener;

    public void setItems(List<String> items) {
        this.items = items;
        // Redraws all rows; there are no per-row change events.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usage_widget, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // No list yet means zero rows, so onBindViewHolder never touches a null list.
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked at tap time, so it can be registered after rows are
                    // created.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
