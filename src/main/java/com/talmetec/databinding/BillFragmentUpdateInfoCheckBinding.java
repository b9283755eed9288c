/*
 * Holds typed references to the views of the bill_fragment_update_info_check layout: a title-bar
 * sub-binding, a submit button, two text inputs, a spinner, a hint and several containers. Callers
 * get an instance by inflating the layout with one of the static inflate overloads, or by wrapping
 * a view that is already inflated with bind. Either way a subclass constructor fills the final
 * fields. Overloads that take no component argument forward to their component-taking twin,
 * passing DataBindingUtil's default component.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

public abstract class BillFragmentUpdateInfoCheckBinding extends ViewDataBinding {

  @NonNull public final LayoutTitleBarBinding appBar;

  @NonNull public final Button btnSubmit;

  @NonNull public final EditText etId4;

  @NonNull public final EditText etServiceNo;

  @NonNull public final FrameLayout flSp;

  @NonNull public final FrameLayout llContactMobile;

  @NonNull public final LinearLayout llServiceNo;

  @NonNull public final AppCompatSpinner spMobileAccount;

  @NonNull public final TextView tvHint;

  /**
   * Only subclasses can call this. Each view argument goes straight into the same-named final
   * field, so the caller must pass the views in exactly this order.
   */
  protected BillFragmentUpdateInfoCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleBarBinding appBar, Button btnSubmit, EditText etId4,
      EditText etServiceNo, FrameLayout flSp, FrameLayout llContactMobile,
      LinearLayout llServiceNo, AppCompatSpinner spMobileAccount, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnSubmit = btnSubmit;
    this.etId4 = etId4;
    this.etServiceNo = etServiceNo;
    this.flSp = flSp;
    this.llContactMobile = llContactMobile;
    this.llServiceNo = llServiceNo;
    this.spMobileAccount = spMobileAccount;
    this.tvHint = tvHint;
  }

  /**
   * As with LayoutInflater, root supplies layout parameters for the inflated root view, and it
   * becomes that view's parent when attachToRoot is true.
   */
  @NonNull
  public static BillFragmentUpdateInfoCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillFragmentUpdateInfoCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BillFragmentUpdateInfoCheckBinding>inflateInternal(inflater, R.layout.bill_fragment_update_info_check, root, attachToRoot, component);
  }

  @NonNull
  public static BillFragmentUpdateInfoCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the two-argument form passes a null parent and attachToRoot false, so the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillFragmentUpdateInfoCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BillFragmentUpdateInfoCheckBinding>inflateInternal(inflater, R.layout.bill_fragment_update_info_check, null, false, component);
  }

  public static BillFragmentUpdateInfoCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillFragmentUpdateInfoCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of a bill_fragment_update_info_check inflation, since the
    // lookup is keyed by that layout id.
    return (BillFragmentUpdateInfoCheckBinding)bind(component, view, R.layout.bill_fragment_update_info_check);
  }
}
