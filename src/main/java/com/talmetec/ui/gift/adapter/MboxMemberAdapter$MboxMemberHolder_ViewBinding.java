/*
 * Binds the member row's TextView into MboxMemberAdapter.MboxMemberHolder.tv_member when
 * constructed and clears it in unbind.
 */
package com.talmetec.ui.gift.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class MboxMemberAdapter$MboxMemberHolder_ViewBinding implements Unbinder {
  private MboxMemberAdapter.MboxMemberHolder target;

  @UiThread
  public MboxMemberAdapter$MboxMemberHolder_ViewBinding(MboxMemberAdapter.MboxMemberHolder target,
      View source) {
    this.target = target;

    // Throws at construction if the row layout has no tv_member view.
    target.tv_member = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'tv_member'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MboxMemberAdapter.MboxMemberHolder target = this.target;
    // Nulling target first makes unbind one-shot: any second call finds null here and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_member = null;
  }
}
