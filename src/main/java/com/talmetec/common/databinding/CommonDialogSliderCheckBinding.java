/*
 * Exposes the views of the slider-check dialog layout as final fields, including a MotionLayout, a
 * SeekImgButtonBar and two ImageDrawableViewButton images. Static inflate overloads build
 * R.layout.common_dialog_slider_check through ViewDataBinding.inflateInternal. Bind overloads
 * attach to an existing view through ViewDataBinding.bind with the same layout id. Overloads
 * without a component argument supply DataBindingUtil's default component and forward to the
 * deprecated Object-typed overload.
 */
package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.R;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.zenmeno.commonlib.view.SeekImgButtonBar;

public abstract class CommonDialogSliderCheckBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flIv;

  @NonNull
  public final FrameLayout flRight;

  @NonNull
  public final ImageDrawableViewButton ivBig;

  @NonNull
  public final ImageDrawableViewButton ivSmall;

  /**
   * Typed as MotionLayout so callers can drive its transitions without casting.
   */
  @NonNull
  public final MotionLayout mlSlider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rlContent;

  /**
   * Typed as SeekImgButtonBar from the commonlib package, so its own API is available without a
   * cast.
   */
  @NonNull
  public final SeekImgButtonBar seekBar;

  @NonNull
  public final TextView tvHint;

  /**
   * Declared as a plain View, so only generic View methods are available without casting.
   */
  @NonNull
  public final View viewHint;

  protected CommonDialogSliderCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flIv, FrameLayout flRight, ImageDrawableViewButton ivBig,
      ImageDrawableViewButton ivSmall, MotionLayout mlSlider, ProgressBar progressBar,
      LinearLayout rlContent, SeekImgButtonBar seekBar, TextView tvHint, View viewHint) {
    // Each field is final and assigned once here from the arguments, so the binding holds these
    // references for its lifetime.
    super(_bindingComponent, _root, _localFieldCount);
    this.flIv = flIv;
    this.flRight = flRight;
    this.ivBig = ivBig;
    this.ivSmall = ivSmall;
    this.mlSlider = mlSlider;
    this.progressBar = progressBar;
    this.rlContent = rlContent;
    this.seekBar = seekBar;
    this.tvHint = tvHint;
    this.viewHint = viewHint;
  }

  @NonNull
  public static CommonDialogSliderCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static CommonDialogSliderCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; with false, root still
    // supplies layout parameters.
    return ViewDataBinding.<CommonDialogSliderCheckBinding>inflateInternal(inflater, R.layout.common_dialog_slider_check, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDialogSliderCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)
   */
  @NonNull
  @Deprecated
  public static CommonDialogSliderCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the returned root is detached and has no container layout
    // parameters.
    return ViewDataBinding.<CommonDialogSliderCheckBinding>inflateInternal(inflater, R.layout.common_dialog_slider_check, null, false, component);
  }

  public static CommonDialogSliderCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(View, DataBindingComponent)
   */
  @Deprecated
  public static CommonDialogSliderCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class ViewDataBinding creates for the view; the result
    // is cast to this type.
    return (CommonDialogSliderCheckBinding)bind(component, view, R.layout.common_dialog_slider_check);
  }
}
