/*
 * Connects an AdvancedWebViewActivity to its layout with ButterKnife: the constructor runs the
 * parent binding, fills mWebView from the web id and sends clicks on the title-bar function view
 * to onCompleteClicked. unbind clears those before the parent's own cleanup. Every id must already
 * be in the view tree, because a missing required view makes the lookup throw.
 */
package com.talmetec.ui.common;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

import im.delight.android.webview.AdvancedWebView;

public class AdvancedWebViewActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private AdvancedWebViewActivity target;

  private View tvTitleFuncView;

  @UiThread
  public AdvancedWebViewActivity_ViewBinding(AdvancedWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvancedWebViewActivity_ViewBinding(final AdvancedWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", AdvancedWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_func, "method 'onCompleteClicked'");
    tvTitleFuncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AdvancedWebViewActivity target = this.target;
    // A second unbind finds target already cleared and throws instead of releasing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    tvTitleFuncView.setOnClickListener(null);
    tvTitleFuncView = null;

    super.unbind();
  }
}
