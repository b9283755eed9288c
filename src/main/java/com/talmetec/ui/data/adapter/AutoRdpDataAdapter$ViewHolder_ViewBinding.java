/*
 * Fills an AutoRdpDataAdapter.ViewHolder with the barring name, content and applying TextViews and
 * the SwitchButton toggle of its row, and clears them again. Each lookup is by id within the
 * source view and fails, naming the field, if the view is absent or of a different type. unbind
 * nulls the target before clearing, so it can succeed only once.
 */
package com.talmetec.ui.data.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AutoRdpDataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AutoRdpDataAdapter.ViewHolder target;

  @UiThread
  public AutoRdpDataAdapter$ViewHolder_ViewBinding(AutoRdpDataAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.barringName = Utils.findRequiredViewAsType(source, R.id.item_tv_mobile_data_barring_name, "field 'barringName'", TextView.class);
    target.barringContent = Utils.findRequiredViewAsType(source, R.id.item_tv_mobile_data_barring_content, "field 'barringContent'", TextView.class);
    target.barringApplying = Utils.findRequiredViewAsType(source, R.id.item_tv_mobile_data_barring_applying, "field 'barringApplying'", TextView.class);
    target.barringStatus = Utils.findRequiredViewAsType(source, R.id.item_tv_mobile_data_barring_status, "field 'barringStatus'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoRdpDataAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target already null, a second unbind throws at the check above.
    this.target = null;

    target.barringName = null;
    target.barringContent = null;
    target.barringApplying = null;
    target.barringStatus = null;
  }
}
