/*
 * Binds coupon template entries into rows. Each row shows a thumbnail loaded from a fixed host
 * plus the entry's thumbnail path, along with the coupon name, the merchant name and the sale
 * text.
 */
package com.talmetec.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeRecyclerItemHomeMacauDuckBinding;
import com.talmetec.home.model.home.MghIndexInfo;

import java.util.List;

public class MacauDuckContentAdapter extends BaseAdapter<MghIndexInfo.TemplatesBean, HomeRecyclerItemHomeMacauDuckBinding> implements DraggableModule {

    public MacauDuckContentAdapter(@Nullable List<MghIndexInfo.TemplatesBean> data) {
        super(R.layout.home_recycler_item_home_macau_duck, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MghIndexInfo.TemplatesBean item, HomeRecyclerItemHomeMacauDuckBinding binding) {
        // CENTER_INSIDE keeps the whole thumbnail visible, shrinking it when needed but never
        // cropping it or enlarging it past its own size.
        binding.image.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The thumbnail path is joined to the host exactly as it is, with no separator added.
        binding.image.withPlaceholderImage(com.talmetec.common.R.drawable.common_icon_empty).displayImage("https://www.coupon-shop.example" + item.getThumbnail());
        binding.tvName.setText(item.getCouponName());
        binding.tvDesc.setText(item.getMerchantName());
        binding.tvPrice.setText(item.getSale());
    }
}
