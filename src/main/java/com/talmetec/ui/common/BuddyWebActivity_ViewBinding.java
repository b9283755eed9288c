/*
 * Binds a BuddyWebActivity's AdvancedWebView and ProgressBar fields and sends share-button clicks
 * to onShareClicked. The one-argument constructor uses the activity's own decor view as the search
 * root, while the two-argument one accepts any view containing the ids. unbind nulls both fields,
 * detaches the share listener and then calls the parent binding.
 */
package com.talmetec.ui.common;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;

import im.delight.android.webview.AdvancedWebView;

public class BuddyWebActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private BuddyWebActivity target;

  private View ibShareView;

  @UiThread
  public BuddyWebActivity_ViewBinding(BuddyWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuddyWebActivity_ViewBinding(final BuddyWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWebView'", AdvancedWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_share, "method 'onShareClicked'");
    ibShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BuddyWebActivity target = this.target;
    // The guard relies on target being cleared just below, so a repeated call throws rather than
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progressBar = null;

    ibShareView.setOnClickListener(null);
    ibShareView = null;

    super.unbind();
  }
}
