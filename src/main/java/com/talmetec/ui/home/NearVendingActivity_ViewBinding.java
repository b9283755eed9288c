/*
 * Binds the map view of a NearVendingActivity, on top of the views its parent binding class binds,
 * and clears that field again on unbind. The one-argument constructor searches from the window's
 * decor view, so the activity's content view must already be set.
 */
package com.talmetec.ui.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.google.android.gms.maps.MapView;

public class NearVendingActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private NearVendingActivity target;

  @UiThread
  public NearVendingActivity_ViewBinding(NearVendingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearVendingActivity_ViewBinding(NearVendingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    NearVendingActivity target = this.target;
    // A second unbind throws here, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;

    super.unbind();
  }
}
