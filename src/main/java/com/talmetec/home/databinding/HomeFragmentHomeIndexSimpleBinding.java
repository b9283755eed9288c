/*
 * Declares the view handles and bindable theme values for the simplified home index layout,
 * together with the static entry points that inflate or bind that layout. A concrete subclass
 * fills the final view fields once through the protected constructor and implements the abstract
 * setters. Each getter only reads the protected field that its setter writes. The overloads
 * without a component pass DataBindingUtil's default component on, so every inflate path ends at
 * inflateInternal and every bind path ends at bind, both with the layout id
 * home_fragment_home_index_simple.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.talmetec.common.model.app.ThemeBean;
import com.talmetec.home.R;
import com.talmetec.home.page.home.widget.ESimWidget;
import com.talmetec.home.page.home.widget.FollowUsWidget;
import com.talmetec.home.page.home.widget.HomeAdvertisementBanner;

public abstract class HomeFragmentHomeIndexSimpleBinding extends ViewDataBinding {
  @NonNull
  public final HomeAdvertisementBanner bannerAdv;

  @NonNull
  public final Barrier brTop;

  /**
   * A stub proxy rather than a view: this section stays a ViewStub until it is inflated, and its
   * nested binding can only be reached through the proxy after that.
   */
  @NonNull
  public final ViewStubProxy clMainCardInfo;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ViewStubProxy clVip;

  @NonNull
  public final FollowUsWidget cvOtherApp;

  @NonNull
  public final ESimWidget esimWidget;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSearchText;

  @NonNull
  public final LinearLayout viewBgSearch;

  @NonNull
  public final ViewStubProxy visitWidget;

  /**
   * Read by the concrete binding when it pushes values into views; it stays null until
   * setBackGround is called.
   */
  @Bindable
  protected ThemeBean.PicsBean.BackGroundBean mBackGround;

  @Bindable
  protected ThemeBean.IconsBean.BaseBean mBaseIcon;

  /**
   * Boxed so it can hold null as well as true or false; the getter returns whatever was last
   * stored, which is null by default.
   */
  @Bindable
  protected Boolean mIsMember;

  /**
   * Only subclasses call this constructor. Each view argument is stored unchanged in its final
   * field, and _localFieldCount is passed straight to ViewDataBinding.
   */
  protected HomeFragmentHomeIndexSimpleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HomeAdvertisementBanner bannerAdv, Barrier brTop,
      ViewStubProxy clMainCardInfo, ConstraintLayout clRoot, ViewStubProxy clVip,
      FollowUsWidget cvOtherApp, ESimWidget esimWidget, ImageView ivSearch, LinearLayout llMsg,
      RecyclerView rvList, TextView tvSearchText, LinearLayout viewBgSearch,
      ViewStubProxy visitWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAdv = bannerAdv;
    this.brTop = brTop;
    this.clMainCardInfo = clMainCardInfo;
    this.clRoot = clRoot;
    this.clVip = clVip;
    this.cvOtherApp = cvOtherApp;
    this.esimWidget = esimWidget;
    this.ivSearch = ivSearch;
    this.llMsg = llMsg;
    this.rvList = rvList;
    this.tvSearchText = tvSearchText;
    this.viewBgSearch = viewBgSearch;
    this.visitWidget = visitWidget;
  }

  public abstract void setBackGround(@Nullable ThemeBean.PicsBean.BackGroundBean backGround);

  @Nullable
  public ThemeBean.PicsBean.BackGroundBean getBackGround() {
    return mBackGround;
  }

  public abstract void setBaseIcon(@Nullable ThemeBean.IconsBean.BaseBean baseIcon);

  @Nullable
  public ThemeBean.IconsBean.BaseBean getBaseIcon() {
    return mBaseIcon;
  }

  public abstract void setIsMember(@Nullable Boolean isMember);

  @Nullable
  public Boolean getIsMember() {
    return mIsMember;
  }

  /**
   * Builds the layout under the given parent using the default component; attachToRoot decides
   * whether the new root is added to that parent.
   */
  @NonNull
  public static HomeFragmentHomeIndexSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentHomeIndexSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentHomeIndexSimpleBinding>inflateInternal(inflater, R.layout.home_fragment_home_index_simple, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentHomeIndexSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentHomeIndexSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<HomeFragmentHomeIndexSimpleBinding>inflateInternal(inflater, R.layout.home_fragment_home_index_simple, null, false, component);
  }

  /**
   * Wraps a view of this layout that is already inflated instead of inflating a new one.
   */
  @NonNull
  public static HomeFragmentHomeIndexSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentHomeIndexSimpleBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeFragmentHomeIndexSimpleBinding)bind(component, view, R.layout.home_fragment_home_index_simple);
  }
}
