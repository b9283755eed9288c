/*
 * Binds BillCartActivity's annotated views and click handlers: the constructor finds each view by
 * id under the source view, assigns it to the activity's field, and attaches debouncing listeners
 * that call onPayBillClicked, onDeleteClicked and onViewingBillClicked. unbind reverses this by
 * nulling the fields and removing the listeners, and it can succeed only once per binding.
 */
package com.talmetec.ui.bill;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.rey.material.widget.CheckBox;

public class BillCartActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private BillCartActivity target;

  private View view7f0900e2;

  private View view7f0900be;

  private View view7f090819;

  @UiThread
  public BillCartActivity_ViewBinding(BillCartActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillCartActivity_ViewBinding(final BillCartActivity target, View source) {
    // The superclass binds the shared title-bar views first.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, with the
    // field name in the message.
    target.webBillClause = Utils.findRequiredViewAsType(source, R.id.web_bill_clause, "field 'webBillClause'", WebView.class);
    target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", RelativeLayout.class);
    target.checkbox_selectAll = Utils.findRequiredViewAsType(source, R.id.checkbox_selectAll, "field 'checkbox_selectAll'", CheckBox.class);
    target.tv_priceAll = Utils.findRequiredViewAsType(source, R.id.tv_priceAll, "field 'tv_priceAll'", TextView.class);
    // The pay button serves as both a field and a click target, so the view is kept in its own
    // field for unbind to remove the listener.
    view7f0900e2 = Utils.findRequiredView(source, R.id.btn_toPay, "field 'btn_toPay' and method 'onPayBillClicked'");
    target.btn_toPay = Utils.castView(view7f0900e2, R.id.btn_toPay, "field 'btn_toPay'", Button.class);
    view7f0900e2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayBillClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    view7f0900be = Utils.findRequiredView(source, R.id.btn_del, "field 'btnDel' and method 'onDeleteClicked'");
    target.btnDel = Utils.castView(view7f0900be, R.id.btn_del, "field 'btnDel'", Button.class);
    view7f0900be.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    // The title function view has a click binding only, with no activity field.
    view7f090819 = Utils.findRequiredView(source, R.id.tv_title_func, "method 'onViewingBillClicked'");
    view7f090819.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewingBillClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BillCartActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webBillClause = null;
    target.layout_bottom = null;
    target.checkbox_selectAll = null;
    target.tv_priceAll = null;
    target.btn_toPay = null;
    target.recyclerview = null;
    target.tv_noData = null;
    target.btnDel = null;

    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f090819.setOnClickListener(null);
    view7f090819 = null;

    // The superclass unbinds after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
