/*
 * Exposes the views of the home_fragment_new_me_no_login layout as final fields, and offers static
 * factories that either inflate that layout or wrap a view already inflated from it. Every factory
 * funnels into ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id and
 * returns the result as this type. No bindable variables are declared, so callers work through the
 * seven view fields while the subclass handles the theme-driven background.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.R;

public abstract class HomeFragmentNewMeNoLoginBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout advLayout;

  @NonNull
  public final FrameLayout bottomButtonLayout;

  @NonNull
  public final FrameLayout icbcLayout;

  @NonNull
  public final FrameLayout loginImageLayout;

  /**
   * The only field that is a NestedScrollView; the six others are FrameLayout containers.
   */
  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final FrameLayout titleBarLayout;

  @NonNull
  public final FrameLayout usuallyMenuLayout;

  /**
   * Receives views the subclass has already pulled from its bindings array; the subclass passes 0
   * for _localFieldCount since nothing is observed.
   */
  protected HomeFragmentNewMeNoLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout advLayout, FrameLayout bottomButtonLayout,
      FrameLayout icbcLayout, FrameLayout loginImageLayout, NestedScrollView svContent,
      FrameLayout titleBarLayout, FrameLayout usuallyMenuLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advLayout = advLayout;
    this.bottomButtonLayout = bottomButtonLayout;
    this.icbcLayout = icbcLayout;
    this.loginImageLayout = loginImageLayout;
    this.svContent = svContent;
    this.titleBarLayout = titleBarLayout;
    this.usuallyMenuLayout = usuallyMenuLayout;
  }

  @NonNull
  public static HomeFragmentNewMeNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentNewMeNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Accepts an explicit DataBindingComponent, or null for none.
    return ViewDataBinding.<HomeFragmentNewMeNoLoginBinding>inflateInternal(inflater, R.layout.home_fragment_new_me_no_login, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentNewMeNoLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentNewMeNoLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentNewMeNoLoginBinding>inflateInternal(inflater, R.layout.home_fragment_new_me_no_login, null, false, component);
  }

  /**
   * The view must be the root of this layout; the default component is used.
   */
  public static HomeFragmentNewMeNoLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentNewMeNoLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding built for this layout id being a subclass of this type.
    return (HomeFragmentNewMeNoLoginBinding)bind(component, view, R.layout.home_fragment_new_me_no_login);
  }
}
