/*
 * Declares the typed handle for the VIP card layout. It exposes seven views and holds one bindable
 * background model, which a subclass sets through the abstract setBackGround and getBackGround
 * returns. The inflate overloads build the tree from the VIP card layout resource, and bind wraps
 * a tree that already exists. Overloads without a component use the default one from
 * DataBindingUtil.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean.PicsBean.BackGroundBean;
import com.talmetec.home.R;

public abstract class HomeIndexIncludeVipCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llVipDate;

  @NonNull
  public final LinearLayout llVipNo;

  @NonNull
  public final ScrollView svBg;

  @NonNull
  public final TextView tv003;

  @NonNull
  public final TextView tvVipDate;

  @NonNull
  public final TextView tvVipNo;

  /**
   * Stays null until setBackGround runs; subclasses write it, and the getter returns it unchanged.
   */
  @Bindable
  protected BackGroundBean mBackGround;

  /**
   * The views arrive already looked up, and _localFieldCount is handed unchanged to the base class
   * constructor.
   */
  protected HomeIndexIncludeVipCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivVip, LinearLayout llVipDate, LinearLayout llVipNo,
      ScrollView svBg, TextView tv003, TextView tvVipDate, TextView tvVipNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVip = ivVip;
    this.llVipDate = llVipDate;
    this.llVipNo = llVipNo;
    this.svBg = svBg;
    this.tv003 = tv003;
    this.tvVipDate = tvVipDate;
    this.tvVipNo = tvVipNo;
  }

  /**
   * Implementations mark the background dirty and schedule a rebind, so the card images change on
   * the next binding pass, not during this call.
   */
  public abstract void setBackGround(@Nullable BackGroundBean backGround);

  @Nullable
  public BackGroundBean getBackGround() {
    return mBackGround;
  }

  /**
   * The root is added to parent only when attachToParent is true; parent may be null.
   */
  @NonNull
  public static HomeIndexIncludeVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeIndexIncludeVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<HomeIndexIncludeVipCardBinding>inflateInternal(inflater, R.layout.home_index_include_vip_card, parent, attachToParent, component);
  }

  @NonNull
  public static HomeIndexIncludeVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeIndexIncludeVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<HomeIndexIncludeVipCardBinding>inflateInternal(inflater, R.layout.home_index_include_vip_card, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from the VIP card layout.
   */
  public static HomeIndexIncludeVipCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeIndexIncludeVipCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on the VIP card layout id, which is why the result can be cast to this
    // type.
    return (HomeIndexIncludeVipCardBinding)bind(component, view, R.layout.home_index_include_vip_card);
  }
}
