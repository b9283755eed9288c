/*
 * Binds WifiMapActivity's MapView field to the map_view view and clears it on unbind. A second
 * unbind call throws, because the first one nulls target.
 */
package com.talmetec.ui.wifi;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.google.android.gms.maps.MapView;

public class WifiMapActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private WifiMapActivity target;

  @UiThread
  public WifiMapActivity_ViewBinding(WifiMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiMapActivity_ViewBinding(WifiMapActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if map_view is missing or is not a MapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    WifiMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    super.unbind();
  }
}
