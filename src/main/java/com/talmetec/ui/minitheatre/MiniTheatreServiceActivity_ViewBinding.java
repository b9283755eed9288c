/*
 * Connects the two action rows of MiniTheatreServiceActivity to their click handlers and detaches
 * them on unbind. No fields of the activity are bound; the two views are kept only so unbind can
 * clear their listeners.
 */
package com.talmetec.ui.minitheatre;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MiniTheatreServiceActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MiniTheatreServiceActivity target;

  private View view7f09038e;

  private View view7f09038f;

  @UiThread
  public MiniTheatreServiceActivity_ViewBinding(MiniTheatreServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiniTheatreServiceActivity_ViewBinding(final MiniTheatreServiceActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each row must exist in the layout, or the lookup fails. The debouncing listener keeps a
    // quick double tap from opening two screens or two dialogs.
    view = Utils.findRequiredView(source, R.id.ll_reservation, "method 'onGetTicketClicked'");
    view7f09038e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetTicketClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reservation_list, "method 'onTicketStatusClicked'");
    view7f09038f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTicketStatusClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MiniTheatreServiceActivity target = this.target;
    // A second unbind throws rather than dereferencing views already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f09038e.setOnClickListener(null);
    view7f09038e = null;
    view7f09038f.setOnClickListener(null);
    view7f09038f = null;

    super.unbind();
  }
}
