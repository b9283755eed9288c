/*
 * Looks up the image and name views of a DiscoverAppStoreAdapter.DiscoverViewHolder in its item
 * view and stores them in the holder, then nulls them on unbind. The same ids and field names
 * appear in DiscoverAdapter's holder binding because both adapters inflate item_app_store.
 */
package com.talmetec.ui.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class DiscoverAppStoreAdapter$DiscoverViewHolder_ViewBinding implements Unbinder {
  private DiscoverAppStoreAdapter.DiscoverViewHolder target;

  @UiThread
  public DiscoverAppStoreAdapter$DiscoverViewHolder_ViewBinding(
      DiscoverAppStoreAdapter.DiscoverViewHolder target, View source) {
    this.target = target;

    target.saleImage = Utils.findRequiredViewAsType(source, R.id.saleImage, "field 'saleImage'", ImageView.class);
    target.saleName = Utils.findRequiredViewAsType(source, R.id.saleName, "field 'saleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverAppStoreAdapter.DiscoverViewHolder target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saleImage = null;
    target.saleName = null;
  }
}
