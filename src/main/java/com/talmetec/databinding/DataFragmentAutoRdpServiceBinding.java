/*
 * Holds typed references to the views of data_fragment_auto_rdp_service and creates instances
 * either by inflating that layout or by binding a view already inflated from it. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.data_fragment_auto_rdp_service, so the binding returned is the one registered for that
 * layout id. The overloads without a component only add DataBindingUtil's default component.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;
import com.talmetec.R;

/**
 * Typed handles for data_fragment_auto_rdp_service: the auto roaming day-pass package, its switch
 * (or the note shown instead while an application is pending) and its terms.
 */
public abstract class DataFragmentAutoRdpServiceBinding extends ViewDataBinding {
  /**
   * The included title bar, kept as a nested binding rather than a plain view, so its own views
   * are reached through it.
   */
  @NonNull
  public final LayoutTitleBarBinding appbar;

  /**
   * The service switch; its state is neither bound nor read by the binding, so callers set and
   * read it directly.
   */
  @NonNull
  public final SwitchButton itemTvMobileDataBarringStatus;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the subclass passes
   * 1, for the included title bar.
   */
  protected DataFragmentAutoRdpServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutTitleBarBinding appbar, SwitchButton itemTvMobileDataBarringStatus, TextView tvDesc, TextView tvTerm, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.itemTvMobileDataBarringStatus = itemTvMobileDataBarringStatus;
    this.tvDesc = tvDesc;
    this.tvTerm = tvTerm;
    this.tvTitle = tvTitle;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the caller adds the view.
   */
  @NonNull
  public static DataFragmentAutoRdpServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataFragmentAutoRdpServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DataFragmentAutoRdpServiceBinding>inflateInternal(inflater, R.layout.data_fragment_auto_rdp_service, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the returned root gets layout parameters
   * only once it is added somewhere.
   */
  @NonNull
  public static DataFragmentAutoRdpServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DataFragmentAutoRdpServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataFragmentAutoRdpServiceBinding>inflateInternal(inflater, R.layout.data_fragment_auto_rdp_service, null, false, component);
  }

  /**
   * The view should be the root inflated from data_fragment_auto_rdp_service, because the result
   * is cast to this type.
   */
  public static DataFragmentAutoRdpServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataFragmentAutoRdpServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (DataFragmentAutoRdpServiceBinding)bind(component, view, R.layout.data_fragment_auto_rdp_service);
  }
}
