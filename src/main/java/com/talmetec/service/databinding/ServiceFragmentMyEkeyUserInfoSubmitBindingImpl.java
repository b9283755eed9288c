/*
 * Fills the confirm-details screen from the params object and fixed texts. The constructor caches
 * every view of the layout from the array that mapBindings returns, and later rebinds write to
 * those views. Two dirty bits drive each pass: setParams raises 0x1 and invalidateAll raises 0x2
 * as well. The constructor calls invalidateAll, so the fixed captions and hints are written on the
 * first pass; a params change alone rewrites only the area and type names. mDirtyFlags is read and
 * changed only inside blocks synchronized on this object.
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

public class ServiceFragmentMyEkeyUserInfoSubmitBindingImpl extends ServiceFragmentMyEkeyUserInfoSubmitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings builds no nested bindings for this screen.
        sIncludes = null;
        // Views that have an id but no binding expression get their slot from this table: tv_sex
        // goes to slot 19 and tv_birthday to slot 20, matching the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_sex, 19);
        sViewsWithIds.put(R.id.tv_birthday, 20);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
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
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ServiceFragmentMyEkeyUserInfoSubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the length of the bindings array, slots 0 to 20, one per view that this layout
        // maps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ServiceFragmentMyEkeyUserInfoSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each public field comes from a fixed slot, for example btnNext from slot 17 and etCardId
        // from slot 8; if a view moves in the layout, these casts no longer match it.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        // Clearing the tags removes the layout markers that mapBindings used to find each view,
        // which leaves the views' tags free for other use.
        this.btnNext.setTag(null);
        this.btnRetry.setTag(null);
        this.etCardId.setTag(null);
        this.etCnName.setTag(null);
        this.etEnFirstName.setTag(null);
        this.etEnLastName.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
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
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        // Tags the root with this binding so that the binding can be found again from the root
        // view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 raises both bits so the next pass rewrites names, captions and hints; the
                // assignment also drops the all-ones starting value the field had.
                mDirtyFlags = 0x3L;
        }
        // requestRebind schedules executeBindings instead of running it on the spot.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any raised bit counts, so a new binding reports true until its first executeBindings
            // has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.params is accepted; any other id returns false and changes nothing. A value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.params == variableId) {
            setParams((com.talmetec.service.model.CardUserInfoParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParams(@Nullable com.talmetec.service.model.CardUserInfoParams Params) {
        // The field is set before the bit is raised, so the rebind this call requests reads the
        // new value.
        this.mParams = Params;
        synchronized(this) {
            // OR keeps bits that are already pending, for example 0x2 from invalidateAll, so both
            // changes are applied in a single pass.
            mDirtyFlags |= 0x1L;
        }
        // Informs property observers of BR.params; this is apart from the view rebind requested on
        // the next line.
        notifyPropertyChanged(BR.params);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, in line with the zero local field count passed to the
        // superclass, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setParams that arrives during
            // this pass raises a fresh bit and gets a rebind of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mParams once means both getters below use the same object even if setParams runs
        // meanwhile.
        com.talmetec.service.model.CardUserInfoParams params = mParams;
        java.lang.String paramsIdentityAreaName = null;
        java.lang.String paramsIdentityTypeName = null;
        // Either bit sets the two names, which stay null when params is null. Example: after
        // setParams alone, dirtyFlags is 0x1, so this block runs and both 0x2 blocks are skipped.
        if ((dirtyFlags & 0x3L) != 0) {
                if (params != null) {
                    paramsIdentityAreaName = params.getIdentityAreaName();
                    paramsIdentityTypeName = params.getIdentityTypeName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText returns early when the text is unchanged, so
            // rebinding equal names does not reset the views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, paramsIdentityAreaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, paramsIdentityTypeName);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // All four inputs share one placeholder text, set only on bit 0x2 because it does not
            // depend on params.
            this.etCardId.setHint(LR.string.BuddyClientVerifySubmitInfo_labInputPlaceholder);
            this.etCnName.setHint(LR.string.BuddyClientVerifySubmitInfo_labInputPlaceholder);
            this.etEnFirstName.setHint(LR.string.BuddyClientVerifySubmitInfo_labInputPlaceholder);
            this.etEnLastName.setHint(LR.string.BuddyClientVerifySubmitInfo_labInputPlaceholder);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Twelve fixed captions (ten row labels and two button texts) are written only on bit
            // 0x2, so a params change leaves them untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, LR.string.BuddyClientVerifySubmitInfo_labSureInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, LR.string.BuddyClientVerifySubmitInfo_labSureInfoDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, LR.string.BuddyClientVerifySubmitInfo_labArea);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, LR.string.BuddyClientVerifySubmitInfo_labCardType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, LR.string.BuddyClientVerifySubmitInfo_labCardNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, LR.string.BuddyClientVerifySubmitInfo_labEnName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, LR.string.BuddyClientVerifySubmitInfo_labEnSurname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, LR.string.BuddyClientVerifySubmitInfo_labChineseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, LR.string.BuddyClientVerifySubmitInfo_labSex);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, LR.string.BuddyClientVerifySubmitInfo_labDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, LR.string.BuddyClientVerifySubmitInfo_btnSubmit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnRetry, LR.string.BuddyClientVerifySubmitInfo_btnRetry);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): params
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
