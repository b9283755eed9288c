/*
 * Binds each service number to a row showing a category icon, the number and a right-hand icon.
 * All rows share one rounded, outlined background drawable. Icon values come from the
 * application's theme bean and are applied through Theme_C.
 */
package com.talmetec.common.page.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.R;
import com.talmetec.common.Theme_C;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.databinding.CommonRecyclerItemSwitchAccountBinding;
import com.talmetec.common.db.model.AppConfig;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.model.login.SwitchServiceNumberBean;
import com.zenmeno.commonlib.utils.CodeUtils;

import java.util.List;

public class SwitchAccountAdapter extends BaseAdapter<SwitchServiceNumberBean, CommonRecyclerItemSwitchAccountBinding> {
    /**
     * One instance is set as the background of every row, so any change to it shows on all rows.
     */
    GradientDrawable shape;

    public SwitchAccountAdapter(List<SwitchServiceNumberBean> data) {
        super(R.layout.common_recycler_item_switch_account, data);
        //圆角描边矩形
        shape = new GradientDrawable();
        //设置形状
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(AdaptScreenUtils.pt2Px(12));
        // The stroke colour is chosen once here from the light-theme flag; rows bound later keep
        // it even if the theme changes.
        shape.setStroke(AdaptScreenUtils.pt2Px(1), Color.parseColor(Theme_C.getLight() ? "#33171515" : "#15FFFFFF"));
    }

    @Override
    protected void convert(BaseViewHolder helper, SwitchServiceNumberBean bean, CommonRecyclerItemSwitchAccountBinding binding) {
        binding.clItem.setBackground(shape);
        String s;
        ThemeBean.IconsBean.BaseBean baseIcon = BuddyApplication.getInstance().getThemeBean().getIcons().getBase();
        // Codes matching none of the four service types get an empty icon string.
        if (bean.getServiceCategoryCode() == AppConfig.ServiceNumTypeEnum.MOBILE_POSTPAID.getValue()) {
            s = baseIcon.getIcon_postpaid();
        } else if (bean.getServiceCategoryCode() == AppConfig.ServiceNumTypeEnum.MOBILE_PREPAID.getValue()) {
            s = baseIcon.getIcon_prepaid();
        } else if (bean.getServiceCategoryCode() == AppConfig.ServiceNumTypeEnum.INTERNET.getValue()) {
            s = baseIcon.getIcon_baseInternet();
        } else if (bean.getServiceCategoryCode() == AppConfig.ServiceNumTypeEnum.FIX_LIN.getValue()) {
            s = baseIcon.getIcon_baseFixedline();
        } else {
            s = "";
        }
        Theme_C.ThemeViewAdapter.buddyScr(binding.ivType, s);
        binding.setNumber(bean.getServiceNumber());
        binding.setShowLogin(true);
        // The Face ID icon is used only when the biometric flag is set, data is present and its
        // secret key is non-empty; every other case shows the arrow.
        if (!bean.isBindBiometricFlag() || bean.getData() == null || !CodeUtils.isNotEmpty(bean.getData().getBiometricLoginSecretKey())) {
            Theme_C.ThemeViewAdapter.buddyScr(binding.ivRight, baseIcon.getIcon_baseArrowRight());
        } else {
            Theme_C.ThemeViewAdapter.buddyScr(binding.ivRight, baseIcon.getIcon_baseFaceID());
        }
    }
}
