/*
 * Binds the feature row holder's name and value TextViews from the tv_name and tv_value views, and
 * clears both on unbind. Both lookups are required, so the layout must provide both ids as
 * TextViews.
 */
package com.talmetec.ui.service.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;

public class InternetPlanOfferAdapter$InternetPlanOfferViewHolder_ViewBinding implements Unbinder {
  private InternetPlanOfferAdapter.InternetPlanOfferViewHolder target;

  @UiThread
  public InternetPlanOfferAdapter$InternetPlanOfferViewHolder_ViewBinding(
      InternetPlanOfferAdapter.InternetPlanOfferViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InternetPlanOfferAdapter.InternetPlanOfferViewHolder target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.value = null;
  }
}
