/*
 * Shows ApplicationRecord entries as RecyclerView rows of service, start, until and submit dates
 * and apply status. Each row is inflated from item_application_record, and its holder gets its
 * TextViews through ButterKnife. It is then filled from the record at its position. The three date
 * fields go blank when their text is empty or the literal word null. The list is kept by
 * reference, not copied, and the adapter never calls a notify method. Row clicks go to the
 * listener from setItemClickListener, which the holder reads at click time, so it may be set or
 * replaced after rows exist.
 */
package com.talmetec.ui.data.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.data.ApplicationRecord;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.StringUtils;

import java.util.List;

public class ApplicationRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ApplicationRecord> mList;
    private ItemClickListener itemClickListener;

    public ApplicationRecordAdapter(List<ApplicationRecord> list) {
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing the parent gives the row its layout params, while attachToRoot false leaves
        // adding the view to RecyclerView.
        View view = layoutInflater.inflate(R.layout.item_application_record, parent, false);
        return new ApplicationRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ApplicationRecord applicationRecord = mList.get(position);
        // The cast holds because onCreateViewHolder only ever creates ApplicationRecordViewHolder.
        ApplicationRecordViewHolder applicationRecordViewHolder = (ApplicationRecordViewHolder) holder;
        applicationRecordViewHolder.mobileDataService.setText(applicationRecord.getService());
        // A value StringUtils.isEmpty accepts, or the word null in any letter case such as "NULL",
        // shows as blank; any other text is shown unchanged. The same rule repeats for the until
        // and submit dates, while service and status are set without it.
        applicationRecordViewHolder.startDate.setText(StringUtils.isEmpty(applicationRecord.getStartDate()) ? "" : applicationRecord.getStartDate().equalsIgnoreCase("null") ? "" : applicationRecord.getStartDate());
        applicationRecordViewHolder.untilDate.setText(StringUtils.isEmpty(applicationRecord.getUntilDate()) ? "" : applicationRecord.getUntilDate().equalsIgnoreCase("null") ? "" : applicationRecord.getUntilDate());
        applicationRecordViewHolder.submitDate.setText(StringUtils.isEmpty(applicationRecord.getSubmitDate()) ? "" : applicationRecord.getSubmitDate().equalsIgnoreCase("null") ? "" : applicationRecord.getSubmitDate());
        applicationRecordViewHolder.applyStatus.setText(applicationRecord.getApplyStatus());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before data exists.
        return mList == null ? 0 : mList.size();
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ApplicationRecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_mobile_data_service)
        TextView mobileDataService;
        @BindView(R.id.tv_start_date)
        TextView startDate;
        @BindView(R.id.tv_until_date)
        TextView untilDate;
        @BindView(R.id.tv_submit_date)
        TextView submitDate;
        @BindView(R.id.tv_apply_status)
        TextView applyStatus;

        public ApplicationRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // getLayoutPosition is read when the click happens, so it reflects the
                        // row's current place in the layout rather than the position it was bound
                        // at.
                        itemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
