/*
 * Exposes the views of the title bar layout plus one bindable variable, the base icon set. The
 * concrete subclass implements setBaseIcon, and the static factories inflate or bind
 * R.layout.new_me_title_bar through the default binding component.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.view.BuddyStatusBar;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class NewMeTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageDrawableViewButton btnCalendar;

  @NonNull
  public final ImageDrawableViewButton btnDrawerOpen;

  @NonNull
  public final ImageDrawableViewButton btnOnlineContact;

  @NonNull
  public final BuddyStatusBar statuesBar;

  @NonNull
  public final TextView tvBarTitle;

  @NonNull
  public final Toolbar viewToolbar;

  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  /**
   * A subclass passes in the views it mapped from the layout; _localFieldCount tells the base
   * class how many observed fields it tracks.
   */
  protected NewMeTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, ImageDrawableViewButton btnCalendar,
      ImageDrawableViewButton btnDrawerOpen, ImageDrawableViewButton btnOnlineContact,
      BuddyStatusBar statuesBar, TextView tvBarTitle, Toolbar viewToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.btnCalendar = btnCalendar;
    this.btnDrawerOpen = btnDrawerOpen;
    this.btnOnlineContact = btnOnlineContact;
    this.statuesBar = statuesBar;
    this.tvBarTitle = tvBarTitle;
    this.viewToolbar = viewToolbar;
  }

  /**
   * Declared only; the concrete binding implements it, and this class supplies just the getter.
   */
  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    // Returns the last stored icon set, or null if none has been set.
    return mBaseIcon;
  }

  @NonNull
  public static NewMeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static NewMeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes R.layout.new_me_title_bar resolves to this binding type.
    return (NewMeTitleBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_me_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static NewMeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static NewMeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the root view itself.
    return (NewMeTitleBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_me_title_bar, null, false, component);
  }

  /**
   * For a view already inflated from this layout; nothing new is inflated.
   */
  public static NewMeTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @Deprecated
  public static NewMeTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view by the title bar layout id and casts it to this type.
    return (NewMeTitleBarBinding)bind(component, view, R.layout.new_me_title_bar);
  }
}
