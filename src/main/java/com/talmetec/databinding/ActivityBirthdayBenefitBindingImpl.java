/*
 * Builds the birthday benefit binding by mapping the inflated tree into four slots: slot 0 is the
 * root LinearLayout, slot 1 the included title bar, slot 2 the web view and slot 3 the photo view.
 * Rebinding is driven by mDirtyFlags under a lock on this object: bit 0x2 marks a full
 * invalidation and bit 0x1 a change reported by the title bar binding. Because the layout has no
 * variables or expressions, executeBindings only clears the flags and runs the title bar's pending
 * bindings, while invalidateAll, hasPendingBindings and setLifecycleOwner each also forward to
 * that child.
 */
package com.talmetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.BR;
import com.talmetec.R;

public class ActivityBirthdayBenefitBindingImpl extends ActivityBirthdayBenefitBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root, one included layout and two views located by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include lives in the root view at slot 0 and fills slot 1 with a layout_title_bar
        // binding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_title_bar"},
            new int[] {1},
            new int[] {R.layout.layout_title_bar});
        // Maps layout ids to slot indices so mapBindings can place the web view in slot 2 and the
        // photo view in slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.wb_birthday_benefit, 2);
        sViewsWithIds.put(R.id.pv_img, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBirthdayBenefitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the filled Object array the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityBirthdayBenefitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, with id 0, is the appbar binding; onFieldChange handles that id.
        super(bindingComponent, root, 1
            , (com.talmetec.databinding.LayoutTitleBarBinding) bindings[1]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[3]
            , (im.delight.android.webview.AdvancedWebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, which the layout used to mark it for mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the title bar is bound before the view is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with just the full-invalidation bit.
                mDirtyFlags = 0x2L;
        }
        // Invalidation must reach the included binding too, or its own content would not refresh.
        appbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first; a clean parent still reports pending work if the title
            // bar has any.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes with the same lifecycle.
        appbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppbar((com.talmetec.databinding.LayoutTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppbar(com.talmetec.databinding.LayoutTitleBarBinding Appbar, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change from the title bar marks this binding dirty; any other
            // field id is ignored and reports false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so a change arriving while bindings run sets a
            // fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work here is running the included title bar's pending bindings.
        executeBindingsOn(appbar);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
