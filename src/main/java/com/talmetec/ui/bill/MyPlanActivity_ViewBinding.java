/*
 * Binds a MyPlanActivity's tab strip and pager to views from its layout, after the base title
 * binding has bound its own views, and clears both on unbind; each instance can be unbound only
 * once.
 */
package com.talmetec.ui.bill;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class MyPlanActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MyPlanActivity target;

  @UiThread
  public MyPlanActivity_ViewBinding(MyPlanActivity target) {
    // With no source view given, the whole window's decor view is searched, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPlanActivity_ViewBinding(MyPlanActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_check_others, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_check_others, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyPlanActivity target = this.target;
    // The first unbind nulls target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    super.unbind();
  }
}
