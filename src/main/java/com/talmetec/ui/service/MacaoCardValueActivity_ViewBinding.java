/*
 * Binds MacaoCardValueActivity's two number fields and sends taps on the submit button to submit()
 * through a listener that drops rapid repeat taps; unbind undoes this once.
 */
package com.talmetec.ui.service;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class MacaoCardValueActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MacaoCardValueActivity target;

  private View view2131296479;

  @UiThread
  public MacaoCardValueActivity_ViewBinding(MacaoCardValueActivity target) {
    // Uses the window's decor view as the root searched for each view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MacaoCardValueActivity_ViewBinding(final MacaoCardValueActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.prepaidNumber = Utils.findRequiredViewAsType(source, R.id.et_prepaid_number, "field 'prepaidNumber'", EditText.class);
    target.confrimNumber = Utils.findRequiredViewAsType(source, R.id.et_confirm_number, "field 'confrimNumber'", EditText.class);
    // The submit button has no field of its own. Its View is kept in view2131296479 only so that
    // unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    MacaoCardValueActivity target = this.target;
    // Calling unbind a second time fails here. Otherwise the fields and the listener are cleared
    // before the parent's own bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prepaidNumber = null;
    target.confrimNumber = null;

    view2131296479.setOnClickListener(null);
    view2131296479 = null;

    super.unbind();
  }
}
