/*
 * Binds the "load again" text view into the activity's loadingAgainBtn field and sends its clicks
 * to onLoadAgainClicked, on top of what the parent binding sets up. The binding keeps the target
 * and the clicked view so that unbind can remove the listener, null the field and then hand off to
 * the parent. A second unbind throws.
 */
package com.talmetec.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class LoadAdvertisementActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private LoadAdvertisementActivity target;

  private View view7f0906e5;

  @UiThread
  public LoadAdvertisementActivity_ViewBinding(LoadAdvertisementActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadAdvertisementActivity_ViewBinding(final LoadAdvertisementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_loading_again, "field 'loadingAgainBtn' and method 'onLoadAgainClicked'");
    target.loadingAgainBtn = Utils.castView(view, R.id.tv_loading_again, "field 'loadingAgainBtn'", TextView.class);
    view7f0906e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoadAgainClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoadAdvertisementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingAgainBtn = null;

    view7f0906e5.setOnClickListener(null);
    view7f0906e5 = null;

    super.unbind();
  }
}
