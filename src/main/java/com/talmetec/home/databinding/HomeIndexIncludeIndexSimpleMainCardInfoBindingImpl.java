/*
 * Keeps the main card views in step with three model objects through a bitmask of dirty flags.
 * Each setter stores its model, sets its own bit and asks for a rebind. executeBindings later
 * snapshots and clears the mask, then updates only the views whose inputs changed. Bit 0x8 covers
 * the fixed theme and string values; only invalidateAll sets it, and the constructor calls
 * invalidateAll so the first pass writes every bound view. Every read and write of the mask
 * happens inside a synchronized block on this object.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.net.RequestManager;
import com.talmetec.home.BR;
import com.talmetec.home.LR;

public class HomeIndexIncludeIndexSimpleMainCardInfoBindingImpl extends HomeIndexIncludeIndexSimpleMainCardInfoBinding {

    /**
     * Both tables are null because no view is located by id; mapBindings fills the bindings array
     * from the index tags in the layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.talmetec.common.view.ImageDrawableViewButton mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public HomeIndexIncludeIndexSimpleMainCardInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of size 7 covers indices 0 through 6, which the private constructor casts to
        // the view types it expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeIndexIncludeIndexSimpleMainCardInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 6 is the switch button, 2 the weather row and 5 the service number text. The zero
        // means no observable fields are tracked, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (com.talmetec.common.view.ImageDrawableViewButton) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Lookup tags are cleared once the views are captured, leaving each view's tag free for
        // other code.
        this.btnSwitchServiceNum.setTag(null);
        this.llWeather.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.talmetec.common.view.ImageDrawableViewButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvServiceNo.setTag(null);
        // Records this binding on the root view, so later lookups that start from the view return
        // this instance.
        setRootTag(root);
        // Every mask tested in executeBindings contains 0x8, so this first pass fills every bound
        // view even before any setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than ORed: 0x8 alone reaches every block, since the
                // test masks 0x9, 0xa, 0xc and 0x8 all contain it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a rebind was requested but executeBindings has not yet taken
            // and cleared the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to the matching typed setter. It returns false for ids this
     * layout does not declare, so the caller can tell the value was ignored. A value of the wrong
     * type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.backGround == variableId) {
            setBackGround((com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean) variable);
        }
        else if (BR.weather == variableId) {
            setWeather((com.talmetec.common.model.home.WeatherContent) variable);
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
     * Stores the model, sets bit 0x1, notifies listeners registered for BR.backGround, then
     * schedules a rebind. The banner image changes only when executeBindings runs.
     */
    public void setBackGround(@Nullable com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean BackGround) {
        this.mBackGround = BackGround;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.backGround);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which makes the next pass recompute the weather text, the icon URL and the row
     * visibility together.
     */
    public void setWeather(@Nullable com.talmetec.common.model.home.WeatherContent Weather) {
        this.mWeather = Weather;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.weather);
        super.requestRebind();
    }
    /**
     * Sets bit 0x4, on which only the switch button's image depends.
     */
    public void setBaseIcon(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean BaseIcon) {
        this.mBaseIcon = BaseIcon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.baseIcon);
        super.requestRebind();
    }

    /**
     * No model is observed field by field, so a change inside a model's own properties triggers
     * nothing; the setter must be called again to refresh the views.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a setter running during this pass sets
        // a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model field is read once into a local, so all views in this pass use the same
        // objects.
        com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
        com.talmetec.common.model.home.WeatherContent weather = mWeather;
        com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
        java.lang.String backGroundImgPageHomeLoginBannerBg = null;
        java.lang.String colorTextNormal = null;
        java.lang.String accessibleButtonSwitchNumber = null;
        java.lang.String colorTextPower = null;
        java.lang.String weatherTemperatureText = null;
        java.lang.String weatherIconUrl = null;
        int llWeatherVisibility = 0;
        java.lang.String baseIconIconBaseToggle = null;

        // After setBackGround alone, dirtyFlags is 0x1. Since 0x1 & 0x9 is nonzero this block
        // runs, while 0x1 & 0xa and 0x1 & 0xc are zero, so the weather and icon views are left
        // untouched.
        if ((dirtyFlags & 0x9L) != 0) {
                // With a null background the image path stays null, and that null is still passed
                // to buddyScr below.
                if (backGround != null) {
                    // read backGround.img_pageHomeLoginBannerBg
                    backGroundImgPageHomeLoginBannerBg = backGround.getImg_pageHomeLoginBannerBg();
                }
        }
        // These values come from static theme and string holders rather than any model, so they
        // are read only when the 0x8 bit is set.
        if ((dirtyFlags & 0x8L) != 0) {
                colorTextNormal = com.talmetec.common.Theme_C.Color.color_text_normal;
                accessibleButtonSwitchNumber = LR.string.buddyHomeIndex_accessibleButtonSwitchNumber;
                colorTextPower = com.talmetec.common.Theme_C.Color.color_text_power;
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // The base URL is read fresh on each weather pass; a change to it alone does not
                // trigger a rebind.
                java.lang.String portalFileUrl = RequestManager.base.getPortalFileUrl();
                java.lang.String weatherActualTemperatureValue = null;
                java.lang.String weatherActualTemperatureUnit = null;
                java.lang.String weatherActualWeatherIcon = null;
                if (weather != null) {
                    // read weather.actualTemperatureValue
                    weatherActualTemperatureValue = weather.getActualTemperatureValue();
                    // read weather.actualTemperatureUnit
                    weatherActualTemperatureUnit = weather.getActualTemperatureUnit();
                    // read weather.actualWeatherIcon
                    weatherActualWeatherIcon = weather.getActualWeatherIcon();
                }
                // read weather == null
                boolean weatherNull = weather == null;
                if (weatherNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // With a value of 23 and a unit of °C, the text is 23°C. When weather is null,
                // concatenation yields the literal text null for both parts, and the row is hidden
                // below instead of showing it.
                weatherTemperatureText = weatherActualTemperatureValue + weatherActualTemperatureUnit;
                weatherIconUrl = portalFileUrl + weatherActualWeatherIcon;
                // read weatherNull ? View.INVISIBLE : View.VISIBLE
                llWeatherVisibility = ((weatherNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // The test mask 0xc fires on bit 0x4 (icon set changed) or bit 0x8 (full invalidation).
        if ((dirtyFlags & 0xcL) != 0) {
                if (baseIcon != null) {
                    // read baseIcon.icon_baseToggle
                    baseIconIconBaseToggle = baseIcon.getIcon_baseToggle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // Views are written only after every value is computed, and each group uses the same
            // mask as the block that computed its values.
            this.llWeather.setVisibility(llWeatherVisibility);
            com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrl(this.mboundView3, weatherIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, weatherTemperatureText);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyScr(this.mboundView1, backGroundImgPageHomeLoginBannerBg);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // setContentDescription is only called on platform API level 4 or later, where View
            // provides it.
            if (getBuildSdkInt() >= 4) {
                this.btnSwitchServiceNum.setContentDescription(accessibleButtonSwitchNumber);
            }
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyGradSubBackground(this.btnSwitchServiceNum,         "999");
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView4, colorTextPower);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView4, com.talmetec.common.Theme_C.Typography.body_1BoldText);
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyTextColor(this.tvServiceNo, colorTextNormal);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null baseIcon passes a null path to the image loader.
            com.talmetec.common.utils.databind.DataBindingAdapter.setImageUrlFile(this.btnSwitchServiceNum, baseIconIconBaseToggle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): backGround
        flag 1 (0x2L): weather
        flag 2 (0x4L): baseIcon
        flag 3 (0x8L): null
        flag 4 (0x10L): weather == null ? View.INVISIBLE : View.VISIBLE
        flag 5 (0x20L): weather == null ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/
}
