/*
 * Shows exchangeable gifts in a RecyclerView with two row kinds chosen by each ExchangeGift's view
 * type: type 1 is a gift card and any other type is a centered red "search more" text footer.
 * onBindViewHolder fills the gift card from the entity and picks which price, point and transfer
 * views to show from the multi-price flag, the original amount, the point count and the
 * transferable flag. Clicks travel through the ViewHolder's bound methods to the listeners stored
 * by setItemClickListener. Those listeners are read at click time, except the footer's, which is
 * taken when the footer is created.
 */
package com.talmetec.ui.gift.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talmetec.R;
import com.talmetec.db.entity.ExchangeGift;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.List;

public class GiftInfoAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ExchangeGift> datas;
    private ItemClickListener itemClickListener;
    private ItemClickListener wishClickListener;
    private View.OnClickListener onMoreClickListener;
    private boolean isZh;
    private Context context;

    public GiftInfoAdapter(Context context, boolean isZh) {
        this.context = context;
        this.isZh = isZh;
    }

    public List<ExchangeGift> getDatas() {
        return datas;
    }

    /**
     * Only replaces the list reference; nothing is redrawn until the caller notifies the adapter.
     */
    public void setDatas(List<ExchangeGift> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View giftView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gift_info, parent, false);
            return new GiftInfoViewHolder(giftView);
        } else {
            TextView bottomView = new TextView(parent.getContext());
            bottomView.setGravity(Gravity.CENTER);
            bottomView.setTextColor(Color.RED);
            // Weight 1 and MATCH_PARENT width make the footer span the row; the padding set below
            // is in pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            bottomView.setLayoutParams(params);
            int padding = 10;
            bottomView.setPadding(padding, padding, padding, padding);
            bottomView.setText(parent.getContext().getString(R.string.msg_member_gift_search_more));
            // The listener is read now, so setItemClickListener must run before the footer is
            // created; a later change does not reach an existing footer.
            bottomView.setOnClickListener(onMoreClickListener);
            return new FooterViewHolder(bottomView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows are left as created, since their text and listener are fixed in
        // onCreateViewHolder.
        if (getItemViewType(position) == 1) {
            ExchangeGift gift = datas.get(position);
            GiftInfoViewHolder giftViewHolder = (GiftInfoViewHolder) holder;
            giftViewHolder.exchangeDate.setVisibility(View.GONE);

            boolean isMulti = "Y".equals(gift.getIs_multiprice());


            giftViewHolder.originPriceLabel.setVisibility(View.VISIBLE);
            giftViewHolder.originalPrice.setVisibility(View.VISIBLE);
            // The original price is hidden when the amount is empty or not above zero; the negated
            // comparison also hides NaN, while a non-numeric string makes parseDouble throw
            // NumberFormatException.
            if (StringUtils.isEmpty(gift.getOrginalAmt()) || !(Double.parseDouble(gift.getOrginalAmt()) > 0)) {
                giftViewHolder.ll_accept_price.setVisibility(View.GONE);

                giftViewHolder.originPriceLabel.setVisibility(View.GONE);
                giftViewHolder.originalPrice.setVisibility(View.GONE);
            } else {
                // String.replace strips every ".00" occurrence, so "120.00" shows as "$120" while
                // "12.50" stays "$12.50".
                String originalPrice = gift.getOrginalAmt().replace(".00", "");
                giftViewHolder.originalPrice.setText("$" + originalPrice);
                giftViewHolder.marketPrice.setText("$" + gift.getPointPrice().replace(".00",""));
                // The accept-price row shows only for single-price gifts with a positive original
                // amount; multi-price gifts use the offer-price row below instead.
                giftViewHolder.ll_accept_price.setVisibility(isMulti ? View.GONE : View.VISIBLE);
            }

            giftViewHolder.change.setVisibility(View.VISIBLE);

            giftViewHolder.giftIntro.setText(gift.getProductName());

            // ic_default stays while the picture loads and also takes its place when loading
            // fails.
            Glide.with(giftViewHolder.giftView.getContext()).load(gift.getPictureURL())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_default)
                            .error(R.drawable.ic_default))
                    .into(giftViewHolder.giftView);


            if (isMulti) {
                giftViewHolder.ll_offer_price.setVisibility(View.VISIBLE);
                giftViewHolder.tv_offer_price.setText("$"+gift.getPointPrice().replace(".00", ""));
                giftViewHolder.ll_need_point.setVisibility(View.GONE);
            } else {
                giftViewHolder.ll_offer_price.setVisibility(View.GONE);
                // Points appear only for single-price gifts with a positive point count; longValue
                // drops any fraction, so 1500.0 shows as "1500" followed by the point suffix
                // string.
                if (gift.getPoint() > 0) {
                    giftViewHolder.ll_need_point.setVisibility(View.VISIBLE);
                    giftViewHolder.points.setText(gift.getPoint().longValue()
                            + context.getString(R.string.msg_member_gift_detail_point));
                    // The subtype is compared ignoring case, so "ACCURAL" also selects the
                    // buy-points label.
                    if ("Accural".equalsIgnoreCase(gift.getProductSubType())) {
                        giftViewHolder.tvPointLabel.setText(R.string.msg_member_points_buy_points);
                    } else {
                        giftViewHolder.tvPointLabel.setText(R.string.msg_member_points_need_points);
                    }
                } else {
                    giftViewHolder.ll_need_point.setVisibility(View.GONE);
                }
            }

            if (gift.getWishGift()) {
                giftViewHolder.ivWish.setImageResource(R.drawable.icon_gift_wish_check);
            } else {
                giftViewHolder.ivWish.setImageResource(R.drawable.icon_gift_wish_default);
            }

            // Only gifts whose transferable flag is exactly "Y" show the give button and warning
            // icon. The icon's listener is replaced on every such bind, so it opens the dialog for
            // the gift now bound to this row.
            if ("Y".equals(gift.getTransferable())) {
                giftViewHolder.give.setVisibility(View.VISIBLE);
                giftViewHolder.ivGiveWarning.setVisibility(View.VISIBLE);
                giftViewHolder.ivGiveWarning.setOnClickListener(new ClickProxy(v -> {
                    showDialog(v, gift);
                }));
            } else {
                giftViewHolder.give.setVisibility(View.GONE);
                giftViewHolder.ivGiveWarning.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Shows an information dialog whose single confirm button just closes it; the message is the
     * transfer reminder when the warning icon was clicked and the redeem reminder for any other
     * view.
     */
    private void showDialog(View v, ExchangeGift gift){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.msg_hint);
        builder.setNegativeButton(R.string.msg_confirm,null);
        if (v.getId() == R.id.iv_give_warning) {
            builder.setMessage(gift.getTransferReminder());
        } else {
            builder.setMessage(gift.getRedeemReminder());
        }
        builder.create().show();
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list has been set, so the RecyclerView can be attached before
        // setDatas.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Stores the three listeners; the item and wish listeners are read on each click, but
     * onMoreClickListener only when a footer is created.
     */
    public void setItemClickListener(ItemClickListener itemClickListener, View.OnClickListener onMoreClickListener,ItemClickListener wishClickListener) {
        this.itemClickListener = itemClickListener;
        this.onMoreClickListener = onMoreClickListener;
        this.wishClickListener = wishClickListener;
    }

    public class GiftInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_exchange_date)
        TextView exchangeDate;
        @BindView(R.id.tv_gift_intro)
        TextView giftIntro;
        @BindView(R.id.tv_points)
        TextView points;

        @BindView(R.id.tv_market_price_label)
        TextView marketPriceLabel;
        @BindView(R.id.tv_market_price)
        TextView marketPrice;

        @BindView(R.id.tv_original_price_label)
        TextView originPriceLabel;
        @BindView(R.id.tv_original_price)
        TextView originalPrice;
        @BindView(R.id.btn_change)
        Button change;
        @BindView(R.id.btn_give)
        Button give;
        @BindView(R.id.tv_gift_view)
        ImageView giftView;
        @BindView(R.id.ivWish)
        ImageView ivWish;

        @BindView(R.id.ll_offer_price)
        LinearLayout ll_offer_price;
        @BindView(R.id.ll_accept_price)
        LinearLayout ll_accept_price;
        @BindView(R.id.ll_need_point)
        LinearLayout ll_need_point;
        @BindView(R.id.tv_offer_price)
        TextView tv_offer_price;

        @BindView(R.id.tv_point_label)
        TextView tvPointLabel;

        @BindView(R.id.iv_give_warning)
        ImageView ivGiveWarning;

        public GiftInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * btn_change, layout_info and btn_give share this handler, so the item listener receives
         * the clicked view and must check its id; nothing happens while no listener is set.
         */
        @OnClick({R.id.btn_change, R.id.layout_info, R.id.btn_give})
        void onChangeClicked(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @OnClick(R.id.ivWish)
        void onWishClicked(View v) {
            // getLayoutPosition gives the position as currently laid out, which is the row the
            // user saw when tapping.
            if (wishClickListener != null) {
                wishClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
