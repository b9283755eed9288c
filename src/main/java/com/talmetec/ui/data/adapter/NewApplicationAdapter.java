/*
 * Pairs two parallel string lists: items gives each row's title and fixes the row count, infos
 * gives the value at the same index. Unlike the other list adapters, neither setter notifies the
 * recycler. A caller that changes items or infos must call a notify method itself before the rows
 * change. A tap reports the row's layout position to the registered listener.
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
 * The rows of a roaming pass application: each row's title (items) with the value chosen for it
 * (infos, the same index; a row past the end of infos shows no value). A tap reports the row's
 * position.
 */
public class NewApplicationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Sets the row count; null means no rows.
     */
    private List<String> items;
    /**
     * May be null or shorter than items; missing entries show as blank values.
     */
    private List<String> infos;
    private ItemClickListener itemClickListener;

    public List<String> getItems() {
        // Returns the stored list itself, so a caller can edit titles in place and then notify.
        return items;
    }

    public void setItems(List<String> items) {
        // No redraw here; the caller must notify after setting.
        this.items = items;
    }

    public List<String> getInfos() {
        return infos;
    }

    public void setInfos(List<String> infos) {
        // Like setItems, this does not notify; call notifyDataSetChanged afterwards for the change
        // to show.
        this.infos = infos;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_application, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(items.get(position));
        // Index check example: with 3 titles and 2 infos, rows 0 and 1 show their values and row 2
        // shows an empty string. Entries of infos beyond the titles are never shown.
        viewHolder.info.setText(infos != null && position < infos.size() ? infos.get(position) : "");
    }

    @Override
    public int getItemCount() {
        // The row count comes from items alone; infos never adds rows.
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView info;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_text);
            info = itemView.findViewById(R.id.item_text_info);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time; null means taps are ignored.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
