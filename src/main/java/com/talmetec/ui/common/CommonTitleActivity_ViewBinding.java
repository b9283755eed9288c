/*
 * Binds the title-bar views of a CommonTitleActivity to its fields, sends back-button taps to
 * onBackClicked, and undoes both in unbind. Each view is looked up by id under the source view,
 * and the lookup fails if the view is missing or has the wrong type. Subclasses call this
 * constructor first, then bind their own views; their unbind clears their own views before calling
 * super.unbind().
 */
package com.talmetec.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class CommonTitleActivity_ViewBinding implements Unbinder {
  private CommonTitleActivity target;

  /**
   * Kept so unbind can detach the click listener from the back button.
   */
  private View view7f0801a5;

  @UiThread
  public CommonTitleActivity_ViewBinding(CommonTitleActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonTitleActivity_ViewBinding(final CommonTitleActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleBar'", TextView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.ib_share, "field 'shareBtn'", AppCompatImageView.class);
    target.backName = Utils.findRequiredViewAsType(source, R.id.tv_back_name, "field 'backName'", TextView.class);
    target.titleFunc = Utils.findRequiredViewAsType(source, R.id.tv_title_func, "field 'titleFunc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
    view7f0801a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonTitleActivity target = this.target;
    // Because target is set to null below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.shareBtn = null;
    target.backName = null;
    target.titleFunc = null;

    view7f0801a5.setOnClickListener(null);
    view7f0801a5 = null;
  }
}
