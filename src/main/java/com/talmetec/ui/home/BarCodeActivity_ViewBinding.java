/*
 * Binds BarCodeActivity's scanner view field from the layout and clears it on unbind, chaining to
 * the title bar parent binding.
 */
package com.talmetec.ui.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class BarCodeActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private BarCodeActivity target;

  @UiThread
  public BarCodeActivity_ViewBinding(BarCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarCodeActivity_ViewBinding(BarCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view there is not a ZXingView.
    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", ZXingView.class);
  }

  @Override
  public void unbind() {
    BarCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's onDestroy releases the scanner before calling unbind, since the field is null
    // after this line.
    target.qrCodeView = null;

    super.unbind();
  }
}
