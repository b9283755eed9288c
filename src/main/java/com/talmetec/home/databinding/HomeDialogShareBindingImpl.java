/*
 * Concrete share-dialog binding that fills three labels and the close button's content description
 * from LR.string values. It also passes three icon strings from a ThemeBean.IconsBean.BaseBean,
 * each with its target view, to Theme_C.ThemeViewAdapter.buddyScr. Writes go through setBaseIcon
 * or setVariable, which set a dirty bit and request a rebind. executeBindings later takes and
 * clears the bits under the object's lock and updates only the views those bits cover. Bit 0x1
 * marks a new icon set and bit 0x2 a full refresh; the constructor's invalidateAll requests the
 * full refresh so the first pass writes every view.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.Theme_C;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class HomeDialogShareBindingImpl extends HomeDialogShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by these ids go into slots 7 to 9 of the binding array; mapBindings is asked
        // for 10 slots, so indices 0 to 9 all fit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.idv_birthday_adv, 7);
        sViewsWithIds.put(R.id.ll_down, 8);
        sViewsWithIds.put(R.id.ll_share, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public HomeDialogShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the view array that the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HomeDialogShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable objects are watched, only the plain
        // mBaseIcon field.
        super(bindingComponent, root, 0
            , (com.talmetec.common.view.ImageDrawableView) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Each view taken from the array by index has its tag cleared after it is read; the root
        // is tagged separately by setRootTag.
        this.ivClose.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules a pass, so the first
        // executeBindings writes both the labels and the icons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped; this loses nothing because
                // 0x2 already reaches the icon block through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, so a bit set by setBaseIcon on
            // another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.baseIcon is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type makes the cast throw ClassCastException.
        if (BR.baseIcon == variableId) {
            setBaseIcon((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseIcon(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseIcon) {
        this.mBaseIcon = baseIcon;
        synchronized(this) {
            // The bit is set before requestRebind, so the scheduled pass sees it;
            // notifyPropertyChanged informs callbacks registered for BR.baseIcon.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseIcon);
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
            // Taking and clearing the flags in one locked step means a change that lands during
            // this pass sets fresh bits and is handled by a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String baseBeanIconBaseDown = null;
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
        java.lang.String bbuddyRightMenuDialogShareButtonShare = null;
        java.lang.String baseBeanIconBaseClose2 = null;
        java.lang.String bbuddyHomeIndexAccessibleButtonClose = null;
        java.lang.String baseBeanIconBaseLink = null;
        java.lang.String bbuddyRightMenuDialogShareButtonSaveImage = null;
        java.lang.String bbuddyRightMenuDialogShareTitleShare = null;

        // Only the full-refresh bit copies the four strings; after a lone setBaseIcon they stay
        // null, but the text block below is then skipped as well, so the labels are not
        // overwritten with null.
        if ((dirtyFlags & 0x2L) != 0) {
                    bbuddyRightMenuDialogShareButtonShare = LR.string.buddyRightMenu_dialogShareButtonShare;
                    bbuddyHomeIndexAccessibleButtonClose = LR.string.buddyHomeIndex_accessibleButtonClose;
                    bbuddyRightMenuDialogShareButtonSaveImage = LR.string.buddyRightMenu_dialogShareButtonSaveImage;
                    bbuddyRightMenuDialogShareTitleShare = LR.string.buddyRightMenu_dialogShareTitleShare;
        }
        // Mask 0x3 fires on either bit. Example: after setBaseIcon alone the flags are 0x1, so 0x1
        // & 0x2 is 0 and the labels are skipped, while 0x1 & 0x3 is 1 and the icons are rebound.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null icon set, the three icon strings stay null and are still passed to
                // buddyScr below.
                if (baseIcon != null) {
                    // read baseIcon.icon_baseDown
                    baseBeanIconBaseDown = baseIcon.getIcon_baseDown();
                    // read baseIcon.icon_baseLink
                    baseBeanIconBaseLink = baseIcon.getIcon_baseLink();
                    // read baseIcon.icon_baseClose2
                    baseBeanIconBaseClose2 = baseIcon.getIcon_baseClose2();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The content description is set only when getBuildSdkInt() returns 4 or more.
            if (getBuildSdkInt() >= 4) {
                this.ivClose.setContentDescription(bbuddyHomeIndexAccessibleButtonClose);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, bbuddyRightMenuDialogShareTitleShare);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bbuddyRightMenuDialogShareButtonSaveImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, bbuddyRightMenuDialogShareButtonShare);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Pairs each view with one icon string: the close button with icon_baseClose2, the
            // view in slot 2 with icon_baseDown and the view in slot 4 with icon_baseLink.
            Theme_C.ThemeViewAdapter.buddyScr(this.ivClose, baseBeanIconBaseClose2);
            Theme_C.ThemeViewAdapter.buddyScr(this.mboundView2, baseBeanIconBaseDown);
            Theme_C.ThemeViewAdapter.buddyScr(this.mboundView4, baseBeanIconBaseLink);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseIcon
        flag 1 (0x2L): null
    flag mapping end*/
}
