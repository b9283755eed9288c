/*
 * Shows a card photo screen inside the eKYC flow and returns the photo through the shared data.
 * initView puts the auto-capture time and texts as extras on the host activity's intent and embeds
 * a CardsCaptureFragment. On success it posts the Bitmap to liveBitmapResult and pops this
 * fragment off the parent back stack. initListener shows a card-version choice only for front-side
 * Macau or Hong Kong cards and writes the choice to isNewVersionCard.
 */
package com.talmetec.service.page.ekyc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taltador.lib.pnr.CardsCaptureFragment;
import com.talmetec.common.base.BuddyFragment;
import com.talmetec.common.repository.SystemParamRepository;
import com.talmetec.common.utils.StringUtils;
import com.talmetec.common.utils.logs.BuddyLogsUtils;
import com.talmetec.service.LR;
import com.talmetec.service.R;
import com.talmetec.service.databinding.ServiceFragmentCardCaptureBinding;
import com.zenmeno.commonlib.utils.ActivityDataBus;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.zenmeno.commonlib.utils.FragmentUtils;

public class EkycCardCaptureNewFragment extends BuddyFragment<ServiceFragmentCardCaptureBinding> {
    EkycCardManagerShareData shareData;

    @Override
    public int getLayoutId() {
        return R.layout.service_fragment_card_capture;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned before super.onViewCreated, so it is already set when the base class setup
        // runs; it is the same activity-scoped instance EkycActivity holds.
        shareData = ActivityDataBus.getData(mContext, EkycCardManagerShareData.class);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView() {
        // The default of 60 stays when the system parameter is missing or empty, or when
        // Integer.valueOf fails on the getSingleNums result; a failure is only logged.
        int autoTime = 60;
        if (SystemParamRepository.systemParamJsonObject != null) {
            String buddyEkycMaxTime = SystemParamRepository.systemParamJsonObject
                    .getString("Buddy-ekyc-auto-capture-max-time");
            if (CodeUtils.isNotEmpty(buddyEkycMaxTime)) {
                try {
                    autoTime = Integer.valueOf(StringUtils.getSingleNums(buddyEkycMaxTime));
                } catch (Exception e) {
                    BuddyLogsUtils.e(e);
                }
            }
        }
        // True for identity type code "999", the same code EkycCardManagerShareData.isNotCard
        // tests.
        boolean isPassPort = shareData.params.getIdentityTypeCode().equals("999");
        Intent intent = new Intent();
        intent.putExtra("holdPhotoButton", autoTime);
        intent.putExtra("tipTitle", LR.string.BuddyClientVerifyUpdateTakePhoto_HintTakePhoto);
        intent.putExtra("title", shareData.params.getIdentityTypeName());
        intent.putExtra("takePhotoTitle", LR.string.BuddyClientVerifyUpdateTakePhoto_btnTakePhoto);
        intent.putExtra("isPassport", isPassPort);
        // Replaces the host activity's intent, so later getIntent() calls see these extras rather
        // than the launch intent.
        mContext.setIntent(intent);
        CardsCaptureFragment captureFragment = new CardsCaptureFragment();
        captureFragment.setCaptureSuccessCallbacks(bitmap -> {
            // The photo goes back through liveBitmapResult and popBackStack closes this screen, so
            // whoever observes that LiveDataProxy receives the result.
            shareData.liveBitmapResult.setValue(bitmap);
            getParentFragmentManager().popBackStack();
        });
        FragmentUtils.replace(getChildFragmentManager(), captureFragment, mViewBinding.flContent);
    }

    @Override
    protected void initListener() {
        // && binds tighter than ||, so this reads as (neither Macau nor Hong Kong) or not isFont.
        // For example, a Hong Kong card with isFont false hides both groups and forces
        // isNewVersionCard to false.
        if (!shareData.isMacauCard() && !shareData.isHongKongCard() || !shareData.isFont) {
            shareData.isNewVersionCard = false;
            mViewBinding.rgVersion.setVisibility(View.GONE);
            mViewBinding.rgHkVersion.setVisibility(View.GONE);
            return;
        }

        if (shareData.isMacauCard()) {
            // Macau starts as the old version until the user checks rbNew, and any other checked
            // id sets it back to false.
            shareData.isNewVersionCard = false;
            mViewBinding.rgVersion.setVisibility(View.VISIBLE);
            mViewBinding.rgVersion.setOnCheckedChangeListener((group, checkedId) -> {
                if (checkedId == mViewBinding.rbNew.getId()) {
                    shareData.isNewVersionCard = true;
                } else {
                    shareData.isNewVersionCard = false;
                }
            });
        } else {
            // Hong Kong starts as the new version, the opposite default to Macau, and stays true
            // only while rbHkNew is checked.
            shareData.isNewVersionCard = true;
            mViewBinding.rgHkVersion.setVisibility(View.VISIBLE);
            mViewBinding.rgHkVersion.setOnCheckedChangeListener((group, checkedId) -> {
                if (checkedId == mViewBinding.rbHkNew.getId()) {
                    shareData.isNewVersionCard = true;
                } else {
                    shareData.isNewVersionCard = false;
                }
            });
        }

    }

    @Override
    protected void initObserve() {
    }
}
