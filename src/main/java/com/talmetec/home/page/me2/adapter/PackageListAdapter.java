/*
 * Binds top-level plan categories, each with an optional title and a nested list of
 * sub-categories. Children whose two labels are both empty or "-" are filtered out. The rest go to
 * a fresh PackageChildListAdapter in a vertical RecyclerView, and the title opens the category URL
 * in the web route when one is present.
 */
package com.talmetec.home.page.me2.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talmetec.common.arouter.ARouterUtils;
import com.talmetec.common.arouter.StartCallback;
import com.talmetec.common.base.BaseAdapter;
import com.talmetec.home.R;
import com.talmetec.home.databinding.MePackageListItemBinding;
import com.talmetec.home.model.response.MainPlanContent;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.ArrayList;
import java.util.List;

public class PackageListAdapter extends BaseAdapter<MainPlanContent.ExtendSoCategoryListBean, MePackageListItemBinding> implements DraggableModule {
    public PackageListAdapter(List<MainPlanContent.ExtendSoCategoryListBean> data) {
        super(R.layout.me_package_list_item, data);
    }

    /**
     * Overwritten on every bind, so it holds only the child adapter of the most recently bound
     * row.
     */
    PackageChildListAdapter adapter;

    @Override
    protected void convert(BaseViewHolder holder, MainPlanContent.ExtendSoCategoryListBean item, MePackageListItemBinding binding) {
        // A "-" value is treated like an empty name and hides the whole title block.
        if (!CodeUtils.isNotEmpty(item.getCategoryDescName()) || "-".equals(item.getCategoryDescName())) {
            binding.llTitle.setVisibility(View.GONE);
        } else {
            binding.name.setText(item.getCategoryDescName());
            binding.llTitle.setVisibility(View.VISIBLE);
        }

        // A new list per bind keeps the filtering from changing the item's own sub-category list.
        List<MainPlanContent.SubCategoryListBean> subCategoryList = new ArrayList<>();
        if (CodeUtils.isNotEmpty(item.getSubCategoryList())) {
            for (MainPlanContent.SubCategoryListBean childBean : item.getSubCategoryList()) {
                boolean subCategoryLabelValid = CodeUtils.isNotEmpty(childBean.getExtendSubCategoryDescName()) && !"-".equals(childBean.getExtendSubCategoryDescName());
                boolean serviceLabelValid = CodeUtils.isNotEmpty(childBean.getContentServiceDescName()) && !"-".equals(childBean.getContentServiceDescName());
                if (subCategoryLabelValid || serviceLabelValid) {
                    subCategoryList.add(childBean);
                }
            }
        }

        // A new adapter and layout manager are made on each bind because the row view is recycled
        // across categories. When no children survive the filter, the adapter is detached so stale
        // rows are not shown.
        if (CodeUtils.isNotEmpty(subCategoryList)) {
            adapter = new PackageChildListAdapter(subCategoryList);
            binding.rvChild.setLayoutManager(new LinearLayoutManager(getContext()));
            binding.rvChild.setAdapter(adapter);
            binding.rvChild.setVisibility(View.VISIBLE);
        } else {
            binding.rvChild.setAdapter(null);
            binding.rvChild.setVisibility(View.GONE);
        }

        if (CodeUtils.isNotEmpty(item.getCategoryDescUrl())) {
            binding.name.setOnClickListener(new ClickProxy(v -> {
                ARouterUtils.globalStartWeb("", item.getCategoryDescUrl())
                        .navigation(getContext(), new StartCallback());
            }));
        } else {
            // Cleared so that a recycled title without a URL does not stay clickable with an old
            // link.
            binding.name.setOnClickListener(null);
        }

    }
}
