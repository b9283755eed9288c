/*
 * Binds a login prompt to one theme background bean and to fixed theme resources; the prompt is
 * built from a layout with more than one root view and holds a button, an image, a title text and
 * a container. Setters record what changed as bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object's lock and updates only the
 * views whose inputs are marked. Bit 0x2 stands for the background bean. Bit 0x4 stands for the
 * constant strings, colours and typography, and only a full invalidation sets it.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.home.BR;
import com.talmetec.home.LR;

public class HomeWidgetVisitorMultimediaBindingImpl extends HomeWidgetVisitorMultimediaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public HomeWidgetVisitorMultimediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings walks every root and fills a four-slot array in which each tagged view sits
        // at its binding index. There are no includes and no id-only views, so slots 0 to 3 hold
        // the container, image, button and title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeWidgetVisitorMultimediaBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The first root becomes the binding's root, and zero local fields are declared because no
        // observable values are watched.
        super(bindingComponent, root[0], 0
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Mapping is finished at this point, so the binding tags left on the bound views are
        // cleared.
        this.btnLogin.setTag(null);
        this.clTitle.setTag(null);
        this.ivLogin.setTag(null);
        this.tvLoginTitle.setTag(null);
        // setRootTag ties this binding to its roots, and invalidateAll then schedules the first
        // pass, which paints every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning 0x4 rather than OR-ing it replaces any pending bits. 0x4 alone is enough
        // because both masks tested in executeBindings contain it.
        synchronized(this) {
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

    /**
     * Routes a value to its typed setter by BR id and returns false for any id this layout does
     * not declare. A value of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.commonPic == variableId) {
            setCommonPic((com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean) variable);
        }
        else if (BR.backGround == variableId) {
            setBackGround((com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the bean: no dirty bit is raised and executeBindings never reads mCommonPic, so
     * setting it changes no view.
     */
    public void setCommonPic(@Nullable com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean CommonPic) {
        this.mCommonPic = CommonPic;
    }
    public void setBackGround(@Nullable com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean BackGround) {
        this.mBackGround = BackGround;
        synchronized(this) {
            // Bit 0x2 marks only the background image as stale. For example, flags 0x2 pass the
            // 0x6 test (0x2 & 0x6 = 0x2) but fail the 0x4 test, so the image source is refreshed
            // while texts and styles are left alone.
            mDirtyFlags |= 0x2L;
        }
        // Observers registered on this binding hear of the change before the rebind is requested.
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered and so no field change can
        // mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter called during this pass
        // sets fresh bits for the next pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buddyHomeIndex_hintButtonLogin = null;
        // The field is read once so the whole pass uses one bean. When the bean is null the image
        // source stays null.
        com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        java.lang.String backGroundImgPageHomeNotLoginBg = null;
        java.lang.String buddyHomeIndex_buttonLogin = null;
        java.lang.String commonColorTextPower = null;

        // Mask 0x6 is met by a background change (0x2) or by a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

                if (backGround != null) {
                    // read backGround.img_pageHomeNotLoginBg
                    backGroundImgPageHomeNotLoginBg = backGround.getImg_pageHomeNotLoginBg();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
                // read Theme_C.Color.color_text_power
                commonColorTextPower = com.talmetec.common.Theme_C.Color.color_text_power;
                // read @string/buddyHomeIndex_buttonLogin
                buddyHomeIndex_buttonLogin = LR.string.buddyHomeIndex_buttonLogin;
                // read @string/buddyHomeIndex_hintButtonLogin
                buddyHomeIndex_hintButtonLogin = LR.string.buddyHomeIndex_hintButtonLogin;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.btnLogin, buddyHomeIndex_buttonLogin);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyGradBrandBackground(this.btnLogin, "999");
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.btnLogin, com.talmetec.common.Theme_C.Typography.body_2DefaultText);
            TextViewBindingAdapter.setText(this.tvLoginTitle, buddyHomeIndex_hintButtonLogin);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvLoginTitle, commonColorTextPower);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvLoginTitle, com.talmetec.common.Theme_C.Typography.head_H2RegularText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The image path taken from the bean, possibly null, is handed to
            // ThemeViewAdapter.buddyScr.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.ivLogin, backGroundImgPageHomeNotLoginBg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonPic
        flag 1 (0x2L): backGround
        flag 2 (0x4L): null
    flag mapping end*/
}
