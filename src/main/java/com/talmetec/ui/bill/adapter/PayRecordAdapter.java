/*
 * Shows a list of payment records followed by one footer row with fixed text. getItemCount adds
 * one to the record count, and getItemViewType gives type 0 to the position equal to
 * records.size() and type 1 to every position before it. onCreateViewHolder inflates the record
 * row for type 1 and builds a plain centered TextView for the footer. onBindViewHolder fills only
 * record rows. Clicks on record rows go to itemClickListener with the row's layout position.
 */
package com.talmetec.ui.bill.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.bill.PayRecord;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.StringUtils;

import java.util.List;

public class PayRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<PayRecord> records;
    private ItemClickListener itemClickListener;

    private Context context;

    public PayRecordAdapter(Context context){
        this.context=context;
    }

    public List<PayRecord> getRecords() {
        return records;
    }

    /**
     * Stores the list as given without notifying the RecyclerView, so callers must trigger a
     * refresh themselves.
     */
    public void setRecords(List<PayRecord> records) {
        this.records = records;
    }

    // The position right after the last record is the footer (type 0)
    @Override
    public int getItemViewType(int position) {
        // This reads records.size() without a null check; it is safe only because getItemCount
        // returns 0 when records is null. With 3 records there are 4 rows: positions 0-2 are type
        // 1 and position 3 is type 0.
        return position==records.size()?0:1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==1){
            View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_record,parent,false);
            return new PayRecordViewHolder(view);
        }else {
            // The footer is built in code rather than inflated, and its text is set once here, so
            // it never needs binding.
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            textView.setLayoutParams(lp);
            textView.setText(parent.getContext().getString(R.string.msg_three_month_pay_record));
            return new FooterViewHolder(textView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(getItemViewType(position)==1){
            PayRecord record = records.get(position);
            PayRecordViewHolder payRecordViewHolder=(PayRecordViewHolder)holder;
            payRecordViewHolder.paymentType.setText(record.getReqType());
            payRecordViewHolder.paymentServiceNo.setText(record.getServiceNo());
            payRecordViewHolder.transTime.setText(record.getSubmitDate());
            // The amount goes through StringUtils.formatDouble and is then inserted into the
            // msg_sale_price format string.
            payRecordViewHolder.totleAmt.setText(String.format(context.getString(R.string.msg_sale_price),StringUtils.formatDouble(record.getPayAmount())));
            payRecordViewHolder.paymentStatus.setText(record.getProcessResult());
            payRecordViewHolder.tv_pay_method.setText(record.getBankCode());
            // The hint shows only when the result text equals the localized pending string. The
            // GONE branch matters because holders are recycled: a reused row would otherwise keep
            // the hint from an earlier pending record.
            if (context.getString(R.string.msg_roam_data_pending).equals(record.getProcessResult())){
                payRecordViewHolder.tv_pending_hint.setVisibility(View.VISIBLE);
            }else {
                payRecordViewHolder.tv_pending_hint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer. An empty list gives one row, the
        // footer alone.
        return records==null?0:records.size()+1;
    }

    /**
     * Kept as an inner class so the click handler reads the adapter's current itemClickListener.
     */
    public class PayRecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_payment_type)
        TextView paymentType;
        @BindView(R.id.tv_payment_service_no)
        TextView paymentServiceNo;
        @BindView(R.id.tv_trans_time)
        TextView transTime;
        @BindView(R.id.tv_totle_amount)
        TextView totleAmt;
        @BindView(R.id.tv_payment_status)
        TextView paymentStatus;
        @BindView(R.id.tv_pay_method)
        TextView tv_pay_method;
        @BindView(R.id.tv_pending_hint)
        TextView tv_pending_hint;

        public PayRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it can be set or replaced after rows
                    // have been created.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    /**
     * Carries no fields; footer rows skip binding entirely.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {


        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
