/*
 * Exposes the 22 views of the home_recycler_item_main_info layout and eight bindable inputs for a
 * main card item. The inputs are theme background, icon and common-picture beans, card content, an
 * English flag, a prepaid flag and a type code. Every setter is abstract and left to a subclass.
 * The getters return the protected fields directly, so each reflects whatever a setter last stored
 * there. Every inflate and bind overload ends in inflateInternal or the base bind with the main
 * info layout id, using DataBindingUtil's default component when none is passed.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;
import com.talmetec.home.model.home.MainCardInfoContent;

public abstract class HomeRecyclerItemMainInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btnBuyData;

  @NonNull
  public final Button btnPayBill;

  @NonNull
  public final LinearLayout cvBtnBirthday;

  @NonNull
  public final FrameLayout flPvUsage;

  @NonNull
  public final ImageView ivBtnBirthday;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivMemberCardType;

  /**
   * Typed as plain View rather than ImageView, so callers reach only View methods through this
   * field.
   */
  @NonNull
  public final View ivTitleBill;

  /**
   * Like ivTitleBill, this field is typed as a plain View.
   */
  @NonNull
  public final View ivTitleMember;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llOtherAccountBill;

  @NonNull
  public final TextView tvBillAmt;

  @NonNull
  public final TextView tvBillState;

  @NonNull
  public final TextView tvBtnBirthday;

  @NonNull
  public final TextView tvLeftLabel;

  @NonNull
  public final TextView tvLeftValue;

  @NonNull
  public final TextView tvLeftValueBefore;

  @NonNull
  public final TextView tvMemberHint;

  @NonNull
  public final TextView tvRightLabel;

  @NonNull
  public final TextView tvRightValue;

  @NonNull
  public final View viewBottom;

  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  /**
   * mBase and mBaseBean share a type but are separate inputs. Setting one leaves the other
   * untouched.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBase;

  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseBean;

  @Bindable
  protected ThemeBean.PicsBean.CommonBean mCommonBean;

  @Bindable
  protected MainCardInfoContent mContent;

  /**
   * A primitive flag, so it reads false until setIsEn is called.
   */
  @Bindable
  protected boolean mIsEn;

  /**
   * Boxed, so it can be null, which is distinct from false.
   */
  @Bindable
  protected Boolean mIsPrePaid;

  /**
   * Reads 0 until setType is called.
   */
  @Bindable
  protected int mType;

  /**
   * The views must be passed in this alphabetical order. Many share a type, so a swapped argument
   * compiles but binds the wrong view.
   */
  protected HomeRecyclerItemMainInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnBuyData, Button btnPayBill, LinearLayout cvBtnBirthday,
      FrameLayout flPvUsage, ImageView ivBtnBirthday, ImageView ivCard, ImageView ivMemberCardType,
      View ivTitleBill, View ivTitleMember, ImageView ivType, ImageView ivWarning,
      LinearLayout llOtherAccountBill, TextView tvBillAmt, TextView tvBillState,
      TextView tvBtnBirthday, TextView tvLeftLabel, TextView tvLeftValue,
      TextView tvLeftValueBefore, TextView tvMemberHint, TextView tvRightLabel,
      TextView tvRightValue, View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBuyData = btnBuyData;
    this.btnPayBill = btnPayBill;
    this.cvBtnBirthday = cvBtnBirthday;
    this.flPvUsage = flPvUsage;
    this.ivBtnBirthday = ivBtnBirthday;
    this.ivCard = ivCard;
    this.ivMemberCardType = ivMemberCardType;
    this.ivTitleBill = ivTitleBill;
    this.ivTitleMember = ivTitleMember;
    this.ivType = ivType;
    this.ivWarning = ivWarning;
    this.llOtherAccountBill = llOtherAccountBill;
    this.tvBillAmt = tvBillAmt;
    this.tvBillState = tvBillState;
    this.tvBtnBirthday = tvBtnBirthday;
    this.tvLeftLabel = tvLeftLabel;
    this.tvLeftValue = tvLeftValue;
    this.tvLeftValueBefore = tvLeftValueBefore;
    this.tvMemberHint = tvMemberHint;
    this.tvRightLabel = tvRightLabel;
    this.tvRightValue = tvRightValue;
    this.viewBottom = viewBottom;
  }

  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  public abstract void setBase(@Nullable ThemeBean.IconsBean.BaseBean base);

  public abstract void setBaseBean(@Nullable ThemeBean.IconsBean.BaseBean baseBean);

  public abstract void setCommonBean(@Nullable ThemeBean.PicsBean.CommonBean commonBean);

  public abstract void setContent(@Nullable MainCardInfoContent content);

  public abstract void setIsEn(boolean isEn);

  /**
   * Accepts null, and getIsPrePaid then returns null.
   */
  public abstract void setIsPrePaid(@Nullable Boolean isPrePaid);

  public abstract void setType(int type);

  @Nullable
  public Boolean getIsPrePaid() {
    return mIsPrePaid;
  }

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseBean() {
    return mBaseBean;
  }

  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  @Nullable
  public ThemeBean.PicsBean.CommonBean getCommonBean() {
    return mCommonBean;
  }

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBase() {
    return mBase;
  }

  @Nullable
  public MainCardInfoContent getContent() {
    return mContent;
  }

  public boolean getIsEn() {
    // Returns false until setIsEn stores another value.
    return mIsEn;
  }

  public int getType() {
    // Returns 0 until setType stores another value.
    return mType;
  }

  @NonNull
  public static HomeRecyclerItemMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeRecyclerItemMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated layout's root determines which concrete binding inflateInternal returns.
    return ViewDataBinding.<HomeRecyclerItemMainInfoBinding>inflateInternal(inflater, R.layout.home_recycler_item_main_info, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRecyclerItemMainInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeRecyclerItemMainInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated without a parent and is not attached.
    return ViewDataBinding.<HomeRecyclerItemMainInfoBinding>inflateInternal(inflater, R.layout.home_recycler_item_main_info, null, false, component);
  }

  public static HomeRecyclerItemMainInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeRecyclerItemMainInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of home_recycler_item_main_info for this cast to hold.
    return (HomeRecyclerItemMainInfoBinding)bind(component, view, R.layout.home_recycler_item_main_info);
  }
}
