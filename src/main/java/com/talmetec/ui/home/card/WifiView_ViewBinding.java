/*
 * Connects WifiView's two annotated fields to views found under the given source and routes clicks
 * on both to onWifiViewClicked. unbind undoes this once: it drops the target, clears the fields
 * and removes the listeners, so a later call throws.
 */
package com.talmetec.ui.home.card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.google.android.gms.maps.MapView;

public class WifiView_ViewBinding implements Unbinder {
  private WifiView target;

  private View mapViewClickTarget;

  private View wifiViewClickTarget;

  @UiThread
  public WifiView_ViewBinding(final WifiView target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when no view with
    // this id exists under source.
    view = Utils.findRequiredView(source, R.id.map_view, "field 'mMapView' and method 'onWifiViewClicked'");
    target.mMapView = Utils.castView(view, R.id.map_view, "field 'mMapView'", MapView.class);
    mapViewClickTarget = view;
    // The debouncing listener ignores further clicks until the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWifiViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wifi, "field 'wifiView' and method 'onWifiViewClicked'");
    target.wifiView = Utils.castView(view, R.id.ll_wifi, "field 'wifiView'", LinearLayout.class);
    wifiViewClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWifiViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind fails at the check above instead of
    // touching the nulled views.
    this.target = null;

    target.mMapView = null;
    target.wifiView = null;

    mapViewClickTarget.setOnClickListener(null);
    mapViewClickTarget = null;
    wifiViewClickTarget.setOnClickListener(null);
    wifiViewClickTarget = null;
  }
}
