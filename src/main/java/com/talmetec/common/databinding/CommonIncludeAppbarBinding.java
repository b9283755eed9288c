/*
 * Holds typed handles for the views of the app bar layout, plus the static methods that inflate it
 * or attach to an existing view tree of it. It declares no bindable variables, so the binding only
 * gives direct access to the status bar, the two side icons, the title, the right-hand button and
 * the tools container. The constructor stores each view once, and the fields never change
 * afterward. Every inflate and bind overload passes R.layout.common_include_appbar to the data
 * binding library; the non-deprecated ones supply the default component.
 */
package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;
import com.talmetec.common.view.BuddyStatusBar;

public abstract class CommonIncludeAppbarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTools;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  /**
   * The concrete subclass casts the first mapped view to BuddyStatusBar, so that view in the
   * layout must be of this type.
   */
  @NonNull
  public final BuddyStatusBar statusBar;

  @NonNull
  public final Button tvRight;

  @NonNull
  public final TextView tvTitle;

  protected CommonIncludeAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTools, ImageView ivLeft, ImageView ivRight, BuddyStatusBar statusBar,
      Button tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTools = flTools;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.statusBar = statusBar;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommonIncludeAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonIncludeAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root comes back detached and its XML layout params are not
    // resolved against any parent.
    return ViewDataBinding.<CommonIncludeAppbarBinding>inflateInternal(inflater, R.layout.common_include_appbar, null, false, component);
  }

  @NonNull
  public static CommonIncludeAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonIncludeAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonIncludeAppbarBinding>inflateInternal(inflater, R.layout.common_include_appbar, root, attachToRoot, component);
  }

  public static CommonIncludeAppbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonIncludeAppbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding the library returns for this view, so the view must have been
    // inflated from common_include_appbar.
    return (CommonIncludeAppbarBinding)bind(component, view, R.layout.common_include_appbar);
  }
}
