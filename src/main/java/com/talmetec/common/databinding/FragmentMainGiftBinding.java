/*
 * Typed view holder for the fragment_main_gift layout, giving access to its app bar and content
 * frame, with no bindable variables. Callers obtain it through inflate or bind, and both end in
 * the base class, which checks the layout id.
 */
package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talmetec.common.view.BuddyAppBar;
import com.talmetec.common.R;

/**
 * Binding for fragment_main_gift.
 */
public abstract class FragmentMainGiftBinding extends ViewDataBinding {
  /**
   * The app bar view from the layout, set once in the constructor.
   */
  @NonNull
  public final BuddyAppBar appbar;

  /**
   * Container frame, presumably for child content; this class only keeps the reference.
   */
  @NonNull
  public final FrameLayout contentLayout;

  /**
   * _localFieldCount counts the observable fields being watched. This type declares no variables,
   * so there is nothing to bind.
   */
  protected FragmentMainGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BuddyAppBar appbar,
      FrameLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static FragmentMainGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set for the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflated view is added to root only when attachToRoot is true; otherwise root supplies
    // the layout params.
    return ViewDataBinding.<FragmentMainGiftBinding>inflateInternal(inflater, R.layout.fragment_main_gift, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent through the deprecated overload, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the returned root view is detached.
    return ViewDataBinding.<FragmentMainGiftBinding>inflateInternal(inflater, R.layout.fragment_main_gift, null, false, component);
  }

  public static FragmentMainGiftBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_main_gift, because the result is cast to this type.
    return (FragmentMainGiftBinding)bind(component, view, R.layout.fragment_main_gift);
  }
}
