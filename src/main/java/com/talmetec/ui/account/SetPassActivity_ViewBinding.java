/*
 * Binds SetPassActivity's two EditText fields and routes clicks on btn_password_commit to
 * onPasswordCommit through a debouncing listener. unbind nulls the fields, detaches the listener
 * and then defers to the base class. A second call throws.
 */
package com.talmetec.ui.account;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class SetPassActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private SetPassActivity target;

  private View commitView;

  @UiThread
  public SetPassActivity_ViewBinding(SetPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassActivity_ViewBinding(final SetPassActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'password'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.et_confirm, "field 'confirm'", EditText.class);
    // The commit button has no field on the activity. commitView is kept only so that unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_password_commit, "method 'onPasswordCommit'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPasswordCommit();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading the target into a local and clearing the field before the cleanup makes any repeat
    // call fail at the null check.
    SetPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.password = null;
    target.confirm = null;

    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
