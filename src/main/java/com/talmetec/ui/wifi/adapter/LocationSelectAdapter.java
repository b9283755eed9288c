/*
 * Shows a list of Wi-Fi location entries in a RecyclerView, one row per entry with its name and
 * address, and reports row taps to an optional listener. The whole list is swapped in through
 * setReturns, rows are inflated in onCreateViewHolder and filled by position in onBindViewHolder,
 * and each holder forwards clicks with its layout position.
 */
package com.talmetec.ui.wifi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.GetWifiLocationResponse;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class LocationSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list, so the count is 0 before any data arrives; setReturns stores the
     * given list reference as is, and nothing here tells the RecyclerView the data changed.
     */
    List<GetWifiLocationResponse.DistanceListBean> returns = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public List<GetWifiLocationResponse.DistanceListBean> getReturns() {
        return returns;
    }

    public void setReturns(List<GetWifiLocationResponse.DistanceListBean> returns) {
        this.returns = returns;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row correct layout params while
        // leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wifi_location, viewGroup, false);
        return new CommonListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates CommonListViewHolder rows.
        CommonListViewHolder holder = (CommonListViewHolder) viewHolder;
        holder.itemName.setText(returns.get(i).getLocationName());
        holder.address.setText(returns.get(i).getLocationAddress());
    }

    @Override
    public int getItemCount() {
        // After setReturns(null) the count is 0, so no row is bound and onBindViewHolder never
        // reads the null list.
        return returns == null ? 0 : returns.size();
    }


    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class CommonListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        TextView itemName;
        @BindView(R.id.tv_item_info)
        TextView address;

        public CommonListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The listener gets the position from the last layout pass, for example 2
                        // for the third visible entry, and can use it to index getReturns().
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
