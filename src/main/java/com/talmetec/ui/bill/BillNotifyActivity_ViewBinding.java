/*
 * Binds the accounts RecyclerView of BillNotifyActivity from a source view, by default the
 * window's decor view. unbind clears the field, can run only once and throws IllegalStateException
 * on a second call.
 */
package com.talmetec.ui.bill;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class BillNotifyActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private BillNotifyActivity target;

  @UiThread
  public BillNotifyActivity_ViewBinding(BillNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillNotifyActivity_ViewBinding(BillNotifyActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails with the quoted field name if the view is missing or is not a RecyclerView.
    target.accounts = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'accounts'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BillNotifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accounts = null;

    super.unbind();
  }
}
