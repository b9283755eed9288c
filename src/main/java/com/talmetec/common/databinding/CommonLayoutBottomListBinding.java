/*
 * Declares the binding for the bottom list layout: typed handles for the ListView of items and the
 * title TextView, one bindable cancel click listener, and static methods that inflate or bind the
 * layout. The views are fixed at construction. The listener lives in a protected field that only
 * the abstract setter changes, and getOnCancelListener returns it, null until it is set.
 */
package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;

public abstract class CommonLayoutBottomListBinding extends ViewDataBinding {
  /**
   * Exposed directly; nothing in this class fills the list, so callers must supply its contents
   * themselves.
   */
  @NonNull
  public final ListView lvItems;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected View.OnClickListener mOnCancelListener;

  protected CommonLayoutBottomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvItems, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvItems = lvItems;
    this.tvTitle = tvTitle;
  }

  @Nullable
  public View.OnClickListener getOnCancelListener() {
    return mOnCancelListener;
  }

  /**
   * Only declared here; the concrete subclass decides how the stored listener reaches the views.
   */
  public abstract void setOnCancelListener(@Nullable View.OnClickListener onCancelListener);

  @NonNull
  public static CommonLayoutBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonLayoutBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent ViewGroup.
    return ViewDataBinding.<CommonLayoutBottomListBinding>inflateInternal(inflater, R.layout.common_layout_bottom_list, null, false, component);
  }

  @NonNull
  public static CommonLayoutBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonLayoutBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonLayoutBottomListBinding>inflateInternal(inflater, R.layout.common_layout_bottom_list, root, attachToRoot, component);
  }

  public static CommonLayoutBottomListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonLayoutBottomListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from common_layout_bottom_list for the cast to this type to hold.
    return (CommonLayoutBottomListBinding)bind(component, view, R.layout.common_layout_bottom_list);
  }
}
