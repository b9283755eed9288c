/*
 * Displays every SaleModel in the list as a row with an icon, a type image and a name. It also
 * shows a saleDisable image whose visibility depends on two constructor flags and the row
 * position. isDisable and site are fixed at construction. setSaleModelList swaps the data and
 * redraws, and taps go through each holder to the ItemClickListener if one is set.
 */
package com.talmetec.ui.hotsale.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.hotsale.SaleModel;
import com.talmetec.ui.common.ItemClickListener;

import java.util.List;

public class SaleRecyclerAdapter extends RecyclerView.Adapter<SaleRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private List<SaleModel> mSaleModelList;
    private ItemClickListener itemClickListener;
    /**
     * When true, the saleDisable image is hidden on every row, whatever site holds.
     */
    private boolean isDisable;
    /**
     * Chooses the visibility rule when isDisable is false: 1 shows the saleDisable image on all
     * rows, 2 shows it only at positions 0 and 2, and any other value shows it on none.
     */
    private int site;

    public SaleRecyclerAdapter(Context context, boolean isDisable, int site) {
        mContext = context;
        this.isDisable = isDisable;
        this.site = site;
    }

    public void setSaleModelList(List<SaleModel> mSaleModelList) {
        this.mSaleModelList = mSaleModelList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sale_view, parent, false);

        return new ViewHolder(view);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        SaleModel saleModel = mSaleModelList.get(position);
        holder.saleIcon.setImageResource(saleModel.getIconResId());
        holder.saleType.setImageResource(saleModel.getTypeResId());
        holder.saleName.setText(saleModel.getName());

        // Every branch sets the visibility explicitly, so a recycled holder never carries over the
        // state of the row it showed before.
        if (isDisable) {
            holder.saleDisable.setVisibility(View.GONE);
        } else {
            if (site == 1) {
                holder.saleDisable.setVisibility(View.VISIBLE);
            } else if (site == 2) {
                // With site 2, rows 0 and 2 show the image, and rows 1, 3 and later hide it.
                if (position == 0 || position == 2) {
                    holder.saleDisable.setVisibility(View.VISIBLE);
                } else {
                    holder.saleDisable.setVisibility(View.GONE);
                }
            } else {
                holder.saleDisable.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // No cap applies here, and a null list counts as zero rows.
        return mSaleModelList != null ? mSaleModelList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_sale_icon)
        ImageView saleIcon;
        @BindView(R.id.iv_sale_type)
        ImageView saleType;
        @BindView(R.id.iv_sale_disable)
        ImageView saleDisable;
        @BindView(R.id.tv_sale_name)
        TextView saleName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
