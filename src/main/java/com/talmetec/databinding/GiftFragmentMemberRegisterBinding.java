/*
 * Declares the views and the one bindable request object of the member registration layout, plus
 * static helpers that inflate or bind it through DataBindingUtil. The constructor only stores the
 * views it is handed. setData is abstract, so storing mData and refreshing the views is left to a
 * subclass.
 */
package com.talmetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talmetec.R;
import com.talmetec.model.json.RegisterMemberInfoReqBean;
import com.rey.material.widget.CheckBox;

public abstract class GiftFragmentMemberRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final EditText etPw;

  @NonNull
  public final AppCompatSpinner spMobile;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  /**
   * Read through getData; it changes only through setData as a subclass implements it.
   */
  @Bindable
  protected RegisterMemberInfoReqBean mData;

  protected GiftFragmentMemberRegisterBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, CheckBox checkbox, EditText etContact,
      AppCompatEditText etName, EditText etPw, AppCompatSpinner spMobile,
      LayoutTitleBarBinding titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.checkbox = checkbox;
    this.etContact = etContact;
    this.etName = etName;
    this.etPw = etPw;
    this.spMobile = spMobile;
    this.titleBar = titleBar;
    // Only titleBar is an included layout, so it alone is registered as contained; the other
    // fields are plain views.
    setContainedBinding(this.titleBar);
  }

  public abstract void setData(@Nullable RegisterMemberInfoReqBean Data);

  @Nullable
  public RegisterMemberInfoReqBean getData() {
    return mData;
  }

  @NonNull
  public static GiftFragmentMemberRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftFragmentMemberRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Attaches the inflated layout to root only when attachToRoot is true.
    return DataBindingUtil.<GiftFragmentMemberRegisterBinding>inflate(inflater, R.layout.gift_fragment_member_register, root, attachToRoot, component);
  }

  @NonNull
  public static GiftFragmentMemberRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GiftFragmentMemberRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and never attaches the result; the caller adds the root view itself.
    return DataBindingUtil.<GiftFragmentMemberRegisterBinding>inflate(inflater, R.layout.gift_fragment_member_register, null, false, component);
  }

  public static GiftFragmentMemberRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GiftFragmentMemberRegisterBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast assumes the view came from gift_fragment_member_register.
    return (GiftFragmentMemberRegisterBinding)bind(component, view, R.layout.gift_fragment_member_register);
  }
}
