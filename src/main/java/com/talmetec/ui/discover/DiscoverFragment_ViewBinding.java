/*
 * Binds and unbinds the three annotated view fields of a DiscoverFragment. The constructor looks
 * each one up in the inflated source view by id and casts it, and unbind clears them.
 * findRequiredViewAsType fails with an error naming the quoted field when an id is missing or has
 * the wrong type.
 */
package com.talmetec.ui.discover;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  @UiThread
  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.appStores = Utils.findRequiredViewAsType(source, R.id.rv_app_store, "field 'appStores'", RecyclerView.class);
    target.partnerApply = Utils.findRequiredViewAsType(source, R.id.rv_partner_apply, "field 'partnerApply'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.im, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appStores = null;
    target.partnerApply = null;
    target.imageView = null;
  }
}
