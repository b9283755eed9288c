/*
 * Fills the icon and name fields of an AppLibraryAdapter.AppStoreViewHolder from its item view by
 * id and type, and clears them on unbind. A missing or mistyped view makes the constructor fail
 * with a message naming the field.
 */
package com.talmetec.ui.discover.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class AppLibraryAdapter$AppStoreViewHolder_ViewBinding implements Unbinder {
  private AppLibraryAdapter.AppStoreViewHolder target;

  @UiThread
  public AppLibraryAdapter$AppStoreViewHolder_ViewBinding(AppLibraryAdapter.AppStoreViewHolder target,
      View source) {
    this.target = target;

    target.appsIcon = Utils.findRequiredViewAsType(source, R.id.iv_apps_icon, "field 'appsIcon'", AppCompatImageView.class);
    target.appsName = Utils.findRequiredViewAsType(source, R.id.tv_apps_name, "field 'appsName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppLibraryAdapter.AppStoreViewHolder target = this.target;
    // A null target means unbind already ran, and repeating it is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appsIcon = null;
    target.appsName = null;
  }
}
