/*
 * Declares typed handles to the views of the service_fragment_my_ekey_user_info_submit layout and
 * its one bindable value, a CardUserInfoParams. It also provides static factories that inflate
 * that layout, or attach a binding to a view already inflated from it. The concrete subclass
 * stores the params and rewrites the views. Callers reach the two buttons, the four text inputs
 * and the sex and birthday rows through the public final fields once inflate or bind has returned.
 */
package com.talmetec.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.talmetec.service.R;
import com.talmetec.service.model.CardUserInfoParams;

/**
 * The holder's details brought from the one-account app, to be confirmed: the document's area and
 * type (params), its number, the names, sex and birthday; submit, or retry the app.
 */
public abstract class ServiceFragmentMyEkeyUserInfoSubmitBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final EditText etCardId;

  @NonNull
  public final EditText etCnName;

  @NonNull
  public final EditText etEnFirstName;

  @NonNull
  public final EditText etEnLastName;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvSex;

  @Bindable
  protected CardUserInfoParams mParams;

  /**
   * The view arguments must arrive in the order the fields are declared; _localFieldCount tells
   * the base class how many observable fields the subclass tracks.
   */
  protected ServiceFragmentMyEkeyUserInfoSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnNext, TextView btnRetry, EditText etCardId, EditText etCnName, EditText etEnFirstName, EditText etEnLastName, TextView tvBirthday, TextView tvSex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnRetry = btnRetry;
    this.etCardId = etCardId;
    this.etCnName = etCnName;
    this.etEnFirstName = etEnFirstName;
    this.etEnLastName = etEnLastName;
    this.tvBirthday = tvBirthday;
    this.tvSex = tvSex;
  }

  /**
   * Must store the value and schedule a rebind; null is accepted, and the area and type name views
   * are then set to no text.
   */
  public abstract void setParams(@Nullable CardUserInfoParams params);

  @Nullable
  public CardUserInfoParams getParams() {
    return mParams;
  }

  @NonNull
  public static ServiceFragmentMyEkeyUserInfoSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default DataBindingComponent from DataBindingUtil, which is null
    // unless one has been installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentMyEkeyUserInfoSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot works as in LayoutInflater: when true and root is given, the inflated tree is
    // added to root.
    return ViewDataBinding.<ServiceFragmentMyEkeyUserInfoSubmitBinding>inflateInternal(inflater, R.layout.service_fragment_my_ekey_user_info_submit, root, attachToRoot, component);
  }

  @NonNull
  public static ServiceFragmentMyEkeyUserInfoSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServiceFragmentMyEkeyUserInfoSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until the caller
    // adds the view to a container.
    return ViewDataBinding.<ServiceFragmentMyEkeyUserInfoSubmitBinding>inflateInternal(inflater, R.layout.service_fragment_my_ekey_user_info_submit, null, false, component);
  }

  public static ServiceFragmentMyEkeyUserInfoSubmitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServiceFragmentMyEkeyUserInfoSubmitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from this same layout.
    return (ServiceFragmentMyEkeyUserInfoSubmitBinding)bind(component, view, R.layout.service_fragment_my_ekey_user_info_submit);
  }
}
