/*
 * Declares view handles and two bindable theme picture values for the visitor multimedia layout,
 * with static factories that inflate or attach home_widget_visitor_multimedia. Each factory
 * without a component argument delegates to its deprecated twin, passing DataBindingUtil's default
 * component. The setters are abstract, so a concrete subclass decides how commonPic and backGround
 * reach the views; the getters only return the stored fields.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;

public abstract class HomeWidgetVisitorMultimediaBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Read back by getCommonPic; holds null until something assigns it.
   */
  @Bindable
  protected ThemeBean.PicsBean.CommonBean mCommonPic;

  /**
   * Read back by getBackGround; holds null until something assigns it.
   */
  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  /**
   * Stores the four located views as final handles after ViewDataBinding has recorded the
   * component, root and local field count.
   */
  protected HomeWidgetVisitorMultimediaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLogin, ConstraintLayout clTitle, ImageView ivLogin,
      TextView tvLoginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.clTitle = clTitle;
    this.ivLogin = ivLogin;
    this.tvLoginTitle = tvLoginTitle;
  }

  public abstract void setCommonPic(ThemeBean.PicsBean.CommonBean commonPic);

  public ThemeBean.PicsBean.CommonBean getCommonPic() {
    return mCommonPic;
  }

  public abstract void setBackGround(ThemeBean.PicsBean.BackGroundBean backGround);

  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  @NonNull
  public static HomeWidgetVisitorMultimediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead
   */
  @Deprecated
  @NonNull
  public static HomeWidgetVisitorMultimediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_widget_visitor_multimedia, root, attachToRoot, component);
  }

  @NonNull
  public static HomeWidgetVisitorMultimediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead
   */
  @Deprecated
  @NonNull
  public static HomeWidgetVisitorMultimediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent at all, so no container layout parameters are applied.
    return ViewDataBinding.<HomeWidgetVisitorMultimediaBinding>inflateInternal(inflater, R.layout.home_widget_visitor_multimedia, null, false, component);
  }

  public static HomeWidgetVisitorMultimediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead
   */
  @Deprecated
  public static HomeWidgetVisitorMultimediaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from home_widget_visitor_multimedia and casts the result to
    // this type.
    return (HomeWidgetVisitorMultimediaBinding)bind(component, view, R.layout.home_widget_visitor_multimedia);
  }
}
