/*
 * Wires the no-login layout's views into the parent binding's fields and paints one LinearLayout
 * with a background chosen by Theme_C.getLight(). The constructor maps a 9-slot array, hands the
 * id'd views to the superclass, clears lookup tags, and calls invalidateAll to set the single
 * dirty bit and schedule executeBindings. That pass snapshots and clears mDirtyFlags under the
 * lock, then applies the colour. With no variables to watch, the background changes only when
 * invalidateAll runs again.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.Theme_C;
import com.talmetec.home.R;

public class HomeFragmentNewMeNoLoginBindingImpl extends HomeFragmentNewMeNoLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id'd views start at slot 2, because slot 0 holds the root LinearLayout and slot 1 holds
        // the inner LinearLayout that receives the background.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBarLayout, 2);
        sViewsWithIds.put(R.id.sv_content, 3);
        sViewsWithIds.put(R.id.loginImageLayout, 4);
        sViewsWithIds.put(R.id.usuallyMenuLayout, 5);
        sViewsWithIds.put(R.id.icbcLayout, 6);
        sViewsWithIds.put(R.id.advLayout, 7);
        sViewsWithIds.put(R.id.bottomButtonLayout, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public HomeFragmentNewMeNoLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots = two tagged LinearLayouts plus seven id'd views. For example, R.id.sv_content
        // fills slot 3, which is cast to NestedScrollView and passed as svContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HomeFragmentNewMeNoLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, so the slot indices here must
        // track the id table above.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the tag mapBindings searched by, now that the view sits in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Associates this binding with root, so binding the same root again returns this instance.
        setRootTag(root);
        // Queues the first pass, since no variable assignment will ever do it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit executeBindings tests. The
                // write takes the same lock that executeBindings uses to read and clear the field.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a pass is owed, including before the constructor's invalidateAll runs.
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
            // Copying and clearing under the lock lets an invalidateAll during the pass re-mark
            // the flag and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int themeCGetLightBackgroundColor = 0;

        // Bit 0x1 is the only flag used after construction, so each pass re-reads getLight() and
        // resolves either home_me_bg_color or a transparent colour through mboundView1's context.
        if ((dirtyFlags & 0x1L) != 0) {


            // read Theme_C.getLight()
            boolean themeCGetLight = false;
            // Read once per pass; the view keeps the old colour until another invalidateAll.
            themeCGetLight = Theme_C.getLight();
            if((dirtyFlags & 0x1L) != 0) {
                if(themeCGetLight) {
                        dirtyFlags |= 0x4L;
                }
                else {
                        dirtyFlags |= 0x2L;
                }
            }


                // read Theme_C.getLight() ? @color/home_me_bg_color : @android:color/transparent
                themeCGetLightBackgroundColor = getColorFromResource(mboundView1, themeCGetLight ? R.color.home_me_bg_color : android.R.color.transparent);
        }


        if ((dirtyFlags & 0x1L) != 0) {

            // Converts the colour to a drawable and replaces mboundView1's existing background
            // with it.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(themeCGetLightBackgroundColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
