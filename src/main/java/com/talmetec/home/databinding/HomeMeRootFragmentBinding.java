/*
 * Declares the typed binding for the Me tab root layout: two FrameLayouts the fragment can use
 * directly, plus the two theme inputs that decide the background picture. The setters are
 * abstract, so storing a value and scheduling a rebind happen in the implementation. The getters
 * here just return the last stored value. Every inflate and bind overload resolves through
 * ViewDataBinding with home_me_root_fragment.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;

/**
 * Binding for R.layout.home_me_root_fragment: the Me tab's frame, its background and the
 * container of the logged-in or logged-out page, plus two theme variables.
 */
public abstract class HomeMeRootFragmentBinding extends ViewDataBinding {
  /**
   * Found by its fl_content id and held in binding slot 2.
   */
  @NonNull
  public final FrameLayout flContent;

  /**
   * The layout root, held in binding slot 0.
   */
  @NonNull
  public final FrameLayout layoutBg;

  /**
   * Source of the page background picture.
   */
  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  /**
   * A light theme shows the plain page colour instead of the picture.
   */
  @Bindable
  protected Boolean mIsLight;

  protected HomeMeRootFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContent, FrameLayout layoutBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.layoutBg = layoutBg;
  }

  /**
   * The implementation stores the value, sets its dirty bit and requests a rebind, so the picture
   * changes on the following bind pass, not inside this call.
   */
  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    // Returns the last value set, or null before any set; reading does not start a bind.
    return mBackGround;
  }

  /**
   * Null is read as false when bound, so an unset flag leaves the picture shown whenever a
   * background is present.
   */
  public abstract void setIsLight(@Nullable Boolean isLight);

  @Nullable
  public Boolean getIsLight() {
    return mIsLight;
  }

  @NonNull
  public static HomeMeRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_me_root_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HomeMeRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only shapes the layout parameters and the caller adds the
    // view.
    return ViewDataBinding.<HomeMeRootFragmentBinding>inflateInternal(inflater, R.layout.home_me_root_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeMeRootFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.home_me_root_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HomeMeRootFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no container layout parameters yet.
    return ViewDataBinding.<HomeMeRootFragmentBinding>inflateInternal(inflater, R.layout.home_me_root_fragment, null, false, component);
  }

  public static HomeMeRootFragmentBinding bind(@NonNull View view) {
    // Uses the default component, as the matching inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static HomeMeRootFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated home_me_root_fragment for the layout id, and so the
    // cast, to match.
    return (HomeMeRootFragmentBinding)bind(component, view, R.layout.home_me_root_fragment);
  }
}
