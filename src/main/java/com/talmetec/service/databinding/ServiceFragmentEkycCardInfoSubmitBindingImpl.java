/*
 * Implements the info-submit binding. The constructor locates 27 views once, and each rebind
 * writes localized labels, hints and the submit button text, plus the identity area and type names
 * read from CardUserInfoParams. Dirty state is a long bit mask guarded by synchronized(this): 0x2,
 * set by invalidateAll, asks for a full rebind, and 0x1, set by setParams, marks a new params
 * object. executeBindings snapshots and clears the mask and computes every value first. It then
 * writes views in two groups: fixed text when 0x2 is set, and params-derived text when 0x1 or 0x2
 * is set.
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
import com.talmetec.service.model.CardUserInfoParams;

public class ServiceFragmentEkycCardInfoSubmitBindingImpl extends ServiceFragmentEkycCardInfoSubmitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 19 to 26, after the expression-bound views in slots 0 to 18.
        sViewsWithIds.put(R.id.cl_sex, 19);
        sViewsWithIds.put(R.id.tv_start1, 20);
        sViewsWithIds.put(R.id.tv_sex, 21);
        sViewsWithIds.put(R.id.iv_right1, 22);
        sViewsWithIds.put(R.id.cl_birthday, 23);
        sViewsWithIds.put(R.id.tv_start2, 24);
        sViewsWithIds.put(R.id.tv_birthday, 25);
        sViewsWithIds.put(R.id.iv_right2, 26);
    }
    /**
     * These views are bound by expressions but have no id, so the binding keeps them privately in
     * order to set their text.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;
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
    /**
     * All bits are set until the constructor's invalidateAll narrows the mask to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ServiceFragmentEkycCardInfoSubmitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 27 slots cover indices 0 to 26 used in the casts below; a smaller count would make
        // those array reads fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ServiceFragmentEkycCardInfoSubmitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the layout's binding tags and sViewsWithIds, so the arguments are
        // ordered by the abstract constructor's parameter list, not by slot number.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            );
        // Removes the tags mapBindings used to locate the expression-bound views.
        this.btnNext.setTag(null);
        this.etCardId.setTag(null);
        this.etCnName.setTag(null);
        this.etEnFirstName.setTag(null);
        this.etEnLastName.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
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
        setRootTag(root);
        // Schedules the first pass so labels and hints appear before any params are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 also matches the 0x3 tests in executeBindings, so a full invalidate reloads
                // the params texts too.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including a lone 0x1 from setParams.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable.
        if (BR.params == variableId) {
            setParams((com.talmetec.service.model.CardUserInfoParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParams(@Nullable CardUserInfoParams Params) {
        this.mParams = Params;
        synchronized(this) {
            // Only 0x1 is marked, so the next pass rewrites the area and type names but not the
            // static labels.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.params);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so changes inside a params
        // object never trigger a rebind; only a new setParams call does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock, so a setParams call during the pass leaves
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // params is read once, outside the lock; a later setParams call is picked up by the next
        // pass through its own dirty bit.
        com.talmetec.service.model.CardUserInfoParams params = mParams;
        java.lang.String labSureInfo = null;
        java.lang.String hintInputFullName = null;
        java.lang.String btnNextCMSValue = null;
        java.lang.String inputPlaceholder = null;
        java.lang.String labCardType = null;
        java.lang.String labEnNameShort = null;
        java.lang.String labCardNumberShort = null;
        java.lang.String labEnSurnameShort = null;
        java.lang.String labChineseNameShort = null;
        java.lang.String labDateShort = null;
        java.lang.String labSexShort = null;
        java.lang.String labArea = null;
        java.lang.String labSureInfoDetail = null;
        java.lang.String paramsIdentityAreaName = null;
        java.lang.String paramsIdentityTypeName = null;

        // Full-rebind branch: fetches every label string. Six of them are kept only long enough to
        // derive shortened forms.
        if ((dirtyFlags & 0x2L) != 0) {
                java.lang.String labEnName = LR.string.BuddyClientVerifySubmitInfo_labEnName;
                labSureInfo = LR.string.BuddyClientVerifySubmitInfo_labSureInfo;
                java.lang.String labCardNumber = LR.string.BuddyClientVerifySubmitInfo_labCardNumber;
                hintInputFullName = LR.string.BuddyClientVerifySubmitInfo_hintInputFullName;
                java.lang.String labEnSurname = LR.string.BuddyClientVerifySubmitInfo_labEnSurname;
                btnNextCMSValue = LR.string.BuddyClientVerifySubmitInfo_btnSubmit;
                inputPlaceholder = LR.string.BuddyClientVerifySubmitInfo_labInputPlaceholder;
                labCardType = LR.string.BuddyClientVerifySubmitInfo_labCardType;
                java.lang.String labChineseName = LR.string.BuddyClientVerifySubmitInfo_labChineseName;
                java.lang.String labDate = LR.string.BuddyClientVerifySubmitInfo_labDate;
                labArea = LR.string.BuddyClientVerifySubmitInfo_labArea;
                java.lang.String labSex = LR.string.BuddyClientVerifySubmitInfo_labSex;
                labSureInfoDetail = LR.string.BuddyClientVerifySubmitInfo_labSureInfoDetail;
                // these labels are shown without their first character
                labEnNameShort = (labEnName != null) ? labEnName.substring(1) : null;
                // A null label stays null, while an empty one would make substring(1) throw
                // StringIndexOutOfBoundsException; a 5-character label becomes its last 4
                // characters.
                labCardNumberShort = (labCardNumber != null) ? labCardNumber.substring(1) : null;
                labEnSurnameShort = (labEnSurname != null) ? labEnSurname.substring(1) : null;
                labChineseNameShort = (labChineseName != null) ? labChineseName.substring(1) : null;
                labDateShort = (labDate != null) ? labDate.substring(1) : null;
                labSexShort = (labSex != null) ? labSex.substring(1) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // With null params both names stay null, so the views in slots 4 and 6 receive
                // null text.
                if (params != null) {
                    paramsIdentityAreaName = params.getIdentityAreaName();
                    paramsIdentityTypeName = params.getIdentityTypeName();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, btnNextCMSValue);
            // The same placeholder serves as the hint for all four input fields; this binding
            // never writes their typed text.
            this.etCardId.setHint(inputPlaceholder);
            this.etCnName.setHint(inputPlaceholder);
            this.etEnFirstName.setHint(inputPlaceholder);
            this.etEnLastName.setHint(inputPlaceholder);
            // By slot: 1 and 2 take labSureInfo and its detail text, 3 and 5 the area and
            // card-type captions, 7, 9, 11 and 13 the shortened captions, 15 the full-name hint,
            // and 16 and 17 the shortened sex and date captions.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, labSureInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, labEnSurnameShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, labChineseNameShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, hintInputFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, labSexShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, labDateShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, labSureInfoDetail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, labArea);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, labCardType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, labCardNumberShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, labEnNameShort);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on 0x1 or 0x2, so new params refresh these two views without touching the
            // labels above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, paramsIdentityAreaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, paramsIdentityTypeName);
        }
    }
}
