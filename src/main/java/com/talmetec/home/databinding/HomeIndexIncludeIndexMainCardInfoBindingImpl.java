/*
 * Binds the three inputs to the main card info views, tracking changes in a four-bit dirty mask:
 * 0x1 for background, 0x2 for weather, 0x4 for base icon and 0x8 for full invalidation. Each
 * setter ORs in its bit and requests a rebind. invalidateAll is called from the constructor and
 * sets 0x8. executeBindings takes and clears the mask under the instance lock, then computes and
 * writes only the values whose own bit, or 0x8, is set. As a result, theme colors and typography
 * are applied only on full invalidation.
 */
package com.talmetec.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talmetec.common.Theme_C;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.model.home.WeatherContent;
import com.talmetec.common.net.RequestManager;
import com.talmetec.common.utils.databind.DataBindingAdapter;
import com.talmetec.home.BR;
import com.talmetec.home.LR;
import com.talmetec.home.R;

public class HomeIndexIncludeIndexMainCardInfoBindingImpl extends HomeIndexIncludeIndexMainCardInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // card_info has no binding expressions, so it is found by id into slot 7. Slots 0 to 6 come
    // from binding tags.
    sViewsWithIds.put(R.id.card_info, 7);
  }
  /**
   * These four tagged views get no public field: slot 0 is the root, slot 1 the background image,
   * slot 3 the weather icon and slot 4 the temperature text.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.ImageView mboundView1;
  @NonNull
  private final com.talmetec.common.view.ImageDrawableViewButton mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;

  public HomeIndexIncludeIndexMainCardInfoBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots, indices 0 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private HomeIndexIncludeIndexMainCardInfoBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.talmetec.common.view.ImageDrawableViewButton) bindings[6]
        , (com.talmetec.home.page.home.widget.HomeMainCardInfoWidget) bindings[7]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    // Clears the binding tags that mapBindings used on each tagged view. cardInfo was found by id
    // and has no tag here.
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
    setRootTag(root);
    // Sets 0x8 so the first pass writes every view, including the theme styling.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the mask, dropping bits from earlier setters. This is harmless because 0x8
        // alone selects every block in executeBindings.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is set, meaning a setter or invalidateAll has run since the last pass.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Dispatches by BR id to the matching setter; an unknown id returns false and changes nothing.
    // A value of the wrong type under a known id fails at the cast.
    boolean variableSet = true;
    if (BR.backGround == variableId) {
      setBackGround((ThemeBean.PicsBean.BackGroundBean) variable);
    }
    else if (BR.weather == variableId) {
      setWeather((WeatherContent) variable);
    }
    else if (BR.baseIcon == variableId) {
      setBaseIcon((ThemeBean.IconsBean.BaseBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean BackGround) {
    this.mBackGround = BackGround;
    synchronized(this) {
      // Each setter ORs in its own bit, so calls made before the next pass add up. For example,
      // setWeather then setBaseIcon gives 0x2 | 0x4 = 0x6.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.backGround);
    super.requestRebind();
  }
  public void setWeather(@Nullable WeatherContent Weather) {
    this.mWeather = Weather;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.weather);
    super.requestRebind();
  }
  public void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean BaseIcon) {
    this.mBaseIcon = BaseIcon;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.baseIcon);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so changes inside the bean objects do not trigger a rebind; the
    // setter must be called again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Swapping the mask out under the lock means setter calls made during this pass mark bits
      // for the next pass.
      mDirtyFlags = 0;
    }
    // The inputs are read once into locals so a concurrent setter cannot change them partway
    // through the pass.
    com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean backGround = mBackGround;
    com.talmetec.common.model.home.WeatherContent weather = mWeather;
    com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseIcon = mBaseIcon;
    int weatherViewINVISIBLEViewVISIBLE = 0;
    java.lang.String backGroundImgPageHomeLoginBannerBgJavaLangString = null;
    java.lang.String weatherActualTemperatureText = null;
    java.lang.String colorTextPower = null;
    java.lang.String buddyHomeIndexAccessibleButtonSwitchNumberLrString = null;
    java.lang.String colorTextNormal = null;
    java.lang.String requestManagerBaseGetPortalFileUrlJavaLangString = null;
    java.lang.String baseIconIconBaseToggle = null;
    java.lang.String weatherIconUrl = null;
    java.lang.String weatherActualTemperatureValue = null;
    java.lang.String weatherActualTemperatureUnit = null;
    java.lang.String weatherActualWeatherIconJavaLangString = null;

    // 0x9 means the background changed or the binding was fully invalidated. A null background
    // leaves the image path null.
    if ((dirtyFlags & 0x9L) != 0) {
                if (backGround != null) {
                    backGroundImgPageHomeLoginBannerBgJavaLangString = backGround.getImg_pageHomeLoginBannerBg();
                }
    }
    // The Theme_C colors and the accessibility string are read only on full invalidation.
    if ((dirtyFlags & 0x8L) != 0) {
                colorTextNormal = com.talmetec.common.Theme_C.Color.color_text_normal;
                buddyHomeIndexAccessibleButtonSwitchNumberLrString = com.talmetec.home.LR.string.buddyHomeIndex_accessibleButtonSwitchNumber;
                colorTextPower = com.talmetec.common.Theme_C.Color.color_text_power;
    }
    // 0xa covers weather changes and full invalidation. The portal base URL is read on every such
    // pass, even when weather is null.
    if ((dirtyFlags & 0xaL) != 0) {
                requestManagerBaseGetPortalFileUrlJavaLangString = RequestManager.base.getPortalFileUrl();
                if (weather != null) {
                    weatherActualTemperatureValue = weather.getActualTemperatureValue();
                    weatherActualTemperatureUnit = weather.getActualTemperatureUnit();
                    weatherActualWeatherIconJavaLangString = weather.getActualWeatherIcon();
                }
        if((dirtyFlags & 0xaL) != 0) {
            if(weather == null) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
                // Plain string concatenation: value "23" and unit "°C" give "23°C". The icon URL
                // is the portal base URL followed directly by the icon path.
                weatherActualTemperatureText = weatherActualTemperatureValue + weatherActualTemperatureUnit;
                weatherIconUrl = requestManagerBaseGetPortalFileUrlJavaLangString + weatherActualWeatherIconJavaLangString;
                // A null weather hides llWeather with INVISIBLE, so the row keeps its space in the
                // layout.
                weatherViewINVISIBLEViewVISIBLE = ((weather == null) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
    }
    // 0xc covers base icon changes and full invalidation.
    if ((dirtyFlags & 0xcL) != 0) {
                if (baseIcon != null) {
                    baseIconIconBaseToggle = baseIcon.getIcon_baseToggle();
                }
    }
    if ((dirtyFlags & 0x8L) != 0) {
            // The content description is set only when getBuildSdkInt reports 4 or higher.
            if (getBuildSdkInt() >= 4) {
                    this.btnSwitchServiceNum.setContentDescription(buddyHomeIndexAccessibleButtonSwitchNumberLrString);
            }

            // The gradient background, text colors and typography are applied only under 0x8, so
            // changed Theme_C values appear only after another invalidateAll.
            com.talmetec.common.Theme_C.ThemeViewAdapter.buddyGradSubBackground(this.btnSwitchServiceNum, "999");
                Theme_C.ThemeViewAdapter.buddyTextColor(this.mboundView4, colorTextPower);
                Theme_C.ThemeViewAdapter.buddyTypography(this.mboundView4, com.talmetec.common.Theme_C.Typography.body_1BoldText);
                Theme_C.ThemeViewAdapter.buddyTextColor(this.tvServiceNo, colorTextNormal);
                Theme_C.ThemeViewAdapter.buddyTypography(this.tvServiceNo, com.talmetec.common.Theme_C.Typography.head_H1BoldText);
    }
    if ((dirtyFlags & 0xcL) != 0) {
                // Runs for 0x4 or 0x8. A null base icon passes a null path to the adapter.
                DataBindingAdapter.setImageUrlFile(this.btnSwitchServiceNum, baseIconIconBaseToggle);
    }
    if ((dirtyFlags & 0xaL) != 0) {
            // The weather row's visibility, icon and temperature text update together in the same
            // pass.
            this.llWeather.setVisibility(weatherViewINVISIBLEViewVISIBLE);

            DataBindingAdapter.setImageUrl(this.mboundView3, weatherIconUrl);

            TextViewBindingAdapter.setText(this.mboundView4, weatherActualTemperatureText);
    }
    if ((dirtyFlags & 0x9L) != 0) {
                // Runs for 0x1 or 0x8. For example, setBackGround alone gives the mask 0x1; then
                // 0x1 & 0x9 is nonzero, while 0x1 & 0x8, 0x1 & 0xa and 0x1 & 0xc are all 0, so
                // only this block writes.
                Theme_C.ThemeViewAdapter.buddyScr(this.mboundView1, backGroundImgPageHomeLoginBannerBgJavaLangString);
    }
  }
  /**
   * Every bit starts set, but the constructor's invalidateAll replaces the mask with 0x8.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
