/*
 * Fills CommonMapActivity's mMapView from the map_view id and nulls it in unbind, so the activity
 * checks that field for null before each MapView lifecycle call. The one-argument constructor
 * searches the activity's own decor view, and a second unbind throws.
 */
package com.talmetec.ui.common;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.google.android.gms.maps.MapView;

public class CommonMapActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CommonMapActivity target;

  @UiThread
  public CommonMapActivity_ViewBinding(CommonMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonMapActivity_ViewBinding(CommonMapActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    CommonMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    super.unbind();
  }
}
