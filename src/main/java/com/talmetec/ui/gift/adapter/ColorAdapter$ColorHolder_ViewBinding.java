/*
 * Binds the single CheckBox of a colour option row to the holder's tv_color field and clears it on
 * unbind. The lookup throws if the layout lacks tv_color or it is not a CheckBox. unbind throws if
 * it is called a second time.
 */
package com.talmetec.ui.gift.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ColorAdapter$ColorHolder_ViewBinding implements Unbinder {
  private ColorAdapter.ColorHolder target;

  @UiThread
  public ColorAdapter$ColorHolder_ViewBinding(ColorAdapter.ColorHolder target, View source) {
    this.target = target;

    target.tv_color = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_color'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorAdapter.ColorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_color = null;
  }
}
