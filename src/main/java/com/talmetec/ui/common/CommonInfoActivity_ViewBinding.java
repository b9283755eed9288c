/*
 * Fills CommonInfoActivity's info TextView from the tv_info id after the parent binding has run,
 * and clears it in unbind before the parent's cleanup. The one-argument constructor searches the
 * activity's decor view. A missing or mistyped view makes construction throw, and a second unbind
 * throws too.
 */
package com.talmetec.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;

public class CommonInfoActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CommonInfoActivity target;

  @UiThread
  public CommonInfoActivity_ViewBinding(CommonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonInfoActivity_ViewBinding(CommonInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info = null;

    super.unbind();
  }
}
