/*
 * Shows one bill summary per row, giving account number and issue month, previous amount, due
 * date, account amount and a labelled bill type. It tracks which rows are checked in a
 * position-keyed map, as BillCartAdapter does. Each row's checkbox updates that map and reports
 * the change through BillSummaryCheckBox. Tapping the bill-type label opens a dialog showing its
 * full text. setDatas must be called before the list is laid out, because getItemCount and
 * selectAll read datas directly.
 */
package com.talmetec.ui.bill.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.MobileBillSummaryResponse;
import com.talmetec.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillSumaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MobileBillSummaryResponse.BillInfoBean> datas;
    private BillSummaryCheckBox billSummaryCheckBox;
    /**
     * Holds checked positions only, with every value true; unSelectAll empties it and selectAll
     * refills it.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public BillSumaryAdapter(Context context, BillSummaryCheckBox checkBox) {
        this.context = context;
        this.billSummaryCheckBox = checkBox;
    }

    /**
     * Positions come back in HashMap iteration order, which is not guaranteed to be sorted.
     */
    public List<Integer> getSelectPosition() {
        List<Integer> selectSet = new ArrayList<>();
        for (int index : map.keySet()) {
            selectSet.add(index);
        }
        return selectSet;
    }

    /**
     * With 4 rows this puts keys 0 to 3 and rebinds all rows. It needs datas to be set first, and
     * it does not call checkChange.
     */
    public void selectAll() {
        map.clear();
        for (int i = 0; i < datas.size(); i++) {
            map.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        map.clear();
        notifyDataSetChanged();
    }

    /**
     * No notify here, so the caller must refresh the adapter after replacing the list.
     */
    public void setDatas(List<MobileBillSummaryResponse.BillInfoBean> datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_summary, parent, false);
        return new BillSumaryHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MobileBillSummaryResponse.BillInfoBean billInfo = datas.get(position);
        BillSumaryHolder viewHolder = (BillSumaryHolder) holder;
        // The issue date is parsed with the day/month/year pattern, reformatted as year/month, and
        // put into the msg_bracket format string.
        String accNo = String.format(context.getString(R.string.msg_bracket), StringUtils.getTime(StringUtils.getStringToDate(billInfo.getBillIssueDate(), "dd/MM/yyyy"), "yyyy/MM"));
        // The checkbox label itself carries the account text: the settle-account prefix, then
        // acctNo, then the bracketed month.
        viewHolder.checkbox_select.setText(context.getString(R.string.myserv_settle_acc_no) + billInfo.getAcctNo() + accNo);
        // Amounts are strings parsed with Double.parseDouble, which throws on null or non-numeric
        // text, and then formatted by StringUtils.formatDouble2.
        viewHolder.tv_prevAmount.setText(StringUtils.formatDouble2(Double.parseDouble(billInfo.getPrevAmount())));
        viewHolder.tv_payDueDate.setText(billInfo.getPayDueDate());
        viewHolder.tv_acctAmount.setText(StringUtils.formatDouble2(Double.parseDouble(billInfo.getAcctAmount())));
        // Both amount views are filled from acctAmount.
        viewHolder.tv_acctAmount2.setText(StringUtils.formatDouble2(Double.parseDouble(billInfo.getAcctAmount())));

        // Only the exact values "Mobile" and "Internet" get their own labels; any other service
        // type, including null, is shown as a fixed-line bill. The service number is appended in
        // parentheses in every case.
        if ("Mobile".equals(billInfo.getServiceType())) {
            viewHolder.tv_bill_type.setText(context.getString(R.string.msg_mobile_bill) + " (" + billInfo.getServiceNo() + ")");
        } else if ("Internet".equals(billInfo.getServiceType())) {
            viewHolder.tv_bill_type.setText(context.getString(R.string.msg_internet_bill) + " (" + billInfo.getServiceNo() + ")");
        } else {
            viewHolder.tv_bill_type.setText(context.getString(R.string.msg_fixed_line_bill) + " (" + billInfo.getServiceNo() + ")");
        }

        // The listener is detached before setChecked, so restoring a recycled row's state does not
        // write to the map or call checkChange.
        viewHolder.checkbox_select.setOnCheckedChangeListener(null);
        if (map != null && map.containsKey(position)) {
            viewHolder.checkbox_select.setChecked(true);
        } else {
            viewHolder.checkbox_select.setChecked(false);
        }

        // The anonymous listener captures this bind's position, which becomes both the map key and
        // the index passed to checkChange.
        viewHolder.checkbox_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    map.put(position, true);
                } else {
                    map.remove(position);
                }
                // Reports the change to the host only after the map is updated, so a
                // getSelectPosition call from inside the callback already includes it.
                billSummaryCheckBox.checkChange(position, isChecked);
            }
        });

        // The dialog text is read from the label when tapped, so it shows whatever the latest bind
        // wrote there.
        viewHolder.tv_bill_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(((BillSumaryHolder) holder).tv_bill_type.getText()
                        .toString());
                // The only button has no listener; pressing it just closes the dialog. Because
                // setCancelable is false, back or an outside tap will not dismiss it.
                builder.setNegativeButton(R.string.msg_confirm, null);
                builder.setCancelable(false);
                builder.create()
                        .show();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Requires a non-null list from setDatas before the RecyclerView asks for a count.
        return datas.size();
    }

    /**
     * Callback for row checkbox toggles, giving the row position and the new checked state.
     * BillCartAdapter uses the same interface.
     */
    public interface BillSummaryCheckBox {
        void checkChange(int position, boolean onChecked);
    }

    /**
     * ButterKnife.bind fills the six annotated fields through the matching ViewBinding class when
     * the holder is built.
     */
    public class BillSumaryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox_select)
        com.rey.material.widget.CheckBox checkbox_select;
        @BindView(R.id.tv_bill_type)
        TextView tv_bill_type;
        @BindView(R.id.tv_prevAmount)
        TextView tv_prevAmount;
        @BindView(R.id.tv_payDueDate)
        TextView tv_payDueDate;
        @BindView(R.id.tv_acctAmount)
        TextView tv_acctAmount;
        @BindView(R.id.tv_acctAmount2)
        TextView tv_acctAmount2;


        public BillSumaryHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
