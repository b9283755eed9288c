/*
 * Fills the card-three screen with fixed texts: the layout declares no variables, and every string
 * comes from static LR.string fields. The constructor maps the inflated hierarchy into a nine-slot
 * array and passes the named views to the superclass. It keeps three more views locally and calls
 * invalidateAll, which sets the single dirty bit and schedules a rebind. executeBindings takes and
 * clears that bit under the lock, then writes the button text, one placeholder hint on both
 * pickers, two trimmed labels and the hint text.
 */
package com.talmetec.service.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.service.LR;
import com.talmetec.service.R;

public class ServiceFragmentEkycCardThreeBindingImpl extends ServiceFragmentEkycCardThreeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are listed here, so mapBindings puts
        // them in slots 7 and 8, after the seven tagged slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_country, 7);
        sViewsWithIds.put(R.id.fl_card_type, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.TextView tvCountryLabel;
    @NonNull
    private final android.widget.TextView tvCardTypeLabel;

    public ServiceFragmentEkycCardThreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots means seven tagged views plus the two id-only frames registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ServiceFragmentEkycCardThreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order passed here must match the superclass constructor's parameter order; the
        // two FrameLayouts come from slots 8 and 7, the id-registered entries.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // The tags only served to locate the views during mapping, so they are cleared once each
        // view is held in a field.
        this.btnNext.setTag(null);
        this.etCardType.setTag(null);
        this.etCountry.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCountryLabel = (android.widget.TextView) bindings[1];
        this.tvCountryLabel.setTag(null);
        this.tvCardTypeLabel = (android.widget.TextView) bindings[3];
        this.tvCardTypeLabel.setTag(null);
        this.tvHintPass.setTag(null);
        // Stores this binding on the root view so that a later lookup on that view can return it.
        setRootTag(root);
        // Runs last, after every field is assigned, because the rebind it schedules writes to all
        // of those views; until that pass runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x1 exists, so the flags are replaced rather than OR-ed; during construction
        // this also overwrites the field's initial all-ones value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and the id is not checked.
        boolean variableSet = true;
            return variableSet;
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so an invalidateAll arriving while the
        // views are being written sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String companiesBuddyClientVerifyUpdateComponentBtnStart = null;
        java.lang.String companiesBuddyClientVerifyUpdateComponentLabCountries = null;
        java.lang.String companiesBuddyClientVerifyUpdateComponentLabCertificateType = null;
        java.lang.String companiesBuddyClientVerifyUpdateComponentLabSelectPlaceholder = null;
        java.lang.String subCompaniesBuddyClientVerifyUpdateComponentLabCountries = null;
        java.lang.String companiesBuddyClientVerifyUpdateComponentHintSelectPassCard = null;
        java.lang.String subCompaniesBuddyClientVerifyUpdateComponentLabCertificateType = null;

        // Every value depends only on bit 0x1; when it is clear, the locals stay null and the
        // second block writes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                    companiesBuddyClientVerifyUpdateComponentBtnStart = LR.string.BuddyClientVerifyUpdateComponent_btnStart;
                    companiesBuddyClientVerifyUpdateComponentLabCountries = LR.string.BuddyClientVerifyUpdateComponent_labCountries;
                    companiesBuddyClientVerifyUpdateComponentLabCertificateType = LR.string.BuddyClientVerifyUpdateComponent_labCertificateType;
                    companiesBuddyClientVerifyUpdateComponentLabSelectPlaceholder = LR.string.BuddyClientVerifyUpdateComponent_labSelectPlaceholder;
                    // the label texts are shown without their first character
                    subCompaniesBuddyClientVerifyUpdateComponentLabCountries = companiesBuddyClientVerifyUpdateComponentLabCountries != null ? companiesBuddyClientVerifyUpdateComponentLabCountries.substring(1) : null;
                    companiesBuddyClientVerifyUpdateComponentHintSelectPassCard = LR.string.BuddyClientVerifyUpdateComponent_hintSelectPassCard;
                    subCompaniesBuddyClientVerifyUpdateComponentLabCertificateType = companiesBuddyClientVerifyUpdateComponentLabCertificateType != null ? companiesBuddyClientVerifyUpdateComponentLabCertificateType.substring(1) : null;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, companiesBuddyClientVerifyUpdateComponentBtnStart);
            // Both pickers get the same placeholder hint.
            this.etCardType.setHint(companiesBuddyClientVerifyUpdateComponentLabSelectPlaceholder);
            this.etCountry.setHint(companiesBuddyClientVerifyUpdateComponentLabSelectPlaceholder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCountryLabel, subCompaniesBuddyClientVerifyUpdateComponentLabCountries);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCardTypeLabel, subCompaniesBuddyClientVerifyUpdateComponentLabCertificateType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHintPass, companiesBuddyClientVerifyUpdateComponentHintSelectPassCard);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
