/*
 * Declares the typed binding for the activity_lcs_alert layout and holds its two LinearLayouts and
 * two TextViews as final fields. It has no bindable variables. The static inflate and bind
 * factories get an instance through ViewDataBinding with the activity_lcs_alert layout id. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public abstract class ActivityLcsAlertBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout flContent;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvMsg;

  /**
   * Only the subclass calls this, after it has located each view. It passes a local field count of
   * 0.
   */
  protected ActivityLcsAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout flContent, LinearLayout rlContent, TextView tvConfirm, TextView tvMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContent = flContent;
    this.rlContent = rlContent;
    this.tvConfirm = tvConfirm;
    this.tvMsg = tvMsg;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  @NonNull
  public static ActivityLcsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLcsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLcsAlertBinding>inflateInternal(inflater, R.layout.activity_lcs_alert, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent view, so no container supplies layout parameters.
   */
  @NonNull
  public static ActivityLcsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLcsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLcsAlertBinding>inflateInternal(inflater, R.layout.activity_lcs_alert, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_lcs_alert.
   */
  public static ActivityLcsAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLcsAlertBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLcsAlertBinding)bind(component, view, R.layout.activity_lcs_alert);
  }
}
