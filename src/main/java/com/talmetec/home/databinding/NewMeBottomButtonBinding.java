/*
 * Defines the binding for the new_me_bottom_button layout. It exposes two LinearLayout containers,
 * cvContactUs and cvRecord, and holds one bindable ThemeBean.IconsBean.BaseBean value in
 * mBaseBean. Writes go through the abstract setBaseBean, and reads go through getBaseBean. The
 * inflate and bind factories resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.new_me_bottom_button. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;

public abstract class NewMeBottomButtonBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cvContactUs;

  @NonNull
  public final LinearLayout cvRecord;

  /**
   * Backing value for getBaseBean. It is protected so the implementing class can assign it inside
   * setBaseBean.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseBean;

  protected NewMeBottomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cvContactUs, LinearLayout cvRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContactUs = cvContactUs;
    this.cvRecord = cvRecord;
  }

  /**
   * getBaseBean returns mBaseBean directly, so it reflects the value passed here only if the
   * implementation stores it in that field.
   */
  public abstract void setBaseBean(@Nullable com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean baseBean);

  @Nullable
  public com.talmetec.common.model.app.ThemeBean.IconsBean.BaseBean getBaseBean() {
    return mBaseBean;
  }

  @NonNull
  public static NewMeBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. When attachToRoot is false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.new_me_bottom_button, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static NewMeBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewMeBottomButtonBinding>inflateInternal(inflater, R.layout.new_me_bottom_button, root, attachToRoot, component);
  }

  @NonNull
  public static NewMeBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.new_me_bottom_button, null, false, component)
   */
  @NonNull
  @Deprecated
  public static NewMeBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewMeBottomButtonBinding>inflateInternal(inflater, R.layout.new_me_bottom_button, null, false, component);
  }

  public static NewMeBottomButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static NewMeBottomButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must be the root of an inflated
    // new_me_bottom_button layout.
    return (NewMeBottomButtonBinding)bind(component, view, R.layout.new_me_bottom_button);
  }
}
