/*
 * Binds discovery menu entries. The name is shown in English or in the other language according to
 * LangUtils.isEn(), and the icon comes either from a built-in drawable or from the portal file
 * server.
 */
package com.talmetec.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.db.model.BuddyDiscovery;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeRecyclerItemBuddyDiscoveryBinding;
import com.zenmeno.commonlib.utils.ResourceUtils;

import java.util.List;

public class BuddyDiscoveryAdapter extends BaseAdapter<BuddyDiscovery, HomeRecyclerItemBuddyDiscoveryBinding> implements DraggableModule {

    public BuddyDiscoveryAdapter(@Nullable List<BuddyDiscovery> data) {
        super(R.layout.home_recycler_item_buddy_discovery, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuddyDiscovery item, HomeRecyclerItemBuddyDiscoveryBinding binding) {
        String name = LangUtils.isEn() ? item.getMenuNameEn() : item.getMenuNameTw();
        binding.name.setText(name);

        Object pathUrl = null;
        // Built-in mode looks up a drawable by its icon code. A zero id is treated as no match and
        // replaced by the load-fail drawable, so pathUrl ends up holding an Integer resource id.
        if ("BUILT_IN_ICON".equals(item.getIconOpenMode())) {
            pathUrl = ResourceUtils.getDrawableIdByName(item.getAppIconCode());
            if ((int) pathUrl == 0) {
                pathUrl = com.talmetec.common.R.drawable.common_image_icon_load_fail;
            }
        } else {
            // In any other mode, the backend icon path is appended to the portal file URL, so
            // pathUrl becomes a String source.
            pathUrl = RequestManager.base.getPortalFileUrl() + item.getBackendIconPath();
        }
        binding.Image.withPlaceholderImage(com.talmetec.common.R.drawable.common_icon_empty).displayImage(pathUrl);
    }
}
