/*
 * Lists DataUsage entries as rows of start date, end date and usage, followed by one footer
 * TextView showing the msg_detail_usage_tc string. getItemCount reports size plus one, so a
 * non-null empty list still shows the footer alone. getItemViewType marks the position equal to
 * the size as that footer, and onBindViewHolder fills only row positions.
 */
package com.talmetec.ui.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.data.DataUsage;

import java.util.List;

public class DataUsageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<DataUsage> dataUsages;


    public List<DataUsage> getDataUsages() {
        return dataUsages;
    }

    public void setDataUsages(List<DataUsage> dataUsages) {
        this.dataUsages = dataUsages;
    }

    @Override
    public int getItemViewType(int position) {
        // There is no null check here. It relies on getItemCount returning 0 while dataUsages is
        // null, so no position is ever asked for.
        if (position == dataUsages.size()) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // attachToRoot false keeps the row's own layout parameters without adding it to the
            // parent.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data_usage, parent, false);
            return new DataUsageViewHolder(v);
        } else {
            TextView view = new TextView(parent.getContext());
            // The padding values are raw pixels.
            view.setPadding(10, 10, 10, 10);
            view.setText(parent.getContext().getString(R.string.msg_detail_usage_tc));
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer text is fixed when the footer is created, so footers need no binding.
        if (getItemViewType(position) == 1) {
            ((DataUsageViewHolder) holder).startDate.setText(dataUsages.get(position).getStartDate());
            ((DataUsageViewHolder) holder).endDate.setText(dataUsages.get(position).getEndDate());
            ((DataUsageViewHolder) holder).usage.setText(dataUsages.get(position).getUsage());
        }
    }

    @Override
    public int getItemCount() {
        if (dataUsages == null) {
            return 0;
        }
        // Example: 2 entries give 3 positions, with 0 and 1 as rows and 2 as the footer.
        return dataUsages.size() + 1;
    }

    public class DataUsageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_start_date)
        TextView startDate;
        @BindView(R.id.tv_end_date)
        TextView endDate;
        @BindView(R.id.tv_usage)
        TextView usage;

        public DataUsageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

}
