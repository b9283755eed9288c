/*
 * Exposes typed handles to the views of the activity_contact_info layout: a code button, a submit
 * button, five text fields, two radio buttons and a spinner. It also holds one bindable Boolean,
 * isShowCode, whose setter is left to a subclass that turns it into view updates. The static
 * inflate and bind overloads all resolve to DataBindingUtil or ViewDataBinding calls with this
 * layout's id, and the overloads without a DataBindingComponent pass the default component. The
 * constructor only stores the views it is given, so any subclass must locate them first.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;

/**
 * Abstract so a subclass supplies the view mapping and the setIsShowCode logic; callers obtain
 * instances through inflate or bind.
 */
public abstract class ActivityContactInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCode;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFacebook;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etVCode;

  @NonNull
  public final EditText etWechat;

  @NonNull
  public final RadioButton rbChinese;

  @NonNull
  public final RadioButton rbEnglish;

  @NonNull
  public final AppCompatSpinner spInternetAccount;

  @Bindable
  protected Boolean mIsShowCode;

  protected ActivityContactInfoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnCode, Button btnSubmit, EditText etEmail,
      EditText etFacebook, EditText etMobile, EditText etVCode, EditText etWechat,
      RadioButton rbChinese, RadioButton rbEnglish, AppCompatSpinner spInternetAccount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.btnSubmit = btnSubmit;
    this.etEmail = etEmail;
    this.etFacebook = etFacebook;
    this.etMobile = etMobile;
    this.etVCode = etVCode;
    this.etWechat = etWechat;
    this.rbChinese = rbChinese;
    this.rbEnglish = rbEnglish;
    this.spInternetAccount = spInternetAccount;
  }

  /**
   * Implementations must store the value and schedule a rebind for the change to reach the views.
   */
  public abstract void setIsShowCode(@Nullable Boolean IsShowCode);

  @Nullable
  public Boolean getIsShowCode() {
    return mIsShowCode;
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one was set on
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is needed because the call is typed by a generic parameter; a layout whose binding
    // is another class would fail here.
    return (ActivityContactInfoBinding)DataBindingUtil.<ActivityContactInfoBinding>inflate(inflater, R.layout.activity_contact_info, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null root and attachToRoot false means the caller must add the returned root view to a
    // parent itself.
    return (ActivityContactInfoBinding)DataBindingUtil.<ActivityContactInfoBinding>inflate(inflater, R.layout.activity_contact_info, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from activity_contact_info; the view must come from that layout
   * for the binding to match.
   */
  public static ActivityContactInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityContactInfoBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Passing the layout id lets the library pick the binding class registered for this layout.
    return (ActivityContactInfoBinding)bind(bindingComponent, view, R.layout.activity_contact_info);
  }
}
