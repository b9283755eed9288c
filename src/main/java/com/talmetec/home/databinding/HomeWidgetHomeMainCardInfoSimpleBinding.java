/*
 * Links the views of the layout home_widget_home_main_card_info_simple to typed fields and holds
 * four variables that drive the card: a base icon, a background, and member and speed-data flags.
 * Every static inflate and bind overload ends in a ViewDataBinding call with this layout's id,
 * which returns a concrete subclass. That subclass fills the view fields through the protected
 * constructor and implements the abstract setters. Callers get an instance from one of these
 * factories and then call the setters. The getters only return the protected fields, which stay
 * null until something assigns them.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;
import com.talmetec.home.page.home.widget.HomeMainNoCardInfoView;

public abstract class HomeWidgetHomeMainCardInfoSimpleBinding extends ViewDataBinding {

  /**
   * Each view field is final and assigned once in the constructor. The non-null mark means every
   * view named here must exist in the layout, so removing an id from the XML requires removing its
   * field too.
   */
  @NonNull
  public final Button btBalance;

  @NonNull
  public final Button btBill;

  @NonNull
  public final Button btPoint;

  @NonNull
  public final Button btUsage;

  @NonNull
  public final Button btnBuyData;

  /**
   * A Barrier sits at the farthest edge of the views it references, so anything constrained to it
   * moves with the largest of them.
   */
  @NonNull
  public final Barrier buttonLine;

  @NonNull
  public final ConstraintLayout clBalance;

  @NonNull
  public final ConstraintLayout clBill;

  @NonNull
  public final ConstraintLayout clPoint;

  @NonNull
  public final ConstraintLayout clUsage;

  @NonNull
  public final LinearLayout cvBtnBirthday;

  /**
   * A second barrier, used the same way for the information area.
   */
  @NonNull
  public final Barrier infoBottom;

  @NonNull
  public final ImageView ivBalance;

  @NonNull
  public final ImageView ivBill;

  @NonNull
  public final ImageView ivBtnBirthday;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ImageView ivUsage;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llOtherAccountBill;

  /**
   * A custom view from this module, held like the other views so callers can drive it directly.
   */
  @NonNull
  public final HomeMainNoCardInfoView noCardView;

  @NonNull
  public final TextView tvBillState;

  @NonNull
  public final TextView tvLeftBalanceLabel;

  @NonNull
  public final TextView tvLeftBalanceValue;

  @NonNull
  public final TextView tvLeftBalanceValueBefore;

  @NonNull
  public final TextView tvLeftLabel;

  @NonNull
  public final TextView tvLeftPointLabel;

  @NonNull
  public final TextView tvLeftPointValue;

  @NonNull
  public final TextView tvLeftUsageLabel;

  @NonNull
  public final TextView tvLeftUsageValue;

  @NonNull
  public final TextView tvLeftValue;

  @NonNull
  public final TextView tvLeftValueBefore;

  @NonNull
  public final TextView tvMemberHint;

  @NonNull
  public final TextView tvMemberHintTitle;

  @NonNull
  public final TextView tvRightBalanceLabel;

  @NonNull
  public final TextView tvRightBalanceValue;

  @NonNull
  public final TextView tvRightPointLabel;

  @NonNull
  public final TextView tvRightPointValue;

  @NonNull
  public final TextView tvRightUsageLabel;

  @NonNull
  public final TextView tvRightUsageValue;

  /**
   * The bindable variables are protected so the implementing subclass can assign them, and the
   * Bindable mark lets it raise change notifications for them.
   */
  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  /**
   * Both flags are boxed Booleans with a default of null, so unboxing a getter result before any
   * setter has run throws NullPointerException.
   */
  @Bindable
  protected Boolean mIsMember;

  @Bindable
  protected Boolean mIsSpeedData;

  /**
   * Views are passed in one by one rather than looked up here, so the argument order must match
   * the field order exactly.
   */
  protected HomeWidgetHomeMainCardInfoSimpleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btBalance, Button btBill, Button btPoint, Button btUsage,
      Button btnBuyData, Barrier buttonLine, ConstraintLayout clBalance, ConstraintLayout clBill,
      ConstraintLayout clPoint, ConstraintLayout clUsage, LinearLayout cvBtnBirthday,
      Barrier infoBottom, ImageView ivBalance, ImageView ivBill, ImageView ivBtnBirthday,
      ImageView ivPoint, ImageView ivUsage, ImageView ivWarning, LinearLayout llOtherAccountBill,
      HomeMainNoCardInfoView noCardView, TextView tvBillState, TextView tvLeftBalanceLabel,
      TextView tvLeftBalanceValue, TextView tvLeftBalanceValueBefore, TextView tvLeftLabel,
      TextView tvLeftPointLabel, TextView tvLeftPointValue, TextView tvLeftUsageLabel,
      TextView tvLeftUsageValue, TextView tvLeftValue, TextView tvLeftValueBefore,
      TextView tvMemberHint, TextView tvMemberHintTitle, TextView tvRightBalanceLabel,
      TextView tvRightBalanceValue, TextView tvRightPointLabel, TextView tvRightPointValue,
      TextView tvRightUsageLabel, TextView tvRightUsageValue) {
    // The base class is set up first with the binding component, the root view and the count of
    // locally observed fields, and only then are the view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btBalance = btBalance;
    this.btBill = btBill;
    this.btPoint = btPoint;
    this.btUsage = btUsage;
    this.btnBuyData = btnBuyData;
    this.buttonLine = buttonLine;
    this.clBalance = clBalance;
    this.clBill = clBill;
    this.clPoint = clPoint;
    this.clUsage = clUsage;
    this.cvBtnBirthday = cvBtnBirthday;
    this.infoBottom = infoBottom;
    this.ivBalance = ivBalance;
    this.ivBill = ivBill;
    this.ivBtnBirthday = ivBtnBirthday;
    this.ivPoint = ivPoint;
    this.ivUsage = ivUsage;
    this.ivWarning = ivWarning;
    this.llOtherAccountBill = llOtherAccountBill;
    this.noCardView = noCardView;
    this.tvBillState = tvBillState;
    this.tvLeftBalanceLabel = tvLeftBalanceLabel;
    this.tvLeftBalanceValue = tvLeftBalanceValue;
    this.tvLeftBalanceValueBefore = tvLeftBalanceValueBefore;
    this.tvLeftLabel = tvLeftLabel;
    this.tvLeftPointLabel = tvLeftPointLabel;
    this.tvLeftPointValue = tvLeftPointValue;
    this.tvLeftUsageLabel = tvLeftUsageLabel;
    this.tvLeftUsageValue = tvLeftUsageValue;
    this.tvLeftValue = tvLeftValue;
    this.tvLeftValueBefore = tvLeftValueBefore;
    this.tvMemberHint = tvMemberHint;
    this.tvMemberHintTitle = tvMemberHintTitle;
    this.tvRightBalanceLabel = tvRightBalanceLabel;
    this.tvRightBalanceValue = tvRightBalanceValue;
    this.tvRightPointLabel = tvRightPointLabel;
    this.tvRightPointValue = tvRightPointValue;
    this.tvRightUsageLabel = tvRightUsageLabel;
    this.tvRightUsageValue = tvRightUsageValue;
  }

  /**
   * Abstract, so each concrete subclass decides how a new icon reaches the views. The getter below
   * only reads the stored field.
   */
  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  public abstract void setIsMember(@Nullable Boolean isMember);

  @Nullable
  public Boolean getIsMember() {
    return mIsMember;
  }

  public abstract void setIsSpeedData(@Nullable Boolean isSpeedData);

  @Nullable
  public Boolean getIsSpeedData() {
    return mIsSpeedData;
  }

  @NonNull
  public static HomeWidgetHomeMainCardInfoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the default through DataBindingUtil, which may be null if
    // none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  @NonNull
  public static HomeWidgetHomeMainCardInfoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout under the given parent. When attachToRoot is false, the parent only
    // supplies layout parameters.
    return ViewDataBinding.<HomeWidgetHomeMainCardInfoSimpleBinding>inflateInternal(inflater, R.layout.home_widget_home_main_card_info_simple, root, attachToRoot, component);
  }

  @NonNull
  public static HomeWidgetHomeMainCardInfoSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload above, but with no parent view, which the next overload supplies.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  @NonNull
  public static HomeWidgetHomeMainCardInfoSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attach mean the inflated root has no parent and gets no layout
    // parameters from one, so the caller must add it to a container itself.
    return ViewDataBinding.<HomeWidgetHomeMainCardInfoSimpleBinding>inflateInternal(inflater, R.layout.home_widget_home_main_card_info_simple, null, false, component);
  }

  public static HomeWidgetHomeMainCardInfoSimpleBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, this returns a binding for it instead of
    // inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   */
  @Deprecated
  public static HomeWidgetHomeMainCardInfoSimpleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id passed in, so the view must come from this same layout.
    return (HomeWidgetHomeMainCardInfoSimpleBinding)bind(component, view, R.layout.home_widget_home_main_card_info_simple);
  }
}
