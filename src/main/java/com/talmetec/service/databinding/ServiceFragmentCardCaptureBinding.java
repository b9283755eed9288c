/*
 * Holds the views of the service_fragment_card_capture layout: a content frame and two radio
 * groups of old and new card buttons. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout id, and the shorter overloads pass DataBindingUtil's
 * default component. The concrete binding they return fills these fields through the protected
 * constructor.
 */
package com.talmetec.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talmetec.service.R;

/**
 * The card capture step of the identity check: the capture page fills flContent; for a Macau or
 * Hong Kong card the two groups above it choose the old or new version of the card.
 */
public abstract class ServiceFragmentCardCaptureBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final RadioButton rbHkNew;

  @NonNull
  public final RadioButton rbHkOld;

  @NonNull
  public final RadioButton rbNew;

  @NonNull
  public final RadioButton rbOld;

  @NonNull
  public final RadioGroup rgHkVersion;

  @NonNull
  public final RadioGroup rgVersion;

  /**
   * The int is the count of observed fields, passed on to ViewDataBinding; the views arrive
   * already found in the inflated layout.
   */
  protected ServiceFragmentCardCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContent, RadioButton rbHkNew, RadioButton rbHkOld, RadioButton rbNew, RadioButton rbOld, RadioGroup rgHkVersion, RadioGroup rgVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.rbHkNew = rbHkNew;
    this.rbHkOld = rbHkOld;
    this.rbNew = rbNew;
    this.rbOld = rbOld;
    this.rgHkVersion = rgHkVersion;
    this.rgVersion = rgVersion;
  }

  @NonNull
  public static ServiceFragmentCardCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflated into root, and attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentCardCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // An explicit component replaces the default for any binding adapters it supplies.
    return ViewDataBinding.<ServiceFragmentCardCaptureBinding>inflateInternal(inflater, R.layout.service_fragment_card_capture, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceFragmentCardCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and gets no layout parameters from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentCardCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServiceFragmentCardCaptureBinding>inflateInternal(inflater, R.layout.service_fragment_card_capture, null, false, component);
  }

  /**
   * For a view already inflated from this layout, since the result is cast to this binding.
   */
  public static ServiceFragmentCardCaptureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceFragmentCardCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServiceFragmentCardCaptureBinding)bind(component, view, R.layout.service_fragment_card_capture);
  }
}
