/*
 * Shows a list of buddy vouchers in a RecyclerView, one item_buddy_new_coupon row per voucher. Row
 * text is chosen by the isZh flag and by a list mode string set through setBuddyVoucher.
 * onBindViewHolder first hides the give button, the transfer result and the delivery label. It
 * then reveals parts according to product type, pickup channel and the mode, which is "Used",
 * "Expired", "Gift" or any other value. In the default mode a transferable voucher gets a give
 * button that opens GiftGiveActivity for a result with the voucher attached. Row taps go to the
 * optional ItemClickListener together with the row's layout position.
 */
package com.talmetec.ui.gift.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.R;
import com.talmetec.model.json.response.GetBuddyVoucherResponse;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.ui.common.base.BaseFragment;
import com.talmetec.ui.gift.GiftGiveActivity;
import com.talmetec.ui.gift.fragment.GiveDetailFragment;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;
import java.util.List;

public class NewBuddyCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Backing list. setCouponInfos swaps this reference without notifying the adapter, so callers
     * must trigger a redraw themselves. getCouponInfos returns this same list object.
     */
    private List<GetBuddyVoucherResponse.VoucherList> couponInfos = new ArrayList<>();
    private ItemClickListener itemClickListener;
    /**
     * When true the Chinese product name is shown, otherwise the English one.
     */
    private boolean isZh;

    public void setBuddyVoucher(String buddyVoucher) {
        this.buddyVoucher = buddyVoucher;
    }

    /**
     * List mode compared in onBindViewHolder against "Used", "Expired" and "Gift". Null or any
     * other value takes the default branch.
     */
    private String buddyVoucher;

    public NewBuddyCouponAdapter(Context context, boolean isZh) {
        this.context = context;
        this.isZh = isZh;
    }

    /**
     * Empties the current list in place and redraws. If the list came from setCouponInfos, the
     * caller's own list object is emptied too.
     */
    public void clearData() {
        couponInfos.clear();
        notifyDataSetChanged();
    }

    public List<GetBuddyVoucherResponse.VoucherList> getCouponInfos() {
        return couponInfos;
    }

    public void setCouponInfos(List<GetBuddyVoucherResponse.VoucherList> couponInfos) {
        this.couponInfos = couponInfos;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list, which setCouponInfos(null) can leave, counts as empty.
        return couponInfos == null ? 0 : couponInfos.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buddy_new_coupon, parent, false);
        return new NewBuddyCouponViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        NewBuddyCouponViewHolder newBuddyCouponViewHolder = (NewBuddyCouponViewHolder) holder;
        // Holders are reused, so these views are hidden first and later steps only turn them on.
        // Without this reset a recycled row would keep the button or labels of the voucher it
        // showed before.
        newBuddyCouponViewHolder.btnGive.setVisibility(View.GONE);
        newBuddyCouponViewHolder.tv_transferable_result.setVisibility(View.GONE);
        final GetBuddyVoucherResponse.VoucherList couponInfo = couponInfos.get(position);
        newBuddyCouponViewHolder.tv_deliveryService.setVisibility(View.GONE);
        newBuddyCouponViewHolder.tv_productName.setText(isZh ? couponInfo.getProdNameZh() : couponInfo.getProdNameEn());
        if (couponInfo.getQuantity() != null) {
            // A quantity of 2 shows the apply-count label followed by "2". A null quantity clears
            // the text so a recycled value does not remain.
            newBuddyCouponViewHolder.tv_count.setText(context.getString(R.string.msg_prepaid_card_apply_num)+couponInfo.getQuantity());
        } else {
            newBuddyCouponViewHolder.tv_count.setText("");
        }
        // An empty or null expiry date leaves only the label.
        newBuddyCouponViewHolder.tv_redeemTime.setText(context.getString(R.string.text_new_voucher_expre_date) +
                (StringUtils.isEmpty(couponInfo.getExpiryDate()) ? "" : couponInfo.getExpiryDate()));
        // The delivery label appears only for a "Physical" product with delivery service "Y" and
        // an external type other than "CTM". Each equals is called on the literal, so null fields
        // just fail the test.
        if ("Physical".equals(couponInfo.getProductSubType())){
            if ("Y".equals(couponInfo.getIsDeliveryService())){
                if (!"CTM".equals(couponInfo.getExternalProdType())){
                    newBuddyCouponViewHolder.tv_deliveryService.setVisibility(View.VISIBLE);
                }
            }
        }
        // The pickup location is only shown for non-gift vouchers with a manual pickup channel and no delivery service
        if ("Gift".equals(buddyVoucher) || StringUtils.isEmpty(couponInfo.getPickupChannel())||"AutoPickup".equalsIgnoreCase(couponInfo.getPickupChannel())||newBuddyCouponViewHolder.tv_deliveryService.getVisibility() != View.GONE){
            // The last condition reads the delivery visibility set just above, so this block must
            // stay after the delivery step.
            newBuddyCouponViewHolder.tv_redeemAddress.setVisibility(View.GONE);
        }else {
            newBuddyCouponViewHolder.tv_redeemAddress.setVisibility(View.VISIBLE);
            newBuddyCouponViewHolder.tv_redeemAddress.setText(context.getString(R.string.text_new_voucher_pickup_location) + couponInfo.getPickupChannel());
            newBuddyCouponViewHolder.transNum.setText(context.getString(R.string.msg_member_gift_change_no) + couponInfo.getTransactionNum());
        }
        // "Used" and "Expired" show a status stamp. "Gift" shows the sharing status text instead
        // and labels the number as a give id. Any other mode shows no stamp and may offer the give
        // button.
        if ("Used".equals(buddyVoucher)){
            newBuddyCouponViewHolder.iv_status.setVisibility(View.VISIBLE);
            newBuddyCouponViewHolder.iv_status.setImageDrawable(context.getDrawable(R.drawable.icon_used));
            newBuddyCouponViewHolder.transNum.setText(context.getString(R.string.msg_member_gift_change_no) + couponInfo.getTransactionNum());
        }else if ("Expired".equals(buddyVoucher)){
            newBuddyCouponViewHolder.iv_status.setVisibility(View.VISIBLE);
            newBuddyCouponViewHolder.iv_status.setImageDrawable(context.getDrawable(R.drawable.icon_expired));
            newBuddyCouponViewHolder.transNum.setText(context.getString(R.string.msg_member_gift_change_no) + couponInfo.getTransactionNum());
        }else if ("Gift".equals(buddyVoucher)){
            newBuddyCouponViewHolder.iv_status.setVisibility(View.GONE);
            newBuddyCouponViewHolder.tv_transferable_result.setVisibility(View.VISIBLE);
            // The raw status value from the voucher is appended after the label.
            newBuddyCouponViewHolder.tv_transferable_result.setText(context.getString(R.string.gift_redeemed_sharing_status_label) +couponInfo.getStatus());
            newBuddyCouponViewHolder.transNum.setText(context.getString(R.string.msg_member_gift_give_id) + couponInfo.getTransactionNum());
        }else{
            newBuddyCouponViewHolder.iv_status.setVisibility(View.GONE);
            newBuddyCouponViewHolder.transNum.setText(context.getString(R.string.msg_member_gift_change_no) + couponInfo.getTransactionNum());
            // Only the exact value "Y" shows the give button.
            if ((couponInfo.getTransferable()).equals("Y")) {
                newBuddyCouponViewHolder.btnGive.setVisibility(View.VISIBLE);
                // The listener is set on every bind in this branch, so it always captures the
                // voucher currently bound to the row.
                newBuddyCouponViewHolder.btnGive.setOnClickListener(new ClickProxy(view -> {
                    Intent intent = new Intent(context, GiftGiveActivity.class);
                    // Both extras are keyed by simple class names, so the receiving screen must
                    // read them with those same names.
                    intent.putExtra(GetBuddyVoucherResponse.VoucherList.class.getSimpleName(), couponInfo);
                    intent.putExtra(BaseFragment.class.getSimpleName(), GiveDetailFragment.class.getSimpleName());
                    // The top activity starts the screen with request code 3001, so that
                    // activity's onActivityResult gets the result, not necessarily the adapter's
                    // context.
                    ActivityUtils.getTopActivity().startActivityForResult(intent, 3001);
                }));
            }
        }
        // Every branch above sets transNum's text, so it is always shown.
        newBuddyCouponViewHolder.transNum.setVisibility(View.VISIBLE);
        // The same default drawable is shown while the image loads and when loading fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default)
                .error(R.drawable.ic_default);
        Glide.with(context).load(couponInfo.getProdImageUrl()).apply(options).into(newBuddyCouponViewHolder.iv_img);
    }

    /**
     * Non-static inner class, so its click handler can read the adapter's current
     * itemClickListener.
     */
    public class NewBuddyCouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_transferable_result)
        TextView tv_transferable_result;
        @BindView(R.id.tv_productName)
        TextView tv_productName;
        @BindView(R.id.tv_count)
        TextView tv_count;
        @BindView(R.id.transNum)
        TextView transNum;
        @BindView(R.id.tv_redeemTime)
        TextView tv_redeemTime;
        @BindView(R.id.tv_redeemAddress)
        TextView tv_redeemAddress;
        @BindView(R.id.iv_img)
        ImageView iv_img;
        @BindView(R.id.tv_deliveryService)
        TextView tv_deliveryService;
        @BindView(R.id.iv_status)
        ImageView iv_status;
        @BindView(R.id.btn_give)
        Button btnGive;

        public NewBuddyCouponViewHolder(View itemView) {
            super(itemView);

            // Fields are bound before the click listener is attached.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is checked at click time, so it may be set after holders
                    // already exist.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }

}
