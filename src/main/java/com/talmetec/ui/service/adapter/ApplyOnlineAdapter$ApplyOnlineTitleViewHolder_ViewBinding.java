/*
 * Binds the title row holder's titleView to the item_apply_online_tv view, and clears it on
 * unbind. A missing view of that id, or a view of another type, makes the constructor fail instead
 * of leaving the field null.
 */
package com.talmetec.ui.service.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ApplyOnlineAdapter$ApplyOnlineTitleViewHolder_ViewBinding implements Unbinder {
  private ApplyOnlineAdapter.ApplyOnlineTitleViewHolder target;

  @UiThread
  public ApplyOnlineAdapter$ApplyOnlineTitleViewHolder_ViewBinding(ApplyOnlineAdapter.ApplyOnlineTitleViewHolder target,
      View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.item_apply_online_tv, "field 'titleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyOnlineAdapter.ApplyOnlineTitleViewHolder target = this.target;
    // Guards against a second unbind: the first call nulls target, and the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
  }
}
