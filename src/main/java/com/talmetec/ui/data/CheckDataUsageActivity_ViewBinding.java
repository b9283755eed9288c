/*
 * Looks up, inside the given root view, each view the activity marks with @BindView, and stores it
 * in the matching field; unbind clears those fields again. The parent binding is constructed first
 * through super and released last in unbind. The activity's bound fields hold views only between
 * construction and unbind.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.bill.ScrollRecyclerView;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class CheckDataUsageActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private CheckDataUsageActivity target;

  @UiThread
  public CheckDataUsageActivity_ViewBinding(CheckDataUsageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckDataUsageActivity_ViewBinding(CheckDataUsageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type.
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.check_data_usage_no_data, "field 'noDataView'", LinearLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.sl_prepaid_content, "field 'content'", NestedScrollView.class);
    target.balanceContent = Utils.findRequiredViewAsType(source, R.id.ll_balance_content, "field 'balanceContent'", LinearLayout.class);
    target.expiredContent = Utils.findRequiredViewAsType(source, R.id.ll_expired_content, "field 'expiredContent'", LinearLayout.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.tv_mobile_number, "field 'mobileNumber'", TextView.class);
    target.prepaidBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'prepaidBalance'", TextView.class);
    target.prepaidExpired = Utils.findRequiredViewAsType(source, R.id.tv_expired, "field 'prepaidExpired'", TextView.class);
    target.queryTime = Utils.findRequiredViewAsType(source, R.id.tv_query_time, "field 'queryTime'", TextView.class);
    target.bottomHint = Utils.findRequiredViewAsType(source, R.id.tv_bottom_hint, "field 'bottomHint'", TextView.class);
    target.usageList = Utils.findRequiredViewAsType(source, R.id.rv_usage, "field 'usageList'", ScrollRecyclerView.class);
  }

  @Override
  public void unbind() {
    CheckDataUsageActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.content = null;
    target.balanceContent = null;
    target.expiredContent = null;
    target.mobileNumber = null;
    target.prepaidBalance = null;
    target.prepaidExpired = null;
    target.queryTime = null;
    target.bottomHint = null;
    target.usageList = null;

    // Parent bindings are released only after this class's own fields are cleared.
    super.unbind();
  }
}
