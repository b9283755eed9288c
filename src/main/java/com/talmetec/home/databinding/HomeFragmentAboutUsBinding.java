/*
 * Abstract binding for the home_fragment_about_us layout that exposes the app bar, the logo, the
 * version text and four nested CommonRecyclerItemStartMenuBinding objects for the menu rows. The
 * rows are bindings rather than views, so callers reach their views and setters through each
 * nested object. Instances come from the static inflate overloads, which inflate
 * R.layout.home_fragment_about_us, or from bind on an existing view. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated variants that
 * take the component as Object.
 */
package com.talmetec.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.common.databinding.CommonRecyclerItemStartMenuBinding;
import com.talmetec.common.view.BuddyAppBar;
import com.talmetec.home.R;

public abstract class HomeFragmentAboutUsBinding extends ViewDataBinding {
  @NonNull
  public final BuddyAppBar appbar;

  /**
   * Each of the four row fields holds the binding of an included layout; the subclass sets its
   * title and runs its binding pass together with its own.
   */
  @NonNull
  public final CommonRecyclerItemStartMenuBinding btnConsumerCouncil;

  @NonNull
  public final CommonRecyclerItemStartMenuBinding btnCookies;

  @NonNull
  public final CommonRecyclerItemStartMenuBinding btnPrivacy;

  @NonNull
  public final CommonRecyclerItemStartMenuBinding btnTerm;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * Stores the references built by the subclass, which passes 4 as _localFieldCount, one for each
   * nested row binding it watches.
   */
  protected HomeFragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BuddyAppBar appbar, CommonRecyclerItemStartMenuBinding btnConsumerCouncil,
      CommonRecyclerItemStartMenuBinding btnCookies, CommonRecyclerItemStartMenuBinding btnPrivacy,
      CommonRecyclerItemStartMenuBinding btnTerm, ImageView ivLogo, AppCompatTextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnConsumerCouncil = btnConsumerCouncil;
    this.btnCookies = btnCookies;
    this.btnPrivacy = btnPrivacy;
    this.btnTerm = btnTerm;
    this.ivLogo = ivLogo;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public static HomeFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so every path reaches inflateInternal with the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomeFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentAboutUsBinding>inflateInternal(inflater, R.layout.home_fragment_about_us, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false for attachToRoot, so the root view is returned
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static HomeFragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentAboutUsBinding>inflateInternal(inflater, R.layout.home_fragment_about_us, null, false, component);
  }

  public static HomeFragmentAboutUsBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from home_fragment_about_us, passing that layout id
    // along with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static HomeFragmentAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeFragmentAboutUsBinding)bind(component, view, R.layout.home_fragment_about_us);
  }
}
