/*
 * Concrete binding for the simple menu item, with two dirty bits: 0x1 for the name variable and
 * 0x2 for a full refresh. setName and invalidateAll set bits and request a rebind. executeBindings
 * later takes and clears the bits under the lock. It applies the Theme_C colors only on a full
 * refresh, and sets the name text whenever either bit is set.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.Theme_C;
import com.talmetec.home.BR;
import com.talmetec.home.R;

public class HomeRecyclerItemBuddySimpleMenuBindingImpl extends HomeRecyclerItemBuddySimpleMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only image and iv_disable are found by id. Slots 0 and 1, the ConstraintLayout root and the
    // name TextView, are found through their binding tags, which makes 4 slots in all.
    sViewsWithIds.put(R.id.image, 2);
    sViewsWithIds.put(R.id.iv_disable, 3);
  }

  public HomeRecyclerItemBuddySimpleMenuBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private HomeRecyclerItemBuddySimpleMenuBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.talmetec.common.view.ImageDrawableViewButton) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.clItem.setTag(null);
    // Clears the tags used to find bound views once those views are captured.
    this.tvName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Any other variable id returns false and leaves the binding unchanged.
    if (BR.name == variableId) {
      setName((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setName(@Nullable String Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.name);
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
      // Copying and clearing under the lock means a setName call that arrives during this pass
      // sets a new bit and gets its own rebind, instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String name = mName;
    java.lang.String colorBackGroundBox = null;
    java.lang.String colorText = null;

    if ((dirtyFlags & 0x2L) != 0) {

        colorText = Theme_C.Color.color_text_normal;
        colorBackGroundBox = Theme_C.Color.color_bg_boxBg;
    }

    if ((dirtyFlags & 0x2L) != 0) {

        com.talmetec.common.Theme_C.ThemeViewAdapter.buddyExtralLargeBackgroundColor(this.clItem, colorBackGroundBox);
        com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvName, colorText);
    }
    // Mask 0x3 covers both bits. After setName("Tea") the flags are 0x1, so the theme block above
    // is skipped and only the text is set.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, name);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): name
      flag 1 (0x2L): null
    flag mapping end*/

}
