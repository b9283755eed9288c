/*
 * Holds typed references to the views of data_fragment_rvp_service and produces them by inflating
 * that layout or binding an already inflated root. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.data_fragment_rvp_service, and the ones
 * without a component pass DataBindingUtil's default. The layout declares no variables, so these
 * fields are the whole surface and callers fill and read the views directly.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rey.material.widget.CheckBox;
import com.talmetec.R;

/**
 * Typed handles for data_fragment_rvp_service: the 15-day roaming pass chosen, its start date,
 * charge, regions and terms, and the submit button.
 */
public abstract class DataFragmentRvpServiceBinding extends ViewDataBinding {
  /**
   * Terms acceptance box; its checked state is neither bound nor read by the binding.
   */
  @NonNull
  public final CheckBox checkboxTerm;

  @NonNull
  public final AppCompatImageView ivTermMore;

  /**
   * Included title bar, reached as a nested binding with its own views.
   */
  @NonNull
  public final LayoutTitleBarBinding roamingTitleBar;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRoamingCharge;

  @NonNull
  public final TextView tvRoamingStartDate;

  /**
   * Submit control, typed as a TextView rather than a Button; the binding attaches no click
   * handling to it.
   */
  @NonNull
  public final TextView tvRoamingSubmit;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters arrive in name order; the subclass maps each from its own slot, and its
   * _localFieldCount is 1, for the title bar.
   */
  protected DataFragmentRvpServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkboxTerm, AppCompatImageView ivTermMore, LayoutTitleBarBinding roamingTitleBar, TextView tvRegion, TextView tvRoamingCharge, TextView tvRoamingStartDate, TextView tvRoamingSubmit, TextView tvTerms, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxTerm = checkboxTerm;
    this.ivTermMore = ivTermMore;
    this.roamingTitleBar = roamingTitleBar;
    this.tvRegion = tvRegion;
    this.tvRoamingCharge = tvRoamingCharge;
    this.tvRoamingStartDate = tvRoamingStartDate;
    this.tvRoamingSubmit = tvRoamingSubmit;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default component; with attachToRoot false, root only lends layout parameters and the
   * caller adds the view.
   */
  @NonNull
  public static DataFragmentRvpServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataFragmentRvpServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DataFragmentRvpServiceBinding>inflateInternal(inflater, R.layout.data_fragment_rvp_service, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, leaving the caller to add the root.
   */
  @NonNull
  public static DataFragmentRvpServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataFragmentRvpServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataFragmentRvpServiceBinding>inflateInternal(inflater, R.layout.data_fragment_rvp_service, null, false, component);
  }

  /**
   * The view must be the root of this layout, since the returned binding is cast to this type.
   */
  public static DataFragmentRvpServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataFragmentRvpServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (DataFragmentRvpServiceBinding)bind(component, view, R.layout.data_fragment_rvp_service);
  }
}
