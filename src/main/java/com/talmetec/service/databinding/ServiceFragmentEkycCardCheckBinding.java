/*
 * Gives code typed access to the two named views of the service_fragment_ekyc_card_check layout
 * and offers static ways to obtain it: inflate creates the view tree from the layout id, and bind
 * wraps a view already inflated from it. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin. Only the twins reach
 * ViewDataBinding, which builds the instance and returns it cast to this type.
 */
package com.talmetec.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talmetec.common.view.BuddyAppBar;
import com.talmetec.service.R;

/**
 * The frame of the card check steps: the app bar and the step shown in flContent.
 */
public abstract class ServiceFragmentEkycCardCheckBinding extends ViewDataBinding {
  @NonNull
  public final BuddyAppBar appbar;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Only stores the views it is handed, since the subclass looks them up in the tree before this
   * call, so both fields are set once and never reassigned.
   */
  protected ServiceFragmentEkycCardCheckBinding(Object _bindingComponent, View _root, int _localFieldCount, BuddyAppBar appbar, FrameLayout flContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.flContent = flContent;
  }

  @NonNull
  public static ServiceFragmentEkycCardCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentEkycCardCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServiceFragmentEkycCardCheckBinding>inflateInternal(inflater, R.layout.service_fragment_ekyc_card_check, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceFragmentEkycCardCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentEkycCardCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params on the layout's root are not resolved against a container, and
    // the view stays detached until a caller adds it.
    return ViewDataBinding.<ServiceFragmentEkycCardCheckBinding>inflateInternal(inflater, R.layout.service_fragment_ekyc_card_check, null, false, component);
  }

  public static ServiceFragmentEkycCardCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceFragmentEkycCardCheckBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServiceFragmentEkycCardCheckBinding)bind(component, view, R.layout.service_fragment_ekyc_card_check);
  }
}
