/*
 * Binds compact menu entries with a name in English or the other language according to
 * LangUtils.isEn(), an icon, and a disabled overlay. The icon follows three modes: a theme file
 * for MORE, a packaged drawable for BUILT_IN_ICON, and otherwise the light or dark backend path.
 * When none of these resolves, the default menu icon is used.
 */
package com.talmetec.home.adapter.home;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.db.model.BuddyMenu;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.common.utils.LocalThemeUtils;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeRecyclerItemBuddySimpleMenuBinding;
import com.zenmeno.commonlib.utils.ResourceUtils;

import java.util.List;

public class BuddySimpleMenuAdapter extends BaseAdapter<BuddyMenu, HomeRecyclerItemBuddySimpleMenuBinding> {

    /**
     * Captured when the adapter is constructed, so later theme changes do not reach the binds of
     * an existing adapter.
     */
    private boolean isLight = Theme_C.getLight();

    public BuddySimpleMenuAdapter(@Nullable List<BuddyMenu> data) {
        super(R.layout.home_recycler_item_buddy_simple_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuddyMenu item, HomeRecyclerItemBuddySimpleMenuBinding binding) {
        String name = LangUtils.isEn() ? item.getMenuNameEn() : item.getMenuNameTw();
        binding.setName(name);

        Object pathUrl = null;
        if ("MORE".equals(item.getIconOpenMode())) {
            pathUrl = Uri.parse("file://" + LocalThemeUtils.getFullPath() + "/" + BuddyApplication.getInstance().getThemeBean().getIcons().getFunction().getIcon_ICBCPayment());
        } else if ("BUILT_IN_ICON".equals(item.getIconOpenMode())) {
            int pathId = ResourceUtils.getDrawableIdByName(item.getAppIconCode());
            if (pathId == 0) {
                pathId = com.talmetec.common.R.drawable.common_image_icon_load_fail;
            }
            pathUrl = "res:///" + pathId;
        } else {
            try {
                // If parsing fails, pathUrl stays null, which selects the default icon below.
                pathUrl = isLight ? Uri.parse(item.getBackendIconLightPath()) : Uri.parse(item.getBackendIconPath());
            } catch (Exception e) {
                // falls back to the default menu icon below
            }
        }
        binding.image.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
        if (pathUrl != null) {
            binding.image.withPlaceholderImage(com.talmetec.common.R.drawable.common_icon_menu_default).displayImage(pathUrl);
        } else {
            binding.image.displayImage(com.talmetec.common.R.drawable.common_icon_menu_default);
        }
        // The overlay is shown for disabled entries and removed from layout otherwise, so a
        // recycled row always has it reset.
        binding.ivDisable.setVisibility(item.isDisable() ? View.VISIBLE : View.GONE);
    }
}
