/*
 * Generated implementation of the login-setting hint binding. Its content is fixed: four localized
 * strings fill the two title text views and the two action buttons. The constructor maps the views
 * and calls invalidateAll, which sets the single dirty bit 0x1. The next executeBindings pass then
 * writes all four texts. Because no variables exist, nothing else ever sets that bit.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.home.LR;
import com.talmetec.home.R;
import com.google.android.material.button.MaterialButton;

public class HomeDialogLoginSettingHintBindingImpl extends HomeDialogLoginSettingHintBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The close button is found by id at slot 5. Slots 0 to 4 come from binding tags, which is why
    // the close button is not among the views whose tags are cleared below.
    sViewsWithIds.put(R.id.btn_close, 5);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final TextView mboundView1;
  @NonNull
  private final TextView mboundView2;

  public HomeDialogLoginSettingHintBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 array slots cover the root, the two text views, the three buttons and the id-mapped close
    // button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds
    ));
  }

  private HomeDialogLoginSettingHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // Slot order follows the layout's binding tags: 4 is the decline button and 3 the start
    // button.
    super(bindingComponent, root, 0
        , (ImageButton) bindings[5]
        , (Button) bindings[4]
        , (MaterialButton) bindings[3]
    );
    this.btnNotStart.setTag(null);
    this.btnStart.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit stands for all of the constant texts, so invalidating always rewrites all four.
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
    boolean variableSet = true;
    // With no declared variables the result is true for any id, even though nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The flags are cleared under the same lock that invalidateAll uses, so a concurrent
        // invalidation isn't lost.
        mDirtyFlags = 0;
    }

    String buddyMyBioDiaLogTitle = null;
    String buddyMyBioDiaLogBtnNotOpen = null;
    String buddyMyBioDiaLogBtnOpenNow = null;
    String buddyMyBioDiaLogSubTitle = null;

    if ((dirtyFlags & 0x1L) != 0) {
        buddyMyBioDiaLogTitle = LR.string.buddyMyBioDiaLog_title;
        buddyMyBioDiaLogBtnNotOpen = LR.string.buddyMyBioDiaLog_btnNotOpen;
        buddyMyBioDiaLogBtnOpenNow = LR.string.buddyMyBioDiaLog_btnOpenNow;
        buddyMyBioDiaLogSubTitle = LR.string.buddyMyBioDiaLog_subTitle;
    }
    // The texts are written only on a pass where bit 0x1 was set: the first pass after
    // construction, or a later invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {
        TextViewBindingAdapter.setText(this.btnNotStart, buddyMyBioDiaLogBtnNotOpen);
        TextViewBindingAdapter.setText(this.btnStart, buddyMyBioDiaLogBtnOpenNow);
        TextViewBindingAdapter.setText(this.mboundView1, buddyMyBioDiaLogTitle);
        TextViewBindingAdapter.setText(this.mboundView2, buddyMyBioDiaLogSubTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
