/*
 * Page where the user photographs the front and, for real cards, the back of an identity document.
 * Each capture button records which side is wanted in shareData.isFont and navigates to the
 * capture page once camera permission is granted. The returned bitmap arrives through
 * liveBitmapResult, is submitted through the presenter tagged with this fragment's id, and the
 * resulting bean comes back through liveCardFourBitmapBean to update the preview and the progress
 * flags. Next then routes to the MyEKey flow or to the info-submit page, depending on those flags.
 */
package com.talmetec.service.page.ekyc.cardsubmit;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.common.utils.PermissionUtils;
import com.talmetec.service.LR;
import com.talmetec.service.R;
import com.talmetec.service.databinding.ServiceFragmentEkycCardFourBinding;
import com.talmetec.service.model.CardFourBitmapBean;
import com.talmetec.service.page.ekyc.EkycCardCaptureNewFragment;
import com.zenmeno.commonlib.model.app.Navigate;
import com.zenmeno.commonlib.utils.CodeUtils;
import com.talmetec.utils.click.ClickProxy;

import java.util.List;

public class EkycCardFourFragment extends EkycCardChildFragment<ServiceFragmentEkycCardFourBinding> {

    /**
     * Set only when a bean for the matching side arrives. Nothing in this class resets them to
     * false.
     */
    private boolean isFontFinished = false;
    private boolean isBackFinished = false;
    /**
     * True while the latest MyEKeys token is non-empty. It changes both Next's destination and how
     * a failed front check is shown.
     */
    private boolean isMyEKey = false;

    /**
     * Millisecond timestamp used to ignore result beans produced for another instance of this
     * page, for example one created before a view recreation.
     */
    private long fragmentId;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Assigned before super.onViewCreated, so it is already set before the base class's
        // onViewCreated runs.
        fragmentId = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.service_fragment_ekyc_card_four;
    }

    @Override
    protected void initView() {
        // Macau cards show a different back-side placeholder image.
        mViewBinding.imgCardBack.setImageResource(shareData.isMacauCard() ? R.drawable.service_card_check_card_back2 : R.drawable.service_card_check_card_back);
        // Identity type code "999" means there is no physical card back, so the back preview and
        // its capture button are hidden.
        if (isNotCard()) {
            mViewBinding.cvCardBack.setVisibility(View.GONE);
            mViewBinding.btnBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected void doAction() {
        super.doAction();
        if (shareData.isMacauCard()) {
            presenter.createTokenForMyEKeys();
        }
    }

    boolean isNotCard() {
        return shareData.params.getIdentityTypeCode().equals("999");
    }

    @Override
    protected void initListener() {
        if (shareData == null) {
            return;
        }
        mViewBinding.btnNext.setOnClickListener(new ClickProxy(v -> {
            // For a "999" document, isBackFinished never becomes true, so the MyEKey branch is
            // skipped and a finished front leads to the info-submit page instead.
            if (isMyEKey && isBackFinished && isFontFinished) {
                shareData.liveNavigate.setValue(new Navigate(MyEKeyFirstFragment.class.getName(), null));
            } else if ((isBackFinished && isFontFinished) || (isNotCard() && isFontFinished)) {
                shareData.liveNavigate.setValue(new Navigate(EkycCardInfoSubmitFragment.class.getName(), null));
            }
        }));

        mViewBinding.btnFont.setOnClickListener(new ClickProxy(v -> {
            // The capture page does not report which side it shot. This flag is read when the
            // bitmap returns, to tag it ID_FRONT or ID_BACK.
            shareData.isFont = true;
            startCapture();
        }));
        mViewBinding.btnBack.setOnClickListener(new ClickProxy(v -> {
            shareData.isFont = false;
            startCapture();
        }));
    }

    private void startCapture() {
        // A denied permission does nothing, and the user stays on this page.
        PermissionUtils.permissionCamera(shareData, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> grantedList) {
                shareData.liveNavigate.setValue(new Navigate(EkycCardCaptureNewFragment.class.getName(), null));
            }

            @Override
            public void onDenied(@NonNull List<String> deniedList, @NonNull List<String> doNotAskAgainList) {
            }
        });
    }

    @Override
    protected void initObserve() {
        if (shareData == null) {
            return;
        }
        shareData.liveMyEKeysToken.observe(this, tokenEvent -> isMyEKey = CodeUtils.isNotEmpty(tokenEvent));
        shareData.liveBitmapResult.observe(this, bitmap -> {
            if (bitmap == null) {
                return;
            }
            // The bitmap is sent together with fragmentId, so the resulting bean can be matched
            // back to this instance.
            presenter.cardPhotoSubmit(new CardFourBitmapBean(bitmap, fragmentId, shareData.isFont ? "ID_FRONT" : "ID_BACK", shareData.isNewVersionCard), isMyEKey);
            // The value is cleared so the same bitmap is not submitted again when the observer
            // next receives it, for example when the page returns to the foreground.
            shareData.liveBitmapResult.setValue(null);
        });
        shareData.liveCardFourBitmapBean.observe(this, bitmapBean -> {
            // Beans for another fragmentId, and the null value, are ignored.
            if (bitmapBean == null || bitmapBean.getFragmentId() != fragmentId) {
                return;
            }
            if (bitmapBean.getIdPhotoType().equals("ID_FRONT")) {
                mViewBinding.imgCardFont.setImageBitmap(bitmapBean.getBitmap());
                mViewBinding.btnFont.setText(LR.string.BuddyClientVerifyUpdatePhoto_labAgainTake);
                isFontFinished = true;
                mViewBinding.setIsSuccess(true);
                // The hint is shown only in MyEKey mode, after a front capture.
                mViewBinding.llHint.setVisibility(isMyEKey ? View.VISIBLE : View.GONE);
            } else {
                mViewBinding.imgCardBack.setImageBitmap(bitmapBean.getBitmap());
                mViewBinding.btnBack.setText(LR.string.BuddyClientVerifyUpdatePhoto_labAgainTake);
                isBackFinished = true;
            }
            // A "999" document needs only the front side, so Next is enabled as soon as the front
            // is done.
            if (isNotCard() && isFontFinished) {
                mViewBinding.btnNext.setEnabled(true);
                return;
            }
            if (isFontFinished && isBackFinished) {
                // In MyEKey mode, both sides are not enough: the front check must not have been
                // marked failed by cardPhotoCheckFail.
                if (!isMyEKey || mViewBinding.getIsSuccess()) {
                    mViewBinding.btnNext.setEnabled(true);
                }
            }
        });
    }

    /**
     * Marks the front check as failed. In MyEKey mode it also restores the placeholder front
     * image and disables Next. It does not reset isFontFinished.
     */
    public void cardPhotoCheckFail() {
        mViewBinding.setIsSuccess(false);
        mViewBinding.llHint.setVisibility(isMyEKey ? View.VISIBLE : View.GONE);
        if(isMyEKey){
            mViewBinding.imgCardFont.setImageResource(R.drawable.service_card_check_card_font);
            // Next is disabled here, but its click handler checks the flags, not the button state.
            mViewBinding.btnNext.setEnabled(false);
        }
    }
}
