/*
 * Binds the MyEKey step: a nullable checkFail flag decides whether the content block is shown, six
 * text views get text from LR.string fields, and an optional inflated failure page is kept in
 * step. The constructor maps thirteen slots, wraps the stub slot in a ViewStubProxy, clears the
 * marker tags of bound views and calls invalidateAll, which raises both dirty bits. setCheckFail
 * raises only bit 0x1. executeBindings clears the bits under the instance lock and recomputes
 * visibility when either bit is set, but reapplies the texts only on 0x2, so a checkFail change
 * leaves the texts alone.
 */
package com.talmetec.service.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.service.BR;
import com.talmetec.service.LR;
import com.talmetec.service.R;

public class ServiceFragmentMyEkeyFirstBindingImpl extends ServiceFragmentMyEkeyFirstBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The five id-only views get slots 8 to 12, after the root (0), the content block (1),
        // five text views (2 to 6) and btnNext (7).
        sViewsWithIds.put(R.id.img_top, 8);
        sViewsWithIds.put(R.id.img_hint1, 9);
        sViewsWithIds.put(R.id.img_hint2, 10);
        sViewsWithIds.put(R.id.img_hint3, 11);
        sViewsWithIds.put(R.id.vs_check_fail, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ServiceFragmentMyEkeyFirstBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ServiceFragmentMyEkeyFirstBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[9]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[10]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[11]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[8]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
            );
        this.btnNext.setTag(null);
        this.vsCheckFail.setContainingBinding(this);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both bits: 0x1 recomputes visibility from checkFail and 0x2 also reapplies the
                // fixed texts.
                mDirtyFlags = 0x3L;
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
        boolean variableSet = true;
        if (BR.checkFail == variableId) {
            // The cast accepts null; a value of another type throws ClassCastException.
            setCheckFail((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCheckFail(@Nullable java.lang.Boolean CheckFail) {
        this.mCheckFail = CheckFail;
        synchronized(this) {
            // Only bit 0x1, so the next pass updates the content visibility without resetting the
            // six texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.checkFail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, outside the lock, so both uses below see the same value.
        java.lang.Boolean checkFail = mCheckFail;
        int contentVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox maps null to false: TRUE gives GONE, while FALSE or null give VISIBLE,
                // so setCheckFail(null) keeps the content shown.
                contentVisibility = androidx.databinding.ViewDataBinding.safeUnbox(checkFail) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setVisibility(contentVisibility);
        }
        // Reached only after invalidateAll, since setCheckFail never raises 0x2.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, LR.string.BuddyEkycFaceStart_labTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, LR.string.BuddyEkycFaceStart_descMyEKeyCheck);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, LR.string.BuddyEkycFaceStart_hintWithoutGlasses);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, LR.string.BuddyEkycFaceStart_hintWithoutCap);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, LR.string.BuddyEkycFaceStart_hintKeepLight);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, LR.string.BuddyEkycFaceStart_btnStart);
        }
        // getBinding stays null until the stub is inflated; afterwards the failure page's pending
        // bindings run in this same pass.
        if (vsCheckFail.getBinding() != null) {
            executeBindingsOn(vsCheckFail.getBinding());
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): checkFail
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
