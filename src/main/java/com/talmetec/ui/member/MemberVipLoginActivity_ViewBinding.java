/*
 * Looks up the tab strip, pager and root layout of the member VIP login screen and stores them in
 * the activity's fields. It starts from the window's decor view by default, after the parent
 * binding has bound the common title views. Unbind clears the same fields and then hands off to
 * the parent.
 */
package com.talmetec.ui.member;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity_ViewBinding;
import com.google.android.material.tabs.TabLayout;

public class MemberVipLoginActivity_ViewBinding extends CommonTitleActivity_ViewBinding {
  private MemberVipLoginActivity target;

  @UiThread
  public MemberVipLoginActivity_ViewBinding(MemberVipLoginActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must already
    // be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberVipLoginActivity_ViewBinding(MemberVipLoginActivity target, View source) {
    // The parent runs first, so the shared title views are bound before this screen's own fields.
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_wifi_hotspot, "field 'tabLayout'", TabLayout.class);
    target.hotspotPager = Utils.findRequiredViewAsType(source, R.id.vp_hotspot, "field 'hotspotPager'", ViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.ll_member_vip_root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MemberVipLoginActivity target = this.target;
    // A second unbind throws instead of silently passing; clearing target on the next line is what
    // makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.hotspotPager = null;
    target.rootView = null;

    // This screen's fields are cleared before the parent releases the shared title views.
    super.unbind();
  }
}
