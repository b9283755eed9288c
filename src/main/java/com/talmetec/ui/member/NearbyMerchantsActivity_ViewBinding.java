/*
 * Binds the nearby-merchants screen's container, distance text and four digit pickers onto a
 * NearbyMerchantsActivity. It also wires the distance, cancel and confirm buttons to the
 * activity's click handlers, and unbind releases all of these. The button views are kept in fields
 * here because the activity holds no references to them.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.shawnlin.numberpicker.NumberPicker;

public class NearbyMerchantsActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value makes any later unbind throw.
   */
  private NearbyMerchantsActivity target;

  private View view7f090819;

  private View view7f0907ca;

  private View view7f0907cb;

  @UiThread
  public NearbyMerchantsActivity_ViewBinding(NearbyMerchantsActivity target) {
    // With no root given, the decor view is used, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyMerchantsActivity_ViewBinding(final NearbyMerchantsActivity target, View source) {
    // The parent binding handles the shared title views first, including titleFunc, which initView
    // writes to.
    super(target, source);

    this.target = target;

    View view;
    // Binding fails with an exception if any of these ids is missing or has the wrong view class.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.numberPickerView = Utils.findRequiredViewAsType(source, R.id.rl_number_picker, "field 'numberPickerView'", LinearLayout.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tPicker = Utils.findRequiredViewAsType(source, R.id.np_distance_t, "field 'tPicker'", NumberPicker.class);
    target.hPicker = Utils.findRequiredViewAsType(source, R.id.np_distance_h, "field 'hPicker'", NumberPicker.class);
    target.nPicker = Utils.findRequiredViewAsType(source, R.id.np_distance_n, "field 'nPicker'", NumberPicker.class);
    target.sPicker = Utils.findRequiredViewAsType(source, R.id.np_distance_s, "field 'sPicker'", NumberPicker.class);
    // tv_title_func is the title bar's function button; clicking it opens the distance picker.
    view = Utils.findRequiredView(source, R.id.tv_title_func, "method 'onDistanceClicked'");
    view7f090819 = view;
    // Debouncing stops a double tap from running a handler twice, which for confirm could start
    // two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDistanceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_cancel, "method 'onCancelClicked'");
    view7f0907ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_confirm, "method 'onConfirmClicked'");
    view7f0907cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NearbyMerchantsActivity target = this.target;
    // Calling unbind a second time throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.numberPickerView = null;
    target.tvDistance = null;
    target.tPicker = null;
    target.hPicker = null;
    target.nPicker = null;
    target.sPicker = null;

    // The listeners capture the activity, so they are removed before the views are released.
    view7f090819.setOnClickListener(null);
    view7f090819 = null;
    view7f0907ca.setOnClickListener(null);
    view7f0907ca = null;
    view7f0907cb.setOnClickListener(null);
    view7f0907cb = null;

    // The parent binding is cleared last.
    super.unbind();
  }
}
