/*
 * Looks up the two text views of a location row by id in the row's view and stores them in the
 * holder's fields, then nulls them again on unbind.
 */
package com.talmetec.ui.wifi.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class LocationSelectAdapter$CommonListViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private LocationSelectAdapter.CommonListViewHolder target;

  @UiThread
  public LocationSelectAdapter$CommonListViewHolder_ViewBinding(LocationSelectAdapter.CommonListViewHolder target,
      View source) {
    this.target = target;

    // Throws if no view with this id exists or it is not a TextView; the quoted text only feeds
    // the error message.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'itemName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_item_info, "field 'address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationSelectAdapter.CommonListViewHolder target = this.target;
    // A second call to unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.address = null;
  }
}
