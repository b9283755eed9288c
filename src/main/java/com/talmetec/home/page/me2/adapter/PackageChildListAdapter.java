/*
 * Binds the sub-category rows of a plan, each with up to two labels, optional links and a count
 * badge. A label counts as valid when it is non-empty and not "-", and both labels show only when
 * both are valid. A label with a URL shows its link icon and opens that URL in the web route when
 * tapped. The badge shows the content count, falling back to the extended count.
 */
package com.talmetec.home.page.me2.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.home.R;
import com.talmetec.home.databinding.MePackageChildListItemBinding;
import com.talmetec.home.model.response.MainPlanContent;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.List;

public class PackageChildListAdapter extends BaseAdapter<MainPlanContent.SubCategoryListBean, MePackageChildListItemBinding> implements DraggableModule {
    public PackageChildListAdapter(List<MainPlanContent.SubCategoryListBean> data) {
        super(R.layout.me_package_child_list_item, data);
    }


    void setLabel(String url, String text, TextView textView) {
        textView.setText(text);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainPlanContent.SubCategoryListBean item, MePackageChildListItemBinding binding) {
        String label1 = item.getContentServiceDescName();
        String label2 = item.getExtendSubCategoryDescName();
        boolean serviceLabelValid = CodeUtils.isNotEmpty(item.getContentServiceDescName()) && !"-".equals(item.getContentServiceDescName());
        boolean subCategoryLabelValid = CodeUtils.isNotEmpty(item.getExtendSubCategoryDescName()) && !"-".equals(item.getExtendSubCategoryDescName());
        // When both are valid, both are kept; when only the service label is valid, label2 is
        // cleared; otherwise label1 is cleared and label2 kept as is. The neither-valid case
        // cannot come from PackageListAdapter, which drops such children.
        if (!(serviceLabelValid && subCategoryLabelValid)) {
            if (serviceLabelValid) {
                label2 = "";
            } else {
                label1 = "";
            }
        }

        binding.llLabel1.setVisibility(CodeUtils.isNotEmpty(label1) ? View.VISIBLE : View.GONE);
        binding.llLabel2.setVisibility(CodeUtils.isNotEmpty(label2) ? View.VISIBLE : View.GONE);
        String url1 = item.getContentServiceDescUrl();
        String url2 = item.getExtendSubCategoryDescUrl();

        binding.ivUrl1.setVisibility(CodeUtils.isNotEmpty(url1) ? View.VISIBLE : View.GONE);
        binding.ivUrl2.setVisibility(CodeUtils.isNotEmpty(url2) ? View.VISIBLE : View.GONE);
        setLabel(url1, label1, binding.label1);
        setLabel(url2, label2, binding.label2);
        // Listeners are set to null when there is no URL, so a recycled row does not keep the
        // previous item's handler.
        binding.llLabel1.setOnClickListener(CodeUtils.isNotEmpty(url1) ? new ClickProxy(v -> {
            ARouterUtils.globalStartWeb("", url1)
                    .navigation(getContext(), new StartCallback());
        }) : null);
        binding.llLabel2.setOnClickListener(CodeUtils.isNotEmpty(url2) ? new ClickProxy(v -> {
            ARouterUtils.globalStartWeb("", url2)
                    .navigation(getContext(), new StartCallback());
        }) : null);

        // The content count wins when it is non-zero: counts 2 and 5 show "x2", counts 0 and 5
        // show "x5", and two zeros hide the badge.
        if (item.getContentCategoryCount() == 0 && item.getExtendSubCategoryCount() == 0) {
            binding.flCount.setVisibility(View.GONE);
        } else {
            binding.flCount.setVisibility(View.VISIBLE);
            if (item.getContentCategoryCount() != 0) {
                binding.tvCount.setText("x" + item.getContentCategoryCount());
            } else {
                binding.tvCount.setText("x" + item.getExtendSubCategoryCount());
            }
        }


    }
}
