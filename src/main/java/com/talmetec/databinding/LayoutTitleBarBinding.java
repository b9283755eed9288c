/*
 * Declares typed handles for the title bar layout: the back area, the back-target label, the
 * title, a text action and a share icon, all final and non-null. Static inflate and bind factories
 * create a binding for that layout or attach one to an existing view. The overloads without a
 * component delegate to the deprecated ones with the default component. Those call inflateInternal
 * or the base bind with the layout's resource id. A screen that includes the bar receives this
 * binding as a field of its own binding.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

/**
 * Typed handles for layout_title_bar, the title bar that screens and fragments include: back
 * button with the name of the screen to go back to, title, text action and share button.
 */
public abstract class LayoutTitleBarBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ibBack;

  @NonNull
  public final AppCompatImageView ibShare;

  @NonNull
  public final TextView tvBackName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleFunc;

  /**
   * The parameter order here is the order the subclass constructor follows when it casts its
   * slots; the views are stored without checks.
   */
  protected LayoutTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ibBack, AppCompatImageView ibShare, TextView tvBackName, TextView tvTitle, TextView tvTitleFunc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ibBack = ibBack;
    this.ibShare = ibShare;
    this.tvBackName = tvBackName;
    this.tvTitle = tvTitle;
    this.tvTitleFunc = tvTitleFunc;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new bar is added to root; otherwise root only supplies layout
    // parameters.
    return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the bar's root has no parent layout parameters until something adds it to a
    // view group.
    return ViewDataBinding.<LayoutTitleBarBinding>inflateInternal(inflater, R.layout.layout_title_bar, null, false, component);
  }

  public static LayoutTitleBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTitleBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_title_bar.
    return (LayoutTitleBarBinding)bind(component, view, R.layout.layout_title_bar);
  }
}
