/*
 * Binds TermActivity's termView to tv_term, found in the given root or in the window's decor view.
 * unbind clears the field and then the base bindings, and a second unbind throws.
 */
package com.talmetec.ui.account;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class TermActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private TermActivity target;

  @UiThread
  public TermActivity_ViewBinding(TermActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TermActivity_ViewBinding(TermActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if tv_term is missing or is not a TextView.
    target.termView = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'termView'", TextView.class);
  }

  @Override
  public void unbind() {
    TermActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.termView = null;

    super.unbind();
  }
}
