/*
 * Connects PointsTypeActivity to its layout. The constructor looks up three text views and three
 * radio buttons into the activity's fields. It also attaches click listeners to the radio buttons
 * and to three row containers, so each row and its radio button lead to the same handler. unbind
 * reverses this: it clears the fields, detaches the listeners and drops the view references, then
 * lets the parent binding clean up its own. It works once; a second call throws.
 */
package com.talmetec.ui.gift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.rey.material.widget.RadioButton;

public class PointsTypeActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * This is the activity being bound. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private PointsTypeActivity target;

  /**
   * These views are kept only so unbind can remove the click listeners attached to them; the row
   * containers have no field on the activity.
   */
  private View mobilePointsRbView;
  private View internetPointsRbView;
  private View fixPointsRbView;
  private View llMobilePointsView;
  private View llInternetPointsView;
  private View llFixPointsView;

  @UiThread
  public PointsTypeActivity_ViewBinding(PointsTypeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsTypeActivity_ViewBinding(final PointsTypeActivity target, View source) {
    // The parent binding handles the title-bar views before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mobilePoints = Utils.findRequiredViewAsType(source, R.id.tv_mobile_points, "field 'mobilePoints'", TextView.class);
    target.internetPoints = Utils.findRequiredViewAsType(source, R.id.tv_internet_points, "field 'internetPoints'", TextView.class);
    target.fixPoints = Utils.findRequiredViewAsType(source, R.id.tv_fix_points, "field 'fixPoints'", TextView.class);
    // findRequiredView throws if the id is missing, and the quoted description names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.rb_mobile_points, "field 'mobilePointsRb' and method 'onMobilePointsChecked'");
    // castView throws if the view found is not the material RadioButton.
    target.mobilePointsRb = Utils.castView(view, R.id.rb_mobile_points, "field 'mobilePointsRb'", RadioButton.class);
    mobilePointsRbView = view;
    // DebouncingOnClickListener ignores a click that follows another before the next frame, so
    // rapid taps run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobilePointsChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_internet_points, "field 'internetPointsRb' and method 'onInternetChecked'");
    target.internetPointsRb = Utils.castView(view, R.id.rb_internet_points, "field 'internetPointsRb'", RadioButton.class);
    internetPointsRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInternetChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_fix_points, "field 'fixPointsRb' and method 'onFixPointsChecked'");
    target.fixPointsRb = Utils.castView(view, R.id.rb_fix_points, "field 'fixPointsRb'", RadioButton.class);
    fixPointsRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFixPointsChecked();
      }
    });
    // The row container is looked up only to receive a listener; it calls the same handler as its
    // radio button.
    view = Utils.findRequiredView(source, R.id.ll_mobile_points, "method 'onMobilePointsChecked'");
    llMobilePointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobilePointsChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_internet_points, "method 'onInternetChecked'");
    llInternetPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInternetChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fix_points, "method 'onFixPointsChecked'");
    llFixPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFixPointsChecked();
      }
    });
  }

  @Override
  public void unbind() {
    PointsTypeActivity target = this.target;
    // Guards against a second unbind: target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobilePoints = null;
    target.internetPoints = null;
    target.fixPoints = null;
    target.mobilePointsRb = null;
    target.internetPointsRb = null;
    target.fixPointsRb = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which capture the
    // activity.
    mobilePointsRbView.setOnClickListener(null);
    mobilePointsRbView = null;
    internetPointsRbView.setOnClickListener(null);
    internetPointsRbView = null;
    fixPointsRbView.setOnClickListener(null);
    fixPointsRbView = null;
    llMobilePointsView.setOnClickListener(null);
    llMobilePointsView = null;
    llInternetPointsView.setOnClickListener(null);
    llInternetPointsView = null;
    llFixPointsView.setOnClickListener(null);
    llFixPointsView = null;

    // Parent cleanup runs last, after this class has released its own references.
    super.unbind();
  }
}
