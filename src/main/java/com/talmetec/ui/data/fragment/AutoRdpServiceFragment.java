/*
 * Shows the detail of one value-added service, with a switch that turns its automatic setting on
 * or off. The presenter is taken from the host DataRoamingActivity's presenter list in initView,
 * and initObserve attaches no observer when none was found there. When detail data arrives, the
 * title and terms are filled in and a subscription check is requested for its product id; the
 * answer comes back through showIsSubscribe. Toggling the switch sends the new state, together
 * with the latest detail response, to the presenter.
 */
package com.talmetec.ui.data.fragment;

import android.text.Html;
import android.view.View;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.talmetec.R;
import com.talmetec.databinding.DataFragmentAutoRdpServiceBinding;
import com.talmetec.model.response.GetVasDetailResponse;
import com.talmetec.presenter.CommonPresenter;
import com.talmetec.presenter.data.DataPassportPresenter;
import com.talmetec.ui.common.base.BaseBindingFragment;
import com.talmetec.ui.data.DataRoamingActivity;
import com.talmetec.utils.click.ClickProxy;

public class AutoRdpServiceFragment extends BaseBindingFragment<DataFragmentAutoRdpServiceBinding> {
    private DataPassportPresenter dataPassportPresenter;

    /**
     * Scans every presenter of the host, so if several are DataPassportPresenter the last one
     * wins. If the host is not a DataRoamingActivity, the field stays null.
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
        mViewBinding.appbar.tvTitle.setText(R.string.title_data_auto_rdp);
    }

    @Override
    protected void initListener() {
        mViewBinding.appbar.ibBack.setOnClickListener(new ClickProxy(view -> FragmentUtils.pop(this.getParentFragmentManager())));
        mViewBinding.itemTvMobileDataBarringStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LogUtils.d("IsChecked:" + isChecked);
            apply(isChecked);
        });
    }

    /**
     * Nothing is sent until the detail data has been loaded, so a toggle made before the response
     * arrives is dropped.
     */
    private void apply(boolean isChecked) {
        GetVasDetailResponse response = dataPassportPresenter.getLiveVasDetailData().getValue();
        if (response != null) {
            dataPassportPresenter.onAutoRDPStatusClicked(isChecked, response);
        }
    }

    @Override
    protected void initObserve() {
        if (dataPassportPresenter == null) {
            return;
        }
        dataPassportPresenter.getLiveVasDetailData().observe(this, (response) -> {
            mViewBinding.tvTitle.setText(response.getContent().getTitle());
            // Description and terms are joined into one string before HTML parsing, so both show
            // in a single text view.
            mViewBinding.tvTerm.setText(Html.fromHtml(response.getContent().getDescription() + response.getContent().getTermsAndConditions()));
            dataPassportPresenter.checkVasSubscribe(response.getProductId());
        });
    }

    /**
     * The work is posted with runOnUiThread, so callers need not be on the UI thread. A status of
     * 1 hides the switch and shows the description; any other status shows the switch set to
     * isEnable through setCheckedNoEvent, so no apply request is triggered.
     */
    public void showIsSubscribe(boolean isEnable, Integer isSubscriptionStatus) {
        mContext.runOnUiThread(() -> {
            if (isSubscriptionStatus != 1) {
                mViewBinding.tvDesc.setVisibility(View.GONE);
                mViewBinding.itemTvMobileDataBarringStatus.setVisibility(View.VISIBLE);
                mViewBinding.itemTvMobileDataBarringStatus.setCheckedNoEvent(isEnable);
            } else {
                mViewBinding.tvDesc.setVisibility(View.VISIBLE);
                mViewBinding.itemTvMobileDataBarringStatus.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.data_fragment_auto_rdp_service;
    }

    /**
     * Sends the inverse of the switch's displayed state; for example, a switch shown on sends
     * false.
     */
    public void closeLockSuccess() {
        apply(!mViewBinding.itemTvMobileDataBarringStatus.isChecked());
    }
}
