/*
 * Sets the alert's title and confirm-button text from GR strings, using a single dirty bit. The
 * constructor maps five view slots, clears their tags and invalidates. executeBindings then writes
 * both texts whenever bit 0x1 is set. With no variables or observed fields, only invalidateAll
 * sets that bit again.
 */
package com.talmetec.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;
import com.talmetec.common.GR;

public class ActivityLcsAlertBindingImpl extends ActivityLcsAlertBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only fl_content and tv_msg are found by id. Slots 0 to 2 are found by their binding
        // tags, which the constructor clears.
        sViewsWithIds.put(R.id.fl_content, 3);
        sViewsWithIds.put(R.id.tv_msg, 4);
    }
    @NonNull
    private final TextView mboundView1;

    public ActivityLcsAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root LinearLayout 0, title TextView 1, confirm TextView 2, flContent 3,
        // tvMsg 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLcsAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root view, becomes rlContent. The title TextView in slot 1 has no public
        // field and is kept as mboundView1.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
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
                // 0x1 is the only flag. Setting it makes the next executeBindings rewrite both
                // strings.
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
        // The flags are copied and cleared under the lock, so an invalidation during this pass
        // schedules another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buddyLcsAlertButtonTvConfirmAndroidText = null;
        java.lang.String buddyLcsAlertTitleMboundView1AndroidText = null;

        // Both strings are read from GR in any pass where 0x1 is set; tvMsg is never written here.
        if ((dirtyFlags & 0x1L) != 0) {
                // read @{GR.string.buddyLcs_alertButton}
                buddyLcsAlertButtonTvConfirmAndroidText = GR.string.buddyLcs_alertButton;
                // read @{GR.string.buddyLcs_alertTitle}
                buddyLcsAlertTitleMboundView1AndroidText = GR.string.buddyLcs_alertTitle;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, buddyLcsAlertTitleMboundView1AndroidText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfirm, buddyLcsAlertButtonTvConfirmAndroidText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
