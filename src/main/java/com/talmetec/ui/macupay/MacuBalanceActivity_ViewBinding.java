/*
 * Connects MacuBalanceActivity's view fields to views in a layout. The constructor looks up five
 * views by id and assigns them to the activity. Lookup fails when a view is absent or of the wrong
 * type. unbind clears those fields and may be called only once.
 */
package com.talmetec.ui.macupay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MacuBalanceActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MacuBalanceActivity target;

  @UiThread
  public MacuBalanceActivity_ViewBinding(MacuBalanceActivity target) {
    // With no source given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MacuBalanceActivity_ViewBinding(MacuBalanceActivity target, View source) {
    // The parent binding runs first so that the base activity's views are bound before this
    // screen's.
    super(target, source);
    this.target = target;

    // The quoted field name is used only in the error raised when the id is missing or the view
    // has another type.
    target.cardNoTxt = Utils.findRequiredViewAsType(source, R.id.tv_mac_card_no, "field 'cardNoTxt'", TextView.class);
    target.balanceTxt = Utils.findRequiredViewAsType(source, R.id.tv_mac_balance, "field 'balanceTxt'", TextView.class);
    target.validDateTxt = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'validDateTxt'", TextView.class);
    target.queryTimeTxt = Utils.findRequiredViewAsType(source, R.id.tv_query_time, "field 'queryTimeTxt'", TextView.class);
    target.macRecords = Utils.findRequiredViewAsType(source, R.id.rv_mac_record, "field 'macRecords'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MacuBalanceActivity target = this.target;
    // A second unbind fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNoTxt = null;
    target.balanceTxt = null;
    target.validDateTxt = null;
    target.queryTimeTxt = null;
    target.macRecords = null;

    // The parent's fields are cleared last, mirroring the constructor order.
    super.unbind();
  }
}
