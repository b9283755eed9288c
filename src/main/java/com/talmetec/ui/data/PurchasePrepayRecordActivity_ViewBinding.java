/*
 * Binds PurchasePrepayRecordActivity's purchaseRecord field to the rv_service_list view under a
 * root view. The one-argument constructor uses the window's decor view as that root, and unbind
 * clears the field, throwing if it is called again.
 */
package com.talmetec.ui.data;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class PurchasePrepayRecordActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private PurchasePrepayRecordActivity target;

  @UiThread
  public PurchasePrepayRecordActivity_ViewBinding(PurchasePrepayRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchasePrepayRecordActivity_ViewBinding(PurchasePrepayRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails at bind time if rv_service_list is missing or is not a RecyclerView.
    target.purchaseRecord = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'purchaseRecord'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PurchasePrepayRecordActivity target = this.target;
    // A null target means unbind has already run, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.purchaseRecord = null;

    super.unbind();
  }
}
