/*
 * Declares the typed binding for the activity_bill_info_pdf layout: one final field per named
 * view, two bindable theme variables, and static factories that inflate or bind the layout.
 * ActivityBillInfoPdfBindingImpl supplies the variable setters and the rebinding logic. The
 * factories get an instance from ViewDataBinding.inflateInternal or bind rather than calling a
 * constructor here. Callers hand in the background and base icon beans through the abstract
 * setters, and the getters read back the protected fields those setters store.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.R;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.view.BuddyStatusBar;

public abstract class ActivityBillInfoPdfBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnDown;

  @NonNull
  public final ConstraintLayout flBillData;

  @NonNull
  public final FrameLayout flTools;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final FrameLayout ivBillView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvDateList;

  @NonNull
  public final BuddyStatusBar statusBar;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the background variable. The subclass setter writes it, and executeBindings reads it to
   * find the background image path; it stays null until it is set.
   */
  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  /**
   * Holds the base icon variable, from which executeBindings takes the back-arrow icon path; it
   * stays null until it is set.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBase;

  /**
   * Only the subclass calls this, once it has located each view in the inflated hierarchy.
   * _localFieldCount is the number of observable fields watched, and the Impl passes 0.
   */
  protected ActivityBillInfoPdfBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnDown, ConstraintLayout flBillData,
      FrameLayout flTools, ImageView ivBg, FrameLayout ivBillView, ImageView ivLeft,
      LinearLayout llEmpty, RecyclerView rvDateList, BuddyStatusBar statusBar, TextView tvEmptyHint,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDown = btnDown;
    this.flBillData = flBillData;
    this.flTools = flTools;
    this.ivBg = ivBg;
    this.ivBillView = ivBillView;
    this.ivLeft = ivLeft;
    this.llEmpty = llEmpty;
    this.rvDateList = rvDateList;
    this.statusBar = statusBar;
    this.tvEmptyHint = tvEmptyHint;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so that the implementation can mark its dirty bit and schedule a rebind as well as
   * store the value.
   */
  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  public abstract void setBase(@Nullable ThemeBean.IconsBean.BaseBean base);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBase() {
    return mBase;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the inflated layout is added to
   * root as a child.
   */
  @NonNull
  public static ActivityBillInfoPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillInfoPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBillInfoPdfBinding>inflateInternal(inflater, R.layout.activity_bill_info_pdf, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container supplies layout parameters.
   */
  @NonNull
  public static ActivityBillInfoPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBillInfoPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityBillInfoPdfBinding>inflateInternal(inflater, R.layout.activity_bill_info_pdf, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_bill_info_pdf, using the default binding
   * component.
   */
  public static ActivityBillInfoPdfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBillInfoPdfBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBillInfoPdfBinding)bind(component, view, R.layout.activity_bill_info_pdf);
  }
}
