/*
 * Binds the single header text view of an AppsListAdapter header row to its holder's appHeader
 * field and clears it again on unbind; unbinding twice throws IllegalStateException.
 */
package com.talmetec.ui.apps.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class AppsListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private AppsListAdapter.HeaderViewHolder target;

  @UiThread
  public AppsListAdapter$HeaderViewHolder_ViewBinding(AppsListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.appHeader = Utils.findRequiredViewAsType(source, R.id.tv_app_header, "field 'appHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppsListAdapter.HeaderViewHolder target = this.target;
    // target is nulled on the first unbind, so this check turns a repeat call into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appHeader = null;
  }
}
