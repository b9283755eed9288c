/*
 * Shows a list of text rows, each a title from items with the instruction at the same index of
 * infos beneath it; the two lists are set separately and read whenever a row is bound.
 */
package com.talmetec.ui.service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;

import java.util.List;

/**
 * The steps of a value-added service: each row's title (items) with its instruction (infos, the
 * same index).
 */
public class AddingValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> items;
    /**
     * May be null or shorter than items; a row without a matching entry shows empty info text.
     */
    private List<String> infos;

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setInfos(List<String> infos) {
        this.infos = infos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adding_value, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.title.setText(items.get(position));
        // Example: three items and two infos give the third row an empty info line instead of an
        // out-of-range read.
        viewHolder.info.setText(infos != null && position < infos.size() ? infos.get(position) : "");
    }

    @Override
    public int getItemCount() {
        // The row count follows items alone, so no rows show until setItems gives a list.
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView info;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_text);
            info = itemView.findViewById(R.id.item_text_info);
        }
    }
}
