/*
 * Declares the binding for the check-result screen: six public TextViews, a bindable int type and
 * static factories for service_fragment_ekyc_check_result. A generated subclass supplies setType,
 * which stores the value and schedules a rebind; getType only reads the stored field. The
 * factories without a component argument delegate to their deprecated twins with
 * DataBindingUtil.getDefaultComponent().
 */
package com.talmetec.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.service.R;

public abstract class ServiceFragmentEkycCheckResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnContact;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final TextView btnGoFirst;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvResult;

  /**
   * Holds the last value given to setType; it stays 0 until a setter runs.
   */
  @Bindable
  protected int mType;

  protected ServiceFragmentEkycCheckResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnContact, TextView btnFinish, TextView btnGoFirst,
      TextView tvCountDown, TextView tvDesc, TextView tvResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContact = btnContact;
    this.btnFinish = btnFinish;
    this.btnGoFirst = btnGoFirst;
    this.tvCountDown = tvCountDown;
    this.tvDesc = tvDesc;
    this.tvResult = tvResult;
  }

  /**
   * The implementation must also mark the binding dirty, or the views keep showing the previous
   * type.
   */
  public abstract void setType(int type);

  public int getType() {
    return mType;
  }

  @NonNull
  public static ServiceFragmentEkycCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through unchanged; the parent is used for layout parameters either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceFragmentEkycCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ServiceFragmentEkycCheckResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.service_fragment_ekyc_check_result, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceFragmentEkycCheckResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceFragmentEkycCheckResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ServiceFragmentEkycCheckResultBinding)ViewDataBinding.inflateInternal(inflater, R.layout.service_fragment_ekyc_check_result, null, false, component);
  }

  @NonNull
  public static ServiceFragmentEkycCheckResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceFragmentEkycCheckResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses this layout's id for the lookup, so the cast is valid only for views inflated from that
    // layout.
    return (ServiceFragmentEkycCheckResultBinding)bind(component, view, R.layout.service_fragment_ekyc_check_result);
  }
}
