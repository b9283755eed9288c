/*
 * Holds typed references to the common_fragment_list layout: an included title-bar binding, the
 * content LinearLayout and a RecyclerView. Static inflate overloads build the layout, and bind
 * wraps a view that is already inflated. Both return a subclass that fills the three final fields.
 * Overloads without a component use DataBindingUtil's default one.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;

public abstract class CommonFragmentListBinding extends ViewDataBinding {

  @NonNull public final LayoutTitleBarBinding appbar;

  @NonNull public final LinearLayout llContent;

  @NonNull public final RecyclerView rvList;

  /**
   * Assigns each argument to the same-named field, so subclasses must pass the views in this
   * order.
   */
  protected CommonFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBarBinding appbar, LinearLayout llContent, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.llContent = llContent;
    this.rvList = rvList;
  }

  @NonNull
  public static CommonFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root gives the inflated view its layout parameters and becomes its parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonFragmentListBinding>inflateInternal(inflater, R.layout.common_fragment_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommonFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller attaches getRoot() itself.
    return ViewDataBinding.<CommonFragmentListBinding>inflateInternal(inflater, R.layout.common_fragment_list, null, false, component);
  }

  public static CommonFragmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragmentListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that is the root of common_fragment_list.
    return (CommonFragmentListBinding)bind(component, view, R.layout.common_fragment_list);
  }
}
