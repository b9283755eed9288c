/*
 * Declares typed references to the 21 views of the new_me_login_bill_info layout and two bindable
 * variables: a base icon bean and a nullable Boolean flag. The constructor stores each view, and
 * subclasses implement the two setters. The static inflate overloads create the view tree and its
 * binding from that layout, and bind attaches a binding to a view that has already been inflated.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.view.ImageDrawableView;
import com.talmetec.home.R;

public abstract class NewMeLoginBillInfoBinding extends ViewDataBinding {

  /**
   * Holds the value last set through setBaseIcon; getBaseIcon returns it as is, including null.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  /**
   * A boxed Boolean, so null is a third state distinct from false.
   */
  @Bindable
  protected Boolean mIsHappySunday;

  /**
   * Each view field is final and assigned once in the constructor, so it references the same view
   * for the life of the binding.
   */
  @NonNull
  public final View barView;

  @NonNull
  public final AppCompatImageView billQrCode;

  @NonNull
  public final AppCompatButton btnNewestDiscount;

  @NonNull
  public final AppCompatButton btnPayBill;

  @NonNull
  public final LinearLayout cvBill;

  @NonNull
  public final CardView cvBillTips;

  @NonNull
  public final ImageDrawableView iv5g;

  @NonNull
  public final AppCompatImageView ivHappySunday;

  @NonNull
  public final LinearLayout llPostPaid;

  @NonNull
  public final LinearLayout llPrepaid;

  @NonNull
  public final LinearLayout llPrepaidType;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final AppCompatTextView tvBalanceAmtValue;

  @NonNull
  public final AppCompatTextView tvBalanceEndDateValue;

  @NonNull
  public final AppCompatTextView tvBillAmtValue;

  @NonNull
  public final AppCompatTextView tvBillEndDateValue;

  @NonNull
  public final AppCompatTextView tvBillNeedPayAccount;

  @NonNull
  public final AppCompatTextView tvBillWarning;

  @NonNull
  public final AppCompatTextView tvPrepaidType;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTitlePrepaidType;

  /**
   * Views are stored exactly in parameter order, so a subclass must pass them in this order.
   * _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected NewMeLoginBillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View barView, AppCompatImageView billQrCode, AppCompatButton btnNewestDiscount,
      AppCompatButton btnPayBill, LinearLayout cvBill, CardView cvBillTips, ImageDrawableView iv5g,
      AppCompatImageView ivHappySunday, LinearLayout llPostPaid, LinearLayout llPrepaid,
      LinearLayout llPrepaidType, LinearLayout llTitle, AppCompatTextView tvBalanceAmtValue,
      AppCompatTextView tvBalanceEndDateValue, AppCompatTextView tvBillAmtValue,
      AppCompatTextView tvBillEndDateValue, AppCompatTextView tvBillNeedPayAccount,
      AppCompatTextView tvBillWarning, AppCompatTextView tvPrepaidType, AppCompatTextView tvTitle,
      AppCompatTextView tvTitlePrepaidType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barView = barView;
    this.billQrCode = billQrCode;
    this.btnNewestDiscount = btnNewestDiscount;
    this.btnPayBill = btnPayBill;
    this.cvBill = cvBill;
    this.cvBillTips = cvBillTips;
    this.iv5g = iv5g;
    this.ivHappySunday = ivHappySunday;
    this.llPostPaid = llPostPaid;
    this.llPrepaid = llPrepaid;
    this.llPrepaidType = llPrepaidType;
    this.llTitle = llTitle;
    this.tvBalanceAmtValue = tvBalanceAmtValue;
    this.tvBalanceEndDateValue = tvBalanceEndDateValue;
    this.tvBillAmtValue = tvBillAmtValue;
    this.tvBillEndDateValue = tvBillEndDateValue;
    this.tvBillNeedPayAccount = tvBillNeedPayAccount;
    this.tvBillWarning = tvBillWarning;
    this.tvPrepaidType = tvPrepaidType;
    this.tvTitle = tvTitle;
    this.tvTitlePrepaidType = tvTitlePrepaidType;
  }

  /**
   * Left abstract so the subclass can store the value and schedule whatever rebind its bindings
   * need.
   */
  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  /**
   * Abstract for the same reason as setBaseIcon. Null is accepted, as the annotation allows.
   */
  public abstract void setIsHappySunday(@Nullable Boolean isHappySunday);

  @Nullable
  public Boolean getIsHappySunday() {
    return mIsHappySunday;
  }

  /**
   * Delegates to the four-argument overload with DataBindingUtil's default component.
   */
  @NonNull
  public static NewMeLoginBillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore intended to
   * be used only in cases where the correct DataBindingComponent is not known at compile time. Use
   * the variant with the DataBindingComponent param whenever possible.
   */
  @NonNull
  @Deprecated
  public static NewMeLoginBillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its resource id under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<NewMeLoginBillInfoBinding>inflateInternal(inflater, R.layout.new_me_login_bill_info, root, attachToRoot, component);
  }

  /**
   * Produces a detached tree: the overload below passes a null parent and false for attach.
   */
  @NonNull
  public static NewMeLoginBillInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore intended to
   * be used only in cases where the correct DataBindingComponent is not known at compile time. Use
   * the variant with the DataBindingComponent param whenever possible.
   */
  @NonNull
  @Deprecated
  public static NewMeLoginBillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewMeLoginBillInfoBinding>inflateInternal(inflater, R.layout.new_me_login_bill_info, null, false, component);
  }

  /**
   * The view must be the root of this layout, since binding is looked up by this layout's id.
   */
  public static NewMeLoginBillInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore intended to
   * be used only in cases where the correct DataBindingComponent is not known at compile time. Use
   * the variant with the DataBindingComponent param whenever possible.
   */
  @Deprecated
  public static NewMeLoginBillInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding created for this layout id to this type.
    return (NewMeLoginBillInfoBinding)bind(component, view, R.layout.new_me_login_bill_info);
  }
}
