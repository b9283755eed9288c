package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;

/**
 * Binding for R.layout.common_activity_get_fragment_arouter. It exposes no view fields, so the
 * only view it offers is the root through getRoot.
 */
public abstract class CommonActivityGetFragmentArouterBinding extends ViewDataBinding {
  /**
   * The local field count is passed straight through. The implementing class passes 0 because it
   * tracks no observables.
   */
  protected CommonActivityGetFragmentArouterBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default binding component. The inflated view is added to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static CommonActivityGetFragmentArouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static CommonActivityGetFragmentArouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonActivityGetFragmentArouterBinding>inflateInternal(inflater, R.layout.common_activity_get_fragment_arouter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static CommonActivityGetFragmentArouterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static CommonActivityGetFragmentArouterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonActivityGetFragmentArouterBinding>inflateInternal(inflater, R.layout.common_activity_get_fragment_arouter, null, false, component);
  }

  /**
   * Only valid on a view inflated from this layout, because the result is cast to this type.
   */
  public static CommonActivityGetFragmentArouterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static CommonActivityGetFragmentArouterBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommonActivityGetFragmentArouterBinding)bind(component, view, R.layout.common_activity_get_fragment_arouter);
  }
}
