/*
 * Shows payment-cart rows, each with a service number, an amount and a checkbox, and tracks which
 * rows are checked. The selection lives in one map keyed by adapter position. selectAll,
 * unSelectAll and the per-row checkbox listener all change that map. Each checkbox toggle is also
 * reported through the BillSummaryCheckBox callback that BillSumaryAdapter defines, so one host
 * can listen to both lists.
 */
package com.talmetec.ui.bill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.bill.PaymentCartListBean;
import com.talmetec.ui.common.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillCartAdapter extends BaseRecyclerAdapter<PaymentCartListBean, BillCartAdapter.BillCartHolder> {

    private BillSumaryAdapter.BillSummaryCheckBox billSummaryCheckBox;
    /**
     * A key is present only for a checked position, and its value is always true; an absent key
     * means unchecked.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    public BillCartAdapter(BillSumaryAdapter.BillSummaryCheckBox billSummaryCheckBox) {
        this.billSummaryCheckBox = billSummaryCheckBox;
    }

    /**
     * The positions come back in HashMap iteration order, which is not promised to be sorted, so a
     * caller needing order must sort them.
     */
    public List<Integer> getSelectPosition() {
        List<Integer> selectSet = new ArrayList<>();
        for (int index : map.keySet()) {
            selectSet.add(index);
        }
        return selectSet;
    }

    /**
     * Rebuilds the map with one key per current row: 3 rows give keys 0, 1 and 2. It then rebinds
     * every row so the checkboxes match. No checkChange calls are made for these rows.
     */
    public void selectAll() {
        map.clear();
        for (int i = 0; i < getData().size(); i++) {
            map.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void unSelectAll() {
        map.clear();
        notifyDataSetChanged();
    }

    @Override
    protected BillCartHolder setViewHolder(ViewGroup parent) {
        // attachToRoot is false so the row gets the parent's layout params while RecyclerView adds
        // it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_recycler_item_bill_cart, parent, false);
        return new BillCartHolder(itemView);
    }

    @Override
    protected void bindData(BillCartHolder holder, int position) {
        PaymentCartListBean listBean = getData().get(position);
        holder.tvAmount.setText(listBean.getTxnAmt());
        holder.tvServiceNo.setText(listBean.getServiceNum());
        // The old listener is removed first; otherwise setChecked on a recycled holder would fire
        // it and change the map and the callback for the wrong row.
        holder.cbSelect.setOnCheckedChangeListener(null);
        if (map != null && map.containsKey(position)) {
            holder.cbSelect.setChecked(true);
        } else {
            holder.cbSelect.setChecked(false);
        }
        // The lambda captures the position from this bind, so the map key and the callback both
        // use the index the row had when it was bound.
        holder.cbSelect.setOnCheckedChangeListener((compoundButton, onChecked) -> {
            if (onChecked) {
                map.put(position, true);
            } else {
                map.remove(position);
            }
            billSummaryCheckBox.checkChange(position, onChecked);
        });

    }

    /**
     * ButterKnife.bind fills the three annotated fields through the matching ViewBinding class, so
     * they are set once the constructor returns.
     */
    public static class BillCartHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkbox_select)
        com.rey.material.widget.CheckBox cbSelect;
        @BindView(R.id.tv_service_no)
        TextView tvServiceNo;
        @BindView(R.id.tv_amount)
        TextView tvAmount;

        public BillCartHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
