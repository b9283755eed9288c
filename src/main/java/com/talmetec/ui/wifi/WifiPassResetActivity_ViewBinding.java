/*
 * Looks up the two input fields of WifiPassResetActivity and routes the submit button to
 * onWifiSubmit through a debounced click listener, so quick repeated taps submit once. unbind
 * reverses this: it nulls the fields, detaches the listener and then releases the parent binding.
 */
package com.talmetec.ui.wifi;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class WifiPassResetActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WifiPassResetActivity target;

  /**
   * Held only so unbind can detach the submit listener.
   */
  private View view7f0800bd;

  @UiThread
  public WifiPassResetActivity_ViewBinding(WifiPassResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiPassResetActivity_ViewBinding(final WifiPassResetActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Both lookups throw if the ID is missing or the view is not an EditText.
    target.idNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'idNumber'", EditText.class);
    target.accountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'accountName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_wifi_submit, "method 'onWifiSubmit'");
    view7f0800bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWifiSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    WifiPassResetActivity target = this.target;
    // target is nulled before anything else, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idNumber = null;
    target.accountName = null;

    view7f0800bd.setOnClickListener(null);
    view7f0800bd = null;

    super.unbind();
  }
}
