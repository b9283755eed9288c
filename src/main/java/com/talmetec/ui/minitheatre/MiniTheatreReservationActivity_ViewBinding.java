/*
 * Wires MiniTheatreReservationActivity's views and click handlers from its layout, and undoes the
 * wiring on unbind. The constructor looks up each id in the source view and assigns the activity's
 * fields. It also attaches a DebouncingOnClickListener to each of the four clickable views that
 * calls the matching handler. Those four views are kept in fields only so unbind can detach them.
 * A missing view or a view of the wrong type makes the lookup fail, so the layout must already be
 * set.
 */
package com.talmetec.ui.minitheatre;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.kyleduo.switchbutton.SwitchButton;

public class MiniTheatreReservationActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Cleared on unbind; null marks that the bindings are gone.
   */
  private MiniTheatreReservationActivity target;

  private View view7f090583;

  private View view7f09036a;

  private View view7f0907bb;

  private View view7f090369;

  @UiThread
  public MiniTheatreReservationActivity_ViewBinding(MiniTheatreReservationActivity target) {
    // Uses the window's decor view as the root, so it finds the views of whatever content view the
    // activity has already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MiniTheatreReservationActivity_ViewBinding(final MiniTheatreReservationActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // The switch is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.sw_accept_sms, "field 'swSms' and method 'clickSwitch'");
    target.swSms = Utils.castView(view, R.id.sw_accept_sms, "field 'swSms'", SwitchButton.class);
    view7f090583 = view;
    // Debouncing collapses rapid repeated taps, so a double tap does not run a handler such as
    // clickSubmit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSwitch();
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_reservation_user_phone, "field 'etPhone'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_reservation_user_name, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_mini_theatre_time_select, "field 'llTime' and method 'clickLLTimes'");
    target.llTime = Utils.castView(view, R.id.ll_mini_theatre_time_select, "field 'llTime'", LinearLayout.class);
    view7f09036a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLLTimes();
      }
    });
    target.tvReservationDate = Utils.findRequiredViewAsType(source, R.id.tv_reservation_date, "field 'tvReservationDate'", TextView.class);
    target.tvTimeFrame = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTimeFrame'", TextView.class);
    // The submit and date views are only click targets and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_reservation_submit, "method 'clickSubmit'");
    view7f0907bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mini_theatre_date_select, "method 'setServerTime'");
    view7f090369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setServerTime();
      }
    });
  }

  @Override
  public void unbind() {
    MiniTheatreReservationActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swSms = null;
    target.etPhone = null;
    target.etUserName = null;
    target.llTime = null;
    target.tvReservationDate = null;
    target.tvTimeFrame = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // listeners.
    view7f090583.setOnClickListener(null);
    view7f090583 = null;
    view7f09036a.setOnClickListener(null);
    view7f09036a = null;
    view7f0907bb.setOnClickListener(null);
    view7f0907bb = null;
    view7f090369.setOnClickListener(null);
    view7f090369 = null;

    // The superclass releases its own bindings last.
    super.unbind();
  }
}
