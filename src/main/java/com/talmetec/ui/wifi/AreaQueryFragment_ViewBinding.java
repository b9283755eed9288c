/*
 * Wires the three area buttons of AreaQueryFragment to its click methods through debouncing
 * listeners, and keeps each button so unbind can detach it. The fragment has no bound view fields,
 * so unbind only clears the target and the three listeners. Calling unbind twice throws.
 */
package com.talmetec.ui.wifi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class AreaQueryFragment_ViewBinding implements Unbinder {
  private AreaQueryFragment target;

  /**
   * Holds the Taipa button.
   */
  private View view2131296480;

  /**
   * Holds the Coloane button.
   */
  private View view2131296442;

  /**
   * Holds the Macao button.
   */
  private View view2131296458;

  @UiThread
  public AreaQueryFragment_ViewBinding(final AreaQueryFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing, and the message names the target method.
    view = Utils.findRequiredView(source, R.id.btn_macao, "method 'onMacaoClicked'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMacaoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_taipa, "method 'onTaipaClicked'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaipaClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_coloane, "method 'onColoaneClicked'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColoaneClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296480.setOnClickListener(null);
    view2131296480 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
