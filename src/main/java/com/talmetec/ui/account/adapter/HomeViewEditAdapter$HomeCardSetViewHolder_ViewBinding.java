/*
 * Finds the name, description and switch views of a home-card row, stores them in the holder's
 * fields and nulls them in unbind. No listeners are installed here, because the adapter sets the
 * switch listener on each bind.
 */
package com.talmetec.ui.account.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.kyleduo.switchbutton.SwitchButton;

public class HomeViewEditAdapter$HomeCardSetViewHolder_ViewBinding implements Unbinder {
  private HomeViewEditAdapter.HomeCardSetViewHolder target;

  @UiThread
  public HomeViewEditAdapter$HomeCardSetViewHolder_ViewBinding(
      HomeViewEditAdapter.HomeCardSetViewHolder target, View source) {
    this.target = target;

    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'itemName'", TextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.tv_item_description, "field 'itemDescription'", TextView.class);
    // The cast is checked, so a layout whose sb_enable view is not a SwitchButton fails here.
    target.toggleBtn = Utils.findRequiredViewAsType(source, R.id.sb_enable, "field 'toggleBtn'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeViewEditAdapter.HomeCardSetViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemDescription = null;
    target.toggleBtn = null;
  }
}
