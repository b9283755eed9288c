/*
 * Lists bill line items as rows of description and amount, using the list given to setBillItems.
 * That setter stores the list and asks for a full redraw. The count is taken from the same list,
 * and each bind reads the item at the row's position into the holder's two TextViews.
 */
package com.talmetec.ui.bill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.MobileBillSummaryResponse;

import java.util.List;

public class BillGeneralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps the caller's list reference. Later changes to that list appear only after
     * another notify call.
     */
    List<MobileBillSummaryResponse.BillType> billItems;

    /**
     * @return The billItems
     */
    public List<MobileBillSummaryResponse.BillType> getBillItems() {
        return billItems;
    }

    /**
     * @param billItems The billItems
     */
    public void setBillItems(List<MobileBillSummaryResponse.BillType> billItems) {
        this.billItems = billItems;
        // A full refresh is used because nothing tells which items changed.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View context = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_general, parent, false);
        return new BillGeneralViewHolder(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        // The cast holds because onCreateViewHolder only ever returns BillGeneralViewHolder.
        BillGeneralViewHolder holder = (BillGeneralViewHolder) holder1;
        holder.billItemName.setText(billItems.get(position).getDescription());
        holder.billItemCost.setText(billItems.get(position).getAmount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return billItems == null ? 0 : billItems.size();
    }

    public class BillGeneralViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bill_item_name)
        TextView billItemName;
        @BindView(R.id.tv_bill_item_cost)
        TextView billItemCost;

        public BillGeneralViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }
    }
}
