/*
 * Connects the dialog's grid and confirm text to its fields and routes confirm taps to
 * clickTvConfirm, then undoes it in unbind. The dialog keeps the returned Unbinder from
 * onCreateView and calls unbind from onDestroyView. unbind may run only once.
 */
package com.talmetec.ui.minitheatre.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class ReservationTimeDialog_ViewBinding implements Unbinder {
  private ReservationTimeDialog target;

  /**
   * Holds the confirm view so unbind can remove its listener after the field is cleared.
   */
  private View view2131297871;

  @UiThread
  public ReservationTimeDialog_ViewBinding(final ReservationTimeDialog target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'clickTvConfirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297871 = view;
    // Debounced, so rapid repeat taps reach clickTvConfirm only once and dismiss is not called
    // twice for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickTvConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationTimeDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvConfirm = null;

    // Dropping the listener stops taps on the old view from reaching a dialog whose fields are
    // cleared.
    view2131297871.setOnClickListener(null);
    view2131297871 = null;
  }
}
