/*
 * Holds the views of the common_recycler_item_start_menu layout and a bindable title string.
 * Instances come only from the static inflate or bind methods, and the subclass's setTitle
 * schedules the title to be written into tvTitle. It has the same view set and variable as the old
 * start menu binding but inflates a different layout.
 */
package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import java.lang.String;
import com.talmetec.common.R;

/**
 * Binding for common_recycler_item_start_menu.
 */
public abstract class CommonRecyclerItemStartMenuBinding extends ViewDataBinding {
  /**
   * Bound from the layout when the object is built; this is the only view the title expression
   * targets.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Exposed for direct access by callers; no binding expression updates it.
   */
  @NonNull
  public final TextView tvDesc;

  /**
   * Holds whatever setTitle last received, including null; getTitle reads it back unchanged.
   */
  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the subclass passes
   * 0.
   */
  protected CommonRecyclerItemStartMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvDesc = tvDesc;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static CommonRecyclerItemStartMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless one has been set through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonRecyclerItemStartMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to build layout params and the view is not
    // added to it.
    return ViewDataBinding.<CommonRecyclerItemStartMenuBinding>inflateInternal(inflater, R.layout.common_recycler_item_start_menu, root, attachToRoot, component);
  }

  @NonNull
  public static CommonRecyclerItemStartMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonRecyclerItemStartMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the result is detached and has no parent layout params.
    return ViewDataBinding.<CommonRecyclerItemStartMenuBinding>inflateInternal(inflater, R.layout.common_recycler_item_start_menu, null, false, component);
  }

  public static CommonRecyclerItemStartMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonRecyclerItemStartMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from this same layout, because the result is cast to this
    // binding class.
    return (CommonRecyclerItemStartMenuBinding)bind(component, view, R.layout.common_recycler_item_start_menu);
  }
}
