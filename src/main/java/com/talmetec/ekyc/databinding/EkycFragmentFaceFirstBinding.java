/*
 * Abstract data-binding type for ekyc_fragment_face_first. It stores the five views the layout
 * names and offers static factories that inflate the layout or bind an existing view. The
 * overloads without a component forward to their deprecated twins with
 * DataBindingUtil.getDefaultComponent(). Those twins end in the library's inflate or bind for this
 * layout id.
 */
package com.talmetec.ekyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.talmetec.common.view.ImageDrawableViewButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.ekyc.R;

/**
 * Binding for ekyc_fragment_face_first: the intro picture imgTop, the three hint pictures imgHint1-3 and the btnNext button.
 */
public abstract class EkycFragmentFaceFirstBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ImageDrawableViewButton imgHint1;

  @NonNull
  public final ImageDrawableViewButton imgHint2;

  @NonNull
  public final ImageDrawableViewButton imgHint3;

  @NonNull
  public final ImageDrawableViewButton imgTop;

  /**
   * Views arrive already located by the concrete subclass. Its super call must follow this
   * parameter order: btnNext, then the three hints, then imgTop.
   */
  protected EkycFragmentFaceFirstBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnNext,
      ImageDrawableViewButton imgHint1,
      ImageDrawableViewButton imgHint2,
      ImageDrawableViewButton imgHint3,
      ImageDrawableViewButton imgTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.imgHint1 = imgHint1;
    this.imgHint2 = imgHint2;
    this.imgHint3 = imgHint3;
    this.imgTop = imgTop;
  }

  @NonNull
  public static EkycFragmentFaceFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root inflates without a parent, and attachToRoot is then ignored.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EkycFragmentFaceFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EkycFragmentFaceFirstBinding>inflateInternal(inflater, R.layout.ekyc_fragment_face_first, root, attachToRoot, component);
  }

  @NonNull
  public static EkycFragmentFaceFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EkycFragmentFaceFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches; the caller adds the returned root view to its container.
    return ViewDataBinding.<EkycFragmentFaceFirstBinding>inflateInternal(inflater, R.layout.ekyc_fragment_face_first, null, false, component);
  }

  public static EkycFragmentFaceFirstBinding bind(@NonNull View view) {
    // Supplies the default component so callers need not pass one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EkycFragmentFaceFirstBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an inflated ekyc_fragment_face_first.
    return (EkycFragmentFaceFirstBinding)bind(component, view, R.layout.ekyc_fragment_face_first);
  }
}
