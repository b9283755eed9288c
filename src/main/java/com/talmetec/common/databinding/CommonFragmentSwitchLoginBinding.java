/*
 * Declares typed handles for the views of the switch-login layout, its two bindable values, and
 * the static methods that inflate the layout or bind an existing view tree of it. The constructor
 * stores each view once in a public final field. layoutLoginNumber is a binding for an included
 * layout rather than a plain view. The icon and number live in protected fields that only the
 * abstract setters change, so the getters return whatever the concrete subclass last stored. Every
 * inflate and bind overload passes R.layout.common_fragment_switch_login to the data binding
 * library.
 */
package com.talmetec.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.common.R;
import com.talmetec.common.model.app.ThemeBean;

public abstract class CommonFragmentSwitchLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnNormalLogin;

  /**
   * Nested binding for the included account row, not a View; its root view and its own variables
   * are reached through this binding object.
   */
  @NonNull
  public final CommonRecyclerItemSwitchAccountBinding layoutLoginNumber;

  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvHintAccountNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleMyAccount;

  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  @Bindable
  protected String mNumber;

  /**
   * _localFieldCount tells the base class how many observed values this binding tracks; the
   * concrete subclass passes 1, for the included row.
   */
  protected CommonFragmentSwitchLoginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnClose, Button btnNormalLogin,
      CommonRecyclerItemSwitchAccountBinding layoutLoginNumber, LinearLayout llSubtitle,
      RecyclerView rvList, TextView tvHintAccountNumber, TextView tvTitle,
      TextView tvTitleMyAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnNormalLogin = btnNormalLogin;
    this.layoutLoginNumber = layoutLoginNumber;
    this.llSubtitle = llSubtitle;
    this.rvList = rvList;
    this.tvHintAccountNumber = tvHintAccountNumber;
    this.tvTitle = tvTitle;
    this.tvTitleMyAccount = tvTitleMyAccount;
  }

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  @Nullable
  public String getNumber() {
    return mNumber;
  }

  /**
   * In the concrete subclass the icon's close-icon path feeds btnClose, and a null icon leaves
   * that path null.
   */
  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  public abstract void setNumber(@Nullable String number);

  @NonNull
  public static CommonFragmentSwitchLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is not attached to any
    // ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentSwitchLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonFragmentSwitchLoginBinding>inflateInternal(inflater, R.layout.common_fragment_switch_login, null, false, component);
  }

  @NonNull
  public static CommonFragmentSwitchLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonFragmentSwitchLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonFragmentSwitchLoginBinding>inflateInternal(inflater, R.layout.common_fragment_switch_login, root, attachToRoot, component);
  }

  /**
   * The view must come from common_fragment_switch_login, or the result cannot be cast to this
   * type.
   */
  public static CommonFragmentSwitchLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragmentSwitchLoginBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommonFragmentSwitchLoginBinding)bind(component, view, R.layout.common_fragment_switch_login);
  }
}
