/*
 * Binds SelectCountryActivity's noDataView and rlCountryView fields to their views under a root
 * view, which is the window's decor view when the one-argument constructor is used. unbind clears
 * both fields and then the superclass bindings, and a second call throws.
 */
package com.talmetec.ui.data;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class SelectCountryActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private SelectCountryActivity target;

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCountryActivity_ViewBinding(SelectCountryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails at bind time if the id is missing or its view has the wrong type,
    // and the error names the field.
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.select_country_no_data, "field 'noDataView'", LinearLayout.class);
    target.rlCountryView = Utils.findRequiredViewAsType(source, R.id.rl_select_country, "field 'rlCountryView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCountryActivity target = this.target;
    // A null target shows the bindings were already cleared, so the second unbind call is
    // rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataView = null;
    target.rlCountryView = null;

    super.unbind();
  }
}
