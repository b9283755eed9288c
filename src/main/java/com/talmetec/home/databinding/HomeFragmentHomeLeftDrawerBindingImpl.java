/*
 * Drives the home screen's left drawer from five variables: a login flag, a background picture
 * set, weather content, a common picture set and a base icon set. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later copies and clears those
 * bits under the lock, computes only the values whose inputs changed, and pushes them to the
 * views. Bit 0x20 means "everything" and is set by invalidateAll from the constructor, so the
 * first pass also applies the fixed texts, colours and typography that are never touched again.
 */
package com.talmetec.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talmetec.common.Theme_C;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.LangUtils;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

/**
 * Concrete binding. The base class holds the public view fields and the m-prefixed variable fields
 * that the setters here write and executeBindings reads.
 */
public class HomeFragmentHomeLeftDrawerBindingImpl extends HomeFragmentHomeLeftDrawerBinding  {

    /**
     * Null because the layout has no included layouts that need binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression get fixed slots 16–19 in the bindings array. This
        // lets the constructor pass them to the base class, although nothing is bound to them
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_top, 16);
        sViewsWithIds.put(R.id.cl_title, 17);
        sViewsWithIds.put(R.id.ll_no_login, 18);
        sViewsWithIds.put(R.id.rv_menu_list, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Views that have expressions but no id get private fields named after their slot in the
     * bindings array. Slot 13 is shown only when logged in.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @Nullable
    private final com.talmetec.common.view.ImageDrawableViewButton mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Setting the visibility of a ConstraintLayout Group applies it to every view the group
     * references. This one is shown only when logged out.
     */
    @Nullable
    private final androidx.constraintlayout.widget.Group mboundView7;

    public HomeFragmentHomeLeftDrawerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the length of the bindings array. Slots 0–15 hold the bound views and slots 16–19
        // come from sViewsWithIds. mapBindings fills them by walking root before the private
        // constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private HomeFragmentHomeLeftDrawerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false. Each cast must match the view type the layout puts
        // at that slot index.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (com.talmetec.common.view.ImageDrawableView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            );
        // The layout tag of each bound view was only needed by mapBindings to find it, so it is
        // cleared once the view is captured.
        this.btnClose.setTag(null);
        this.btnLogin.setTag(null);
        this.esim.setTag(null);
        this.idvBg.setTag(null);
        this.ivLogin.setTag(null);
        this.ivPhoto.setTag(null);
        this.jos.setTag(null);
        this.llWeather.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (com.talmetec.common.view.ImageDrawableViewButton) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.Group) bindings[7];
        this.mboundView7.setTag(null);
        this.tvLoginTitle.setTag(null);
        this.tvServiceNo.setTag(null);
        // Links root to this binding, so later bind lookups on the same view find it.
        setRootTag(root);
        // Forces a first full pass so every view gets its initial state, even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 lies above the five variable bits 0x1–0x10, and
                // every mask executeBindings tests (0x21, 0x22, 0x24, 0x28, 0x30) includes it. So
                // this one bit recomputes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including bits a setter has set but that no
            // executeBindings pass has cleared yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches on the BR id. It returns false for an id this layout does not declare, so a
     * caller can tell that the variable was ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isLogin == variableId) {
            setIsLogin((boolean) variable);
        }
        else if (BR.backGround == variableId) {
            setBackGround((com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else if (BR.weather == variableId) {
            setWeather((com.talmetec.common.model.home.WeatherContent) variable);
        }
        else if (BR.commonPic == variableId) {
            setCommonPic((com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean) variable);
        }
        else if (BR.baseIcon == variableId) {
            setBaseIcon((com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value first, then sets bit 0x1 under the lock. A concurrent executeBindings
     * either sees the new bit or has already cleared the old ones, so the change is picked up by
     * this pass or the next one.
     */
    public void setIsLogin(boolean IsLogin) {
        this.mIsLogin = IsLogin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLogin);
        super.requestRebind();
    }
    /**
     * Bit 0x2. A null background makes both side images null in the next pass.
     */
    public void setBackGround(@Nullable com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean BackGround) {
        this.mBackGround = BackGround;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }
    /**
     * Bit 0x4. A null weather hides llWeather in the next pass.
     */
    public void setWeather(@Nullable com.talmetec.common.model.home.WeatherContent Weather) {
        this.mWeather = Weather;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.weather);
        super.requestRebind();
    }
    /**
     * Bit 0x8. Besides three pictures, this bit is the only thing besides a full pass that
     * re-reads the language used to pick the JOS tag picture.
     */
    public void setCommonPic(@Nullable com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean CommonPic) {
        this.mCommonPic = CommonPic;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.commonPic);
        super.requestRebind();
    }
    /**
     * Bit 0x10. It feeds only the close button's icon.
     */
    public void setBaseIcon(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean BaseIcon) {
        this.mBaseIcon = BaseIcon;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.baseIcon);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setter called while views are
        // being updated then sets bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String buddyHomeIndexAccessibleButtonClose = null;
        boolean isLogin = mIsLogin;
        com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        java.lang.String mboundView6Text = null;
        java.lang.String img_my_tag_JOS_cn = null;
        java.lang.String buddyLeftMenuLoginNow = null;
        int mboundView7AndroidVisibilityVisibleInvisible = 0;
        int tvServiceNoAndroidVisibilityVisibleInvisible = 0;
        java.lang.String colorTextNormal = null;
        java.lang.String mboundView5ImageUrl = null;
        com.talmetec.common.model.home.WeatherContent weather = mWeather;
        int llWeatherAndroidVisibilityVisibleInvisible = 0;
        java.lang.String buddyLeftMenuTitle = null;
        com.talmetec.common.model.app.ThemeBean.PicsBean.CommonBean commonPic = mCommonPic;
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
        java.lang.String actualTemperatureUnit = null;
        java.lang.String portalFileUrl = null;
        java.lang.String img_my_tag_JOS_en = null;
        java.lang.String colorTextPower = null;
        java.lang.String backGroundImgSideBg2 = null;
        java.lang.String actualTemperatureValue = null;
        java.lang.String actualWeatherIcon = null;
        int mboundView13AndroidVisibilityVisibleInvisible = 0;
        java.lang.String backGroundImgSideBg = null;
        int ivPhotoAndroidVisibilityVisibleInvisible = 0;
        java.lang.String img_sideNotLogin = null;
        java.lang.String img_smarto = null;
        java.lang.String img_my_tag_esim = null;
        java.lang.String icon_baseNavLeft = null;
        java.lang.String josTag = null;

        // These strings and colours are constants from LR and Theme_C, so they are read only on a
        // full pass.
        if ((dirtyFlags & 0x20L) != 0) {



                // read buddyHomeIndex_accessibleButtonClose
                buddyHomeIndexAccessibleButtonClose = LR.string.buddyHomeIndex_accessibleButtonClose;
                // read #loginNow
                buddyLeftMenuLoginNow = LR.string.buddyLeftMenu_loginNow;
                // read @color/color_text_power
                colorTextPower = Theme_C.Color.color_text_power;
                // read @color/color_text_normal
                colorTextNormal = Theme_C.Color.color_text_normal;
                // read #title
                buddyLeftMenuTitle = LR.string.buddyLeftMenu_title;
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {

            // When the login bit or the full bit is set, the Group in slot 7 becomes VISIBLE only
            // when logged out. tvServiceNo, slot 13 and ivPhoto become VISIBLE only when logged
            // in. GONE also frees their layout space.
            if((dirtyFlags & 0x21L) != 0) {
                if(isLogin) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }


                // read isLogin ? View.GONE : View.VISIBLE
                mboundView7AndroidVisibilityVisibleInvisible = ((isLogin) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read isLogin ? View.VISIBLE : View.GONE
                tvServiceNoAndroidVisibilityVisibleInvisible = ((isLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isLogin ? View.VISIBLE : View.GONE
                mboundView13AndroidVisibilityVisibleInvisible = ((isLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isLogin ? View.VISIBLE : View.GONE
                ivPhotoAndroidVisibilityVisibleInvisible = ((isLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x22L) != 0) {



                // read backGround.imgSideBg2
                backGroundImgSideBg2 = ((backGround != null) ? (backGround.getImg_sideBg2()) : (null));
                // read backGround.imgSideBg
                backGroundImgSideBg = ((backGround != null) ? (backGround.getImg_sideBg()) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {



                // read weather.getActualWeatherIcon()
                actualWeatherIcon = ((weather != null) ? (weather.getActualWeatherIcon()) : (null));
                // read weather.getActualTemperatureValue()
                actualTemperatureValue = ((weather != null) ? (weather.getActualTemperatureValue()) : (null));
                // read weather.getActualTemperatureUnit()
                actualTemperatureUnit = ((weather != null) ? (weather.getActualTemperatureUnit()) : (null));
                // read RequestManager.base.getPortalFileUrl()
                portalFileUrl = RequestManager.base.getPortalFileUrl();

            // A null weather makes llWeather INVISIBLE, which keeps its space, not GONE. The icon
            // URL is portalFileUrl followed by the icon path. The text joins value and unit, so
            // "25" and "°C" give "25°C".
            if((dirtyFlags & 0x24L) != 0) {
                if(weather == null) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


                // read portalFileUrl + weather.getActualWeatherIcon()
                mboundView5ImageUrl = portalFileUrl + actualWeatherIcon;
                // read weather.getActualTemperatureValue() + weather.getActualTemperatureUnit()
                mboundView6Text = actualTemperatureValue + actualTemperatureUnit;
                // read weather == null ? View.INVISIBLE : View.VISIBLE
                llWeatherAndroidVisibilityVisibleInvisible = ((weather == null) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {

            // Bits 0x100 and 0x200 are set only in this local copy. They make exactly one of the
            // two JOS getters below run: 0x200 for English, 0x100 otherwise. The language is read
            // only when commonPic changes or on a full pass, so a language switch alone does not
            // refresh the tag.
            if((dirtyFlags & 0x28L) != 0) {
                if(LangUtils.isEn()) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read commonPic.img_sideNotLogin
                img_sideNotLogin = ((commonPic != null) ? (commonPic.getImg_sideNotLogin()) : (null));
                // read commonPic.img_smarto
                img_smarto = ((commonPic != null) ? (commonPic.getImg_smarto()) : (null));
                // read commonPic.img_my_tag_esim
                img_my_tag_esim = ((commonPic != null) ? (commonPic.getImg_my_tag_esim()) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x30L) != 0) {



                // read baseIcon.icon_baseNavLeft
                icon_baseNavLeft = ((baseIcon != null) ? (baseIcon.getIcon_baseNavLeft()) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {



                // read commonPic.img_my_tag_JOS_cn
                img_my_tag_JOS_cn = ((commonPic != null) ? (commonPic.getImg_my_tag_JOS_cn()) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {



                // read commonPic.img_my_tag_JOS_en
                img_my_tag_JOS_en = ((commonPic != null) ? (commonPic.getImg_my_tag_JOS_en()) : (null));
        }
        // batch finished
        if ((dirtyFlags & 0x28L) != 0) {

                // read LangUtils.isEn() ? commonPic.img_my_tag_JOS_en : commonPic.img_my_tag_JOS_cn
                josTag = LangUtils.isEn() ? img_my_tag_JOS_en : img_my_tag_JOS_cn;
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // api target 4
            if(getBuildSdkInt() >= 4) {

                // The content description is applied only on API level 4 or later, the level that
                // introduced setContentDescription.
                this.btnClose.setContentDescription(buddyHomeIndexAccessibleButtonClose);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnLogin, buddyLeftMenuLoginNow);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyGradBrandBackground(this.btnLogin, "999");
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.btnLogin, com.talmetec.common.Theme_C.Typography.body_2DefaultText);
                // The temperature text gets its colour and typography only on a full pass. Its
                // text is updated separately whenever the weather changes.
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView6, colorTextPower);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView6, com.talmetec.common.Theme_C.Typography.body_1BoldText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLoginTitle, buddyLeftMenuTitle);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvLoginTitle, colorTextPower);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvLoginTitle, com.talmetec.common.Theme_C.Typography.body_1DefaultText);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvServiceNo, colorTextNormal);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.tvServiceNo, com.talmetec.common.Theme_C.Typography.head_H3BoldText);
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // Runs on a base icon change or a full pass. A null baseIcon passes null to
                // buddyScr.
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.btnClose, icon_baseNavLeft);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // These four pictures are reapplied together whenever commonPic changes or on a
                // full pass, using values computed under the 0x28, 0x100 and 0x200 blocks.
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.esim, img_my_tag_esim);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.ivLogin, img_sideNotLogin);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.ivPhoto, img_smarto);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.jos, josTag);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // The two side backgrounds use different loaders: idvBg loads imgSideBg2 through
                // setImageUrlFile, and slot 2 loads imgSideBg through the theme adapter.
                com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrlFile(this.idvBg, backGroundImgSideBg2);
                com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView2, backGroundImgSideBg);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Applies the four login-driven visibilities computed earlier, only when the login bit
            // or the full bit is set.
            this.ivPhoto.setVisibility(ivPhotoAndroidVisibilityVisibleInvisible);
            this.mboundView13.setVisibility(mboundView13AndroidVisibilityVisibleInvisible);
            this.mboundView7.setVisibility(mboundView7AndroidVisibilityVisibleInvisible);
            this.tvServiceNo.setVisibility(tvServiceNoAndroidVisibilityVisibleInvisible);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // All three weather outputs are applied together, so the visibility, icon and text
            // always come from the same weather value.
            this.llWeather.setVisibility(llWeatherAndroidVisibilityVisibleInvisible);
                com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrl(this.mboundView5, mboundView5ImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mboundView6Text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
