/*
 * Shows up to three Sale items as rows, each with an image, a name, info text and a formatted
 * price, and reports row taps. setmSaleList supplies the data, and RecyclerView then creates and
 * binds holders by position. Each holder's click handler calls the adapter's current
 * ItemClickListener.
 */
package com.talmetec.ui.hotsale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talmetec.R;
import com.talmetec.model.hotsale.Sale;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.Base64;
import com.talmetec.widget.CenterTextView;

import java.util.List;

public class PaymentRecyclerAdapter extends RecyclerView.Adapter<PaymentRecyclerAdapter.ViewHolder> {

    private Context mContext;
    private List<Sale> mSaleList;
    private ItemClickListener itemClickListener;

    public PaymentRecyclerAdapter(Context context) {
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
        // A null or empty Base64 string falls back to the launcher icon. Both branches load an
        // image, so a recycled row never keeps the previous item's picture.
        if (sale.getImageBase64() != null && !TextUtils.isEmpty(sale.getImageBase64())) {
            Glide.with(mContext).load(Base64.decode(sale.getImageBase64())).into(holder.saleImage);
        } else {
            Glide.with(mContext).load(R.mipmap.ic_buddy_launcher).into(holder.saleImage);
        }
        holder.saleName.setText(sale.getName());
        holder.saleInfo.setText(sale.getInfo());
        // The discount is shown only if it is present and numerically lower than the price. With a
        // price of 100, a discount of 80 prints 80, while a discount of 120, or no discount,
        // prints 100.
        if (sale.getDiscount() != null && Integer.valueOf(sale.getDiscount()) < Integer.valueOf(sale.getPrice())) {
            holder.salePrice.setText(String.format(mContext.getString(R.string.msg_sale_price), sale.getDiscount()));
        } else {
            holder.salePrice.setText(String.format(mContext.getString(R.string.msg_sale_price), sale.getPrice()));
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        if (mSaleList != null) {
            // Caps the row count at three: a list of five shows three rows, a list of two shows
            // two, and a null list shows none.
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
                        // getLayoutPosition gives the row's position in the latest layout pass.
                        // The listener is read at click time, so a listener set after the rows
                        // exist still receives taps.
                        itemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
