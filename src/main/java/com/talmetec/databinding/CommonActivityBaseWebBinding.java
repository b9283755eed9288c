/*
 * Holds typed references to the progress bar and web view of the common_activity_base_web layout.
 * The layout's title bar gets no public field here. Static inflate overloads create the views, and
 * bind wraps a view that is already inflated. Both return a subclass that fills the two fields.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;
import com.zenmeno.commonlib.view.BuddyWebView;

public abstract class CommonActivityBaseWebBinding extends ViewDataBinding {

  @NonNull public final ProgressBar progressBar;

  @NonNull public final BuddyWebView web;

  /**
   * Stores both views as given. Subclasses must pass them in this order.
   */
  protected CommonActivityBaseWebBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, BuddyWebView web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.web = web;
  }

  @NonNull
  public static CommonActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root provides layout parameters and becomes the parent when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonActivityBaseWebBinding>inflateInternal(inflater, R.layout.common_activity_base_web, root, attachToRoot, component);
  }

  @NonNull
  public static CommonActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonActivityBaseWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the result is not yet in any
    // hierarchy.
    return ViewDataBinding.<CommonActivityBaseWebBinding>inflateInternal(inflater, R.layout.common_activity_base_web, null, false, component);
  }

  public static CommonActivityBaseWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonActivityBaseWebBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from common_activity_base_web, because the cast relies on
    // that layout id.
    return (CommonActivityBaseWebBinding)bind(component, view, R.layout.common_activity_base_web);
  }
}
