/*
 * Shows directory-enquiry merchants with their name and service number, and reports taps on a
 * row's call icon to an ItemClickListener with the row position. The list starts empty and can be
 * replaced or read through setReturns and getReturns. The listener is stored on the adapter and
 * read by each holder at tap time, so it may be set before or after rows exist.
 */
package com.talmetec.ui.service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talmetec.R;
import com.talmetec.model.json.response.GetDirectoryEnquiryByCatalogICCResponse;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class MobileCallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ItemClickListener itemClickListener;
    private List<GetDirectoryEnquiryByCatalogICCResponse.MerchantListBean> returns;

    public List<GetDirectoryEnquiryByCatalogICCResponse.MerchantListBean> getReturns() {
        return returns;
    }

    /**
     * Only stores the reference; the caller must notify the adapter before the new list appears.
     */
    public void setReturns(List<GetDirectoryEnquiryByCatalogICCResponse.MerchantListBean> returns) {
        this.returns = returns;
    }

    public MobileCallAdapter() {
        this.returns = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mobile_call, parent, false);
        return new MobileCallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MobileCallViewHolder viewHolder = (MobileCallViewHolder) holder;
        viewHolder.itemName.setText(returns.get(position).getMerchantName());
        // Each "::" in the service number becomes "/", so "1234::5678" shows as "1234/5678"; "::"
        // has no special regex meaning, so replaceAll acts as a plain text replacement here.
        viewHolder.itemNumber.setText(returns.get(position).getServno().replaceAll("::","/"));
    }

    @Override
    public int getItemCount() {
        return returns == null ? 0 : returns.size();
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class MobileCallViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mobile_call_name)
        TextView itemName;
        @BindView(R.id.mobile_call_number)
        TextView itemNumber;

        public MobileCallViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.imageView2)
        void onMobileCall(View view) {
            // getLayoutPosition gives the row's position as currently laid out; nothing is
            // reported while no listener is set.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, getLayoutPosition());
            }
        }
    }
}
