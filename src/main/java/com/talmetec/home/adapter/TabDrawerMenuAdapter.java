/*
 * Binds drawer menu items with a title, a description and the theme's base icon set. Text colors
 * come from the current theme's color strings, which are parsed once and cached in two fields for
 * later binds. If parsing fails, fixed resource colors are used instead and a Sentry breadcrumb
 * records the failure.
 */
package com.talmetec.home.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.model.common.BuddyStartMenuBean;
import com.talmetec.home.R;
import com.talmetec.home.databinding.HomeRecyclerTabDrawerMenuBinding;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import java.util.List;

/**
 * tab弹窗菜单
 */
public class TabDrawerMenuAdapter extends BaseAdapter<BuddyStartMenuBean, HomeRecyclerTabDrawerMenuBinding> {

    /**
     * Both are null until the first bind resolves them. If either one is still null, both are
     * recomputed together.
     */
    Integer titleColor;
    Integer descColor;

    public TabDrawerMenuAdapter(@Nullable List<BuddyStartMenuBean> data) {
        super(R.layout.home_recycler_tab_drawer_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuddyStartMenuBean item, HomeRecyclerTabDrawerMenuBinding binding) {
        if (titleColor == null || descColor == null) {
            try {
                titleColor = Color.parseColor(Theme_C.Color.color_text_power);
                descColor = Color.parseColor(Theme_C.Color.color_text_low);
            } catch (Exception e) {
                // Reached when Color.parseColor throws on a malformed theme color string, or when
                // any other exception occurs in the try block.
                titleColor = BuddyApplication.getInstance().getColor(com.talmetec.common.R.color.black);
                descColor = BuddyApplication.getInstance().getColor(R.color.home_text_body_hint_color);
                //主题检测
                Breadcrumb breadcrumb = new Breadcrumb();
                breadcrumb.setCategory("手動報告");
                breadcrumb.setMessage("TabDrawerMenuAdapter主題檢測獲取失敗");
                breadcrumb.setLevel(SentryLevel.INFO);
                // This is only an INFO-level breadcrumb, so Sentry attaches it to later events
                // instead of reporting it on its own.
                Sentry.addBreadcrumb(breadcrumb);
            }
        }
        binding.setBase(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        binding.tvTitle.setText(item.getTitle());
        binding.tvDesc.setText(item.getDesc());
        binding.tvTitle.setTextColor(titleColor);
        binding.tvDesc.setTextColor(descColor);
    }
}
