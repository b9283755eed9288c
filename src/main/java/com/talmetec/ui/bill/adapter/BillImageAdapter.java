/*
 * Shows a row of cycle codes as selectable text items and keeps one of them highlighted. A click
 * makes the tapped position the only selection, reports it through the ItemClickListener and
 * redraws the whole list. onBindViewHolder then paints the selected row in the brand colour with
 * fake bold, and every other row in the normal theme colour. setDatas must run before the list is
 * shown, because it creates the selection map and getItemCount reads the list.
 */
package com.talmetec.ui.bill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.common.Theme_C;
import com.talmetec.common.model.bill.BillImageItem;
import com.talmetec.ui.common.ItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BillImageItem> datas;
    /**
     * Selection set keyed by adapter position. It holds a single entry, and setDatas seeds
     * position 0 so the first item starts highlighted.
     */
    private Map<Integer, Boolean> map;
    /**
     * True only while onBindViewHolder applies the highlight, so a click handled outside binding
     * sees false and triggers a full refresh.
     */
    private boolean onBind;
    private ItemClickListener itemClickListener;

    public List<BillImageItem> getDatas() {
        return datas;
    }

    public void setDatas(List<BillImageItem> datas) {
        this.datas = datas;
        map = new HashMap<>();
        map.put(0, true);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bill_image, parent, false);
        return new BillImageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        BillImageItem billImage = datas.get(position);
        BillImageHolder holder1 = ((BillImageHolder) holder);
        // Base typography and colour are applied first, and the selection branch below overrides
        // the colour, so these two steps must stay in this order.
        Theme_C.ThemeViewAdapter.buddyTypography(holder1.checkBox, Theme_C.Typography.body_1DefaultText);
        Theme_C.ThemeViewAdapter.buddyTextColor(
                holder1.checkBox,
                Theme_C.getLight() ? Theme_C.Color.color_text_normal : Theme_C.Color.color_text_low
        );
        holder1.checkBox.setText(billImage.getCycleCode());
        holder1.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs when the view is enabled or the position is not the current selection;
                // position is the value captured when this row was bound.
                if (v.isEnabled() || !map.containsKey(position)) {
                    // Clearing before the put keeps the map at one entry, so the previously
                    // selected row loses its highlight on the redraw.
                    map.clear();
                    map.put(position, true);
                    // itemClickListener must be set before any click can happen, since it is
                    // called here directly.
                    itemClickListener.onItemClick(v, position);
                    if (!onBind) {
                        BillImageAdapter.this.notifyDataSetChanged();
                    }
                }
            }
        });
        onBind = true;
        if (null != map && map.containsKey(position)) {
            Theme_C.ThemeViewAdapter.buddyTextColor(holder1.checkBox, Theme_C.Color.color_brand);
            holder1.checkBox.getPaint().setFakeBoldText(true);
        } else {
            Theme_C.ThemeViewAdapter.buddyTextColor(
                    holder1.checkBox,
                    Theme_C.getLight() ? Theme_C.Color.color_text_normal : Theme_C.Color.color_text_low
            );
            holder1.checkBox.getPaint().setFakeBoldText(false);
        }
        onBind = false;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    public class BillImageHolder extends RecyclerView.ViewHolder {

        TextView checkBox;

        public BillImageHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_date);
        }
    }
}
