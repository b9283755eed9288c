/*
 * Extends the title-bar binding to also find a CommonWebViewActivity's web view and progress bar,
 * and sends taps on the share button to onShareClicked. The superclass constructor runs first, so
 * shareBtn is already bound when this class attaches its listener to the same ib_share view.
 * Unbind clears this class's fields and listener, then calls super.unbind(), which fails if the
 * bindings were already cleared.
 */
package com.talmetec.ui.common;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class CommonWebViewActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  /**
   * This is separate from the superclass target, so each level checks and nulls its own reference.
   */
  private CommonWebViewActivity target;

  private View view7f0801aa;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(final CommonWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onShareClicked'");
    view7f0801aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CommonWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;

    view7f0801aa.setOnClickListener(null);
    view7f0801aa = null;

    super.unbind();
  }
}
