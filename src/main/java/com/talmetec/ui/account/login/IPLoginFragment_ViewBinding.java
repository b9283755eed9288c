/*
 * Connects the fragment's login button to ipLoginClicked and removes that link again in unbind.
 */
package com.talmetec.ui.account.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class IPLoginFragment_ViewBinding implements Unbinder {
  private IPLoginFragment target;

  private View view2131297454;

  @UiThread
  public IPLoginFragment_ViewBinding(final IPLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks btn_login, so the fragment's layout must contain
    // it.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'ipLoginClicked'");
    view2131297454 = view;
    // The debouncing listener drops rapid repeat clicks before they reach ipLoginClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ipLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297454.setOnClickListener(null);
    view2131297454 = null;
  }
}
