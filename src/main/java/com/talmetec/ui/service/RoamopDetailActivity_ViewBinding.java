/*
 * Binds the twelve TextViews of RoamopDetailActivity by id when constructed and assigns them to
 * its fields, then sets each to null in unbind. super(target, source) runs before these lookups,
 * and super.unbind() runs after the fields are cleared, so the inherited bindings wrap this
 * class's own.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class RoamopDetailActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Holds the activity only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  private RoamopDetailActivity target;

  @UiThread
  public RoamopDetailActivity_ViewBinding(RoamopDetailActivity target) {
    // The window's decor view is the lookup root, so the content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoamopDetailActivity_ViewBinding(RoamopDetailActivity target, View source) {
    super(target, source);
    this.target = target;
    // Each lookup throws an exception naming the field if the id is missing from the layout or is
    // not a TextView. The layout ids and this field list must therefore stay in step.
    target.regionState = Utils.findRequiredViewAsType(source, R.id.tv_region_state, "field 'regionState'", TextView.class);
    target.countryDes = Utils.findRequiredViewAsType(source, R.id.tv_country_des, "field 'countryDes'", TextView.class);
    target.networkType = Utils.findRequiredViewAsType(source, R.id.tv_network_type, "field 'networkType'", TextView.class);
    target.accessCode = Utils.findRequiredViewAsType(source, R.id.tv_access_code, "field 'accessCode'", TextView.class);
    target.networkOperator = Utils.findRequiredViewAsType(source, R.id.tv_network_operator, "field 'networkOperator'", TextView.class);
    target.incomingCall = Utils.findRequiredViewAsType(source, R.id.tv_incoming_call, "field 'incomingCall'", TextView.class);
    target.nationalCall = Utils.findRequiredViewAsType(source, R.id.tv_national_call, "field 'nationalCall'", TextView.class);
    target.toMacao = Utils.findRequiredViewAsType(source, R.id.tv_to_macao, "field 'toMacao'", TextView.class);
    target.roamingService100 = Utils.findRequiredViewAsType(source, R.id.tv_roaming_service_100, "field 'roamingService100'", TextView.class);
    target.smsSentCharge = Utils.findRequiredViewAsType(source, R.id.tv_sms_sent_charge, "field 'smsSentCharge'", TextView.class);
    target.gprsCharge = Utils.findRequiredViewAsType(source, R.id.tv_gprs_charge, "field 'gprsCharge'", TextView.class);
    target.minimumGprsCharge = Utils.findRequiredViewAsType(source, R.id.tv_gprs_charge_minimum, "field 'minimumGprsCharge'", TextView.class);
  }

  @Override
  public void unbind() {
    RoamopDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view tree; any use of these
    // fields after unbind meets null.
    target.regionState = null;
    target.countryDes = null;
    target.networkType = null;
    target.accessCode = null;
    target.networkOperator = null;
    target.incomingCall = null;
    target.nationalCall = null;
    target.toMacao = null;
    target.roamingService100 = null;
    target.smsSentCharge = null;
    target.gprsCharge = null;
    target.minimumGprsCharge = null;

    super.unbind();
  }
}
