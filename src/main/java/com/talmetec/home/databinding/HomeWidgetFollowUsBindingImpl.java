/*
 * Sets the title of the follow-us layout once per invalidation: a localized string, the normal
 * text colour and H1 bold typography, all read from static holders. Bit 0x1 is the only flag, so
 * nothing but invalidateAll can trigger a pass, and llContent is never touched.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.common.Theme_C;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class HomeWidgetFollowUsBindingImpl extends HomeWidgetFollowUsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_content is found by id and placed in slot 2, so the constructor does not clear its
        // tag.
        sViewsWithIds.put(R.id.ll_content, 2);
    }
    private final LinearLayout mboundView0;

    public HomeWidgetFollowUsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the title at 1 and the content container at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeWidgetFollowUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            );
        // The root has no public field, so it is kept privately.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll is the only place that sets bit 0x1.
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
    public boolean setVariable(int variableId, Object variable)  {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String buddyHomeIndexSubTitleFollowUs = null;
        String tvTitleColorTextNormal = null;

        // Example: after construction the flags are 0x1, so the colour and text are read and then
        // applied below. A later pass with no new invalidateAll skips both blocks.
        if ((dirtyFlags & 0x1L) != 0) {
                tvTitleColorTextNormal = Theme_C.Color.color_text_normal;
                buddyHomeIndexSubTitleFollowUs = LR.string.buddyHomeIndex_subTitleFollowUs;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Text, colour and typography all go to the same view within one pass.
            TextViewBindingAdapter.setText(this.tvTitle, buddyHomeIndexSubTitleFollowUs);
            Theme_C.ThemeViewAdapter.buddyTextColor(tvTitle, tvTitleColorTextNormal);
            Theme_C.ThemeViewAdapter.buddyTypography(tvTitle, Theme_C.Typography.head_H1BoldText);
        }
    }
    // 0x1 constant bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
