/*
 * Maps the webview fragment layout into a four-slot bindings array and passes the views, cast, to
 * CommonFragmentBuddyBaseWebviewBinding. Nothing here sets view properties, so the dirty flag only
 * records that a rebind was requested and executeBindings just clears it.
 */
package com.talmetec.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;

public class CommonFragmentBuddyBaseWebviewBindingImpl extends CommonFragmentBuddyBaseWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot mapBindings fills: appbar 1, progressBar 2, ll_web 3, while
        // slot 0 holds the root.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.ll_web, 3);
    }

    public CommonFragmentBuddyBaseWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CommonFragmentBuddyBaseWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout in slot 0 becomes llRoot, and slot 3 precedes slot 2 to match the
        // superclass parameter order.
        super(bindingComponent, root, 0
            , (com.talmetec.common.view.BuddyAppBar) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            );
        // llRoot is the root, so its tag is cleared before setRootTag stores this binding on it.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Leaves a pass pending; since executeBindings only clears the flag, that pass changes no
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings returns false after the first pass until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
