/*
 * Declares the binding for the home screen's right drawer. It exposes its nine id'd views as final
 * fields and holds three bindable variables (a simple flag, a base icon set and a background set)
 * whose setters a concrete subclass implements. Static factories either inflate
 * R.layout.home_fragment_home_right_drawer or bind an already inflated view of it. The overloads
 * without a component pass DataBindingUtil's default component on to ViewDataBinding.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;

public abstract class HomeFragmentHomeRightDrawerBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivPay;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSwitchVersion;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSwitchVersion;

  @Bindable
  protected boolean mIsSimple;

  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  /**
   * Only stores the views. The subclass pulls each one out of its mapped bindings array and passes
   * the local field count through to ViewDataBinding.
   */
  protected HomeFragmentHomeRightDrawerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnBack, ImageView ivPay, ImageView ivScan,
      ImageView ivShare, ImageView ivSwitchVersion, LinearLayout llPay, LinearLayout llScan,
      LinearLayout llShare, LinearLayout llSwitchVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.ivPay = ivPay;
    this.ivScan = ivScan;
    this.ivShare = ivShare;
    this.ivSwitchVersion = ivSwitchVersion;
    this.llPay = llPay;
    this.llScan = llScan;
    this.llShare = llShare;
    this.llSwitchVersion = llSwitchVersion;
  }

  /**
   * The setters are abstract so the subclass can record its dirty bit and request a rebind. The
   * getters return the field directly, so right after a set they already return the new value,
   * even before the views are updated.
   */
  public abstract void setIsSimple(boolean isSimple);

  public boolean getIsSimple() {
    return mIsSimple;
  }

  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  @NonNull
  public static HomeFragmentHomeRightDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static HomeFragmentHomeRightDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<HomeFragmentHomeRightDrawerBinding>inflateInternal(inflater,
        R.layout.home_fragment_home_right_drawer, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentHomeRightDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static HomeFragmentHomeRightDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so any layout parameters on the layout's root
    // element are not applied from a parent.
    return ViewDataBinding.<HomeFragmentHomeRightDrawerBinding>inflateInternal(inflater, R.layout.home_fragment_home_right_drawer, null, false, component);
  }

  public static HomeFragmentHomeRightDrawerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static HomeFragmentHomeRightDrawerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout. The generic lookup returns a ViewDataBinding,
    // which is narrowed here.
    return (HomeFragmentHomeRightDrawerBinding)bind(component, view, R.layout.home_fragment_home_right_drawer);
  }
}
