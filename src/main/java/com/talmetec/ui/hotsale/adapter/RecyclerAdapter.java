/*
 * Lists up to three Sale items as rows showing a resource image, a name, info text and a price,
 * and passes row taps to an ItemClickListener. setmSaleList replaces the list and redraws all
 * rows. RecyclerView then calls onCreateViewHolder and onBindViewHolder for each visible position,
 * and each holder's click handler reads the adapter's current listener.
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
import com.talmetec.model.hotsale.Sale;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.widget.CenterTextView;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {

    private Context mContext;
    private List<Sale> mSaleList;
    private ItemClickListener itemClickListener;

    public RecyclerAdapter(Context context) {
        mContext = context;
    }

    public void setmSaleList(List<Sale> mSaleList) {
        this.mSaleList = mSaleList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sale, parent, false);

        return new ViewHolder(view);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Sale sale = mSaleList.get(position);
        // The picture is a resource id held on the Sale and is set directly on the ImageView
        // without Glide.
        holder.saleImage.setImageResource(sale.getImageId());
        holder.saleName.setText(sale.getName());
        holder.saleInfo.setText(sale.getInfo());
        holder.salePrice.setText(sale.getPrice());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (mSaleList != null) {
            // At most three rows are shown: six items give three, one item gives one, and a null
            // list gives zero. As a result, onBindViewHolder never receives a position of three or
            // more.
            count = mSaleList.size() > 3 ? 3 : mSaleList.size();
        }
        return count;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.saleImage)
        ImageView saleImage;
        @BindView(R.id.saleName)
        TextView saleName;
        @BindView(R.id.saleInfo)
        CenterTextView saleInfo;
        @BindView(R.id.salePrice)
        TextView salePrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The position is taken from the latest layout pass at tap time. With no
                        // listener set, the tap is ignored.
                        itemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
