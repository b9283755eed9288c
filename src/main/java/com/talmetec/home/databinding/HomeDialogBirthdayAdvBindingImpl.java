/*
 * Generated implementation of the birthday-advert dialog binding. The constructor maps the views,
 * clears their binding tags and calls invalidateAll. Setters mark bits in mDirtyFlags and request
 * a rebind. executeBindings then reads the dirty bits under a lock and updates only the affected
 * views: the localized checkbox and close-button texts under bit 0x4, and the close icon under
 * bits 0x1 or 0x4.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.common.Theme_C;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class HomeDialogBirthdayAdvBindingImpl extends HomeDialogBirthdayAdvBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the advert button is located by id, at slot 3 of the bindings array. Slots 0 to 2 are
    // tagged views that mapBindings finds through their binding tags.
    sViewsWithIds.put(R.id.idv_birthday_adv, 3);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public HomeDialogBirthdayAdvBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 4 is the size of the bindings array, one slot for each view listed in the super call
    // plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds
    ));
  }

  private HomeDialogBirthdayAdvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1]
        , (ImageDrawableViewButton) bindings[3]
        , (ImageButton) bindings[2]
    );
    // Clearing the binding tags here follows the data-binding convention of removing them once the
    // views are mapped.
    this.cbNotRemind.setTag(null);
    this.ivClose.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting only 0x4 still refreshes every view, because executeBindings tests 0x5 for the
        // icon and 0x5 includes 0x4.
        mDirtyFlags = 0x4L;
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
    if (BR.baseIcon == variableId) {
      setBaseIcon((ThemeBean.IconsBean.BaseBean) variable);
    }
    else if (BR.showResult == variableId) {
      setShowResult((Boolean) variable);
    }
    else {
      // Unknown variable ids report false, so the caller knows nothing was set.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean BaseIcon) {
    this.mBaseIcon = BaseIcon;
    synchronized(this) {
      // Bit 0x1 alone makes the next pass reapply only the close icon and skip the texts.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.baseIcon);
    super.requestRebind();
  }

    @Override
    public void setShowResult(@Nullable Boolean ShowResult) {
        // This stores the value without setting a dirty bit, notifying or requesting a rebind.
        // executeBindings never reads it, so no view changes.
        this.mShowResult = ShowResult;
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
        // Taking a snapshot and clearing the flags inside the lock means a setter that runs during
        // this pass marks new bits for the next pass instead of losing them.
        mDirtyFlags = 0;
    }

    ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
    String buddyHomeIndexAccessibleButtonClose = null;
    String buddyHomePopupCheckBoxNotRemind = null;
    String baseIconBaseCloseIcon2 = null;

    if ((dirtyFlags & 0x4L) != 0) {
        buddyHomeIndexAccessibleButtonClose = LR.string.buddyHomeIndex_accessibleButtonClose;
        buddyHomePopupCheckBoxNotRemind = LR.string.buddyHomePopup_checkBoxNotRemind;
    }
    if ((dirtyFlags & 0x5L) != 0) {
            // When baseIcon is null the icon value stays null, and null is what buddyScr receives.
            if (baseIcon != null) {
                // read baseIcon.icon_baseClose2
                baseIconBaseCloseIcon2 = baseIcon.getIcon_baseClose2();
            }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        TextViewBindingAdapter.setText(this.cbNotRemind, buddyHomePopupCheckBoxNotRemind);
        // Content descriptions exist from API level 4, so this check passes on any current build.
        if (getBuildSdkInt() >= 4) {
            this.ivClose.setContentDescription(buddyHomeIndexAccessibleButtonClose);
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        Theme_C.ThemeViewAdapter.buddyScr(this.ivClose, baseIconBaseCloseIcon2);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): baseIcon
      flag 1 (0x2L): showResult
      flag 2 (0x4L): null
    flag mapping end*/
}
