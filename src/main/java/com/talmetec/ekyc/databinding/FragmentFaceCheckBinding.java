/*
 * Abstract data-binding type for fragment_face_check. It stores the ten views the layout names,
 * holds the bindable isAction value, and offers static factories that inflate the layout or bind
 * an existing view. getIsAction only reads the field, while setIsAction is left to the concrete
 * binding, which records the change and requests a rebind that applies the visibilities. Factories
 * without a component forward to deprecated twins with DataBindingUtil.getDefaultComponent().
 */
package com.talmetec.ekyc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.brimevio.main.hyperlandmark.view.AutoFitTextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.ekyc.R;

/**
 * Binding for fragment_face_check. isAction switches the face frame between the hint line (tvHint) and the action step (ivState, tvState1 and the pb3 progress).
 */
public abstract class FragmentFaceCheckBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvHint;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ProgressBar pb3;

  @NonNull
  public final AutoFitTextureView textureView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvState1;

  @NonNull
  public final TextView tvState2;

  /**
   * Boxed and nullable, and the concrete binding treats null as false when it applies visibility.
   * Write it through setIsAction, because assigning the field alone requests no rebind.
   */
  @Bindable
  protected Boolean mIsAction;

  /**
   * Views arrive already located by the concrete subclass. Its super call must follow this
   * parameter order, which starts with tvHint rather than following the id order.
   */
  protected FragmentFaceCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvHint,
      FrameLayout flMask,
      ImageView ivFace,
      ImageView ivState,
      ImageView ivSuccess,
      ProgressBar pb3,
      AutoFitTextureView textureView,
      TextView tvCountDown,
      TextView tvState1,
      TextView tvState2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvHint = tvHint;
    this.flMask = flMask;
    this.ivFace = ivFace;
    this.ivState = ivState;
    this.ivSuccess = ivSuccess;
    this.pb3 = pb3;
    this.textureView = textureView;
    this.tvCountDown = tvCountDown;
    this.tvState1 = tvState1;
    this.tvState2 = tvState2;
  }

  /**
   * Returns the last value set, which is null until setIsAction is called.
   */
  @Nullable
  public Boolean getIsAction() {
    return mIsAction;
  }

  public abstract void setIsAction(@Nullable Boolean isAction);

  @NonNull
  public static FragmentFaceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root inflates without a parent and ignores attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFaceCheckBinding>inflateInternal(inflater, R.layout.fragment_face_check, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFaceCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFaceCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached; the caller adds the root view itself.
    return ViewDataBinding.<FragmentFaceCheckBinding>inflateInternal(inflater, R.layout.fragment_face_check, null, false, component);
  }

  public static FragmentFaceCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFaceCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout.
    return (FragmentFaceCheckBinding)bind(component, view, R.layout.fragment_face_check);
  }
}
