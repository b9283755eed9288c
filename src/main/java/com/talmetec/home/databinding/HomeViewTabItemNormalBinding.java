/*
 * Holds typed references to the views of one normal tab item and three bindable inputs: the
 * selection state, the TabNavigate it shows and a ThemeBean background. The inflate and bind
 * overloads without a component use DataBindingUtil.getDefaultComponent() and end in
 * inflateInternal or bind for R.layout.home_view_tab_item_normal. The setters are abstract, so
 * storing a new input and redrawing are left to a subclass, while the getters return the stored
 * fields.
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

import com.talmetec.common.db.model.TabNavigate;
import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;

public abstract class HomeViewTabItemNormalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgSelected;

  @NonNull
  public final ImageDrawableViewButton idvIcon;

  @NonNull
  public final ImageDrawableViewButton idvIconActive;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View viewBottom;

  /**
   * Primitive boolean, so it reads false until setIsSelected is called and can never be null,
   * unlike mTab and mBackGround.
   */
  @Bindable
  protected boolean mIsSelected;

  /**
   * Null until setTab is called; getTab returns it unchanged.
   */
  @Bindable
  protected TabNavigate mTab;

  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  /**
   * Views arrive already located, in parameter order; line1, line2, line3, v1, v2, v3 and
   * viewBottom all share type View, so a subclass passing them in the wrong order would still
   * compile.
   */
  protected HomeViewTabItemNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgSelected, ImageDrawableViewButton idvIcon,
      ImageDrawableViewButton idvIconActive, View line1, View line2, View line3,
      ConstraintLayout llItem, AppCompatTextView tvName, View v1, View v2, View v3,
      View viewBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgSelected = bgSelected;
    this.idvIcon = idvIcon;
    this.idvIconActive = idvIconActive;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.llItem = llItem;
    this.tvName = tvName;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.viewBottom = viewBottom;
  }

  /**
   * Subclasses store the flag and schedule a rebind; this class only keeps the last value for
   * getIsSelected.
   */
  public abstract void setIsSelected(boolean isSelected);

  public boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setTab(@Nullable TabNavigate tab);

  @Nullable
  public TabNavigate getTab() {
    return mTab;
  }

  /**
   * Takes the nested BackGroundBean type of ThemeBean.PicsBean; the annotation allows null.
   */
  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  @NonNull
  public static HomeViewTabItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so the deprecated overload below does the actual
    // inflation.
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
  public static HomeViewTabItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeViewTabItemNormalBinding>inflateInternal(inflater, R.layout.home_view_tab_item_normal, root, attachToRoot, component);
  }

  @NonNull
  public static HomeViewTabItemNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_name, null, false, component)
   */
  @NonNull
  @Deprecated
  public static HomeViewTabItemNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeViewTabItemNormalBinding>inflateInternal(inflater, R.layout.home_view_tab_item_normal, null, false, component);
  }

  @NonNull
  public static HomeViewTabItemNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static HomeViewTabItemNormalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Gets the binding for this layout on view and casts it to this type.
    return (HomeViewTabItemNormalBinding)bind(component, view, R.layout.home_view_tab_item_normal);
  }
}
