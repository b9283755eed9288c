/*
 * Holds typed references to every view of the member-info card layout plus one bindable flag,
 * mIsMember, and offers static factories that produce a binding for that layout. The inflate
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to their
 * Object-component twins, which call inflateInternal with R.layout.home_view_member_info_view. The
 * bind pair works the same way on a view that already holds the layout. Subclasses receive the
 * already-located views through the protected constructor and must implement setIsMember, which is
 * the only way mIsMember changes here. Callers inflate or bind first, then set the flag, and reach
 * the views through the public final fields.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.home.R;

/**
 * Abstract so that view lookup and rebinding live in a subclass; every view field is final and
 * assigned once in the constructor, so code holding a binding can keep its view references for the
 * binding's whole life.
 */
public abstract class HomeViewMemberInfoViewBinding extends ViewDataBinding {
  @NonNull
  public final Barrier brPoint;

  @NonNull
  public final ConstraintLayout clMemberInfo;

  @NonNull
  public final LinearLayout cvBtnBirthday;

  @NonNull
  public final LinearLayout cvBtnMyFavorites;

  @NonNull
  public final LinearLayout cvBtnMyGifts;

  @NonNull
  public final LinearLayout cvBtnPointUsed;

  @NonNull
  public final LinearLayout glButton;

  @NonNull
  public final Guideline glMemberCenter;

  @NonNull
  public final Guideline glMemberLeft;

  @NonNull
  public final Guideline glMemberRight;

  @NonNull
  public final ImageView ivBtnBirthday;

  @NonNull
  public final ImageView ivStartMemberRight;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMember;

  @NonNull
  public final TextView tvBtnBirthday;

  @NonNull
  public final TextView tvBtnMyFavorites;

  @NonNull
  public final TextView tvBtnMyGifts;

  @NonNull
  public final TextView tvBtnPointUsed;

  @NonNull
  public final AppCompatTextView tvFixedPointLabel;

  @NonNull
  public final TextView tvFixedPointValue;

  @NonNull
  public final AppCompatTextView tvIdValue;

  @NonNull
  public final AppCompatTextView tvInternetPointLabel;

  @NonNull
  public final TextView tvInternetPointValue;

  @NonNull
  public final AppCompatTextView tvMemberCardTitle;

  @NonNull
  public final AppCompatTextView tvMobilePointLabel;

  @NonNull
  public final TextView tvMobilePointValue;

  @NonNull
  public final AppCompatTextView tvNoMemberDesc;

  @NonNull
  public final TextView tvPointDateLabel;

  @NonNull
  public final AppCompatTextView tvPointDateValue;

  @NonNull
  public final AppCompatTextView tvStartMember;

  @NonNull
  public final AppCompatTextView tvTierValue;

  @NonNull
  public final View viewLine;

  @Bindable
  protected Boolean mIsMember;

  /**
   * Takes views already found by the subclass, in the fixed order of the parameter list; swapping
   * two arguments of the same type, such as two LinearLayouts, would still compile but wire fields
   * to the wrong views.
   */
  protected HomeViewMemberInfoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier brPoint, ConstraintLayout clMemberInfo, LinearLayout cvBtnBirthday,
      LinearLayout cvBtnMyFavorites, LinearLayout cvBtnMyGifts, LinearLayout cvBtnPointUsed,
      LinearLayout glButton, Guideline glMemberCenter, Guideline glMemberLeft,
      Guideline glMemberRight, ImageView ivBtnBirthday, ImageView ivStartMemberRight,
      LinearLayout llInfo, LinearLayout llMember, TextView tvBtnBirthday,
      TextView tvBtnMyFavorites, TextView tvBtnMyGifts, TextView tvBtnPointUsed,
      AppCompatTextView tvFixedPointLabel, TextView tvFixedPointValue, AppCompatTextView tvIdValue,
      AppCompatTextView tvInternetPointLabel, TextView tvInternetPointValue,
      AppCompatTextView tvMemberCardTitle, AppCompatTextView tvMobilePointLabel,
      TextView tvMobilePointValue, AppCompatTextView tvNoMemberDesc, TextView tvPointDateLabel,
      AppCompatTextView tvPointDateValue, AppCompatTextView tvStartMember,
      AppCompatTextView tvTierValue, View viewLine) {
    // Hands the component, root view and count of observed local fields to ViewDataBinding, which
    // keeps them for later rebinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.brPoint = brPoint;
    this.clMemberInfo = clMemberInfo;
    this.cvBtnBirthday = cvBtnBirthday;
    this.cvBtnMyFavorites = cvBtnMyFavorites;
    this.cvBtnMyGifts = cvBtnMyGifts;
    this.cvBtnPointUsed = cvBtnPointUsed;
    this.glButton = glButton;
    this.glMemberCenter = glMemberCenter;
    this.glMemberLeft = glMemberLeft;
    this.glMemberRight = glMemberRight;
    this.ivBtnBirthday = ivBtnBirthday;
    this.ivStartMemberRight = ivStartMemberRight;
    this.llInfo = llInfo;
    this.llMember = llMember;
    this.tvBtnBirthday = tvBtnBirthday;
    this.tvBtnMyFavorites = tvBtnMyFavorites;
    this.tvBtnMyGifts = tvBtnMyGifts;
    this.tvBtnPointUsed = tvBtnPointUsed;
    this.tvFixedPointLabel = tvFixedPointLabel;
    this.tvFixedPointValue = tvFixedPointValue;
    this.tvIdValue = tvIdValue;
    this.tvInternetPointLabel = tvInternetPointLabel;
    this.tvInternetPointValue = tvInternetPointValue;
    this.tvMemberCardTitle = tvMemberCardTitle;
    this.tvMobilePointLabel = tvMobilePointLabel;
    this.tvMobilePointValue = tvMobilePointValue;
    this.tvNoMemberDesc = tvNoMemberDesc;
    this.tvPointDateLabel = tvPointDateLabel;
    this.tvPointDateValue = tvPointDateValue;
    this.tvStartMember = tvStartMember;
    this.tvTierValue = tvTierValue;
    this.viewLine = viewLine;
  }

  /**
   * Implementations store the value into mIsMember and schedule a rebind; the annotation allows
   * null.
   */
  public abstract void setIsMember(@Nullable Boolean isMember);

  /**
   * Returns whatever setIsMember last stored, or null if it was never called or was called with
   * null.
   */
  @Nullable
  public Boolean getIsMember() {
    return mIsMember;
  }

  /**
   * Uses the default DataBindingComponent; with attachToRoot true the inflated layout is added to
   * root, and the binding is returned rather than the root view.
   */
  @NonNull
  public static HomeViewMemberInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_name,
   *     viewGroup, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static HomeViewMemberInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.home_view_member_info_view and returns its binding, typed
    // by the explicit type argument.
    return ViewDataBinding.<HomeViewMemberInfoViewBinding>inflateInternal(inflater, R.layout.home_view_member_info_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, for callers that add the root view themselves.
   */
  @NonNull
  public static HomeViewMemberInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_name, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HomeViewMemberInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeViewMemberInfoViewBinding>inflateInternal(inflater, R.layout.home_view_member_info_view, null, false, component);
  }

  @NonNull
  public static HomeViewMemberInfoViewBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static HomeViewMemberInfoViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind is declared to return a general ViewDataBinding for the given layout id,
    // so the result is cast to this type.
    return (HomeViewMemberInfoViewBinding)bind(component, view, R.layout.home_view_member_info_view);
  }
}
