/*
 * Assigns NearbyWifiFragment's map view and three number-picker fields from views found by id
 * under the given root, and nulls them again in unbind. The required lookups throw if an id is
 * missing, so the fields are non-null after construction.
 */
package com.talmetec.ui.wifi;

import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.google.android.gms.maps.MapView;

public class NearbyWifiFragment_ViewBinding implements Unbinder {
  private NearbyWifiFragment target;

  @UiThread
  public NearbyWifiFragment_ViewBinding(NearbyWifiFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.distanceH = Utils.findRequiredViewAsType(source, R.id.np_distance_h, "field 'distanceH'", NumberPicker.class);
    target.distanceT = Utils.findRequiredViewAsType(source, R.id.np_distance_t, "field 'distanceT'", NumberPicker.class);
    target.distanceS = Utils.findRequiredViewAsType(source, R.id.np_distance_s, "field 'distanceS'", NumberPicker.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyWifiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.distanceH = null;
    target.distanceT = null;
    target.distanceS = null;
  }
}
