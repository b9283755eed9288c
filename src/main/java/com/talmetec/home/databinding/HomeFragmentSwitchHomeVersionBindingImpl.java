/*
 * Maps the layout's views into the parent binding and keeps two selection images and two text
 * views in step with state. Changes travel through mDirtyFlags: bit 0x1 means isSimple was set,
 * and bit 0x2 means a full invalidate. setIsSimple or invalidateAll sets its bit and calls
 * requestRebind; executeBindings later takes a snapshot of the bits and updates only the views
 * those bits touch. The constructor fills the parent's fields from a 12-slot array, clears lookup
 * tags, and calls invalidateAll, so the first pass sets both texts and both visibilities.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class HomeFragmentSwitchHomeVersionBindingImpl extends HomeFragmentSwitchHomeVersionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 hold views found by their binding tags: the root, the two selection images
        // and the two text views. Id'd views follow from slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gl_center, 5);
        sViewsWithIds.put(R.id.appbar, 6);
        sViewsWithIds.put(R.id.gl_top, 7);
        sViewsWithIds.put(R.id.iv_standard, 8);
        sViewsWithIds.put(R.id.idv_standard, 9);
        sViewsWithIds.put(R.id.iv_lite, 10);
        sViewsWithIds.put(R.id.idv_lite, 11);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    public HomeFragmentSwitchHomeVersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots = five tagged views plus seven id'd views. For example, R.id.iv_lite fills slot
        // 10 and reaches the parent as ivLite.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HomeFragmentSwitchHomeVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout is slot 0 and becomes clRoot, so no separate root field is
        // kept here.
        super(bindingComponent, root, 0
            , (com.talmetec.common.view.BuddyAppBar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.view.View) bindings[7]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[11]
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[9]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageButton) bindings[8]
            );
        // Clears the lookup tags on the tagged views once they sit in fields.
        this.clRoot.setTag(null);
        this.ivSelected1.setTag(null);
        this.ivSelected2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        // Associates this binding with root, so a later bind on that root returns this instance.
        setRootTag(root);
        // Queues the first pass with the full-refresh bit. With isSimple still null, that pass
        // shows ivSelected1 and hides ivSelected2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. It alone triggers the text assignments, and
                // together with 0x1 it forms the 0x3 mask used for visibility.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is owed, including the all-ones value before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.isSimple is recognised; any other id returns false. A value that is neither null
        // nor a Boolean makes the cast throw ClassCastException.
        if (BR.isSimple == variableId) {
            setIsSimple((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSimple(@Nullable Boolean IsSimple) {
        // Stored before the bit is set, so the pass that the bit triggers reads this value.
        this.mIsSimple = IsSimple;
        synchronized(this) {
            // Marks only the isSimple change. The next pass then updates the two images but leaves
            // the texts alone unless 0x2 is also set.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding for the BR.isSimple property.
        notifyPropertyChanged(BR.isSimple);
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock. A setIsSimple during the pass then re-marks 0x1
            // and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        int isSimpleViewINVISIBLEViewVISIBLE = 0;
        int isSimpleViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean isSimple = mIsSimple;
        java.lang.String buddySettingPublicVersion = null;
        java.lang.String buddySettingSimpleVersion = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsSimple = false;

        // The texts depend on no variable, so they are read only on a full invalidate, not on
        // every isSimple change.
        if ((dirtyFlags & 0x2L) != 0) {

                buddySettingPublicVersion = LR.string.buddySetting_publicVersion;
                buddySettingSimpleVersion = LR.string.buddySetting_simpleVersion;
        }
        // 0x3 matches either a full invalidate or an isSimple change. For example, after
        // setIsSimple(true) alone the flags are 0x1, so this block runs and the text block is
        // skipped.
        if ((dirtyFlags & 0x3L) != 0) {


            // read ViewDataBinding.safeUnbox(isSimple)
            androidxDatabindingViewDataBindingSafeUnboxIsSimple = ViewDataBinding.safeUnbox(isSimple);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsSimple) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read ViewDataBinding.safeUnbox(isSimple) ? View.INVISIBLE : View.VISIBLE
                isSimpleViewINVISIBLEViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxIsSimple ? View.INVISIBLE : View.VISIBLE;
                // read ViewDataBinding.safeUnbox(isSimple) ? View.VISIBLE : View.INVISIBLE
                isSimpleViewVISIBLEViewINVISIBLE = androidxDatabindingViewDataBindingSafeUnboxIsSimple ? View.VISIBLE : View.INVISIBLE;
        }
        // isSimple true makes ivSelected1 INVISIBLE and ivSelected2 VISIBLE. False or null makes
        // ivSelected1 VISIBLE and ivSelected2 INVISIBLE, because safeUnbox turns null into false.
        // Either way exactly one image shows, and INVISIBLE rather than GONE keeps each image's
        // space in the layout.
        if ((dirtyFlags & 0x3L) != 0) {

            this.ivSelected1.setVisibility(isSimpleViewINVISIBLEViewVISIBLE);
            this.ivSelected2.setVisibility(isSimpleViewVISIBLEViewINVISIBLE);
        }
        // Runs on the constructor's first pass and after any later invalidateAll. It writes the
        // strings taken from LR.string into the two text views that carry no id.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, buddySettingPublicVersion);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, buddySettingSimpleVersion);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
