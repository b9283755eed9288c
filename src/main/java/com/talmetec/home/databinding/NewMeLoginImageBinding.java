/*
 * Declares the view fields and the bindable background bean for the new_me_login_image layout, and
 * leaves setBackGround to the concrete binding that reacts to it. The static inflate and bind
 * methods all end in the data binding library's inflateInternal or bind with that layout id, which
 * builds the concrete binding. Overloads without a component pass DataBindingUtil's default one.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;

public abstract class NewMeLoginImageBinding extends ViewDataBinding {
  @NonNull
  public final View barView;

  @NonNull
  public final AppCompatButton btnLoginNow;

  @NonNull
  public final ImageView loginImage;

  @NonNull
  public final AppCompatTextView serviceCenter;

  @NonNull
  public final AppCompatTextView usuallyMenu;

  /**
   * Holds the last bean given to setBackGround; getBackGround returns it as stored, null included.
   */
  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  protected NewMeLoginImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barView, AppCompatButton btnLoginNow, ImageView loginImage,
      AppCompatTextView serviceCenter, AppCompatTextView usuallyMenu) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.btnLoginNow = btnLoginNow;
    this.loginImage = loginImage;
    this.serviceCenter = serviceCenter;
    this.usuallyMenu = usuallyMenu;
  }

  /**
   * The concrete binding stores the bean in mBackGround, marks it dirty and requests a rebind so
   * the login image is updated.
   */
  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  @NonNull
  public static NewMeLoginImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewMeLoginImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is also added to it.
    return ViewDataBinding.<NewMeLoginImageBinding>inflateInternal(inflater, R.layout.new_me_login_image, root, attachToRoot, component);
  }

  @NonNull
  public static NewMeLoginImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewMeLoginImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters.
    return ViewDataBinding.<NewMeLoginImageBinding>inflateInternal(inflater, R.layout.new_me_login_image, null, false, component);
  }

  public static NewMeLoginImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewMeLoginImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding created for a view that was already inflated from new_me_login_image.
    return (NewMeLoginImageBinding)bind(component, view, R.layout.new_me_login_image);
  }
}
