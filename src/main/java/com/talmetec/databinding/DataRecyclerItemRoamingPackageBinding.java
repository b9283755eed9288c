/*
 * Holds the views of data_recycler_item_roaming_package plus two bindable values, subTitle and
 * isShow, that the layout reads. The getters return the stored fields, while the setters are left
 * to the subclass, which also marks what to redraw and requests a rebind. Instances come from the
 * inflate and bind overloads, each ending in ViewDataBinding.inflateInternal or bind with
 * R.layout.data_recycler_item_roaming_package.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

/**
 * Typed handles for data_recycler_item_roaming_package: a roaming package with its name, the
 * bound subtitle, its destinations and the apply button (shown while isShow is true).
 */
public abstract class DataRecyclerItemRoamingPackageBinding extends ViewDataBinding {
  /**
   * Its visibility is driven by isShow, so a visibility set by hand is overwritten on the next
   * pass whose flags cover isShow.
   */
  @NonNull
  public final Button btnApply;

  @NonNull
  public final TextView tvPackageDestination;

  @NonNull
  public final TextView tvPackageName;

  /**
   * Stored by setSubTitle; null is accepted and gives the subtitle view no text.
   */
  @Bindable
  protected String mSubTitle;

  /**
   * Null counts as false when bound, which hides the apply button.
   */
  @Bindable
  protected Boolean mIsShow;

  protected DataRecyclerItemRoamingPackageBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnApply, TextView tvPackageDestination, TextView tvPackageName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.tvPackageDestination = tvPackageDestination;
    this.tvPackageName = tvPackageName;
  }

  /**
   * The subclass stores the value, marks bit 0x1 and requests a rebind.
   */
  public abstract void setSubTitle(@Nullable String subTitle);

  @Nullable
  public String getSubTitle() {
    return mSubTitle;
  }

  public abstract void setIsShow(@Nullable Boolean isShow);

  @Nullable
  public Boolean getIsShow() {
    return mIsShow;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the caller adds the row.
   */
  @NonNull
  public static DataRecyclerItemRoamingPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataRecyclerItemRoamingPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DataRecyclerItemRoamingPackageBinding>inflateInternal(inflater, R.layout.data_recycler_item_roaming_package, root, attachToRoot, component);
  }

  @NonNull
  public static DataRecyclerItemRoamingPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataRecyclerItemRoamingPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataRecyclerItemRoamingPackageBinding>inflateInternal(inflater, R.layout.data_recycler_item_roaming_package, null, false, component);
  }

  /**
   * Expects a view inflated from this layout, because the result is cast to this type.
   */
  public static DataRecyclerItemRoamingPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataRecyclerItemRoamingPackageBinding bind(@NonNull View view, @Nullable Object component) {
    return (DataRecyclerItemRoamingPackageBinding)bind(component, view, R.layout.data_recycler_item_roaming_package);
  }
}
