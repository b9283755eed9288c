/*
 * Declares the view holder for the package-info layout: public final fields expose its views, and
 * two bindable variables, a theme icon set and a pre flag, live in protected fields that a
 * concrete subclass updates through the abstract setters. The static inflate overloads create the
 * binding from R.layout.new_me_login_package_info via ViewDataBinding.inflateInternal, and bind
 * wraps a view already inflated from that layout. The overloads without a component pass
 * DataBindingUtil's default component. The constructor passes component, root and local field
 * count to the parent and then only stores the views it receives.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;

public abstract class NewMeLoginPackageInfoBinding extends ViewDataBinding {
  @NonNull
  public final View barView;

  @NonNull
  public final AppCompatButton btnNewestDiscount;

  @NonNull
  public final TextView btnServiceCancel;

  @NonNull
  public final ConstraintLayout cvMainPlan;

  @NonNull
  public final LinearLayout llDataList;

  @NonNull
  public final LinearLayout llDataListCard;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final AppCompatTextView myPackage;

  @NonNull
  public final RecyclerView rvDataList;

  @NonNull
  public final RecyclerView rvIcon;

  @NonNull
  public final AppCompatTextView tvPlanDesc;

  @NonNull
  public final AppCompatTextView tvPlanEndDateValue;

  @NonNull
  public final AppCompatTextView tvPlanNameValue;

  /**
   * Null until a subclass setter stores a value, so getBaseIcon can return null.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  /**
   * Holds Java's default false until setIsPre runs.
   */
  @Bindable
  protected boolean mIsPre;

  /**
   * A subclass must pass the views in exactly this parameter order, since each one is stored in
   * the field of the same position.
   */
  protected NewMeLoginPackageInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barView, AppCompatButton btnNewestDiscount, TextView btnServiceCancel,
      ConstraintLayout cvMainPlan, LinearLayout llDataList, LinearLayout llDataListCard,
      LinearLayout llTitle, AppCompatTextView myPackage, RecyclerView rvDataList,
      RecyclerView rvIcon, AppCompatTextView tvPlanDesc, AppCompatTextView tvPlanEndDateValue,
      AppCompatTextView tvPlanNameValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.btnNewestDiscount = btnNewestDiscount;
    this.btnServiceCancel = btnServiceCancel;
    this.cvMainPlan = cvMainPlan;
    this.llDataList = llDataList;
    this.llDataListCard = llDataListCard;
    this.llTitle = llTitle;
    this.myPackage = myPackage;
    this.rvDataList = rvDataList;
    this.rvIcon = rvIcon;
    this.tvPlanDesc = tvPlanDesc;
    this.tvPlanEndDateValue = tvPlanEndDateValue;
    this.tvPlanNameValue = tvPlanNameValue;
  }

  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  public abstract void setIsPre(boolean isPre);

  public boolean getIsPre() {
    return mIsPre;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static NewMeLoginPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewMeLoginPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewMeLoginPackageInfoBinding>inflateInternal(inflater, R.layout.new_me_login_package_info, root, attachToRoot, component);
  }

  @NonNull
  public static NewMeLoginPackageInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewMeLoginPackageInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<NewMeLoginPackageInfoBinding>inflateInternal(inflater, R.layout.new_me_login_package_info, null, false, component);
  }

  /**
   * Expects a view inflated from new_me_login_package_info and returns the binding cast to this
   * type.
   */
  public static NewMeLoginPackageInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewMeLoginPackageInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (NewMeLoginPackageInfoBinding)bind(component, view, R.layout.new_me_login_package_info);
  }
}
