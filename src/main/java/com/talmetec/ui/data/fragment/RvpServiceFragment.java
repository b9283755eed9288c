/*
 * Shows a roaming service's title, start date, price, covered countries and terms. It submits an
 * application once the user has ticked the terms checkbox. The presenter comes from the host
 * DataRoamingActivity, and the detail LiveData fills the screen. apply sends the latest detail
 * response to applyRoamingRVP, and closeLockSuccess repeats that same submission.
 */
package com.talmetec.ui.data.fragment;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.FragmentUtils;
import com.talmetec.R;
import com.talmetec.databinding.DataFragmentRvpServiceBinding;
import com.talmetec.model.data.Region;
import com.talmetec.model.response.GetVasDetailResponse;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.presenter.data.DataPassportPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.base.BaseBindingFragment;
import com.talmetec.ui.data.DataRoamingActivity;
import com.talmetec.utils.StringUtils;
import com.talmetec.utils.click.ClickProxy;

public class RvpServiceFragment extends BaseBindingFragment<DataFragmentRvpServiceBinding> {
    /**
     * Set to true when the app language code equals "C". It selects Tw country names and the "。"
     * end mark; otherwise En names and "." are used.
     */
    private boolean isZh = true;
    private DataPassportPresenter dataPassportPresenter;

    /**
     * Scans every presenter of the host, so the last DataPassportPresenter wins. If the host is
     * not a DataRoamingActivity, it stays null.
     */
    private void setPresenter() {
        if (mContext instanceof DataRoamingActivity) {
            for (CommonPresenter item : ((DataRoamingActivity) mContext).getPresenterList()) {
                if (item instanceof DataPassportPresenter) {
                    dataPassportPresenter = (DataPassportPresenter) item;
                }
            }
        }
    }

    @Override
    protected void initView() {
        setPresenter();
        isZh = CTMApplication.getAppContext().getCommonElements().getLang().equals("C");
        mViewBinding.roamingTitleBar.tvTitle.setText(R.string.title_cross_origin_service);
    }

    @Override
    protected void initListener() {
        mViewBinding.roamingTitleBar.ibBack.setOnClickListener(new ClickProxy(view -> FragmentUtils.pop(this.getParentFragmentManager())));
        // Without the terms ticked, only a reminder dialog is shown and nothing is sent.
        mViewBinding.tvRoamingSubmit.setOnClickListener(new ClickProxy(view -> {
            if (mViewBinding.checkboxTerm.isChecked()) {
                apply();
            } else {
                showMessageDialog(this.getString(R.string.msg_sbuspn_fbb_accept_tc_remind), null);
            }
        }));

        // Toggles the terms text. The arrow is rotated 90 degrees when collapsed and 270 degrees
        // when expanded.
        mViewBinding.ivTermMore.setOnClickListener(new ClickProxy(view -> {
            TextView tvTerm = mViewBinding.tvTerms;
            if (tvTerm.getVisibility() == View.VISIBLE) {
                tvTerm.setVisibility(View.GONE);
                mViewBinding.ivTermMore.setRotation(90);
            } else {

                tvTerm.setVisibility(View.VISIBLE);
                mViewBinding.ivTermMore.setRotation(270);
            }
        }));
    }

    @Override
    protected void initObserve() {
        if (dataPassportPresenter == null) {
            return;
        }
        dataPassportPresenter.getLiveVasDetailData().observe(this, (response) -> {

            mViewBinding.tvTitle.setText(response.getContent().getTitle());
            //设置起始时间
            mViewBinding.tvRoamingStartDate.setText(dataPassportPresenter.getStartDateString());
            mViewBinding.tvTerms.setText(Html.fromHtml(response.getContent().getTermsAndConditions()));
            // The discount price string is parsed as a double, formatted by formatDoubleKeepOne,
            // and inserted into the msg_sale_price template.
            mViewBinding.tvRoamingCharge.setText(String.format(getString(R.string.msg_sale_price), StringUtils.formatDoubleKeepOne(Double.valueOf(response.getDiscountPrice()))));
            // Joins the names with commas, then swaps the trailing comma for an end mark. For
            // example, names A and B give "A,B." in English. An empty region list leaves the text
            // empty.
            StringBuilder stringBuilder = new StringBuilder();
            for (Region region : response.getRegionList()) {
                if (isZh) {
                    stringBuilder.append(region.getNationalNameTw());
                } else {
                    stringBuilder.append(region.getNationalNameEn());
                }

                stringBuilder.append(",");
            }
            if (stringBuilder.length() != 0) {
                stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length()).append(isZh ? "。" : ".");
            }

            mViewBinding.tvRegion.setText(stringBuilder.toString());
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.data_fragment_rvp_service;
    }

    public void closeLockSuccess() {
        apply();
    }

    /**
     * Returns without sending while no detail data is loaded.
     */
    private void apply() {
        GetVasDetailResponse response = dataPassportPresenter.getLiveVasDetailData().getValue();
        if (response == null) return;
        if (dataPassportPresenter != null)
            dataPassportPresenter.applyRoamingRVP(response);
    }
}
