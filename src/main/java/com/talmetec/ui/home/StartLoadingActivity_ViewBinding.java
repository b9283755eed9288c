/*
 * Binds the splash screen's ad image, skip label and greeting text to the activity's fields, and
 * wires the image and skip label to onAdsClicked and onSkipAdClicked. The two clickable views are
 * also kept in view7f0902b7 and view7f0907f3 so unbind can detach their listeners after nulling
 * the fields. The parent binding is constructed first and unbound last.
 */
package com.talmetec.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;

public class StartLoadingActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private StartLoadingActivity target;

  private View view7f0902b7;

  private View view7f0907f3;

  @UiThread
  public StartLoadingActivity_ViewBinding(StartLoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartLoadingActivity_ViewBinding(StartLoadingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing, and castView then
    // checks the view's type against the field's.
    view = Utils.findRequiredView(source, R.id.iv_start_ad, "field 'adView' and method 'onAdsClicked'");
    target.adView = Utils.castView(view, R.id.iv_start_ad, "field 'adView'", ImageView.class);
    view7f0902b7 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling into the activity, so
    // a quick double tap doesn't run onAdsClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_ad, "field 'skipAd' and method 'onSkipAdClicked'");
    target.skipAd = Utils.castView(view, R.id.tv_skip_ad, "field 'skipAd'", TextView.class);
    view7f0907f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipAdClicked();
      }
    });
    target.tv_wishBir = Utils.findRequiredViewAsType(source, R.id.tv_wishBir, "field 'tv_wishBir'", TextView.class);
  }

  @Override
  public void unbind() {
    StartLoadingActivity target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
    target.skipAd = null;
    target.tv_wishBir = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
    view7f0907f3.setOnClickListener(null);
    view7f0907f3 = null;

    super.unbind();
  }
}
