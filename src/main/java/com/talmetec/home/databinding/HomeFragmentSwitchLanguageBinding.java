/*
 * Declares the views of the language switch screen and the inflate and bind entry points that
 * return a binding for the home_fragment_switch_language layout. The isZh setter is abstract and
 * is implemented by the Impl subclass. The static inflate and bind methods all route through
 * ViewDataBinding, and the result is cast to this type. After that, callers set isZh to pick which
 * check mark is shown.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.view.BuddyAppBar;
import com.talmetec.home.R;

public abstract class HomeFragmentSwitchLanguageBinding extends ViewDataBinding {
  @NonNull
  public final BuddyAppBar appbar;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivSelected1;

  @NonNull
  public final ImageView ivSelected2;

  @NonNull
  public final AppCompatTextView tvEn;

  @NonNull
  public final AppCompatTextView tvZh;

  /**
   * The value last passed to setIsZh. In the Impl subclass, true shows ivSelected1, while false or
   * null shows ivSelected2, because null unboxes as false.
   */
  @Bindable
  protected Boolean mIsZh;

  /**
   * Receives views that the subclass has already located. The subclass decides which binding slot
   * feeds each parameter, so this parameter order must match the casts in its super call.
   */
  protected HomeFragmentSwitchLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BuddyAppBar appbar, ConstraintLayout clRoot, ImageView ivSelected1, ImageView ivSelected2,
      AppCompatTextView tvEn, AppCompatTextView tvZh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.clRoot = clRoot;
    this.ivSelected1 = ivSelected1;
    this.ivSelected2 = ivSelected2;
    this.tvEn = tvEn;
    this.tvZh = tvZh;
  }

  /**
   * The subclass stores the value, marks its dirty bit, notifies listeners and requests a rebind.
   */
  public abstract void setIsZh(@Nullable Boolean isZh);

  /**
   * Returns the stored value, which may be null; it does not read anything back from the views.
   */
  @Nullable
  public Boolean getIsZh() {
    return mIsZh;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the new view is not added to
   * root, and root only supplies layout parameters.
   */
  @NonNull
  public static HomeFragmentSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Shared by the three-argument overload, which passes the default component in.
   */
  @NonNull
  @Deprecated
  public static HomeFragmentSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentSwitchLanguageBinding>inflateInternal(inflater, R.layout.home_fragment_switch_language, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view is left unattached and gets no parent layout
   * parameters.
   */
  @NonNull
  public static HomeFragmentSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentSwitchLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentSwitchLanguageBinding>inflateInternal(inflater, R.layout.home_fragment_switch_language, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one. The view must come from
   * home_fragment_switch_language for the cast to hold.
   */
  public static HomeFragmentSwitchLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentSwitchLanguageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeFragmentSwitchLanguageBinding)bind(component, view, R.layout.home_fragment_switch_language);
  }
}
