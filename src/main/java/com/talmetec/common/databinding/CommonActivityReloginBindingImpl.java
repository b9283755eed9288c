/*
 * Concrete relogin binding that fills two text views from GR.string fields. Construction maps the
 * root's views into five slots, two of them (3 and 4) found by id through sViewsWithIds and the
 * rest by binding tag, then marks the binding dirty. When executeBindings runs, it takes and
 * clears the dirty flags under the lock and, if bit 0x1 is set, writes the reminder title into
 * mboundView1 and the confirm label into tvConfirm.
 */
package com.talmetec.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.common.GR;
import com.talmetec.common.R;

public class CommonActivityReloginBindingImpl extends com.talmetec.common.databinding.CommonActivityReloginBinding  {

    private long mDirtyFlags = -1L;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-to-slot table: fl_content goes to slot 3 and tv_msg to slot 4, which lines up with
        // the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_content, 3);
        sViewsWithIds.put(R.id.tv_msg, 4);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView1;

    public CommonActivityReloginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonActivityReloginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Slot 1 has no public field, so it is held here for executeBindings to write into.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.rlContent.setTag(null);
        this.tvConfirm.setTag(null);
        setRootTag(root);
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

    @Override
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing inside one synchronized block means an invalidateAll racing with
            // this pass sets the flag again instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buddyCommonTitleReminder = null;
        java.lang.String buddyCommonConfirm = null;

        if ((dirtyFlags & 0x1L) != 0) {
                    buddyCommonTitleReminder = GR.string.buddyCommon_titleReminder;
                    buddyCommonConfirm = GR.string.buddyCommon_confirm;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: after invalidateAll the flags are 0x1, so 0x1 & 0x1 is non-zero and both
            // texts are applied; a following pass sees 0 and skips them.
            TextViewBindingAdapter.setText(this.mboundView1, buddyCommonTitleReminder);
            TextViewBindingAdapter.setText(this.tvConfirm, buddyCommonConfirm);
        }
    }
}
