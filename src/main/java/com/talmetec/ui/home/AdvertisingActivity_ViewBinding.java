/*
 * Wires AdvertisingActivity's WebView field to the view with id wv_fixed_ad and clears it again.
 * The parent binding handles the title bar views, so the constructor and unbind both delegate to
 * it.
 */
package com.talmetec.ui.home;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class AdvertisingActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private AdvertisingActivity target;

  @UiThread
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks this id or the view there is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_fixed_ad, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AdvertisingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
