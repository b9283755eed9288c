/*
 * Shows a list of e-coupons as check boxes in a RecyclerView and keeps each row's checked state on
 * its BuddyEcouponInfo item, so the state survives view recycling. setData, setEnable and
 * cleanCheck change the shared list or flag and redraw every row. onBindViewHolder then copies
 * that state into the reused ColorHolder and reports each user toggle, with the row position, to
 * the CouponCheckInterface.
 */
package com.talmetec.ui.gift.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.GetBuddyEcouponResponse;
import com.talmetec.ui.common.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount and cleanCheck work before setData is called.
     */
    private List<GetBuddyEcouponResponse.BuddyEcouponInfo> data = new ArrayList<>();
    private boolean enable = true;

    private ItemClickListener itemClickListener;
    private CouponCheckInterface couponCheckInterface;

    public void setItemCheckChange(CouponCheckInterface couponCheckInterface) {
        this.couponCheckInterface = couponCheckInterface;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        notifyDataSetChanged();
    }

    public void setData(List<GetBuddyEcouponResponse.BuddyEcouponInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void cleanCheck() {
        for (GetBuddyEcouponResponse.BuddyEcouponInfo info : data) {
            info.setCheck(false);
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_feature_color, parent, false);
        return new ColorHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final GetBuddyEcouponResponse.BuddyEcouponInfo info = data.get(position);
        ColorHolder colorHolder = (ColorHolder) holder;
        // The old listener is removed first; otherwise setChecked on a recycled row would fire it
        // and write this row's state into the previously bound item.
        colorHolder.tv_color.setOnCheckedChangeListener(null);
        colorHolder.tv_color.setEnabled(enable);
        colorHolder.tv_color.setChecked(info.isCheck());
        colorHolder.tv_color.setText(info.getCouponName());
        // This second call sets the final state: a row is usable only when the adapter is enabled
        // and the coupon itself is not disabled.
        colorHolder.tv_color.setEnabled(enable && !info.isDisable());
        colorHolder.tv_color.setOnCheckedChangeListener((compoundButton, b) -> {
            info.setCheck(b);
            // couponCheckInterface is called without a null check, so setItemCheckChange must run
            // before a user can toggle a box.
            couponCheckInterface.onItemCheckChange(b, position);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ColorHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_color)
        CheckBox tv_color;

        public ColorHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CouponCheckInterface {
        void onItemCheckChange(boolean isCheck, int position);
    }
}
