/*
 * Declares the binding for service_fragment_my_ekey_check. It exposes six public TextViews
 * (contact, finish and go-first buttons, countdown, description and result) and a bindable int
 * type. A generated subclass implements setType, while getType only returns the stored field.
 * Static inflate and bind factories create or attach the binding; the overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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

public abstract class ServiceFragmentMyEkeyCheckBinding extends ViewDataBinding {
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
   * Holds the last value passed to setType and stays 0 until a setter runs.
   */
  @Bindable
  protected int mType;

  protected ServiceFragmentMyEkeyCheckBinding(Object _bindingComponent, View _root,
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
   * An implementation has to schedule a rebind as well as store the value, or the views keep their
   * previous state.
   */
  public abstract void setType(int type);

  public int getType() {
    return mType;
  }

  @NonNull
  public static ServiceFragmentMyEkeyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's attachToRoot choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceFragmentMyEkeyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ServiceFragmentMyEkeyCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.service_fragment_my_ekey_check, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceFragmentMyEkeyCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root still needs to be added
    // to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceFragmentMyEkeyCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ServiceFragmentMyEkeyCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.service_fragment_my_ekey_check, null, false, component);
  }

  @NonNull
  public static ServiceFragmentMyEkeyCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceFragmentMyEkeyCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by this layout's id, so the cast holds only for views inflated from it.
    return (ServiceFragmentMyEkeyCheckBinding)bind(component, view, R.layout.service_fragment_my_ekey_check);
  }
}
