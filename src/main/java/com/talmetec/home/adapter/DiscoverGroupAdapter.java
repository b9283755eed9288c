/*
 * Shows discovery groups as titled sections, each with its own three-column grid of entries bound
 * by BuddyDiscoveryAdapter. Every nested grid shares one click handler, which acts only on
 * LINK_TYPE entries. It launches the installed app for the entry's Android package, or else opens
 * that package in an app market, or else hands the entry's URL to whatever app can view it.
 */
package com.talmetec.home.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.db.model.BuddyDiscovery;
import com.talmetec.common.db.model.BuddyDiscoveryGroup;
import com.talmetec.common.utils.ClickItemProxy;
import com.talmetec.common.utils.IntentUtils;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeRecyclerItemBuddyDiscoverGroupBinding;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ConvertUtils;

import java.util.List;

public class DiscoverGroupAdapter extends BaseAdapter<BuddyDiscoveryGroup, HomeRecyclerItemBuddyDiscoverGroupBinding> {

    /**
     * Receives the clicked nested adapter and the position within it, so the item is read from
     * that grid's own data and not from the group list.
     */
    private ClickItemProxy clickItemProxy = new ClickItemProxy((adapter, view, position) -> {

        Object data = adapter.getData().get(position);
        if (data instanceof BuddyDiscovery) {
            BuddyDiscovery discoveryItem = (BuddyDiscovery) data;
            // Entries with any other route mode are ignored by this handler.
            if (discoveryItem.getMenuRouteMode().equals("LINK_TYPE")) {
                String androidPackage = discoveryItem.getAndroidPackage();
                String url = discoveryItem.getMenuUrl();
                //安装包名不为空，判断有没有app
                if (CodeUtils.isNotEmpty(androidPackage)) {
                    if (IntentUtils.isAppInstalled(androidPackage)) {//app已安装打开对应app
                        IntentUtils.startOtherApp(androidPackage);
                    } else {
                        if (IntentUtils.hasAnyMarketInstalled()) {//系统是否有应用市场
                            IntentUtils.startMarketApp(androidPackage);
                        } else {//没有包管应用,打开链接，由浏览器接收来决定
                            // When neither the app nor any market is installed, the URL is sent
                            // with ACTION_VIEW. If no app can handle it, the exception is
                            // swallowed and the click does nothing.
                            Intent action = new Intent();
                            action.setAction(Intent.ACTION_VIEW);
                            action.setData(Uri.parse(url));
                            try {
                                getContext().startActivity(action);
                            } catch (ActivityNotFoundException ignored) {
                                // No app can open this link.
                            }
                        }
                    }
                }else{
                    // When no package is configured, the URL goes straight to ACTION_VIEW, with
                    // the same silent handling if nothing can open it.
                    Intent action = new Intent();
                    action.setAction(Intent.ACTION_VIEW);
                    action.setData(Uri.parse(url));
                    try {
                        getContext().startActivity(action);
                    } catch (ActivityNotFoundException ignored) {
                        // No app can open this link.
                    }
                }
            }
        }
    });


    /**
     * 16 dp converted to pixels for the current screen density.
     */
    public int spacing = ConvertUtils.dp2px(16f);

    public DiscoverGroupAdapter(@Nullable List<BuddyDiscoveryGroup> data) {
        super(R.layout.home_recycler_item_buddy_discover_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuddyDiscoveryGroup item, HomeRecyclerItemBuddyDiscoverGroupBinding binding) {
        binding.tvTitle.setText(item.getGroupName());
        // A new grid layout manager and a new adapter are created on every bind, so a recycled row
        // never keeps the previous group's entries.
        binding.rvItem.setLayoutManager(new GridLayoutManager(getContext(), 3 ));
        BuddyDiscoveryAdapter adapter = new BuddyDiscoveryAdapter(item.getMenuList());
        binding.rvItem.setAdapter(adapter);
        adapter.setOnItemClickListener(clickItemProxy);
    }

}
