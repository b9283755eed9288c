/*
 * Binds the title text and nested store list of a DiscoverItemAdapter.DiscoverViewHolder from its
 * item view by id, and clears both on unbind. A view that is missing or of another type makes the
 * constructor fail with a message naming the field.
 */
package com.talmetec.ui.discover.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class DiscoverItemAdapter$DiscoverViewHolder_ViewBinding implements Unbinder {
  private DiscoverItemAdapter.DiscoverViewHolder target;

  @UiThread
  public DiscoverItemAdapter$DiscoverViewHolder_ViewBinding(
      DiscoverItemAdapter.DiscoverViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverItemAdapter.DiscoverViewHolder target = this.target;
    // Guards against a second unbind by throwing once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_list = null;
  }
}
