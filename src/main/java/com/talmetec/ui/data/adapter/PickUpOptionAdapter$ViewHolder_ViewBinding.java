/*
 * Finds the name, address and radio button views of one pick-up row by resource id and stores them
 * in the holder, then nulls them on unbind. A missing id or a view of another type makes the
 * lookup throw an exception naming the field.
 */
package com.talmetec.ui.data.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class PickUpOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PickUpOptionAdapter.ViewHolder target;

  @UiThread
  public PickUpOptionAdapter$ViewHolder_ViewBinding(PickUpOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.pickUpName = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_name, "field 'pickUpName'", TextView.class);
    target.pickUpAddress = Utils.findRequiredViewAsType(source, R.id.tv_pick_up_address, "field 'pickUpAddress'", TextView.class);
    target.pickUpBtn = Utils.findRequiredViewAsType(source, R.id.rb_pick_up, "field 'pickUpBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickUpOptionAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickUpName = null;
    target.pickUpAddress = null;
    target.pickUpBtn = null;
  }
}
