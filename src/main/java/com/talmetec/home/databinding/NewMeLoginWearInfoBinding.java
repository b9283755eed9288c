/*
 * Holds typed references to the five views of the wear info layout and provides static factories
 * that either inflate that layout or bind one that is already inflated.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.home.R;

public abstract class NewMeLoginWearInfoBinding extends ViewDataBinding {
  @NonNull
  public final View barView;

  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final AppCompatTextView myWear;

  @NonNull
  public final AppCompatTextView usageDetail;

  @NonNull
  public final RecyclerView wearList;

  /**
   * A subclass passes in the views it found in the layout; each field is final and is set only
   * here.
   */
  protected NewMeLoginWearInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barView, ConstraintLayout layout_2, AppCompatTextView myWear,
      AppCompatTextView usageDetail, RecyclerView wearList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.layout_2 = layout_2;
    this.myWear = myWear;
    this.usageDetail = usageDetail;
    this.wearList = wearList;
  }

  @NonNull
  public static NewMeLoginWearInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static NewMeLoginWearInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.new_me_login_wear_info and returns its binding; the cast
    // assumes that layout maps to this binding type.
    return (NewMeLoginWearInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_me_login_wear_info, root, attachToRoot, component);
  }

  @NonNull
  public static NewMeLoginWearInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @NonNull
  @Deprecated
  public static NewMeLoginWearInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // parent itself.
    return (NewMeLoginWearInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_me_login_wear_info, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static NewMeLoginWearInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent as an Object.
   */
  @Deprecated
  public static NewMeLoginWearInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the given view by the layout id and casts it to this type.
    return (NewMeLoginWearInfoBinding)bind(component, view, R.layout.new_me_login_wear_info);
  }
}
