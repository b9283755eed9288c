/*
 * Attaches the seven TextViews of an internet-service history row to the fields of an
 * InternetServiceHisHolder, and later detaches them. ButterKnife.bind in the holder's constructor
 * creates this binding, and its constructor fills every field from the inflated row view. unbind
 * clears the fields again, and the target reference is the only state, showing whether bindings
 * are still live.
 */
package com.talmetec.ui.service.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class InternetServiceHisAdapter$InternetServiceHisHolder_ViewBinding implements Unbinder {
  private InternetServiceHisAdapter.InternetServiceHisHolder target;

  @UiThread
  public InternetServiceHisAdapter$InternetServiceHisHolder_ViewBinding(InternetServiceHisAdapter.InternetServiceHisHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks that id or the
    // view there is not a TextView, so layout and holder must stay in step.
    target.tv_mobile_data_service = Utils.findRequiredViewAsType(source, R.id.tv_mobile_data_service, "field 'tv_mobile_data_service'", TextView.class);
    target.tv_change_mobile = Utils.findRequiredViewAsType(source, R.id.tv_change_mobile, "field 'tv_change_mobile'", TextView.class);
    target.tv_data_price = Utils.findRequiredViewAsType(source, R.id.tv_data_price, "field 'tv_data_price'", TextView.class);
    target.tv_start_date = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tv_start_date'", TextView.class);
    target.tv_until_date = Utils.findRequiredViewAsType(source, R.id.tv_until_date, "field 'tv_until_date'", TextView.class);
    target.tv_submit_date = Utils.findRequiredViewAsType(source, R.id.tv_submit_date, "field 'tv_submit_date'", TextView.class);
    target.tv_apply_status = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tv_apply_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetServiceHisAdapter.InternetServiceHisHolder target = this.target;
    // A second call throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mobile_data_service = null;
    target.tv_change_mobile = null;
    target.tv_data_price = null;
    target.tv_start_date = null;
    target.tv_until_date = null;
    target.tv_submit_date = null;
    target.tv_apply_status = null;
  }
}
