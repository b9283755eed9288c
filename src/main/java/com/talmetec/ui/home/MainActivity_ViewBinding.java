/*
 * Binds the main layout's tab layout, no-swipe pager and bottom ad image into MainActivity's
 * fields. Each lookup fails if its id is missing or the view has another type. The one-argument
 * constructor searches the window's decor view. unbind nulls all three fields and throws when
 * called a second time.
 */
package com.talmetec.ui.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.widget.NoSwipeViewPager;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mainTab = Utils.findRequiredViewAsType(source, R.id.tl_main_tab, "field 'mainTab'", TabLayout.class);
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mainViewPager'", NoSwipeViewPager.class);
    target.bottomAds = Utils.findRequiredViewAsType(source, R.id.iv_fixed_ad, "field 'bottomAds'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTab = null;
    target.mainViewPager = null;
    target.bottomAds = null;
  }
}
