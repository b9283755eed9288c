/*
 * Connects MyDigitBillActivity to its layout. It looks up five required views, stores them in the
 * activity's fields, and routes the share and start buttons to onShareClicked and
 * clickStartButton. The superclass constructor and unbind handle the CommonTitleActivity views
 * first and last. unbind clears the fields and removes the listeners, and a second call throws.
 */
package com.talmetec.ui.bill;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MyDigitBillActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MyDigitBillActivity target;

  /**
   * The share button is kept so unbind can remove its listener.
   */
  private View view2131296812;

  /**
   * The start-my-bill button is kept for the same reason.
   */
  private View view2131296476;

  @UiThread
  public MyDigitBillActivity_ViewBinding(MyDigitBillActivity target) {
    // With no source view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDigitBillActivity_ViewBinding(final MyDigitBillActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a wrong type fails here, and the quoted field name appears in the error.
    target.flBillData = Utils.findRequiredViewAsType(source, R.id.fl_bill_data, "field 'flBillData'", FrameLayout.class);
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.image_bill_no_data, "field 'noDataView'", LinearLayout.class);
    target.tv_no_data_hint = Utils.findRequiredViewAsType(source, R.id.tv_no_data_hint, "field 'tv_no_data_hint'", TextView.class);
    target.billView = Utils.findRequiredViewAsType(source, R.id.iv_bill_view, "field 'billView'", FrameLayout.class);
    target.rvDateList = Utils.findRequiredViewAsType(source, R.id.rv_date_list, "field 'rvDateList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onShareClicked'");
    view2131296812 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open two
    // choosers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_mybill, "method 'clickStartButton'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartButton();
      }
    });
  }

  @Override
  public void unbind() {
    MyDigitBillActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of quietly running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBillData = null;
    target.noDataView = null;
    target.tv_no_data_hint = null;
    target.billView = null;
    target.rvDateList = null;

    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;

    super.unbind();
  }
}
