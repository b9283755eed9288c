/*
 * Declares the data-binding base for the new_me_login_member_info layout, the member-info panel
 * with its card, tier, points, QR code and four button rows. One final field keeps each view the
 * panel's code reaches, and five bindable variables hold the theme pieces and flags that drive the
 * panel. A caller gets an instance from one of the static inflate or bind methods, then calls the
 * setters. The abstract setters leave to a concrete subclass how each value reaches the views.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;

/**
 * The view references never change after construction. Only the five bindable fields change, so
 * any state the panel shows beyond its views lives in them.
 */
public abstract class NewMeLoginMemberInfoBinding extends ViewDataBinding {
  /**
   * Each view field is filled once in the constructor from the argument of the same name. It is
   * marked NonNull, so callers read it without null checks.
   */
  @NonNull
  public final LinearLayout cvBtnBirthday;

  @NonNull
  public final LinearLayout cvBtnMyFavorites;

  @NonNull
  public final LinearLayout cvBtnMyGifts;

  @NonNull
  public final LinearLayout cvBtnPointUsed;

  @NonNull
  public final ConstraintLayout cvMember;

  @NonNull
  public final LinearLayout glButton;

  @NonNull
  public final ImageView ivBtnBirthday;

  @NonNull
  public final AppCompatImageView ivMemberCard;

  @NonNull
  public final AppCompatImageView ivMemberCenterBg;

  @NonNull
  public final AppCompatImageView ivShowDetail;

  @NonNull
  public final ConstraintLayout llBaseInfo;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final ConstraintLayout llMemberNum;

  @NonNull
  public final LinearLayout llOtherMember;

  @NonNull
  public final AppCompatTextView memberCenter;

  @NonNull
  public final AppCompatImageView memberQrCode;

  @NonNull
  public final AppCompatTextView memberTier;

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
  public final AppCompatTextView tvFixedPointValue;

  @NonNull
  public final AppCompatTextView tvIdValue;

  @NonNull
  public final AppCompatTextView tvInternetPointLabel;

  @NonNull
  public final AppCompatTextView tvInternetPointValue;

  @NonNull
  public final TextView tvMemberGratitudeText;

  @NonNull
  public final AppCompatTextView tvMemberSeniority;

  @NonNull
  public final AppCompatTextView tvMobilePointLabel;

  @NonNull
  public final AppCompatTextView tvMobilePointValue;

  @NonNull
  public final AppCompatTextView tvNoMember;

  @NonNull
  public final TextView tvPointDateLabel;

  @NonNull
  public final AppCompatTextView tvPointDateValue;

  @NonNull
  public final AppCompatTextView tvTierValue;

  @NonNull
  public final View viewPadding;

  /**
   * Background image settings from the theme. The getters read the bindable fields directly, so
   * each returns null until a setter has stored a value.
   */
  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  /**
   * Base icon settings from the theme, held in the same way as the background.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseBean;

  /**
   * These flags are boxed Booleans, so null is a third value apart from true and false, and it is
   * what the getters return before any setter runs.
   */
  @Bindable
  protected Boolean mIsMember;

  @Bindable
  protected Boolean mShowServiceCenter;

  @Bindable
  protected Boolean mIsEn;

  /**
   * The subclass must pass the views in exactly this parameter order, because each one is bound by
   * position to the field of the same name. A swap of two views of the same type would still
   * compile.
   */
  protected NewMeLoginMemberInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cvBtnBirthday, LinearLayout cvBtnMyFavorites, LinearLayout cvBtnMyGifts,
      LinearLayout cvBtnPointUsed, ConstraintLayout cvMember, LinearLayout glButton,
      ImageView ivBtnBirthday, AppCompatImageView ivMemberCard, AppCompatImageView ivMemberCenterBg,
      AppCompatImageView ivShowDetail, ConstraintLayout llBaseInfo, LinearLayout llInfo,
      ConstraintLayout llMemberNum, LinearLayout llOtherMember, AppCompatTextView memberCenter,
      AppCompatImageView memberQrCode, AppCompatTextView memberTier, TextView tvBtnBirthday,
      TextView tvBtnMyFavorites, TextView tvBtnMyGifts, TextView tvBtnPointUsed,
      AppCompatTextView tvFixedPointLabel, AppCompatTextView tvFixedPointValue,
      AppCompatTextView tvIdValue, AppCompatTextView tvInternetPointLabel,
      AppCompatTextView tvInternetPointValue, TextView tvMemberGratitudeText,
      AppCompatTextView tvMemberSeniority, AppCompatTextView tvMobilePointLabel,
      AppCompatTextView tvMobilePointValue, AppCompatTextView tvNoMember,
      TextView tvPointDateLabel, AppCompatTextView tvPointDateValue, AppCompatTextView tvTierValue,
      View viewPadding) {
    // Hands the binding component, the root view and the count of observed local fields to
    // ViewDataBinding, which uses them to track changes and schedule view updates.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBtnBirthday = cvBtnBirthday;
    this.cvBtnMyFavorites = cvBtnMyFavorites;
    this.cvBtnMyGifts = cvBtnMyGifts;
    this.cvBtnPointUsed = cvBtnPointUsed;
    this.cvMember = cvMember;
    this.glButton = glButton;
    this.ivBtnBirthday = ivBtnBirthday;
    this.ivMemberCard = ivMemberCard;
    this.ivMemberCenterBg = ivMemberCenterBg;
    this.ivShowDetail = ivShowDetail;
    this.llBaseInfo = llBaseInfo;
    this.llInfo = llInfo;
    this.llMemberNum = llMemberNum;
    this.llOtherMember = llOtherMember;
    this.memberCenter = memberCenter;
    this.memberQrCode = memberQrCode;
    this.memberTier = memberTier;
    this.tvBtnBirthday = tvBtnBirthday;
    this.tvBtnMyFavorites = tvBtnMyFavorites;
    this.tvBtnMyGifts = tvBtnMyGifts;
    this.tvBtnPointUsed = tvBtnPointUsed;
    this.tvFixedPointLabel = tvFixedPointLabel;
    this.tvFixedPointValue = tvFixedPointValue;
    this.tvIdValue = tvIdValue;
    this.tvInternetPointLabel = tvInternetPointLabel;
    this.tvInternetPointValue = tvInternetPointValue;
    this.tvMemberGratitudeText = tvMemberGratitudeText;
    this.tvMemberSeniority = tvMemberSeniority;
    this.tvMobilePointLabel = tvMobilePointLabel;
    this.tvMobilePointValue = tvMobilePointValue;
    this.tvNoMember = tvNoMember;
    this.tvPointDateLabel = tvPointDateLabel;
    this.tvPointDateValue = tvPointDateValue;
    this.tvTierValue = tvTierValue;
    this.viewPadding = viewPadding;
  }

  /**
   * Abstract so that the subclass both stores the value and decides which views react to it. A
   * null argument is allowed.
   */
  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  public abstract void setBaseBean(@Nullable ThemeBean.IconsBean.BaseBean baseBean);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseBean() {
    return mBaseBean;
  }

  public abstract void setIsMember(@Nullable Boolean isMember);

  @Nullable
  public Boolean getIsMember() {
    return mIsMember;
  }

  public abstract void setShowServiceCenter(@Nullable Boolean showServiceCenter);

  @Nullable
  public Boolean getShowServiceCenter() {
    return mShowServiceCenter;
  }

  /**
   * Last of the five abstract setters. Each getter below simply returns the field its setter is
   * meant to fill.
   */
  public abstract void setIsEn(@Nullable Boolean isEn);

  @Nullable
  public Boolean getIsEn() {
    return mIsEn;
  }

  /**
   * Inflates with no parent and attachToRoot false, so the returned binding's root view is
   * detached and the caller must add getRoot() to a container.
   */
  @NonNull
  public static NewMeLoginMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation, but with an explicit binding component instead of the default one; root is
   * again null and nothing is attached.
   */
  @NonNull
  @Deprecated
  public static NewMeLoginMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns the binding tied to it, typed
    // here as this class.
    return ViewDataBinding.<NewMeLoginMemberInfoBinding>inflateInternal(inflater, R.layout.new_me_login_member_info, null, false, component);
  }

  /**
   * The parent, when given, supplies layout parameters for the root view. If attachToRoot is true,
   * the inflated view is also added to that parent, as with LayoutInflater.
   */
  @NonNull
  public static NewMeLoginMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewMeLoginMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument variant, both passing the same
    // layout id.
    return ViewDataBinding.<NewMeLoginMemberInfoBinding>inflateInternal(inflater, R.layout.new_me_login_member_info, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from new_me_login_member_info, for example one placed
   * with an include tag, instead of inflating a new one.
   */
  @NonNull
  public static NewMeLoginMemberInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewMeLoginMemberInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed with the view tells ViewDataBinding which binding to create for it, and
    // the result is cast to this class.
    return (NewMeLoginMemberInfoBinding) ViewDataBinding.bind(component, view, R.layout.new_me_login_member_info);
  }
}
