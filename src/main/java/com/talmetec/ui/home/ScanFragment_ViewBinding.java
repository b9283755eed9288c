/*
 * Looks up the four views ScanFragment uses in the inflated fragment layout and assigns them to
 * its fields, failing with the quoted field name if any id is missing. Unlike the activity
 * bindings there is no parent binding, so unbind only clears these four fields and throws on a
 * second call.
 */
package com.talmetec.ui.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ScanFragment_ViewBinding implements Unbinder {
  private ScanFragment target;

  @UiThread
  public ScanFragment_ViewBinding(ScanFragment target, View source) {
    this.target = target;

    target.rg_scan = Utils.findRequiredViewAsType(source, R.id.rg_scan, "field 'rg_scan'", RadioGroup.class);
    target.rb_qrcode = Utils.findRequiredViewAsType(source, R.id.rb_qrcode, "field 'rb_qrcode'", RadioButton.class);
    target.rb_ar = Utils.findRequiredViewAsType(source, R.id.rb_ar, "field 'rb_ar'", RadioButton.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
  }

  /**
   * Marked CallSuper, so a subclass overriding unbind must call this to clear the fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_scan = null;
    target.rb_qrcode = null;
    target.rb_ar = null;
    target.tvBack = null;
  }
}
