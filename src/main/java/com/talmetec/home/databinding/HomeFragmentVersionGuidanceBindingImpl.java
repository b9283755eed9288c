/*
 * Sets the start button's text from an LR string constant, using a single dirty bit. invalidateAll
 * is called from the constructor; it sets bit 0x1 and requests a rebind. executeBindings then
 * takes and clears the mask under the lock and writes the label when 0x1 was set. The class has no
 * variables or observed fields, so nothing else marks the binding dirty.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.LR;
import com.talmetec.home.R;

public class HomeFragmentVersionGuidanceBindingImpl extends HomeFragmentVersionGuidanceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Four views without binding expressions are found by id into slots 2 to 5. Slot 0 is the root
    // and slot 1 is the tagged start button.
    sViewsWithIds.put(R.id.viewPager2, 2);
    sViewsWithIds.put(R.id.gl_line, 3);
    sViewsWithIds.put(R.id.gl_line2, 4);
    sViewsWithIds.put(R.id.ll_pos, 5);
  }

  public HomeFragmentVersionGuidanceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots, indices 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private HomeFragmentVersionGuidanceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.Guideline) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.viewpager2.widget.ViewPager2) bindings[2]
        );
    // Only the two tagged views carry binding tags that need clearing.
    this.btnStart.setTag(null);
    this.flContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit that executeBindings tests.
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
      return true;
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
      // Clearing inside the lock lets a later invalidateAll set the bit again for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String buddySettingBtnCloseNewVersionLrString = null;

    if ((dirtyFlags & 0x1L) != 0) {
                buddySettingBtnCloseNewVersionLrString = LR.string.buddySetting_btnCloseNewVersion;
    }

    if ((dirtyFlags & 0x1L) != 0) {
                    // The text is written once per invalidateAll, so a changed LR value appears
                    // only after another invalidateAll.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStart, buddySettingBtnCloseNewVersionLrString);
    }
  }
  /**
   * Every bit starts set, but the constructor replaces the mask with 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
