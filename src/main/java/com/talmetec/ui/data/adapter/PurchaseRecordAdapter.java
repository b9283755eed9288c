package com.talmetec.ui.data.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.data.PrepayApplyRecord;

import java.util.List;

/**
 * Shows purchase records followed by one footer row holding a fixed text. getItemCount adds one
 * slot past the records, getItemViewType marks that last slot as type 0, and onCreateViewHolder
 * builds a centered TextView for it, while record rows use an inflated layout bound through
 * PurchaseRecordViewHolder.
 */
public class PurchaseRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PrepayApplyRecord> records;

    public List<PrepayApplyRecord> getRecords() {
        return records;
    }

    /**
     * Only swaps the list; the caller triggers any redraw.
     */
    public void setRecords(List<PrepayApplyRecord> records) {
        this.records = records;
    }

    @Override
    public int getItemViewType(int position) {
        // The slot just after the last record is the footer: with 3 records, positions 0 to 2 are
        // type 1 and position 3 is type 0. It is only reached with a list present, since a null
        // list gives no rows.
        return position == records.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_prepay_apply_record,
                    parent, false);
            return new PurchaseRecordViewHolder(view);
        }
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        // Weight 1 and full width make the footer span the list's width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        textView.setLayoutParams(params);
        textView.setText(parent.getContext().getString(R.string.msg_three_month_pay_record));
        return new FooterViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Footer rows are skipped, as their text was fixed when they were created.
        if (type == 1){
            PrepayApplyRecord record = records.get(position);
            PurchaseRecordViewHolder viewHolder = (PurchaseRecordViewHolder) holder;
            // The date and pick-up lines are prefixed with a label string and a space; the other
            // fields are shown as they are.
            viewHolder.applyDate.setText(viewHolder.applyDate.getContext()
                    .getString(R.string.apply_date) + " "
                    + record.getApplyDate());
            viewHolder.customerName.setText(record.getCustomerName());
            viewHolder.contactMobile.setText(record.getContactMobile());
            viewHolder.plan.setText(record.getPrepayPlan());
            viewHolder.pickUpType.setText(viewHolder.pickUpType.getContext()
                    .getString(R.string.title_pick_up_option) + " " + record.getPickupType());
            viewHolder.address.setText(record.getAddress());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer, while an empty list gives the
        // footer alone.
        return records == null ? 0 : records.size() + 1;
    }

    public class PurchaseRecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_apply_date)
        TextView applyDate;
        @BindView(R.id.tv_custom_name)
        TextView customerName;
        @BindView(R.id.tv_contact_mobile)
        TextView contactMobile;
        @BindView(R.id.tv_prepay_card_plan)
        TextView plan;
        @BindView(R.id.tv_pick_up)
        TextView pickUpType;
        @BindView(R.id.tv_address)
        TextView address;

        public PurchaseRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
