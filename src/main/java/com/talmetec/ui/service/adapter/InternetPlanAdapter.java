/*
 * Shows one text row per internet plan, using the plan name. A tap on a row is passed to the
 * ItemClickListener together with the holder's current layout position. setResults only stores the
 * list, so the caller must notify RecyclerView after changing it.
 */
package com.talmetec.ui.service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.GetFBBPlanInfoResponse;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class InternetPlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Package-private, unlike the listener. null is allowed and shows no rows, because
     * getItemCount returns 0.
     */
    List<GetFBBPlanInfoResponse.PlanListBean> results;
    private ItemClickListener itemClickListener;

    public List<GetFBBPlanInfoResponse.PlanListBean> getResults() {
        return results;
    }

    public void setResults(List<GetFBBPlanInfoResponse.PlanListBean> results) {
        this.results = results;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_list, parent, false);
        return new InternetPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((InternetPlanViewHolder)holder).itemName.setText(results.get(position).getPlanName());
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    public class InternetPlanViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item_name)
        TextView itemName;

        public InternetPlanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener is set once per holder, in the constructor. The position is read
            // at tap time, so it reflects the row the holder currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until setItemClickListener has been called with a non-null
                    // listener.
                    if(itemClickListener != null){
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
