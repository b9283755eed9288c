/*
 * Binds the new_me_login_image layout: it finds the layout's views in one pass, then sets their
 * texts from LR, their colours and typography from Theme_C, and the login image from the
 * background bean. setBackGround stores the bean, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2 for a full refresh. executeBindings takes and clears the bits under
 * the object's lock. It updates the image on either bit but texts and styles only on 0x2, so theme
 * or language changes show up only after invalidateAll.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.common.Theme_C;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.BR;
import com.talmetec.home.LR;

public class NewMeLoginImageBindingImpl extends NewMeLoginImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public NewMeLoginImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, one for each view the constructor below takes from the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NewMeLoginImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow the base class's field order: for example, barView comes from
        // slot 5 and loginImage from slot 1.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.barView.setTag(null);
        this.btnLoginNow.setTag(null);
        this.loginImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.serviceCenter.setTag(null);
        this.usuallyMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; a pending 0x1 is still covered because the image
                // block also runs on 0x2.
                mDirtyFlags = 0x2L;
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
        if (BR.backGround == variableId) {
            setBackGround((ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean BackGround) {
        // Writes the field before the bit so the next executeBindings reads the new bean; a null
        // bean makes that pass hand a null source to buddyScr.
        this.mBackGround = BackGround;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so that a setter running during this pass leaves its
        // bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        java.lang.String loginImageBackGroundImgPageMyNotLoginBg = null;
        java.lang.String buddyMainMeUsuallyFunction = null;
        java.lang.String loginNow = null;
        java.lang.String buddyMainMeEnjoyMore = null;
        java.lang.String buddyMainMeServicesCenter = null;
        java.lang.String colorTextNormal = null;
        java.lang.String colorTextPower = null;
        java.lang.String colorTextLow = null;

        // 0x1: backGround, 0x2: theme and text resources
        if ((dirtyFlags & 0x3L) != 0) {
                // The 0x3 mask covers both a new bean and a full refresh; a null bean leaves the
                // image path null.
                if (backGround != null) {
                    loginImageBackGroundImgPageMyNotLoginBg = backGround.getImg_pageMyNotLoginBg();
                }
        }

        // Theme colours and strings are read only here, so the views keep them until the next
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
                colorTextNormal = Theme_C.Color.color_text_normal;
                colorTextPower = Theme_C.Color.color_text_power;
                buddyMainMeEnjoyMore = LR.string.buddyMainMe_enjoyMore;
                buddyMainMeServicesCenter = LR.string.buddyMainMe_serviceCenter;
                colorTextLow = Theme_C.Color.color_text_low;
                loginNow = LR.string.buddyMainMe_loginNow;
                buddyMainMeUsuallyFunction = LR.string.buddyMainMe_uauallyFunction;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            Theme_C.ThemeViewAdapter.buddyScr(this.loginImage, loginImageBackGroundImgPageMyNotLoginBg);
        }
        // Texts, colours and typography depend only on theme and strings, so they are applied only
        // on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            Theme_C.ThemeViewAdapter.buddyGradTitleLineBackground(this.barView, "999");
            TextViewBindingAdapter.setText(this.btnLoginNow, loginNow);
            Theme_C.ThemeViewAdapter.buddyGradBrandBackground(this.btnLoginNow, "999");
            Theme_C.ThemeViewAdapter.buddyTypography(this.btnLoginNow, Theme_C.Typography.body_2DefaultText);
            TextViewBindingAdapter.setText(this.mboundView2, buddyMainMeEnjoyMore);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView2, colorTextPower);
            Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView2, Theme_C.Typography.head_H2RegularText);
            TextViewBindingAdapter.setText(this.serviceCenter, buddyMainMeServicesCenter);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.serviceCenter, colorTextLow);
            Theme_C.ThemeViewAdapter.buddyTypography(this.serviceCenter, Theme_C.Typography.body_2DefaultText);
            TextViewBindingAdapter.setText(this.usuallyMenu, buddyMainMeUsuallyFunction);
            Theme_C.ThemeViewAdapter.buddyTextColor(this.usuallyMenu, colorTextNormal);
            Theme_C.ThemeViewAdapter.buddyTypography(this.usuallyMenu, Theme_C.Typography.head_H2BoldText);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then sets it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
