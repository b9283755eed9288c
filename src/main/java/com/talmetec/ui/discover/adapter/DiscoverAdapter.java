/*
 * Lists Sale entries using item_app_store, showing each entry's drawable resource and name. The
 * list is kept as given and is set without notifying. Item taps reach the adapter's
 * ItemClickListener with the layout position at tap time.
 */
package com.talmetec.ui.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.hotsale.Sale;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Sale> mSaleList;
    private ItemClickListener itemClickListener;


    public List<Sale> getmSaleList() {
        return mSaleList;
    }

    public void setmSaleList(List<Sale> mSaleList) {
        // Does not call notifyDataSetChanged, so callers that change the list on an attached
        // adapter must notify it themselves.
        this.mSaleList = mSaleList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_store, parent, false);
        return new DiscoverViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Sale sale = mSaleList.get(position);
        DiscoverViewHolder discoverViewHolder = (DiscoverViewHolder) holder;
        // getImageId is used as a drawable resource id, so it must refer to an existing resource.
        discoverViewHolder.saleImage.setImageResource(sale.getImageId());
        discoverViewHolder.saleName.setText(sale.getName());
    }

    @Override
    public int getItemCount() {
        // There are zero items while no list is set, so binding never runs against a null list.
        return mSaleList == null ? 0 : mSaleList.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class DiscoverViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.saleImage)
        ImageView saleImage;

        @BindView(R.id.saleName)
        TextView saleName;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set are ignored.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
