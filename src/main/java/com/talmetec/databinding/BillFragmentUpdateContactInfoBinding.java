/*
 * Holds typed references to the views of the contact-info update form. These include the included
 * title bar binding, three spinners, contact and mail inputs, hint and name text, two frame
 * containers and a submit button. There are no bindable variables, so the class only offers typed
 * view lookup. The static inflate and bind entry points create or attach an instance for
 * R.layout.bill_fragment_update_contact_info. The shorter overloads forward to the
 * component-taking ones with DataBindingUtil's default component.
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
import com.talmetec.ui.widget.MySpinner;

public abstract class BillFragmentUpdateContactInfoBinding extends ViewDataBinding {
/**
 * This is the binding of the included title bar, not a plain view. Its own views are reached
 * through it, and the subclass forwards invalidation, lifecycle and execution to it.
 */
@NonNull
  public final LayoutTitleBarBinding appBar;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final FrameLayout flLanguage;

  @NonNull
  public final FrameLayout flSp;

  @NonNull
  public final LinearLayout llContactMobile;

  @NonNull
  public final AppCompatSpinner spAccount;

  @NonNull
  public final AppCompatSpinner spContactMobile;

  @NonNull
  public final MySpinner spLanguage;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvLanguageHint;

  @NonNull
  public final TextView tvName;

  /**
   * The parameters are stored as passed. The subclass casts each one from a fixed slot index in
   * this same order, so reordering either list breaks the casts at runtime with
   * ClassCastException.
   */
  protected BillFragmentUpdateContactInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutTitleBarBinding appBar, Button btnSubmit, EditText etContact,
      EditText etMail, FrameLayout flLanguage, FrameLayout flSp, LinearLayout llContactMobile,
      AppCompatSpinner spAccount, AppCompatSpinner spContactMobile, MySpinner spLanguage,
      TextView tvHint, TextView tvLanguageHint, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnSubmit = btnSubmit;
    this.etContact = etContact;
    this.etMail = etMail;
    this.flLanguage = flLanguage;
    this.flSp = flSp;
    this.llContactMobile = llContactMobile;
    this.spAccount = spAccount;
    this.spContactMobile = spContactMobile;
    this.spLanguage = spLanguage;
    this.tvHint = tvHint;
    this.tvLanguageHint = tvLanguageHint;
    this.tvName = tvName;
  }

  @NonNull
  public static BillFragmentUpdateContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form ends in the component overload below, so all inflation shares the
    // same helper call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillFragmentUpdateContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the library helper with this layout's fixed id, passing root and attachToRoot
    // through unchanged.
    return ViewDataBinding.<BillFragmentUpdateContactInfoBinding>inflateInternal(inflater, R.layout.bill_fragment_update_contact_info,
      root, attachToRoot, component);
  }

  @NonNull
  public static BillFragmentUpdateContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BillFragmentUpdateContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<BillFragmentUpdateContactInfoBinding>inflateInternal(inflater, R.layout.bill_fragment_update_contact_info,
      null, false, component);
  }

  public static BillFragmentUpdateContactInfoBinding bind(@NonNull View view) {
    // Uses the default component, then resolves the binding by this layout's id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BillFragmentUpdateContactInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from bill_fragment_update_contact_info.
    return (BillFragmentUpdateContactInfoBinding)bind(component, view, R.layout.bill_fragment_update_contact_info);
  }
}
