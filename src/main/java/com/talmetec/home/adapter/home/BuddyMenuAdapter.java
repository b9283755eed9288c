/*
 * Binds home-screen menu entries and picks each icon source by the entry's icon open mode. MORE
 * uses a file from the locally stored theme, and BUILT_IN_ICON uses a packaged drawable. Any other
 * mode uses the backend icon path for the light or dark theme. Whenever no source results, the
 * default menu icon is shown.
 */
package com.talmetec.home.adapter.home;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.db.model.BuddyMenu;
import com.talmetec.common.utils.LocalThemeUtils;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeRecyclerItemHomeIndexMenuBinding;
import com.zenmeno.commonlib.utils.ResourceUtils;

import java.util.List;

public class BuddyMenuAdapter extends BaseAdapter<BuddyMenu, HomeRecyclerItemHomeIndexMenuBinding> implements DraggableModule {

    /**
     * Read once when the adapter is built, so every bind by this adapter uses the theme brightness
     * from that moment.
     */
    private boolean isLight = Theme_C.getLight();

    public BuddyMenuAdapter(@Nullable List<BuddyMenu> data) {
        super(R.layout.home_recycler_item_home_index_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuddyMenu item, HomeRecyclerItemHomeIndexMenuBinding binding) {
        binding.image.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
        binding.setItem(item);
        Object pathUrl = null;
        if ("MORE".equals(item.getIconOpenMode())) {
            pathUrl = Uri.parse("file://" + LocalThemeUtils.getFullPath() + "/" + BuddyApplication.getInstance().getThemeBean().getIcons().getFunction().getIcon_ICBCPayment());
        } else if ("BUILT_IN_ICON".equals(item.getIconOpenMode())) {
            pathUrl = ResourceUtils.getDrawableIdByName(item.getAppIconCode());
            // A zero id means no drawable matched the code, so the load-fail icon is shown
            // instead.
            if ((int) pathUrl == 0) {
                pathUrl = com.talmetec.common.R.drawable.common_image_icon_load_fail;
            }
        } else {
            try {
                // If parsing throws, pathUrl stays null and the default icon below is used.
                pathUrl = isLight ? Uri.parse(item.getBackendIconLightPath()) : Uri.parse(item.getBackendIconPath());
            } catch (Exception e) {
                // falls back to the default menu icon below
            }
        }
        if (pathUrl != null) {
            // The default menu icon also serves as the placeholder while the chosen source loads.
            binding.image.withPlaceholderImage(com.talmetec.common.R.drawable.common_icon_menu_default).displayImage(pathUrl);
        } else {
            binding.image.displayImage(com.talmetec.common.R.drawable.common_icon_menu_default);
        }

    }
}
