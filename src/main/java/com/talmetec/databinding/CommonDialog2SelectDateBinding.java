/*
 * Abstract data-binding class for the common_dialog2_select_date layout. The inflate and bind
 * factories hand the layout id to the data-binding runtime, which builds the concrete subclass and
 * passes the views it found into the protected constructor. Callers then reach the sheet's views
 * through the public final fields, set once there.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;
import com.talmetec.widget.SelectDatePicker;

/**
 * Base type for the start/end date picker sheet: the two date tabs with their texts, the line
 * under the chosen tab, the two pickers and the cancel and confirm texts.
 */
public abstract class CommonDialog2SelectDateBinding extends ViewDataBinding {
  /**
   * The layout's root, the outermost container of the sheet.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * One picker per date; the field names, not their places in the layout, tell the two apart.
   */
  @NonNull
  public final SelectDatePicker dpEnd;

  @NonNull
  public final SelectDatePicker dpStart;

  @NonNull
  public final View lineFlag;

  @NonNull
  public final LinearLayout llEndDate;

  @NonNull
  public final LinearLayout llStartDate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  /**
   * The views arrive in this parameter order, which differs from the order of the id slots in the
   * implementation.
   */
  protected CommonDialog2SelectDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, SelectDatePicker dpEnd, SelectDatePicker dpStart, View lineFlag,
      LinearLayout llEndDate, LinearLayout llStartDate, TextView tvCancel, TextView tvConfirm,
      TextView tvEndDate, TextView tvStartDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.dpEnd = dpEnd;
    this.dpStart = dpStart;
    this.lineFlag = lineFlag;
    this.llEndDate = llEndDate;
    this.llStartDate = llStartDate;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
  }

  /**
   * Uses the default component set through DataBindingUtil, if any.
   */
  @NonNull
  public static CommonDialog2SelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialog2SelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates common_dialog2_select_date and returns the binding that the runtime
    // maps to that layout.
    return ViewDataBinding.<CommonDialog2SelectDateBinding>inflateInternal(inflater, R.layout.common_dialog2_select_date, root, attachToRoot, component);
  }

  @NonNull
  public static CommonDialog2SelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonDialog2SelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return ViewDataBinding.<CommonDialog2SelectDateBinding>inflateInternal(inflater, R.layout.common_dialog2_select_date, null, false, component);
  }

  public static CommonDialog2SelectDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonDialog2SelectDateBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonDialog2SelectDateBinding)bind(component, view, R.layout.common_dialog2_select_date);
  }
}
