/*
 * Shows a list of icon image paths, each joined to the portal file base URL and drawn at a fixed
 * 35 by 25 pt size with center cropping and a failure placeholder.
 */
package com.talmetec.home.page.me2.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.net.RequestManager;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeRecyclerItemMeThemeIconBinding;

import java.util.List;

public class MeThemeIconAdapter extends BaseAdapter<String, HomeRecyclerItemMeThemeIconBinding> implements DraggableModule {
    public MeThemeIconAdapter(List<String> data) {
        super(R.layout.home_recycler_item_me_theme_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item, HomeRecyclerItemMeThemeIconBinding binding) {
        String url = RequestManager.base.getPortalFileUrl() + item;
        ViewGroup.LayoutParams layoutParams = binding.icon.getLayoutParams();
        layoutParams.width = AdaptScreenUtils.pt2Px(35);
        layoutParams.height = AdaptScreenUtils.pt2Px(25);
        // The same params object is given to both the root and the icon, so the root is also sized
        // 35 by 25 pt converted to pixels.
        binding.getRoot().setLayoutParams(layoutParams);
        binding.icon.setLayoutParams(layoutParams);
        // If loading the URL fails, the common load-fail drawable is shown instead.
        binding.icon.getHierarchy().setFailureImage(com.talmetec.common.R.drawable.common_image_icon_load_fail);
        binding.icon.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        binding.icon.displayImage(url);
    }


}
