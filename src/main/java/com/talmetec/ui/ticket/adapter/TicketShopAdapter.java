/*
 * Shows a list of shops, each row giving name and address, and reports row taps with their
 * position through ItemClickListener. There is a single row type. The list is held by reference
 * and is replaced only through setShops.
 */
package com.talmetec.ui.ticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.ticket.TicketShop;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class TicketShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TicketShop> shops;
    private ItemClickListener itemClickListener;

    public List<TicketShop> getShops() {
        return shops;
    }

    /**
     * Does not notify the RecyclerView; the caller must call notifyDataSetChanged after swapping
     * the list.
     */
    public void setShops(List<TicketShop> shops) {
        this.shops = shops;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ticket_shop, parent, false);
        return new TicketShopViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TicketShopViewHolder shopViewHolder = (TicketShopViewHolder) holder;
        // position is always below shops.size(), because getItemCount bounds it.
        shopViewHolder.shopName.setText(shops.get(position).getName());
        shopViewHolder.shopAddress.setText(shops.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return shops == null ? 0 : shops.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class TicketShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_ticket_shop_name)
        TextView shopName;
        @BindView(R.id.tv_ticket_shop_address)
        TextView shopAddress;

        public TicketShopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition gives the row's place as currently laid out, which matches
                    // the index into shops when the list has not changed since layout; with a null
                    // listener, taps are ignored.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, TicketShopViewHolder.this.getLayoutPosition());
                    }
                }
            });
        }
    }
}
