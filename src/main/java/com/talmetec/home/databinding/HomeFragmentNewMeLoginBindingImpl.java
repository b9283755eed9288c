/*
 * Wires the logged-in layout's views into the parent binding's fields and keeps one view's
 * background following Theme_C.getLight(). The constructor maps the inflated tree into a 15-slot
 * array, passes the id'd views to the superclass, clears the tags it searched by, and calls
 * invalidateAll, which sets the single dirty bit and schedules executeBindings. executeBindings
 * takes a snapshot of mDirtyFlags and clears it under the object lock, then resolves the colour
 * and applies it to mboundView1. No variable or observable field feeds this binding, so the
 * background refreshes only after another invalidateAll.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.Theme_C;
import com.talmetec.home.R;

public class HomeFragmentNewMeLoginBindingImpl extends HomeFragmentNewMeLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id'd view to its slot in the bindings array. Slots 0 and 1 are taken by the
        // root LinearLayout and the unnamed View that carries the background expression, so id'd
        // views start at 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleBarLayout, 2);
        sViewsWithIds.put(R.id.refreshLayout, 3);
        sViewsWithIds.put(R.id.userInfoLayout, 4);
        sViewsWithIds.put(R.id.memberInfoLayout, 5);
        sViewsWithIds.put(R.id.view_head, 6);
        sViewsWithIds.put(R.id.cpmsInfoLayout, 7);
        sViewsWithIds.put(R.id.billInfoLayout, 8);
        sViewsWithIds.put(R.id.packageInfoLayout, 9);
        sViewsWithIds.put(R.id.wearInfoLayout, 10);
        sViewsWithIds.put(R.id.roamingInfoLayout, 11);
        sViewsWithIds.put(R.id.usuallyMenuLayout, 12);
        sViewsWithIds.put(R.id.icbcLayout, 13);
        sViewsWithIds.put(R.id.bottomButtonLayout, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public HomeFragmentNewMeLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots = 2 tagged views plus the 13 id'd entries above. mapBindings walks root and
        // fills each slot; for example, the view with R.id.billInfoLayout lands in slot 8, which
        // the private constructor passes on as billInfoLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HomeFragmentNewMeLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each index
        // here must match the id table above.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (com.talmetec.common.view.BuddyRefreshLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[12]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, now that its slot is filled.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        // Associates this binding with root, so a later bind on the same root view finds this
        // instance.
        setRootTag(root);
        // Schedules the first pass, so the background is set even though no variable is ever
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with the one bit that executeBindings
                // checks. The write is under the lock because executeBindings reads and clears the
                // same field under that lock.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones value before the first invalidateAll,
            // reports that work is still pending.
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
            // Snapshot and clear happen before any view work. An invalidateAll that arrives during
            // the pass therefore sets the bit again and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int themeCGetLightBackgroundColor = 0;

        // Bit 0x1 is the only bit ever stored in mDirtyFlags after construction, so each pass
        // recomputes the colour. When getLight() is true it resolves home_me_bg_color through
        // mboundView1's context; otherwise it resolves a transparent colour.
        if ((dirtyFlags & 0x1L) != 0) {


            // read Theme_C.getLight()
            boolean themeCGetLight = false;
            // Read once per pass; a later change in what it returns shows only after the next
            // invalidateAll.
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

            // Wraps the colour in a drawable and sets it as mboundView1's background, replacing
            // whatever background the layout gave it.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(themeCGetLightBackgroundColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
