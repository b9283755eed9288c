/*
 * Binds a BaseWebPayActivity's WebView field and routes two click targets: the title-bar function
 * view goes to onCompleteClicked and the back button to onBackClicked. Both clicked views are kept
 * in fields so that unbind can detach their listeners. unbind drops every reference it set before
 * the parent binding cleans up after itself, and calling it twice throws.
 */
package com.talmetec.ui.common;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

public class BaseWebPayActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private BaseWebPayActivity target;

  private View tvTitleFuncView;

  private View ibBackView;

  @UiThread
  public BaseWebPayActivity_ViewBinding(BaseWebPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebPayActivity_ViewBinding(final BaseWebPayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_func, "method 'onCompleteClicked'");
    tvTitleFuncView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread
    // re-enables it, so taps landing in the same main-thread pass trigger the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
    ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BaseWebPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    tvTitleFuncView.setOnClickListener(null);
    tvTitleFuncView = null;
    ibBackView.setOnClickListener(null);
    ibBackView = null;

    super.unbind();
  }
}
