/*
 * Exposes typed handles to the views of the activity_birthday_benefit layout: an included title
 * bar binding, a zoomable image view and a web view. The static inflate and bind overloads all
 * resolve to DataBindingUtil or ViewDataBinding calls with that one layout id, and the overloads
 * without a DataBindingComponent pass the default component. The constructor is only reachable
 * from a subclass, which supplies the already located views. The binding declares no variables, so
 * callers only read its fields.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;
import com.github.chrisbanes.photoview.PhotoView;

import im.delight.android.webview.AdvancedWebView;

/**
 * Abstract so that a subclass can map the view tree and implement the rebinding logic; callers
 * obtain instances through inflate or bind.
 */
public abstract class ActivityBirthdayBenefitBinding extends ViewDataBinding {
  @NonNull
  public final LayoutTitleBarBinding appbar;

  @NonNull
  public final PhotoView pvImg;

  @NonNull
  public final AdvancedWebView wbBirthdayBenefit;

  protected ActivityBirthdayBenefitBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleBarBinding appbar, PhotoView pvImg,
      AdvancedWebView wbBirthdayBenefit) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored before the call below so the child binding passed to setContainedBinding is not null.
    this.appbar = appbar;
    // Registers appbar as a child of this binding, so it is treated as part of this binding rather
    // than as a standalone one.
    setContainedBinding(this.appbar);
    this.pvImg = pvImg;
    this.wbBirthdayBenefit = wbBirthdayBenefit;
  }

  @NonNull
  public static ActivityBirthdayBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBirthdayBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is needed because the call is typed by a generic parameter; a layout whose binding
    // is another class would fail here.
    return (ActivityBirthdayBenefitBinding)DataBindingUtil.<ActivityBirthdayBenefitBinding>inflate(inflater, R.layout.activity_birthday_benefit, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBirthdayBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBirthdayBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root and attachToRoot false means the caller must add the returned root view to a
    // parent itself.
    return (ActivityBirthdayBenefitBinding)DataBindingUtil.<ActivityBirthdayBenefitBinding>inflate(inflater, R.layout.activity_birthday_benefit, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from activity_birthday_benefit; the view must come from that
   * layout for the binding to match.
   */
  public static ActivityBirthdayBenefitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBirthdayBenefitBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing the layout id lets the library pick the binding class registered for this layout.
    return (ActivityBirthdayBenefitBinding)bind(bindingComponent, view, R.layout.activity_birthday_benefit);
  }
}
