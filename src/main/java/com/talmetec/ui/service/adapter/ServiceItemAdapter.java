/*
 * Shows purchasable services as rows with icon, name, description and price, and reports a tap on
 * a whole row to an ItemClickListener with its position. The list is null until setServices
 * supplies one, which also triggers a full rebind, and getDatas returns that same list. For each
 * row, onBindViewHolder decodes an optional Base64 image, then shows either one price or a
 * discounted price with the original struck through, using the msg_sale_price format from
 * mContext. Holders are recycled, so each branch resets what the other branch sets.
 */
package com.talmetec.ui.service.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmetec.R;
import com.talmetec.model.service.Service;
import com.talmetec.ui.common.ItemClickListener;
import com.talmetec.utils.Base64;

import java.util.List;

public class ServiceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Service> services;
    private Context mContext;
    private ItemClickListener itemClickListener;

    public ServiceItemAdapter(Context context) {
        this.mContext = context;
    }

    public List<Service> getDatas() {
        return services;
    }

    public void setServices(List<Service> datas) {
        this.services = datas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServiceViewHolder goalSettingViewHolder = (ServiceViewHolder) holder;
        goalSettingViewHolder.serviceName.setText(services.get(position).getName());
        goalSettingViewHolder.serviceDescription.setText(services.get(position).getDescription());
        goalSettingViewHolder.servicePrice.setText(services.get(position).getPrice());

        if(!TextUtils.isEmpty(services.get(position).getImageBase64())){
            // The string is decoded by the project's Base64 helper and turned into a bitmap; if
            // BitmapFactory cannot decode the bytes it returns null and the icon ends up empty.
            byte[] logoByteArray = Base64.decode(services.get(position).getImageBase64());
            goalSettingViewHolder.serviceIcon.setImageBitmap(BitmapFactory.decodeByteArray(logoByteArray, 0, logoByteArray.length));
        } else {
            // Clearing the drawable keeps a recycled holder from showing the icon of the row it
            // held before.
            goalSettingViewHolder.serviceIcon.setImageDrawable(null);
        }

        // The null check comes first so Integer.valueOf never sees a null discount, and both
        // strings must parse as integers or a NumberFormatException is thrown. With discount "80"
        // and price "100" the first branch runs; with "100" and "100" only the plain price is
        // shown.
        if (services.get(position).getDiscount() != null && Integer.valueOf(services.get(position).getDiscount()) < Integer.valueOf(services.get(position).getPrice())) {
            goalSettingViewHolder.price.setVisibility(View.VISIBLE);
            // The strike-through flag is ORed into the existing flags and never removed; the other
            // branch hides this view instead.
            goalSettingViewHolder.price.setPaintFlags(goalSettingViewHolder.price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            goalSettingViewHolder.servicePrice.setText(String.format(mContext.getString(R.string.msg_sale_price), services.get(position).getDiscount()));
            goalSettingViewHolder.price.setText(String.format(mContext.getString(R.string.msg_sale_price), services.get(position).getPrice()));
        } else {
            // The original-price view must be hidden because a recycled holder may still show it
            // from an earlier discounted row.
            goalSettingViewHolder.price.setVisibility(View.GONE);
            goalSettingViewHolder.servicePrice.setText(String.format(mContext.getString(R.string.msg_sale_price), services.get(position).getPrice()));
        }

    }

    @Override
    public int getItemCount() {
        return services == null ? 0 : services.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_service_icon)
        AppCompatImageView serviceIcon;
        @BindView(R.id.tv_service_name)
        TextView serviceName;
        @BindView(R.id.tv_service_description)
        TextView serviceDescription;
        @BindView(R.id.tv_discount_price)
        TextView servicePrice;
        @BindView(R.id.tv_price)
        TextView price;

        public ServiceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The listener reads the adapter's itemClickListener at tap time, so
            // setItemClickListener takes effect even for rows created earlier.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(itemClickListener != null) {
                        itemClickListener.onItemClick(view, getLayoutPosition());
                    }
                }
            });
        }
    }
}
