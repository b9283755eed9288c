/*
 * Implements the card-four binding: it locates the layout's views once, then on each rebind turns
 * mIsSuccess into an icon, a hint string and a text colour, and writes fixed labels to the three
 * buttons. State lives in a long bit mask, mDirtyFlags, guarded by synchronized(this). Bit 0x2
 * means everything must be rebound, and bit 0x1 means mIsSuccess changed. Setters and
 * invalidateAll set bits and call requestRebind. executeBindings takes and clears the mask, then
 * derives extra local bits from 0x4 to 0x80 to choose which hint string to load.
 */
package com.talmetec.service.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.service.BR;
import com.talmetec.service.LR;
import com.talmetec.service.R;

public class ServiceFragmentEkycCardFourBindingImpl extends ServiceFragmentEkycCardFourBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the id-only views to binding slots 6 to 10, after slots 0 to 5 held by the layout's
        // expression-bound views; mapBindings fills the Object array at these indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_card_font, 6);
        sViewsWithIds.put(R.id.img_card_font, 7);
        sViewsWithIds.put(R.id.ll_hint, 8);
        sViewsWithIds.put(R.id.cv_card_back, 9);
        sViewsWithIds.put(R.id.img_card_back, 10);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ServiceFragmentEkycCardFourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 11 slots, one for each index the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ServiceFragmentEkycCardFourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Clears the layout tags that mapBindings used to find each bound view.
        this.btnBack.setTag(null);
        this.btnFont.setTag(null);
        this.btnNext.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings so labels, icon and hint appear without any setter
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, but it still satisfies every 0x3 test in executeBindings, so a
                // full invalidate also refreshes the result display.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a lone 0x1 left by setIsSuccess.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isSuccess == variableId) {
            // Unboxes the Object; a null or non-Boolean argument throws instead of returning
            // false.
            setIsSuccess((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSuccess(boolean IsSuccess) {
        this.mIsSuccess = IsSuccess;
        synchronized(this) {
            // Marks only bit 0x1, so the next pass redraws icon, hint and colour but skips the
            // button labels.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSuccess);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the mask under the lock, so a setter that runs during the pass
            // sets fresh bits for the following pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSuccess = mIsSuccess;
        java.lang.String isSuccessHint = null;
        java.lang.String btnBackCMSValue = null;
        java.lang.String btnFontCMSValue = null;
        java.lang.String btnNextCMSValue = null;
        int mboundView2androidColorBlackAndroidColorRedD63 = 0;
        android.graphics.drawable.Drawable mboundView1AndroidDrawableServiceCardCheckSuccessMboundView1AndroidDrawableServiceCardCheckFail = null;
        java.lang.String hintCardCheckSuccess = null;
        java.lang.String hintCardCheckFail = null;

        if ((dirtyFlags & 0x2L) != 0) {
                btnBackCMSValue = LR.string.BuddyClientVerifyUpdatePhoto_labBack;
                btnFontCMSValue = LR.string.BuddyClientVerifyUpdatePhoto_labFront;
                btnNextCMSValue = LR.string.BuddyClientVerifyUpdatePhoto_btnNextStep;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(isSuccess) {
                        // These local bits pick which hint string to load. For example, isSuccess
                        // true with dirty 0x1 gives 0xA9, so the 0x20 test loads the success hint,
                        // the 0x10 test is skipped, and hintCardCheckFail stays null.
                        dirtyFlags |= 0x8L | 0x20L | 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L | 0x10L | 0x40L;
                }
            }

                // read (IsSuccess) ? @color/black : @color/red_D63
                mboundView2androidColorBlackAndroidColorRedD63 = ViewDataBinding.getColorFromResource(mboundView2, (isSuccess) ? com.talmetec.common.R.color.black : com.talmetec.common.R.color.red_D63);
                // read (IsSuccess) ? @drawable/service_card_check_success : @drawable/service_card_check_fail
                mboundView1AndroidDrawableServiceCardCheckSuccessMboundView1AndroidDrawableServiceCardCheckFail = isSuccess ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.service_card_check_success) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.service_card_check_fail);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                hintCardCheckSuccess = LR.string.BuddyClientVerifyUpdatePhoto_hintCardCheckSuccess;
        }
        if ((dirtyFlags & 0x10L) != 0) {
                hintCardCheckFail = LR.string.BuddyClientVerifyUpdatePhoto_hintCardCheckFail;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // read (IsSuccess) ? hintCardCheckSuccess : hintCardCheckFail
                isSuccessHint = (isSuccess) ? hintCardCheckSuccess : hintCardCheckFail;
        }
        // Button labels are written only on a full invalidate (bit 0x2), since they do not depend
        // on mIsSuccess.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnBack, btnBackCMSValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnFont, btnFontCMSValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, btnNextCMSValue);
        }
        // The icon, hint and colour are refreshed whenever bit 0x1 or bit 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, mboundView1AndroidDrawableServiceCardCheckSuccessMboundView1AndroidDrawableServiceCardCheckFail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, isSuccessHint);
            this.mboundView2.setTextColor(mboundView2androidColorBlackAndroidColorRedD63);
        }
    }
}
