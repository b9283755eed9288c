/*
 * Holds the views of the version guidance layout together with the static inflate and bind entry
 * points, which return a binding for home_fragment_version_guidance. It declares no bindable
 * variables, so callers only read the public view fields. The start button's label is filled in by
 * the Impl subclass during its binding pass.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.talmetec.home.R;
import com.google.android.material.button.MaterialButton;

public abstract class HomeFragmentVersionGuidanceBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnStart;

  /**
   * Receives slot 0 in the Impl, which is the layout's root view.
   */
  @NonNull
  public final ConstraintLayout flContent;

  /**
   * glLine, glLine2, llPos and viewPager2 are found by their ids in the Impl rather than by
   * binding tags.
   */
  @NonNull
  public final Guideline glLine;

  @NonNull
  public final Guideline glLine2;

  @NonNull
  public final LinearLayout llPos;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * The parameter order must match the casts in the subclass's super call, because each argument
   * is taken from a fixed binding slot.
   */
  protected HomeFragmentVersionGuidanceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnStart, ConstraintLayout flContent, Guideline glLine,
      Guideline glLine2, LinearLayout llPos, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.flContent = flContent;
    this.glLine = glLine;
    this.glLine2 = glLine2;
    this.llPos = llPos;
    this.viewPager2 = viewPager2;
  }

  /**
   * Passes the default binding component on. With attachToRoot false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static HomeFragmentVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared by the three-argument overload, which supplies the default component.
   */
  @NonNull
  @Deprecated
  public static HomeFragmentVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentVersionGuidanceBinding>inflateInternal(inflater, R.layout.home_fragment_version_guidance, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is not attached to anything.
   */
  @NonNull
  public static HomeFragmentVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentVersionGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentVersionGuidanceBinding>inflateInternal(inflater, R.layout.home_fragment_version_guidance, null, false, component);
  }

  /**
   * Wraps an already inflated view. The view must come from home_fragment_version_guidance for the
   * cast to succeed.
   */
  public static HomeFragmentVersionGuidanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentVersionGuidanceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeFragmentVersionGuidanceBinding)bind(component, view, R.layout.home_fragment_version_guidance);
  }
}
