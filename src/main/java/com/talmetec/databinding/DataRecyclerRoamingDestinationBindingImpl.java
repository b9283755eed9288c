/*
 * Locates this layout's views and keeps a dirty-flag word. Whenever a rebind runs, it pushes the
 * text value into the TextView held in slot 1. setText, or setVariable with the matching id,
 * stores the value, sets bit 0, notifies listeners and requests a rebind. invalidateAll sets bit 1
 * instead. executeBindings then copies and clears the flags under the lock and applies the text if
 * either bit was set. mDirtyFlags is shared between the setters and the rebind, so each access to
 * it is synchronized on this.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public class DataRecyclerRoamingDestinationBindingImpl extends DataRecyclerRoamingDestinationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // These ids map to slots 2 and 3 of the bindings array; mapBindings fills slots 0 and 1 with
    // the root and the text view.
    sViewsWithIds.put(R.id.rl_content, 2);
    sViewsWithIds.put(R.id.iv_del, 3);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public DataRecyclerRoamingDestinationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size 4 must cover every slot index used above and in the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DataRecyclerRoamingDestinationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because no observable fields are tracked, which is why
    // onFieldChange always returns false.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[3]
      , (androidx.cardview.widget.CardView) bindings[2]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root, so a later bind on the same view returns it.
    setRootTag(root);
    // Marks everything dirty so the first rebind applies the current text, even when it is null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, but the result is still non-zero, so the next
        // executeBindings applies the text.
        mDirtyFlags = 0x2L;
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
    if (47 == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      // Any other id returns false, telling the caller that this binding has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  public void setText(@Nullable java.lang.String Text) {
    this.mText = Text;
    synchronized(this) {
        // Bit 0 records that the text changed and must be pushed on the next rebind.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The flags are cleared inside the lock, so a setText that arrives during binding sets a
      // fresh bit and schedules another pass.
      mDirtyFlags = 0;
    }
    java.lang.String Text = mText;
    // Example: after only setText, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the text is set; after
    // invalidateAll it is 0x2 & 0x3 = 2; at 0 nothing is touched.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, Text);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): text
      flag 1 (0x2L): null
    flag mapping end*/
}
