/*
 * Binds one usage-detail row. It writes fixed LR.string texts into six text views and sets
 * tvTotalBalance and tvUsedBalance to VISIBLE when isPrePaid is false or null, or INVISIBLE when
 * it is true. It also drives the nested includeValue binding. Setters and change callbacks only
 * set bits in mDirtyFlags under a lock and request a rebind. executeBindings later snapshots and
 * clears those bits, computes only what the set bits need, applies it, and then runs
 * includeValue's own pass. The constructor sorts the inflated views into a 20-slot array, clears
 * their tags and calls invalidateAll, so the first pass writes every string and both visibilities.
 */
package com.talmetec.service.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.service.BR;

public class ServiceRecyclerItemUsageInfoDetailBindingEnImpl extends ServiceRecyclerItemUsageInfoDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 1, the LinearLayout kept as mboundView1, contains one include whose binding is stored
    // in slot 10. Slots 0 to 9 hold tagged views, and slots 11 to 19 hold the views found by id
    // below.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    sIncludes.setIncludes(1, 
            new String[] {"service_item_include_usage_value"},
            new int[] {10},
            new int[] {com.talmetec.service.R.layout.service_item_include_usage_value});
    // Maps each view id to the array slot the constructor reads it from; executeBindings never
    // writes to any of these views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.talmetec.service.R.id.ll_title, 11);
    sViewsWithIds.put(com.talmetec.service.R.id.usageCategoryName, 12);
    sViewsWithIds.put(com.talmetec.service.R.id.ll_usage_detail, 13);
    sViewsWithIds.put(com.talmetec.service.R.id.ll_rvp, 14);
    sViewsWithIds.put(com.talmetec.service.R.id.btn_rvp, 15);
    sViewsWithIds.put(com.talmetec.service.R.id.barrier, 16);
    sViewsWithIds.put(com.talmetec.service.R.id.fbl_available_balance, 17);
    sViewsWithIds.put(com.talmetec.service.R.id.tv_available_balance, 18);
    sViewsWithIds.put(com.talmetec.service.R.id.rvInfoList, 19);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  // dirty flags
  private long mDirtyFlags = -1L;

  public ServiceRecyclerItemUsageInfoDetailBindingEnImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns the array whose slots the private constructor casts
    // into fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private ServiceRecyclerItemUsageInfoDetailBindingEnImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (androidx.constraintlayout.widget.Barrier) bindings[16]
      , (androidx.cardview.widget.CardView) bindings[15]
      , (com.google.android.flexbox.FlexboxLayout) bindings[17]
      , (com.talmetec.service.databinding.ServiceItemIncludeUsageValueBinding) bindings[10]
      , (android.widget.LinearLayout) bindings[14]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
      , (android.widget.LinearLayout) bindings[13]
      , (androidx.recyclerview.widget.RecyclerView) bindings[19]
      , (android.widget.TextView) bindings[18]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
      , (com.google.android.material.button.MaterialButton) bindings[9]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (android.widget.TextView) bindings[8]
      , (android.widget.TextView) bindings[12]
      );
    // Registers includeValue as a child binding held in local field 0, which is the case
    // onFieldChange handles.
    setContainedBinding(this.includeValue);
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    // The tags served only to find these views while mapping, so each one is cleared once its view
    // is stored.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.tvBuyData.setTag(null);
    this.tvBuySpeedData.setTag(null);
    this.tvTotalBalance.setTag(null);
    this.tvUnlimited.setTag(null);
    this.tvUsedBalance.setTag(null);
    this.tvZeroUsageHint.setTag(null);
    setRootTag(root);
    // Guarantees that the first executeBindings pass sets all text and both visibilities.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns instead of ORing, so other pending bits are dropped. 0x4 alone still passes
        // the 0x6 test, so visibility is recomputed along with the strings.
        mDirtyFlags = 0x4L;
    }
    // The nested binding is invalidated as well; its work runs through executeBindingsOn at the
    // end of executeBindings.
    includeValue.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the nested binding also counts as pending for this row.
    if (includeValue.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true only for BR.isPrePaid and reports any other id as not set. A non-Boolean value
    // for isPrePaid throws ClassCastException at the cast.
    boolean variableSet = true;
    if (BR.isPrePaid == variableId) {
      setIsPrePaid((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIsPrePaid(@Nullable java.lang.Boolean IsPrePaid) {
    // The field is written before the dirty bit is set, so the pass that requestRebind schedules
    // reads the new value. notifyPropertyChanged then informs listeners of BR.isPrePaid.
    this.mIsPrePaid = IsPrePaid;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isPrePaid);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down, so the nested binding observes lifecycle-aware data under the
    // same lifecycle.
    includeValue.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeValue((com.talmetec.service.databinding.ServiceItemIncludeUsageValueBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeValue(com.talmetec.service.databinding.ServiceItemIncludeUsageValueBinding IncludeValue, int fieldId) {
    // Only a whole-object change, BR._all, from includeValue sets bit 0x1 and is reported as
    // handled; any other field id returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits under the lock means a setter that runs during this pass sets
      // new bits and schedules another pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isPrePaid = mIsPrePaid;
    int isPrePaidTvTotalBalanceAndroidVisibilityVISIBLEInt = 0;
    int isPrePaidTvUsedBalanceAndroidVisibilityVISIBLEInt = 0;
    java.lang.String buddyMyUsageUnlimited = null;
    java.lang.String buddyMyUsageButtonDetailUsage = null;
    java.lang.String buddyMyUsageButtonBuyData = null;
    java.lang.String buddyMyUsageButtonBuyFullSpeedData = null;
    java.lang.String buddyMyUsageButtonRoamingCoverage = null;
    java.lang.String buddyMyUsageFullSpeedEmptyTip = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsPrePaid = false;
    boolean androidxDatabindingViewDataBindingSafeUnboxIsPrePaid1 = false;

    // Runs when isPrePaid changed or on a full refresh. safeUnbox turns null into false, so null
    // or false gives VISIBLE and true gives INVISIBLE, which hides the text but keeps its space in
    // the layout.
    if ((dirtyFlags & 0x6L) != 0) {

                // read isPrePaid
                androidxDatabindingViewDataBindingSafeUnboxIsPrePaid = androidx.databinding.ViewDataBinding.safeUnbox(isPrePaid);
                // read !isPrePaid
                androidxDatabindingViewDataBindingSafeUnboxIsPrePaid1 = !androidxDatabindingViewDataBindingSafeUnboxIsPrePaid;


                if((dirtyFlags & 0x6L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxIsPrePaid1) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read !isPrePaid ? View.VISIBLE : View.INVISIBLE
                isPrePaidTvTotalBalanceAndroidVisibilityVISIBLEInt = ((androidxDatabindingViewDataBindingSafeUnboxIsPrePaid1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                // read !isPrePaid ? View.VISIBLE : View.INVISIBLE
                isPrePaidTvUsedBalanceAndroidVisibilityVISIBLEInt = ((androidxDatabindingViewDataBindingSafeUnboxIsPrePaid1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
    }
    // Only a full refresh reloads the texts; a change to isPrePaid alone leaves the strings as
    // they were.
    if ((dirtyFlags & 0x4L) != 0) {

            // read LR.string.buddyMyUsage_unlimited
            buddyMyUsageUnlimited = com.talmetec.service.LR.string.buddyMyUsage_unlimited;
            // read LR.string.buddyMyUsage_buttonDetailUsage
            buddyMyUsageButtonDetailUsage = com.talmetec.service.LR.string.buddyMyUsage_buttonDetailUsage;
            // read LR.string.buddyMyUsage_buttonBuyData
            buddyMyUsageButtonBuyData = com.talmetec.service.LR.string.buddyMyUsage_buttonBuyData;
            // read LR.string.buddyMyUsage_buttonBuyFullSpeedData
            buddyMyUsageButtonBuyFullSpeedData = com.talmetec.service.LR.string.buddyMyUsage_buttonBuyFullSpeedData;
            // read LR.string.buddyMyUsage_buttonRoamingCoverage
            buddyMyUsageButtonRoamingCoverage = com.talmetec.service.LR.string.buddyMyUsage_buttonRoamingCoverage;
            // read LR.string.buddyMyUsage_fullSpeedEmptyTip
            buddyMyUsageFullSpeedEmptyTip = com.talmetec.service.LR.string.buddyMyUsage_fullSpeedEmptyTip;
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // Both views always receive the same value, because both values come from the same negated
        // flag.
        this.tvTotalBalance.setVisibility(isPrePaidTvTotalBalanceAndroidVisibilityVISIBLEInt);
        this.tvUsedBalance.setVisibility(isPrePaidTvUsedBalanceAndroidVisibilityVISIBLEInt);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // mboundView3 receives the buttonRoamingCoverage string here.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, buddyMyUsageButtonDetailUsage);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, buddyMyUsageButtonRoamingCoverage);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuyData, buddyMyUsageButtonBuyData);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBuySpeedData, buddyMyUsageButtonBuyFullSpeedData);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnlimited, buddyMyUsageUnlimited);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZeroUsageHint, buddyMyUsageFullSpeedEmptyTip);
    }
    // Runs on every pass, whether or not this row had any dirty bits, so the nested binding's
    // pending work is always flushed last.
    executeBindingsOn(includeValue);
  }
}
