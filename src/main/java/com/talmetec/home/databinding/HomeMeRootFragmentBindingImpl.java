/*
 * Concrete binding for the Me tab root. It fetches its three views from binding slots and turns
 * the two theme variables into one picture value for bgImage. Each setter stores its value, sets
 * its own dirty bit and requests a rebind. executeBindings then takes and clears the flags under
 * lock, recomputes the value when any of the three bits is set, and passes it to
 * ThemeViewAdapter.buddyScr. setVariable lets generic callers reach the same setters by BR id.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.BR;
import com.talmetec.home.R;

/**
 * Binds the background picture: the theme's default page picture in a dark theme, none in a
 * light one.
 */
public class HomeMeRootFragmentBindingImpl extends HomeMeRootFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root (layoutBg, slot 0) and the picture (slot 1) are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_content, 2);
    }
    @NonNull
    private final android.widget.ImageView bgImage;

    public HomeMeRootFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the root layoutBg, 1 for bgImage and 2 for flContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeMeRootFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.bgImage = (android.widget.ImageView) bindings[1];
        this.bgImage.setTag(null);
        // Clears the root's binding tag as well, after the base class has stored the root as
        // layoutBg.
        this.layoutBg.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x4, so the first pass runs with both variables still null and gives
        // bgImage a null picture.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for the whole binding; it forces a recompute in the next pass
                // even when neither variable was set.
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
        // An unknown id leaves both variables untouched and returns false, so callers can tell the
        // id belongs to another binding.
        if (BR.backGround == variableId) {
            setBackGround((ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else if (BR.isLight == variableId) {
            setIsLight((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean BackGround) {
        // The value is stored before the bit is set, so a pass that sees the bit also sees the new
        // value.
        this.mBackGround = BackGround;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object that backGround changed; this is separate from
        // the view update that the rebind request brings.
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }
    public void setIsLight(@Nullable Boolean IsLight) {
        this.mIsLight = IsLight;
        synchronized(this) {
            // Setting only isLight gives flags 0x2, which still falls inside the 0x7 mask that
            // executeBindings tests.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLight);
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
            // Taking and clearing the flags as one step means a setter that runs during the pass
            // sets its bit again and is handled by the next pass instead of lost.
            mDirtyFlags = 0;
        }
        com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        java.lang.Boolean isLight = mIsLight;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLight = false;
        java.lang.String isLightBackGroundImgPageHomeDefaultBg = null;

        // Any of the three bits triggers the recompute. safeUnbox reads a null isLight as false.
        // Worked cases: isLight false with backGround set gives getImg_pageHomeDefaultBg().
        // isLight true gives null whatever backGround holds. backGround null gives null rather
        // than a NullPointerException.
        if ((dirtyFlags & 0x7L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(isLight)
                androidxDatabindingViewDataBindingSafeUnboxIsLight = androidx.databinding.ViewDataBinding.safeUnbox(isLight);
                // read isLight ? null : backGround.img_pageHomeDefaultBg
                isLightBackGroundImgPageHomeDefaultBg = (androidxDatabindingViewDataBindingSafeUnboxIsLight || backGround == null) ? null : backGround.getImg_pageHomeDefaultBg();
        }
        // Uses the same mask as the computation, so bgImage is touched only in a pass where an
        // input or the invalidate bit changed.
        if ((dirtyFlags & 0x7L) != 0) {

            // The picture value, possibly null, goes to ThemeViewAdapter.buddyScr together with
            // bgImage.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.bgImage, isLightBackGroundImgPageHomeDefaultBg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backGround
        flag 1 (0x2L): isLight
        flag 2 (0x4L): null
    flag mapping end*/
}
