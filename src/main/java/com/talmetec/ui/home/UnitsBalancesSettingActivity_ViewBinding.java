/*
 * Binds the RecyclerView of UnitsBalancesSettingActivity on top of the base title bindings, and
 * unbind clears it again.
 */
package com.talmetec.ui.home;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class UnitsBalancesSettingActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private UnitsBalancesSettingActivity target;

  @UiThread
  public UnitsBalancesSettingActivity_ViewBinding(UnitsBalancesSettingActivity target) {
    // Searches the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitsBalancesSettingActivity_ViewBinding(UnitsBalancesSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if rv_units_balances_views is missing from the layout or is not a RecyclerView.
    target.unitsBalancesView = Utils.findRequiredViewAsType(source, R.id.rv_units_balances_views, "field 'unitsBalancesView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UnitsBalancesSettingActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitsBalancesView = null;

    super.unbind();
  }
}
