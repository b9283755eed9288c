/*
 * Binds the remain-data activity's valid-date text, month-cost text and usage grid from the layout
 * into its fields. unbind nulls them before releasing the parent binding, and a second unbind
 * throws IllegalStateException.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class CheckRemainDataActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CheckRemainDataActivity target;

  @UiThread
  public CheckRemainDataActivity_ViewBinding(CheckRemainDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckRemainDataActivity_ViewBinding(CheckRemainDataActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type, naming the
    // field in the message.
    target.validDateTxt = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'validDateTxt'", TextView.class);
    target.monthCostTxt = Utils.findRequiredViewAsType(source, R.id.tv_month_cost, "field 'monthCostTxt'", TextView.class);
    target.usageList = Utils.findRequiredViewAsType(source, R.id.rv_usage, "field 'usageList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckRemainDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.validDateTxt = null;
    target.monthCostTxt = null;
    target.usageList = null;

    super.unbind();
  }
}
