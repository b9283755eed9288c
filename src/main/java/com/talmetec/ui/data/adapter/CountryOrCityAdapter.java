/*
 * Shows names, one per item_country_or_city_list row; setItems replaces the list and redraws all
 * rows. The holder attaches no click handler, so this adapter never reports taps.
 */
package com.talmetec.ui.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;

import java.util.List;

/**
 * The countries and cities where a roaming pass can be used, one name a row.
 */
public class CountryOrCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setItems is called; getItemCount treats that as an empty list.
     */
    private List<String> items;

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country_or_city_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).text.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        // Zero rows while no list has been set, so binding never indexes a null list.
        return items == null ? 0 : items.size();
    }

    /**
     * The holder only caches the text view, found once per holder rather than on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
        }
    }
}
