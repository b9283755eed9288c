/*
 * Fills CommonBaseMapActivity's mMapView from the map_view id after the parent binding has run,
 * and clears it in unbind. findRequiredViewAsType fails with an error naming mMapView if the
 * layout lacks that id or the view there is not a MapView.
 */
package com.talmetec.ui.common;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.google.android.gms.maps.MapView;

public class CommonBaseMapActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CommonBaseMapActivity target;

  @UiThread
  public CommonBaseMapActivity_ViewBinding(CommonBaseMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonBaseMapActivity_ViewBinding(CommonBaseMapActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    CommonBaseMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    super.unbind();
  }
}
