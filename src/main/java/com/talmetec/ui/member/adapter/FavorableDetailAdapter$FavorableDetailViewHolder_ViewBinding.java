/*
 * Binds the single name TextView of a FavorableDetailAdapter row to its holder's textView field,
 * and clears that field again on unbind, which may be called only once.
 */
package com.talmetec.ui.member.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class FavorableDetailAdapter$FavorableDetailViewHolder_ViewBinding implements Unbinder {
  private FavorableDetailAdapter.FavorableDetailViewHolder target;

  @UiThread
  public FavorableDetailAdapter$FavorableDetailViewHolder_ViewBinding(
      FavorableDetailAdapter.FavorableDetailViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks tv_item_name or if that view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavorableDetailAdapter.FavorableDetailViewHolder target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
