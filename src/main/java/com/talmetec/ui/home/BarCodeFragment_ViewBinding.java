/*
 * Binds BarCodeFragment's scanner view from the view passed in and clears it on unbind. Unlike the
 * activity bindings, it has no parent binding and no decor view constructor.
 */
package com.talmetec.ui.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.talmetec.R;

public class BarCodeFragment_ViewBinding implements Unbinder {
  private BarCodeFragment target;

  @UiThread
  public BarCodeFragment_ViewBinding(BarCodeFragment target, View source) {
    this.target = target;

    target.qrCodeView = Utils.findRequiredViewAsType(source, R.id.qr_code_view, "field 'qrCodeView'", ZXingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarCodeFragment target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qrCodeView = null;
  }
}
