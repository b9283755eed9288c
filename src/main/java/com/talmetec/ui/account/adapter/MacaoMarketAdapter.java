/*
 * Shows a list of shop entries from CTMShopInfoResponse with each shop's name, its address
 * prefixed by a localized label, and its opening and payment hours. Hours text may contain a
 * literal backslash-n sequence, which the bind step turns into real line breaks. Row taps go to an
 * optional ItemClickListener with the layout position. The list is set without notifying, so the
 * caller must refresh the adapter after setMarcoMarketInfos.
 */
package com.talmetec.ui.account.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.json.response.CTMShopInfoResponse;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class MacaoMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CTMShopInfoResponse.ShopListBean> marcoMarketInfos;

    private ItemClickListener itemClickListener;

    /**
     * Label prefix for addresses, filled in onCreateViewHolder from the parent's resources. A
     * holder is always created before any bind, so it is set by the time it is used.
     */
    private String address = "";

    public List<CTMShopInfoResponse.ShopListBean> getMarcoMarketInfos() {
        return marcoMarketInfos;
    }

    public void setMarcoMarketInfos(List<CTMShopInfoResponse.ShopListBean> marcoMarketInfos) {
        this.marcoMarketInfos = marcoMarketInfos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_macro_market, null);
        // Recomputed for each new holder, and it gives the same value each time: a label of
        // "Address" yields "Address:".
        address = parent.getContext().getResources().getString(R.string.msg_address) + ":";
        return new MacaoMarketViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CTMShopInfoResponse.ShopListBean shopListBean = marcoMarketInfos.get(position);
        MacaoMarketViewHolder viewHolder = (MacaoMarketViewHolder) holder;
        viewHolder.marketName.setText(shopListBean.getShopName());
        viewHolder.marketAddress.setText(address + shopListBean.getShopAddr());
        // In Java source "\\n" is the two characters backslash and n as they arrive in the text.
        // Each one is replaced by a real newline, so "9:00-13:00\\n14:00-18:00" shows on two
        // lines.
        if (shopListBean.getOpenHour().contains("\\n")) {
            String workingTxt = shopListBean.getOpenHour().replace("\\n", "\n");
            viewHolder.workingTime.setText(workingTxt);
        } else {
            viewHolder.workingTime.setText(shopListBean.getOpenHour());
        }

        // Payment hours get the same backslash-n to newline conversion as opening hours.
        if (shopListBean.getPaymentHour().contains("\\n")) {
            String chargeTxt = shopListBean.getPaymentHour().replace("\\n", "\n");
            viewHolder.chargeTime.setText(chargeTxt);
        } else {
            viewHolder.chargeTime.setText(shopListBean.getPaymentHour());
        }

    }

    @Override
    public int getItemCount() {
        return marcoMarketInfos == null ? 0 : marcoMarketInfos.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class MacaoMarketViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_market_name)
        TextView marketName;

        @BindView(R.id.tv_market_address)
        TextView marketAddress;

        @BindView(R.id.tv_charge_time)
        TextView chargeTime;

        @BindView(R.id.tv_working_time)
        TextView workingTime;

        public MacaoMarketViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The listener is set once per holder. getLayoutPosition is read at tap time, so it
            // follows the row's current position after any reordering.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });

        }
    }
}
