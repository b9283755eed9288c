/*
 * Wires FillInformationActivity's submit button to onSubmitClicked through a debouncing click
 * listener, and keeps the button so unbind can detach it; the parent binding is built first and
 * released last.
 */
package com.talmetec.ui.data;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class FillInformationActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private FillInformationActivity target;

  /**
   * Kept only so unbind can remove the click listener from the submit button.
   */
  private View view7f0a00df;

  @UiThread
  public FillInformationActivity_ViewBinding(FillInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInformationActivity_ViewBinding(final FillInformationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClicked'");
    view7f0a00df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call fails here, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0a00df.setOnClickListener(null);
    view7f0a00df = null;

    super.unbind();
  }
}
