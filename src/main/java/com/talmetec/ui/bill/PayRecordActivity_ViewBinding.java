/*
 * Binds PayRecordActivity's empty-state view, record list and content container to the views with
 * their ids, after the parent binding has bound the title views, and clears those fields again in
 * unbind. Each lookup is required, so binding must happen after the activity's layout is set.
 */
package com.talmetec.ui.bill;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class PayRecordActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private PayRecordActivity target;

  @UiThread
  public PayRecordActivity_ViewBinding(PayRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRecordActivity_ViewBinding(PayRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.noDataView = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataView'", LinearLayout.class);
    target.payRecords = Utils.findRequiredViewAsType(source, R.id.rv_service_list, "field 'payRecords'", RecyclerView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PayRecordActivity target = this.target;
    // Only one unbind is allowed; the second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.payRecords = null;
    target.contentView = null;

    // The parent's title bindings are cleared after this class's three fields.
    super.unbind();
  }
}
