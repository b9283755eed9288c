/*
 * Connects AppointmentActivity's two menu rows to its click handlers and disconnects them again.
 * The constructor finds each row in the given root view, keeps it in a field and gives it a
 * debouncing listener that calls the activity. unbind clears those listeners, drops the views and
 * the target, and then lets the parent binding release its own views.
 */
package com.talmetec.ui.member;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class AppointmentActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private AppointmentActivity target;

  private View view7f090374;

  private View view7f090318;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // The window's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_new_appointment, "method 'onNewAppointmentClicked'");
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewAppointmentClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_appointment_record, "method 'onAppointmentRecordClicked'");
    view7f090318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppointmentRecordClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call sets target to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090374.setOnClickListener(null);
    view7f090374 = null;
    view7f090318.setOnClickListener(null);
    view7f090318 = null;

    super.unbind();
  }
}
