/*
 * Connects SurveyActivity to its layout: it fills the WebView field and routes taps on the back
 * button to onBackClicked. unbind reverses both steps.
 */
package com.talmetec.ui.home;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class SurveyActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private SurveyActivity target;

  private View view7f090221;

  @UiThread
  public SurveyActivity_ViewBinding(SurveyActivity target) {
    // Searches the window's decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurveyActivity_ViewBinding(SurveyActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has a different type, using the
    // quoted text in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackClicked'");
    view7f090221 = view;
    // The debouncing listener ignores taps that come in quick succession, so finish() runs once
    // per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SurveyActivity target = this.target;
    // A second unbind fails, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // Removing the listener drops the button's reference to the activity.
    view7f090221.setOnClickListener(null);
    view7f090221 = null;

    super.unbind();
  }
}
