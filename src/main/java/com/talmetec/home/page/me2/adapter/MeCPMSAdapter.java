/*
 * Binds service plan cards showing the plan name, an icon, the formatted actual rental and a
 * brand-tinted arrow. The icon comes from the portal file server, or from a bundled fallback
 * drawable when there is no path. Each row's end margin is also set so that only the last card
 * gets a 16pt gap, with the layout's original margin kept in a field shared by all rows.
 */
package com.talmetec.home.page.me2.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.BuddyApplication;
import com.talmetec.common.Theme_C;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.home.R;
import com.talmetec.home.databinding.MeCpmsItemBinding;
import com.talmetec.home.model.me.CampaignCardInfo;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.ConvertUtils;

import java.util.List;

public class MeCPMSAdapter extends BaseAdapter<CampaignCardInfo.ServicePlanInfoVOListBean, MeCpmsItemBinding> {
    /**
     * -1 marks that the layout's original end margin has not been captured yet; after the first
     * bind it holds that value for every later row.
     */
    private int defaultMarginEnd = -1;

    public MeCPMSAdapter(List<CampaignCardInfo.ServicePlanInfoVOListBean> data) {
        super(R.layout.me_cpms_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CampaignCardInfo.ServicePlanInfoVOListBean item, MeCpmsItemBinding binding) {
        binding.setBaseIcon(BuddyApplication.getInstance().getThemeBean().getIcons().getBase());
        binding.name.setText(item.getServicePlan().getPlanName());
        if(item.getServicePlanContent() != null && CodeUtils.isNotEmpty(item.getServicePlanContent().getIconPicPath())){
            binding.image.displayImage(RequestManager.base.getPortalFileUrl() + item.getServicePlanContent().getIconPicPath());
        } else {
            binding.image.displayImage(R.drawable.me_icon_cpms); // 默认图片
        }
        binding.price.setText(StringUtils.formatDouble2(item.getServicePlan().getActualRental()));
        binding.ivRight.setImageTintList(ColorStateList.valueOf(Color.parseColor(Theme_C.Color.color_brand)));
        try {
            // indexOf compares with equals, so if an equal item appears earlier in the list, the
            // earlier position is returned.
            int i = getData().indexOf(item);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)binding.getRoot().getLayoutParams();
            // Captured only once, before any row has been changed, because recycled views may
            // already carry the 16pt value.
            if(defaultMarginEnd < 0){
                defaultMarginEnd = layoutParams.getMarginEnd();
            }
            //设置最后一个item的marginEnd
            layoutParams.setMarginEnd(i == getData().size() - 1 ? ConvertUtils.pt2px(16) : defaultMarginEnd);
            binding.getRoot().setLayoutParams(layoutParams);
        } catch (Exception e) {
            BuddyLogsUtils.e(e);
        }
    }
}
