/*
 * Binds the offer row holder's checkbox, extra-input EditText and detail TextView from the item
 * view by id. unbind clears all three fields. Each lookup is required, so a layout missing any of
 * these ids, or with a view of another type, fails when the holder is created.
 */
package com.talmetec.ui.service.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.rey.material.widget.CheckBox;

public class ApplyOnlineAdapter$ApplyOnlineViewHolder_ViewBinding implements Unbinder {
  private ApplyOnlineAdapter.ApplyOnlineViewHolder target;

  @UiThread
  public ApplyOnlineAdapter$ApplyOnlineViewHolder_ViewBinding(ApplyOnlineAdapter.ApplyOnlineViewHolder target,
      View source) {
    this.target = target;

    // The checkbox is the rey material CheckBox, not the platform widget, so the view with this id
    // must be of that class.
    target.cbItem = Utils.findRequiredViewAsType(source, R.id.cb_apply_item, "field 'cbItem'", CheckBox.class);
    target.extraInfo = Utils.findRequiredViewAsType(source, R.id.et_apply_extra, "field 'extraInfo'", EditText.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.tv_item_detail, "field 'detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyOnlineAdapter.ApplyOnlineViewHolder target = this.target;
    // After the first unbind, target is null and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbItem = null;
    target.extraInfo = null;
    target.detail = null;
  }
}
