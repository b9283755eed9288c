/*
 * Assigns BarCodeActivity2's frame container, scan-mode radio group and its two buttons from the
 * layout, and nulls them on unbind. The title bar parent binding runs first when binding and last
 * when unbinding.
 */
package com.talmetec.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class BarCodeActivity2_ViewBinding extends CommonTitleActivity_ViewBinding {
  private BarCodeActivity2 target;

  @UiThread
  public BarCodeActivity2_ViewBinding(BarCodeActivity2 target) {
    // The single-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarCodeActivity2_ViewBinding(BarCodeActivity2 target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view there has another type.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.rg_scan = Utils.findRequiredViewAsType(source, R.id.rg_scan, "field 'rg_scan'", RadioGroup.class);
    target.rb_qrcode = Utils.findRequiredViewAsType(source, R.id.rb_qrcode, "field 'rb_qrcode'", RadioButton.class);
    target.rb_ar = Utils.findRequiredViewAsType(source, R.id.rb_ar, "field 'rb_ar'", RadioButton.class);
  }

  @Override
  public void unbind() {
    BarCodeActivity2 target = this.target;
    // A second unbind call throws rather than doing nothing, because target was cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.rg_scan = null;
    target.rb_qrcode = null;
    target.rb_ar = null;

    super.unbind();
  }
}
