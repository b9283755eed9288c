/*
 * Lists a plan's features as name/value rows, one row per FeatureListBean. setItems only stores
 * the list reference, so the caller must notify RecyclerView after changing it.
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

import java.util.List;

public class InternetPlanOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GetFBBPlanInfoResponse.PlanListBean.FeatureListBean> items;

    public List<GetFBBPlanInfoResponse.PlanListBean.FeatureListBean> getItems() {
        return items;
    }

    public void setItems(List<GetFBBPlanInfoResponse.PlanListBean.FeatureListBean> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_internet_plan_offer, parent, false);
        return new InternetPlanOfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InternetPlanOfferViewHolder viewHolder = (InternetPlanOfferViewHolder) holder;
        // Line breaks are stripped from the name, so "Speed\r\n" shows as "Speed" and every name
        // fits on one line. A null feature name throws here.
        viewHolder.name.setText(items.get(position).getFeatureName().replace("\n", "").replace("\r", ""));
        viewHolder.value.setText(items.get(position).getDisplayValue());
    }

    @Override
    public int getItemCount() {
        // A null item list shows as an empty list.
        return items == null ? 0 : items.size();
    }

    public class InternetPlanOfferViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_value)
        TextView value;
        public InternetPlanOfferViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
