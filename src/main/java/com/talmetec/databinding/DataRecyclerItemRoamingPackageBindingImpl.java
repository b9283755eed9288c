/*
 * Binds one roaming package row: subTitle fills the untagged text view in slot 2 and isShow
 * decides whether the apply button shows. Each setter stores its value, sets its dirty bit,
 * notifies the property and requests a rebind. executeBindings takes and clears the bits and
 * updates only the views whose mask overlaps them. There are no includes or observed fields, so
 * onFieldChange has nothing to handle.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public class DataRecyclerItemRoamingPackageBindingImpl extends DataRecyclerItemRoamingPackageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 2 has no id entry; mapBindings finds that view by its binding tag instead, and the
        // class keeps it as mboundView2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_package_name, 1);
        sViewsWithIds.put(R.id.tv_package_destination, 3);
        sViewsWithIds.put(R.id.btn_apply, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public DataRecyclerItemRoamingPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, package name 1, the bound subtitle 2, destination 3, apply button 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DataRecyclerItemRoamingPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order is the button from slot 4, destination 3, name 1; the 0 means no watched
        // fields.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Both bound views drop their mapping tags once found.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit, included in both masks below, so the first pass sets
                // the subtitle and the button visibility.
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
        // 45 and 25 are the ids the setters pass to notifyPropertyChanged; any other id returns
        // false, and a value of the wrong type throws at the cast.
        if (45 == variableId) {
            setSubTitle((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setIsShow((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1; with only that bit, the 0x5 mask matches and the 0x6 mask does not, so the
     * button keeps its visibility.
     */
    public void setSubTitle(@Nullable String SubTitle) {
        this.mSubTitle = SubTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2, which matches only the 0x6 mask: setIsShow(false) hides the button and leaves
     * the subtitle as it was.
     */
    public void setIsShow(@Nullable Boolean IsShow) {
        this.mIsShow = IsShow;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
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
            mDirtyFlags = 0;
        }
        // Values are read once into locals after the flags are taken, and both branches use these
        // copies.
        java.lang.String SubTitle = mSubTitle;
        java.lang.Boolean IsShow = mIsShow;
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, SubTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
            this.btnApply.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(IsShow) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subTitle
        flag 1 (0x2L): isShow
        flag 2 (0x4L): null
    flag mapping end*/
}
