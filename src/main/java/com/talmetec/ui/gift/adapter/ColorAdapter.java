/*
 * Shows option strings as a single-choice list of check boxes. map holds the checked position, and
 * checkedPosition records the last position reported to the item listener. A tap that checks a new
 * box updates both, notifies the listener and redraws all rows so the previous box unchecks. The
 * onBind flag stops the setChecked call made during binding from starting another full redraw.
 */
package com.talmetec.ui.gift.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> data = new ArrayList<>();
    /**
     * The map holds at most one key, the checked position; a row is shown checked when its
     * position is a key.
     */
    private Map<Integer,Boolean> map = new HashMap<>();
    /**
     * Starts at 0 and the constructor marks it, so the first row is checked before any selection
     * is made.
     */
    private int checkedPosition = 0;
    private boolean onBind;

    public ColorAdapter() {
        super();
        map.put(checkedPosition, true);
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    /**
     * Replaces the list by reference and marks selectPosition as checked; for example,
     * setData(list, 2) checks the third row.
     */
    public void setData(List<String> list, int selectPosition) {
        this.checkedPosition = selectPosition;
        map.clear();
        map.put(checkedPosition,true);
        data = list;
        notifyDataSetChanged();
    }

    /**
     * This empties the list object itself, which after setData is the caller's list; with map
     * empty, no row is checked until a tap.
     */
    public void clearData() {
        data.clear();
        map.clear();
        this.checkedPosition = 0;
        notifyDataSetChanged();
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_feature_color, parent, false);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Removes every ".00" in the text, so "12.00" shows as "12" while "12.50" is unchanged.
        String strData = data.get(position).replace(".00", "");
        ColorHolder colorHolder = (ColorHolder) holder;
        colorHolder.tv_color.setText(strData);
        // A new listener replaces the one left from the row's previous position, so the captured
        // position matches the bound row.
        colorHolder.tv_color.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The item listener fires only for a newly checked position; checking the current
            // position again does not call it.
            if (checkedPosition != position && isChecked) {
                checkedPosition = position;
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(buttonView, position);
                }
            }
            if (isChecked){
                map.clear();
                map.put(position,true);
            }else {
                map.remove(position);
                if (map.size() == 0) {
                    map.put(position,true);
                }
            }
            // setChecked during binding fires this listener; skipping notifyDataSetChanged then
            // avoids requesting a redraw from inside a bind.
            if (!onBind) {
                notifyDataSetChanged();
            }
        });
        // The flag is set before setChecked so the listener above can tell binding apart from a
        // user tap.
        onBind = true;
        if (map != null && map.containsKey(position)) {
            colorHolder.tv_color.setChecked(true);
        } else {
            colorHolder.tv_color.setChecked(false);
        }
        onBind = false;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ColorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_color)
        CheckBox tv_color;

        public ColorHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
