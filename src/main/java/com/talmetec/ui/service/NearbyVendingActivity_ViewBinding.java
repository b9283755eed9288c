/*
 * Connects NearbyVendingActivity's map view to the view found under a root view, and clears it
 * again on unbind.
 */
package com.talmetec.ui.service;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.google.android.gms.maps.MapView;

public class NearbyVendingActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private NearbyVendingActivity target;

  @UiThread
  public NearbyVendingActivity_ViewBinding(NearbyVendingActivity target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyVendingActivity_ViewBinding(NearbyVendingActivity target, View source) {
    super(target, source);

    this.target = target;

    // A map view that is missing or of the wrong type fails with an error naming mMapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    NearbyVendingActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    super.unbind();
  }
}
