/*
 * Binds the views of a DataPanelView from an inflated layout and later releases them. The
 * constructor looks up each view by id in source and writes it straight into a package-visible
 * field of the target, so DataPanelView can use those fields right after binding. unbind clears
 * the same fields and the stored target. Bind once with the constructor, then unbind at most once,
 * since a second unbind throws.
 */
package com.talmetec.ui.home.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.czp.library.ArcProgress;

/**
 * Implements Unbinder so the owner of the DataPanelView can release every bound view through one
 * call, without knowing the fields.
 */
public class DataPanelView_ViewBinding implements Unbinder {
  /**
   * Holds the bound object until unbind. A null value marks the bindings as cleared and makes a
   * later unbind throw.
   */
  private DataPanelView target;

  /**
   * Must run on the UI thread. source is the root that holds every id below. Each lookup throws if
   * its id is missing or the view is not of the named class, and the quoted field text appears in
   * that error. Because the fields are assigned one by one in order, a failure partway leaves the
   * earlier fields set and the later ones unset.
   */
  @UiThread
  public DataPanelView_ViewBinding(DataPanelView target, View source) {
    this.target = target;

    target.itemUageDataView = Utils.findRequiredViewAsType(source, R.id.item_home_usage_data, "field 'itemUageDataView'", RelativeLayout.class);
    target.dataProgressBar = Utils.findRequiredViewAsType(source, R.id.ap_data, "field 'dataProgressBar'", ArcProgress.class);
    target.dataProgressBar2 = Utils.findRequiredViewAsType(source, R.id.ap_data2, "field 'dataProgressBar2'", ArcProgress.class);
    target.dataAvailable = Utils.findRequiredViewAsType(source, R.id.tv_data_available, "field 'dataAvailable'", TextView.class);
    target.dataAvailable2 = Utils.findRequiredViewAsType(source, R.id.tv_data_available2, "field 'dataAvailable2'", TextView.class);
    target.dataInfo = Utils.findRequiredViewAsType(source, R.id.tv_data_info, "field 'dataInfo'", TextView.class);
    target.dataInfo2 = Utils.findRequiredViewAsType(source, R.id.tv_data_info2, "field 'dataInfo2'", TextView.class);
    target.usageName = Utils.findRequiredViewAsType(source, R.id.usage_name, "field 'usageName'", TextView.class);
    target.usageName2 = Utils.findRequiredViewAsType(source, R.id.usage_name2, "field 'usageName2'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_rl, "field 'leftView'", RelativeLayout.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_rl, "field 'rightView'", RelativeLayout.class);
    // This field is looked up as a plain View with no type check, so any view kind carrying this
    // id is accepted.
    target.unitsBalancesLine = Utils.findRequiredView(source, R.id.units_balances_line, "field 'unitsBalancesLine'");
    target.updataTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'updataTime'", TextView.class);
    target.usageRefresh = Utils.findRequiredViewAsType(source, R.id.ib_data_usage_refresh, "field 'usageRefresh'", AppCompatImageButton.class);
    target.usageSetting = Utils.findRequiredViewAsType(source, R.id.ib_data_usage_setting, "field 'usageSetting'", AppCompatImageButton.class);
    target.expiryDataTime = Utils.findRequiredViewAsType(source, R.id.tv_expiry_date_time, "field 'expiryDataTime'", TextView.class);
    target.contractEndDate = Utils.findRequiredViewAsType(source, R.id.tv_contract_end_date, "field 'contractEndDate'", TextView.class);
    target.usageBalance = Utils.findRequiredViewAsType(source, R.id.tv_usage_balance, "field 'usageBalance'", TextView.class);
    target.buyData = Utils.findRequiredViewAsType(source, R.id.tv_buy_data, "field 'buyData'", TextView.class);
    target.usageUnit = Utils.findRequiredViewAsType(source, R.id.tv_usage_unit, "field 'usageUnit'", TextView.class);
    target.layout_rdpStatus = Utils.findRequiredViewAsType(source, R.id.layout_rdpStatus, "field 'layout_rdpStatus'", LinearLayout.class);
    target.tv_home_rdp_status = Utils.findRequiredViewAsType(source, R.id.tv_home_rdp_status, "field 'tv_home_rdp_status'", TextView.class);
    target.tv_home_rdp_status_title = Utils.findRequiredViewAsType(source, R.id.tv_home_rdp_status_title, "field 'tv_home_rdp_status_title'", TextView.class);

    target.layout_contract_end = Utils.findRequiredViewAsType(source, R.id.layout_contract_end, "field 'layout_contract_end'", LinearLayout.class);
    target.tv_home_contract_end = Utils.findRequiredViewAsType(source, R.id.tv_home_contract_end, "field 'tv_home_contract_end'", TextView.class);
    target.tv_home_contract_end_update_time = Utils.findRequiredViewAsType(source, R.id.tv_home_contract_end_update_time, "field 'tv_home_contract_end_update_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataPanelView target = this.target;
    // Guards against a repeated call. A second unbind fails fast here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled. The local copy keeps the reference for
    // the steps below, while any re-entry already sees the bindings as cleared.
    this.target = null;

    // Nulling every field drops the view references held by DataPanelView. Code that reads these
    // fields after unbind gets null.
    target.itemUageDataView = null;
    target.dataProgressBar = null;
    target.dataProgressBar2 = null;
    target.dataAvailable = null;
    target.dataAvailable2 = null;
    target.dataInfo = null;
    target.dataInfo2 = null;
    target.usageName = null;
    target.usageName2 = null;
    target.leftView = null;
    target.rightView = null;
    target.unitsBalancesLine = null;
    target.updataTime = null;
    target.usageRefresh = null;
    target.usageSetting = null;
    target.expiryDataTime = null;
    target.contractEndDate = null;
    target.usageBalance = null;
    target.buyData = null;
    target.usageUnit = null;
    target.layout_rdpStatus = null;
    target.tv_home_rdp_status = null;
    target.tv_home_rdp_status_title = null;
    target.layout_contract_end = null;
    target.tv_home_contract_end = null;
    target.tv_home_contract_end_update_time = null;
  }
}
