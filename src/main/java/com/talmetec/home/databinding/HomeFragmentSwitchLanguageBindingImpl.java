/*
 * Pushes the isZh flag and two fixed language labels into the switch-language views using a
 * dirty-bit mask. setIsZh sets bit 0x1 and invalidateAll sets bit 0x2, and each then requests a
 * rebind. executeBindings takes and clears the mask under the instance lock, then updates only the
 * views those bits cover. The check marks react to either bit, but the labels are written only
 * when 0x2 is set.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class HomeFragmentSwitchLanguageBindingImpl extends HomeFragmentSwitchLanguageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only appbar is found by its id, into slot 5. Slots 0 to 4 hold the views marked with binding
    // tags in the layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appbar, 5);
  }

  public HomeFragmentSwitchLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots, indices 0 to 5: the root, the two labels, the two check marks and appbar.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private HomeFragmentSwitchLanguageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.talmetec.common.view.BuddyAppBar) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    // Clears the binding tags that mapBindings used to find these views. appbar was found by id
    // and has no tag to clear.
    this.clRoot.setTag(null);
    this.ivSelected1.setTag(null);
    this.ivSelected2.setTag(null);
    this.tvEn.setTag(null);
    this.tvZh.setTag(null);
    setRootTag(root);
    // Sets the invalidate-all bit so the first executeBindings writes both the labels and the
    // check marks.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask rather than ORing into it, which drops earlier bits. This loses
        // nothing, because 0x2 alone makes executeBindings refresh every view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is set, meaning a setter or invalidateAll has run since the last
      // executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // A false result tells the caller that this layout has no variable with that id.
    boolean variableSet = true;
    if (BR.isZh == variableId) {
      // The cast throws ClassCastException if a non-Boolean value is passed under BR.isZh.
      setIsZh((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setIsZh(@Nullable Boolean IsZh) {
    this.mIsZh = IsZh;
    synchronized(this) {
      // Takes the same lock as invalidateAll and executeBindings, so this bit is not lost while a
      // binding pass swaps the mask out.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.isZh);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field exists and no field change ever triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing together under the lock means a setter called during this pass sets
    // fresh bits for the next pass instead of having them erased.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so the whole pass uses a single value even if setIsZh runs at the
    // same time.
    java.lang.Boolean isZh = mIsZh;
    java.lang.String buddySettingChLanguageLrString = null;
    java.lang.String buddySettingEnLanguageLrString = null;
    boolean isZhSafeUnbox = false;

    // The labels come from LR string constants, so they are loaded only on invalidateAll and not
    // when isZh changes.
    if ((dirtyFlags & 0x2L) != 0) {
                buddySettingChLanguageLrString = LR.string.buddySetting_chLanguage;
                buddySettingEnLanguageLrString = LR.string.buddySetting_enLanguage;
    }
    // Null unboxes to false, so an unset isZh hides ivSelected1 and shows ivSelected2.
    if ((dirtyFlags & 0x3L) != 0) {



                // read ViewDataBinding.safeUnbox(isZh)
                isZhSafeUnbox = ViewDataBinding.safeUnbox(isZh);
        if((dirtyFlags & 0x3L) != 0) {
            if(isZhSafeUnbox) {
                    dirtyFlags |= 0x28L;
            }
            else {
                    dirtyFlags |= 0x14L;
            }
        }
    }

    // Uses INVISIBLE rather than GONE, so the hidden check mark keeps its space. After any pass
    // with bit 0x1 or 0x2, exactly one check mark is visible.
    if ((dirtyFlags & 0x3L) != 0) {

                        // the check mark is shown next to the selected language
                        this.ivSelected1.setVisibility(((isZhSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE)));
                        this.ivSelected2.setVisibility(((isZhSafeUnbox) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE)));
    }
    // Example: setIsZh(true) alone gives the mask 0x1, and 0x1 & 0x2 is 0, so this block is
    // skipped and the labels keep their old text.
    if ((dirtyFlags & 0x2L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEn, buddySettingEnLanguageLrString);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvZh, buddySettingChLanguageLrString);
    }
  }
  /**
   * Every bit starts set, but the constructor's invalidateAll replaces the mask with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
