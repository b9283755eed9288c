/*
 * Connects ContactInfoActivity's submit button to onSubmitClicked through a debouncing listener
 * and removes that listener on unbind. The button lookup is required, so a layout without
 * btn_submit fails at bind time. unbind throws on a second call; otherwise it clears the listener
 * and the field and then defers to the parent binding.
 */
package com.talmetec.ui.member;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class ContactInfoActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private ContactInfoActivity target;

  private View view7f0900df;

  @UiThread
  public ContactInfoActivity_ViewBinding(ContactInfoActivity target) {
    // Binds against the decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactInfoActivity_ViewBinding(final ContactInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClicked'");
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900df.setOnClickListener(null);
    view7f0900df = null;

    super.unbind();
  }
}
