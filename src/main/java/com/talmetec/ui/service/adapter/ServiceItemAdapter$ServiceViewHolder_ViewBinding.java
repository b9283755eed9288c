/*
 * Connects a ServiceViewHolder's icon and four text fields to the views of an item_service row.
 * The constructor looks each one up by id, failing with an exception that names the field if a
 * view is missing or has another type. unbind nulls every field and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.talmetec.ui.service.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ServiceItemAdapter$ServiceViewHolder_ViewBinding implements Unbinder {
  private ServiceItemAdapter.ServiceViewHolder target;

  @UiThread
  public ServiceItemAdapter$ServiceViewHolder_ViewBinding(ServiceItemAdapter.ServiceViewHolder target,
      View source) {
    this.target = target;

    target.serviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_service_icon, "field 'serviceIcon'", AppCompatImageView.class);
    target.serviceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'serviceName'", TextView.class);
    target.serviceDescription = Utils.findRequiredViewAsType(source, R.id.tv_service_description, "field 'serviceDescription'", TextView.class);
    // The servicePrice field is bound to tv_discount_price and the price field to tv_price, so
    // field names and ids do not line up.
    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'servicePrice'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceItemAdapter.ServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceIcon = null;
    target.serviceName = null;
    target.serviceDescription = null;
    target.servicePrice = null;
    target.price = null;
  }
}
