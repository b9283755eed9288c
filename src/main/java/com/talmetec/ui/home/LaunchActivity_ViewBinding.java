/*
 * Assigns LaunchActivity's view fields from a root view and routes checkbox clicks to
 * onCheckBoxClicked, after the parent binding handles the inherited title views. unbind undoes
 * this in reverse and may run only once.
 */
package com.talmetec.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.rey.material.widget.CheckBox;

public class LaunchActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private LaunchActivity target;

  private View cbTermView;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set or the required
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'backBtn'", LinearLayout.class);
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    View view;
    // The raw view is kept in cbTermView so unbind can later detach its click listener.
    target.cbTerm = Utils.castView(view = Utils.findRequiredView(source, R.id.cb_term, "field 'cbTerm' and method 'onCheckBoxClicked'"), R.id.cb_term, "field 'cbTerm'", CheckBox.class);
    this.cbTermView = view;
    // The debouncing listener filters rapid repeated clicks, so one tap cannot open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.tvTerm = null;
    target.cbTerm = null;

    this.cbTermView.setOnClickListener(null);
    this.cbTermView = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
