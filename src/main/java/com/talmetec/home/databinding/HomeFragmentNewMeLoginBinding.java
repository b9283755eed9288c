/*
 * Exposes the views of the home_fragment_new_me_login layout as final fields, and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id, and the
 * result is returned typed as this class. No bindable variables are declared here, so callers
 * reach the screen only through the view fields, and the subclass keeps its own background binding
 * current.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.view.BuddyRefreshLayout;
import com.talmetec.home.R;

public abstract class HomeFragmentNewMeLoginBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout billInfoLayout;

  @NonNull
  public final FrameLayout bottomButtonLayout;

  @NonNull
  public final FrameLayout cpmsInfoLayout;

  @NonNull
  public final FrameLayout icbcLayout;

  @NonNull
  public final FrameLayout memberInfoLayout;

  @NonNull
  public final FrameLayout packageInfoLayout;

  /**
   * The only field typed as BuddyRefreshLayout. All the other fields are FrameLayout containers
   * except viewHead, which is a plain View.
   */
  @NonNull
  public final BuddyRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout roamingInfoLayout;

  @NonNull
  public final FrameLayout titleBarLayout;

  @NonNull
  public final FrameLayout userInfoLayout;

  @NonNull
  public final FrameLayout usuallyMenuLayout;

  /**
   * Typed as a plain View rather than a container, so children cannot be added through this field
   * without a cast.
   */
  @NonNull
  public final View viewHead;

  @NonNull
  public final FrameLayout wearInfoLayout;

  /**
   * Stores views that the subclass has already located in its bindings array. _localFieldCount
   * tells ViewDataBinding how many observable fields to track; the subclass passes 0 because
   * nothing here is observed.
   */
  protected HomeFragmentNewMeLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout billInfoLayout, FrameLayout bottomButtonLayout, FrameLayout cpmsInfoLayout,
      FrameLayout icbcLayout, FrameLayout memberInfoLayout, FrameLayout packageInfoLayout,
      BuddyRefreshLayout refreshLayout, FrameLayout roamingInfoLayout,
      FrameLayout titleBarLayout, FrameLayout userInfoLayout, FrameLayout usuallyMenuLayout,
      View viewHead, FrameLayout wearInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billInfoLayout = billInfoLayout;
    this.bottomButtonLayout = bottomButtonLayout;
    this.cpmsInfoLayout = cpmsInfoLayout;
    this.icbcLayout = icbcLayout;
    this.memberInfoLayout = memberInfoLayout;
    this.packageInfoLayout = packageInfoLayout;
    this.refreshLayout = refreshLayout;
    this.roamingInfoLayout = roamingInfoLayout;
    this.titleBarLayout = titleBarLayout;
    this.userInfoLayout = userInfoLayout;
    this.usuallyMenuLayout = usuallyMenuLayout;
    this.viewHead = viewHead;
    this.wearInfoLayout = wearInfoLayout;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
   * params and the inflated view is not added to it.
   */
  @NonNull
  public static HomeFragmentNewMeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentNewMeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets a caller supply its own DataBindingComponent for custom binding adapters; null is
    // accepted and means none.
    return ViewDataBinding.<HomeFragmentNewMeLoginBinding>inflateInternal(inflater, R.layout.home_fragment_new_me_login, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentNewMeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout params from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentNewMeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentNewMeLoginBinding>inflateInternal(inflater, R.layout.home_fragment_new_me_login, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, which must be that layout's root, and uses the
   * default component.
   */
  public static HomeFragmentNewMeLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentNewMeLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding that ViewDataBinding.bind builds for this layout id being a
    // subclass of this type.
    return (HomeFragmentNewMeLoginBinding)bind(component, view, R.layout.home_fragment_new_me_login);
  }
}
