/*
 * Binds a list of CommonListItem to rows that show a name and an optional icon, and passes row
 * taps to a single ItemClickListener. The list is held by reference and may be null, in which case
 * the adapter reports no rows.
 */
package com.talmetec.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.model.common.CommonListItem;

import java.util.List;

public class CommonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This is the same list object passed to setItems, so changes made by callers or by clearItems
     * affect both.
     */
    private List<CommonListItem> items;

    public List<CommonListItem> getItems() {
        return items;
    }


    public void clearItems() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }


    /**
     * Sends no change notification, so set the items before the adapter is attached or call
     * notifyDataSetChanged afterwards.
     */
    public void setItems(List<CommonListItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemViewLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_common_list, parent, false);
        return new CommonListViewHolder(itemViewLayout);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommonListViewHolder viewHolder = (CommonListViewHolder) holder;
        viewHolder.itemName.setText(items.get(position).getName());
        // The icon holds a drawable resource id; 0 or a negative value means no icon, and the view
        // is set to GONE so the name takes its space.
        if(items.get(position).getIcon()>0){
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(items.get(position).getIcon());
        }else{
            viewHolder.icon.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private ItemClickListener itemClickListener;


    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Non-static inner class, so the click handler reads the adapter's current itemClickListener
     * at tap time; a listener set after rows are created still takes effect.
     */
    public  class CommonListViewHolder extends RecyclerView.ViewHolder {
        TextView itemName;
        AppCompatImageView icon;

        public CommonListViewHolder(final View itemView) {
            super(itemView);
             itemName= itemView.findViewById(R.id.tv_item_name);
             icon= itemView.findViewById(R.id.iv_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {

                        // getLayoutPosition gives the row's index as last laid out, which the
                        // activity uses to index getItems().
                        itemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
