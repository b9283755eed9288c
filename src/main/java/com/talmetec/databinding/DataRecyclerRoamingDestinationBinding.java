/*
 * Binds the data_recycler_roaming_destination layout to a typed object that exposes its delete
 * image, its content card and a nullable text value. Every static inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. When no
 * component is given, DataBindingUtil's default component is used. Subclasses supply setText, and
 * getText returns whatever that setter last stored in mText.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public abstract class DataRecyclerRoamingDestinationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final CardView rlContent;

  @Bindable
  protected String mText;

  /**
   * The views arrive already located by the caller, and _localFieldCount is handed unchanged to
   * ViewDataBinding.
   */
  protected DataRecyclerRoamingDestinationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDel, CardView rlContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDel = ivDel;
    this.rlContent = rlContent;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static DataRecyclerRoamingDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataRecyclerRoamingDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DataRecyclerRoamingDestinationBinding>inflateInternal(inflater, R.layout.data_recycler_roaming_destination, root, attachToRoot, component);
  }

  @NonNull
  public static DataRecyclerRoamingDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataRecyclerRoamingDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated root gets no parent layout params.
    return ViewDataBinding.<DataRecyclerRoamingDestinationBinding>inflateInternal(inflater, R.layout.data_recycler_roaming_destination, null, false, component);
  }

  public static DataRecyclerRoamingDestinationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataRecyclerRoamingDestinationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this same layout.
    return (DataRecyclerRoamingDestinationBinding)bind(component, view, R.layout.data_recycler_roaming_destination);
  }
}
