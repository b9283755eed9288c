/*
 * Wires WifiLoginActivity's view fields and handlers from its layout and clears them again on
 * unbind. The constructor looks up each required view by ID, assigns it to the activity's
 * package-visible fields, and attaches listeners that forward to onShowPassChanged and
 * onWifiLogin. unbind may run only once; it nulls every field, detaches both listeners and then
 * releases the parent binding.
 */
package com.talmetec.ui.wifi;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.rey.material.widget.CheckBox;

public class WifiLoginActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WifiLoginActivity target;

  /**
   * Kept so unbind can remove the checked-change listener from the show-password box.
   */
  private View view7f080048;

  /**
   * Kept so unbind can remove the click listener from the login button.
   */
  private View view7f0800bb;

  @UiThread
  public WifiLoginActivity_ViewBinding(WifiLoginActivity target) {
    // Uses the window's decor view as the search root, so every bound ID must be in the activity's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiLoginActivity_ViewBinding(final WifiLoginActivity target, View source) {
    // The parent binds the shared title views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.settingOne = Utils.findRequiredViewAsType(source, R.id.tv_setting_one, "field 'settingOne'", TextView.class);
    target.settingOneClick = Utils.findRequiredViewAsType(source, R.id.tv_setting_one_click, "field 'settingOneClick'", TextView.class);
    target.settingOneClickSymbol = Utils.findRequiredViewAsType(source, R.id.tv_setting_one_click_symbol, "field 'settingOneClickSymbol'", TextView.class);
    // findRequiredView throws if the ID is absent; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.cb_show_pass, "field 'cb' and method 'onShowPassChanged'");
    target.cb = Utils.castView(view, R.id.cb_show_pass, "field 'cb'", CheckBox.class);
    view7f080048 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onShowPassChanged(p0, p1);
      }
    });
    target.wifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'wifiName'", EditText.class);
    target.wifiPass = Utils.findRequiredViewAsType(source, R.id.et_wifi_pass, "field 'wifiPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_wifi_login, "method 'onWifiLogin'");
    view7f0800bb = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap calls onWifiLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiLogin();
      }
    });
  }

  @Override
  public void unbind() {
    WifiLoginActivity target = this.target;
    // Because target is cleared first, a second unbind call throws instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingOne = null;
    target.settingOneClick = null;
    target.settingOneClickSymbol = null;
    target.cb = null;
    target.wifiName = null;
    target.wifiPass = null;

    ((CompoundButton) view7f080048).setOnCheckedChangeListener(null);
    view7f080048 = null;
    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;

    super.unbind();
  }
}
