/*
 * Shows voucher entries from a buddy voucher response as coupon rows. Binding copies the voucher
 * id, expiry date and product name to the row. The status string then chooses the label text, tab
 * colour and badge background. A click on a row passes its position to an optional listener.
 * setCouponInfos stores the list by reference and does not notify, so after swapping the list the
 * caller has to notify the adapter for rows to refresh.
 */
package com.talmetec.ui.gift.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class BuddyCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This list may be null; getItemCount then reports zero, so onBindViewHolder is not reached
     * with a null list.
     */
    private List<GetBuddyVoucherResponse.VoucherList> couponInfos;

    public List<GetBuddyVoucherResponse.VoucherList> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(List<GetBuddyVoucherResponse.VoucherList> couponInfos) {
        this.couponInfos = couponInfos;
    }

    /**
     * The listener is optional; while it is null, row clicks do nothing.
     */
    private ItemClickListener itemClickListener;

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the XML layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_buddy_coupon, parent, false);

        return new BuddyCouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GetBuddyVoucherResponse.VoucherList bean = couponInfos.get(position);
        // The cast holds because onCreateViewHolder always returns a BuddyCouponViewHolder.
        BuddyCouponViewHolder viewHolder = (BuddyCouponViewHolder) holder;
        viewHolder.couponNumber.setText(bean.getVoucherId());
        viewHolder.validDate.setText(bean.getVoucherExpiryDate());
        viewHolder.couponName.setText(bean.getProductName());
        // Each of the three status strings sets the label, tab colour and badge background
        // together; matching is exact and case-sensitive.
        switch (bean.getStatus()) {
            case "Available":// available
                viewHolder.couponStatus.setText(viewHolder.couponStatus.getContext().getString(R.string.msg_coupon_new));
                // A usable coupon gets a red tab (205, 0, 15). Used and expired coupons share grey
                // (128, 128, 128) and the gray badge, and differ only in their label.
                viewHolder.tabView.setBackgroundColor(Color.rgb(0xcd, 0x00, 0x0f));
                viewHolder.couponStatus.setBackgroundResource(R.drawable.bg_triangle_primary);
                break;
            case "Used":
                viewHolder.couponStatus.setText(viewHolder.couponStatus.getContext().getString(R.string.msg_coupon_used));
                viewHolder.tabView.setBackgroundColor(Color.rgb(0x80, 0x80, 0x80));
                viewHolder.couponStatus.setBackgroundResource(R.drawable.bg_triangle_gray);
                break;
            case "Expired":
                viewHolder.couponStatus.setText(viewHolder.couponStatus.getContext().getString(R.string.msg_coupon_expired));
                viewHolder.tabView.setBackgroundColor(Color.rgb(0x80, 0x80, 0x80));
                viewHolder.couponStatus.setBackgroundResource(R.drawable.bg_triangle_gray);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return couponInfos == null ? 0 : couponInfos.size();
    }

    public class BuddyCouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_tab)
        View tabView;//status
        @BindView(R.id.tv_coupon_number)
        TextView couponNumber;//coupon no
        @BindView(R.id.tv_coupon_name)
        TextView couponName;//coupon name
        @BindView(R.id.tv_valid_date)
        TextView validDate;//coupon valid date
        @BindView(R.id.tv_coupon_status)
        TextView couponStatus;


        public BuddyCouponViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // itemClickListener is read at click time, so a listener set after rows were created
            // still receives clicks.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // getLayoutPosition gives the row's current laid-out position, for example
                        // 3 for the fourth row, which the receiver can use to index couponInfos.
                        itemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
