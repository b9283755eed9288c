/*
 * Exposes the named views of the service_fragment_my_ekey_first layout, the stub holding the
 * failure page, and one bindable Boolean, checkFail, that the subclass turns into the content's
 * visibility. Factories without a component pass DataBindingUtil.getDefaultComponent() to their
 * deprecated twins, which call ViewDataBinding with the layout id and cast the result. Reading
 * checkFail goes through the getter here. Writing goes through the subclass's setCheckFail, which
 * also schedules a rebind.
 */
package com.talmetec.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import com.talmetec.common.view.ImageDrawableViewButton;
import com.talmetec.service.R;
import java.lang.Boolean;

/**
 * The one-account (MyEKey) step of a Macau card: what the app checks, its hints and the button
 * that opens it; when the check fails (checkFail) the failure page of vsCheckFail takes the place
 * of the content.
 */
public abstract class ServiceFragmentMyEkeyFirstBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageDrawableViewButton imgHint1;

  @NonNull
  public final ImageDrawableViewButton imgHint2;

  @NonNull
  public final ImageDrawableViewButton imgHint3;

  @NonNull
  public final ImageDrawableViewButton imgTop;

  /**
   * Binding never inflates this stub; once a caller inflates it, each binding pass of this layout
   * also runs the inflated page's bindings.
   */
  @NonNull
  public final ViewStubProxy vsCheckFail;

  /**
   * May be null; the subclass unboxes null as false, so the content then stays visible.
   */
  @Bindable
  protected Boolean mCheckFail;

  /**
   * vsCheckFail arrives already wrapped around the layout's ViewStub by the subclass.
   */
  protected ServiceFragmentMyEkeyFirstBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNext, ImageDrawableViewButton imgHint1, ImageDrawableViewButton imgHint2, ImageDrawableViewButton imgHint3, ImageDrawableViewButton imgTop, ViewStubProxy vsCheckFail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.imgHint1 = imgHint1;
    this.imgHint2 = imgHint2;
    this.imgHint3 = imgHint3;
    this.imgTop = imgTop;
    this.vsCheckFail = vsCheckFail;
  }

  /**
   * The subclass stores the value, marks it dirty, notifies BR.checkFail observers and requests a
   * rebind, even when the value is unchanged.
   */
  public abstract void setCheckFail(@Nullable Boolean checkFail);

  @Nullable
  public Boolean getCheckFail() {
    // Null until setCheckFail is first called.
    return mCheckFail;
  }

  @NonNull
  public static ServiceFragmentMyEkeyFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentMyEkeyFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServiceFragmentMyEkeyFirstBinding>inflateInternal(inflater, R.layout.service_fragment_my_ekey_first, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceFragmentMyEkeyFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentMyEkeyFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServiceFragmentMyEkeyFirstBinding>inflateInternal(inflater, R.layout.service_fragment_my_ekey_first, null, false, component);
  }

  public static ServiceFragmentMyEkeyFirstBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceFragmentMyEkeyFirstBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServiceFragmentMyEkeyFirstBinding)bind(component, view, R.layout.service_fragment_my_ekey_first);
  }
}
