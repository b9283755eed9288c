/*
 * Declares the typed binding for activity_ticket_service: three LinearLayout fields, plus appbar,
 * a nested LayoutTitleBarBinding for the included title-bar layout. The layout has no bindable
 * variables. The static inflate and bind factories get an instance through ViewDataBinding with
 * the activity_ticket_service layout id. The plain overloads pass DataBindingUtil's default
 * component.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public abstract class ActivityTicketServiceBinding extends ViewDataBinding {
  /**
   * A binding object rather than a view. The included title bar is bound by its own binding, and
   * its views are reached through this field's members.
   */
  @NonNull
  public final LayoutTitleBarBinding appbar;

  @NonNull
  public final LinearLayout llGetTicket;

  @NonNull
  public final LinearLayout llMyTicket;

  @NonNull
  public final LinearLayout llTicketStatus;

  /**
   * The subclass passes 1 as the local field count, for the one slot it uses to observe appbar.
   */
  protected ActivityTicketServiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutTitleBarBinding appbar, LinearLayout llGetTicket, LinearLayout llMyTicket,
      LinearLayout llTicketStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.llGetTicket = llGetTicket;
    this.llMyTicket = llMyTicket;
    this.llTicketStatus = llTicketStatus;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityTicketServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTicketServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketServiceBinding>inflateInternal(inflater, R.layout.activity_ticket_service, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTicketServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTicketServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTicketServiceBinding>inflateInternal(inflater, R.layout.activity_ticket_service, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_ticket_service, using the default
   * component.
   */
  public static ActivityTicketServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTicketServiceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTicketServiceBinding)bind(component, view, R.layout.activity_ticket_service);
  }
}
