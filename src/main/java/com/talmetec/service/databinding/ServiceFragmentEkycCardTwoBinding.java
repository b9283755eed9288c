/*
 * Declares the card-two binding: two public views, the next button and an ImageDrawableViewButton
 * logo, which the generated subclass supplies through the constructor. Static factories either
 * inflate service_fragment_ekyc_card_two or bind an already inflated view. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.talmetec.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.service.R;

public abstract class ServiceFragmentEkycCardTwoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageDrawableViewButton idvLogo;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks.
   */
  protected ServiceFragmentEkycCardTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNext, ImageDrawableViewButton idvLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.idvLogo = idvLogo;
  }

  @NonNull
  public static ServiceFragmentEkycCardTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's attachToRoot choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceFragmentEkycCardTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ServiceFragmentEkycCardTwoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.service_fragment_ekyc_card_two, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceFragmentEkycCardTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceFragmentEkycCardTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ServiceFragmentEkycCardTwoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.service_fragment_ekyc_card_two, null, false, component);
  }

  @NonNull
  public static ServiceFragmentEkycCardTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServiceFragmentEkycCardTwoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, because the lookup uses
    // that layout id.
    return (ServiceFragmentEkycCardTwoBinding)bind(component, view, R.layout.service_fragment_ekyc_card_two);
  }
}
