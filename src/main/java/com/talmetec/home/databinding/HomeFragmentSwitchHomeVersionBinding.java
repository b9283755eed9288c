/*
 * Exposes the views of the home_fragment_switch_home_version layout and holds one bindable
 * Boolean, mIsSimple, which the subclass turns into which of two selection images is visible. The
 * factories inflate that layout or wrap an already inflated root, each through ViewDataBinding
 * with that one layout id. Callers change the flag through setIsSimple, which the subclass
 * implements by storing the value and scheduling a rebind; getIsSimple only returns what was
 * stored.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.view.BuddyAppBar;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.home.R;

public abstract class HomeFragmentSwitchHomeVersionBinding extends ViewDataBinding {

  @NonNull
  public final BuddyAppBar appbar;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final Guideline glCenter;

  /**
   * Typed as a plain View, unlike glCenter, which is a Guideline.
   */
  @NonNull
  public final View glTop;

  @NonNull
  public final ImageDrawableViewButton idvLite;

  @NonNull
  public final ImageDrawableViewButton idvStandard;

  @NonNull
  public final ImageButton ivLite;

  @NonNull
  public final ImageView ivSelected1;

  @NonNull
  public final ImageView ivSelected2;

  @NonNull
  public final ImageButton ivStandard;

  /**
   * Last value passed to setIsSimple, or null if none has been given. The subclass treats null as
   * false when it chooses visibility.
   */
  @Bindable
  protected Boolean mIsSimple;

  /**
   * Stores views the subclass has already mapped; the subclass passes 0 for _localFieldCount
   * because the flag is a plain Boolean, not an observable field.
   */
  protected HomeFragmentSwitchHomeVersionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BuddyAppBar appbar, ConstraintLayout clRoot, Guideline glCenter,
      View glTop, ImageDrawableViewButton idvLite, ImageDrawableViewButton idvStandard,
      ImageButton ivLite, ImageView ivSelected1, ImageView ivSelected2, ImageButton ivStandard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.clRoot = clRoot;
    this.glCenter = glCenter;
    this.glTop = glTop;
    this.idvLite = idvLite;
    this.idvStandard = idvStandard;
    this.ivLite = ivLite;
    this.ivSelected1 = ivSelected1;
    this.ivSelected2 = ivSelected2;
    this.ivStandard = ivStandard;
  }

  /**
   * The subclass stores the value, marks it dirty, notifies listeners of BR.isSimple and requests
   * a rebind.
   */
  public abstract void setIsSimple(@Nullable Boolean isSimple);

  @Nullable
  public Boolean getIsSimple() {
    // Returns the value exactly as stored, possibly null, without unboxing or defaulting it.
    return mIsSimple;
  }

  @NonNull
  public static HomeFragmentSwitchHomeVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentSwitchHomeVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes an explicit DataBindingComponent, or null for none.
    return ViewDataBinding.<HomeFragmentSwitchHomeVersionBinding>inflateInternal(inflater, R.layout.home_fragment_switch_home_version, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentSwitchHomeVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentSwitchHomeVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentSwitchHomeVersionBinding>inflateInternal(inflater, R.layout.home_fragment_switch_home_version, null, false, component);
  }

  /**
   * The view must be this layout's root; the default component is used.
   */
  public static HomeFragmentSwitchHomeVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentSwitchHomeVersionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding built for this layout id being a subclass of this type.
    return (HomeFragmentSwitchHomeVersionBinding)bind(component, view, R.layout.home_fragment_switch_home_version);
  }
}
